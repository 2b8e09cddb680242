/*
 * A menu item drawn as icon 8 from the image bank, placed 10 px up and left of the given point.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class IconButton8 extends MenuItem {
   IconButton8(GardenScreen owner, String label, ActionListener action) {
      super(label, action);
   }

   public final void draw(Graphics g, int x, int y) {
      ImageBank.instance.drawIcon(g, 8, x - 10, y - 10, 0);
   }
}
