/*
 * A white circle outline centred on its origin that grows in proportion to tick until tick passes
 * duration, when update stops it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A white ring that grows to size across duration ticks; setPosition starts it.
 */
public final class Flash extends Animation {
    public int duration;
    public int size;

    public final void setPosition(int x, int y) {
        super.start(x, y);
    }

    public final void update() {
        if (this.running && ++this.tick > this.duration) {
            this.running = false;
        }
    }

    public final void render(Graphics g) {
        if (this.running) {
            // Diameter grows linearly with tick; e.g. size 40, duration 10, tick 5 gives d = 20.
            // It never exceeds size because update stops the ring once tick passes duration.
            int d = this.size * this.tick / this.duration;
            g.setColor(0xFFFFFF);
            g.drawArc(this.origin.x - d / 2, this.origin.y - d / 2, d, d, 0, 360);
        }
    }
}
