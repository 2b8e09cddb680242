/*
 * Menu item that draws itself as ImageBank icon 3, placed with its corner 10 px up and left of the
 * given point.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class IconButtonThree extends MenuItem {
    IconButtonThree(GardenScreen garden, String text, ActionListener action) {
        super(text, action);
    }

    public final void draw(Graphics g, int x, int y) {
        ImageBank.instance.drawIcon(g, 3, x - 10, y - 10, 0);
    }
}
