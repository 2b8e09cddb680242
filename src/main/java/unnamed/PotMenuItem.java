package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The "Chậu" entry of the plot icon strip, drawn as icon 7.
 */
final class PotMenuItem extends MenuItem {
   PotMenuItem(GardenScreen owner, String label, ActionListener action) {
      // The owner is not kept; only the label and the action reach MenuItem.
      super(label, action);
   }

   public final void draw(Graphics g, int x, int y) {
      ImageBank.instance.drawIcon(g, 7, x - 10, y - 10, 0);
   }
}
