/*
 * Draws an owned worm's icon from the flag images, using frame id minus one.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Owned worm (kind 4).
 */
public final class Effect extends ShopItemBase {

    public final void drawIcon(Graphics g, int x, int y) {
        ImageBank.instance.drawFlag(g, id - 1, x - 9, y - 7, 0);
    }
}
