/*
 * Draws an owned fertilizer's icon from the side images, frame id minus one.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Owned fertilizer (kind 5).
 */
public final class Npc extends ShopItemBase {

    public final void drawIcon(Graphics g, int x, int y) {
        ImageBank.instance.drawSide(g, id - 1, x - 10, y - 10, 0);
    }
}
