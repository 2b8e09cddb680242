package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * One spark of a spark sheet that pops up from a point, cycling its frames for 12 ticks.
 */
public final class PopupText extends Animation {
    private SpriteSheet sheet;

    public final void spawn(int type, int x, int y) {
        super.start(x, y);
        this.sheet = new SpriteSheet(ImageBank.instance.sparkSheets[type], 7, 7);
    }

    public final void update() {
        if (this.running && ++this.tick > 12) {
            this.running = false;
        }
    }

    public final void render(Graphics g) {
        if (this.running) {
            // The frame cycles tick % 4 while the spark rises one pixel per tick, 12 pixels at
            // most.
            this.sheet.draw(this.tick % 4, this.origin.x, this.origin.y - this.tick, 0, g);
        }
    }
}
