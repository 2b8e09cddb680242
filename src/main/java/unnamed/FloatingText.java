/*
 * Draws outlined text that climbs two pixels per tick above its start point; update stops it once
 * tick passes 20.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Text such as "+10" that rises from where it starts and goes after 20 ticks.
 */
public final class FloatingText extends Animation {
    private String text;
    private int color;
    private int outline;

    public final void start(String text, int x, int y, int color, int outline) {
        super.start(x, y);
        this.text = text;
        this.color = color;
        this.outline = outline;
    }

    public final void update() {
        if (this.running && ++this.tick > 20) {
            this.running = false;
        }
    }

    public final void render(Graphics g) {
        if (this.running) {
            // Rises 2 px per tick, so at its last drawn tick, 20, it sits 40 px above the start.
            TextRenderer.drawText(g, this.text, this.origin.x, this.origin.y - this.tick * 2, this.color, this.outline, 1);
        }
    }
}
