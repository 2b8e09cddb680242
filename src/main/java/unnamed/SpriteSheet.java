package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An image cut into equal frames, numbered row by row; frames outside the sheet draw nothing.
 */
public final class SpriteSheet {
    public int width;
    public int height;
    private Image image;
    private int columns;
    private int frames;

    public SpriteSheet(Image image, int frameWidth, int frameHeight) {
        this.image = image;
        this.width = frameWidth;
        this.height = frameHeight;
        // Integer division drops partial frames at the edges. A 50x21 image cut into 7x7 frames
        // gives 7 columns, 3 rows and 21 frames.
        this.columns = image.getWidth() / frameWidth;
        this.frames = this.columns * (image.getHeight() / frameHeight);
    }

    /**
     * transform is one of the lcdui Sprite.TRANS_ values.
     */
    public final void draw(int frame, int x, int y, int transform, Graphics g) {
        // Negative or too-high frames are skipped silently rather than drawn.
        if (frame < 0 || frame >= this.frames) {
            return;
        }
        // Example: frame 9 with 7 columns of 7x7 is column 2, row 1, so its region starts at (14,
        // 7).
        g.drawRegion(this.image, frame % this.columns * this.width, frame / this.columns * this.height,
                this.width, this.height, transform, x, y, Graphics.TOP | Graphics.LEFT);
    }
}
