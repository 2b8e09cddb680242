package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Catalog row of table 5, the fertilizers.
 */
public final class Fertilizer extends ChatMessage {
    public byte potency;

    public final void drawIcon(Graphics g, int x, int y) {
        // Id 1 draws side frame 0, shifted 10 pixels left and 10 up.
        ImageBank.instance.drawSide(g, id - 1, x - 10, y - 10, 0);
    }
}
