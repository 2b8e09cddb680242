package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Catalog row of table 4, the worms (the pests a plant attracts).
 */
public final class SoilPlot extends ChatMessage {

    public final void drawIcon(Graphics g, int x, int y) {
        // Catalog ids count from 1, while flag frames count from 0.
        ImageBank.instance.drawFlag(g, id - 1, x - 9, y - 7, 0);
    }
}
