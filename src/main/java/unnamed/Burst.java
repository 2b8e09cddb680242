/*
 * Runs one spark burst: start loads spark sheet type at a point, update advances tick and stops
 * the burst once it passes 10, and render draws eight sparks moving outward.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Sparks of one spark sheet flying out from a point for 10 ticks.
 */
public final class Burst extends Animation {
    /**
     * Eight compass directions, paired by index with DY; each spark moves 3 pixels per tick, so at
     * tick 4 the spark at index 1 sits 12 right and 12 down.
     */
    private static final int[] DX = {1, 1, 0, -1, -1, -1, 0, 1};
    private static final int[] DY = {0, 1, 1, 1, 0, -1, -1, -1};
    private SpriteSheet sparks;

    public final void start(int type, int x, int y) {
        super.start(x, y);
        this.sparks = new SpriteSheet(ImageBank.instance.sparkSheets[type], 7, 7);
    }

    public final void update() {
        if (this.running && ++this.tick > 10) {
            this.running = false;
        }
    }

    public final void render(Graphics g) {
        if (this.running) {
            for (int i = 0; i < 8; i++) {
                this.sparks.draw(this.tick % 4, this.origin.x + DX[i] * this.tick * 3, this.origin.y + DY[i] * this.tick * 3, 0, g);
            }
        }
    }
}
