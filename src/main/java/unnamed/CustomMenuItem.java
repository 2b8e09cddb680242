/*
 * Menu entry that keeps MenuItem's label and action but draws the GrowingPlant's icon at the given
 * position in place of the label text.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class CustomMenuItem extends MenuItem {
    private final GrowingPlant action2;

    CustomMenuItem(ShowShopListAction owner, String label, ActionListener action, GrowingPlant action2) {
        super(label, action);
        this.action2 = action2;
    }

    public final void draw(Graphics g, int x, int y) {
        this.action2.drawIcon(g, x, y);
    }
}
