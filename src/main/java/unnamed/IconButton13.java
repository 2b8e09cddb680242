/*
 * A menu item drawn as icon 13 from the image bank, placed 10 px up and left of the given point.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class IconButton13 extends MenuItem {
   IconButton13(GardenScreen owner, String label, ActionListener action) {
      super(label, action);
   }

   public final void draw(Graphics g, int x, int y) {
      ImageBank.instance.drawIcon(g, 13, x - 10, y - 10, 0);
   }
}
