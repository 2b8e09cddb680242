/*
 * Draws count puffs from a spark sheet cut into 7-by-7 frames, in a row centred on the origin.
 * With each tick the row spreads wider and rises, and update stops it once tick passes lifetime
 * (10 unless changed).
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A few puffs of one spark sheet rising and spreading for lifetime ticks.
 */
public final class Smoke extends Animation {
    public int lifetime = 10;
    private SpriteSheet puffs;
    private int count;

    public final void start(int x, int y, int type, int count) {
        super.start(x, y);
        this.puffs = new SpriteSheet(ImageBank.instance.sparkSheets[type], 7, 7);
        this.count = count;
    }

    public final void update() {
        if (this.running && ++this.tick > this.lifetime) {
            this.running = false;
        }
    }

    public final void render(Graphics g) {
        if (this.running) {
            for (int i = 0; i < this.count; i++) {
                // Puffs sit (4 + tick) apart around the middle one; e.g. count 3 at tick 2 gives
                // offsets -6, 0 and 6, and each puff sits 3 px above the one before.
                int dx = (i - this.count / 2) * (4 + this.tick);
                this.puffs.draw(i % 4, this.origin.x + dx, this.origin.y - this.tick * 2 - i * 3, 0, g);
            }
        }
    }
}
