/*
 * Menu entry whose draw calls ImageBank.drawMark with index 2, ten pixels left of and above the
 * given point.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class ShovelMenuItem extends MenuItem {
    ShovelMenuItem(GardenScreen garden, String text, ActionListener action) {
        super(text, action);
    }

    public final void draw(Graphics g, int x, int y) {
        ImageBank.instance.drawMark(g, 2, x - 10, y - 10, 0);
    }
}
