/*
 * Menu entry drawn as ImageBank icon 12, placed 10 px left of and above the given point, in place
 * of its label.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class IconMenuItem extends MenuItem {
    IconMenuItem(GardenScreen owner, String label, ActionListener action) {
        super(label, action);
    }

    public final void draw(Graphics g, int x, int y) {
        ImageBank.instance.drawIcon(g, 12, x - 10, y - 10, 0);
    }
}
