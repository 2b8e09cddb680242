package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The "Lượm tiền" entry of the plot icon strip, drawn as icon 4.
 */
final class CollectCoinsMenuItem extends MenuItem {
   CollectCoinsMenuItem(GardenScreen owner, String label, ActionListener action) {
      super(label, action);
   }

   public final void draw(Graphics g, int x, int y) {
      // Drawn 10 pixels up and left of x, y, so a 20-pixel icon is centred there.
      ImageBank.instance.drawIcon(g, 4, x - 10, y - 10, 0);
   }
}
