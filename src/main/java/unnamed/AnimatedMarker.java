/*
 * Shop entry that, when drawn focused, shows its item tile with a short burst of three sparks.
 * update counts ticks and restarts the burst every 100 + 3·id ticks, so entries with different ids
 * sparkle out of step. The spark sheet is built in the static initializer from ImageBank.instance,
 * which must exist before this class first loads.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class AnimatedMarker extends ShopItemBase {
    private static SpriteSheet sparkSprite;
    private int frame;
    private int tick;
    /**
     * Seven spark frames that rise and fall; frame indexes this table from 0 to 6, and reaching 7
     * ends the burst.
     */
    private static byte[] frameSequence = new byte[]{0, 1, 2, 3, 2, 1, 0};

    public AnimatedMarker() {
        this.frame = 0;
        this.tick = 0;
        this.height = 21;
        this.width = 21;
        this.animFrame = 0;
    }

    public final void drawIcon(Graphics g, int x, int y) {
        if (this.id == -99) {
            g.drawImage(ImageBank.instance.newIcon, x - 10, y - 10, 20);
        } else {
            ImageBank.instance.drawBottom(g, this.id - 1, x - 10, y - 10, 0);
        }
    }

    public final void drawOverlay(Graphics g, int x, int y, int width, int height) {
    }

    public final void update() {
        if (this.id != -1) {
            ++this.animFrame;
            // For id 2 the limit is 106, so the reset happens when animFrame reaches 107.
            if (this.animFrame > 100 + this.id * 3) {
                this.animFrame = 0;
                this.frame = 0;
            }
        }
    }

    public final void drawFocus(Graphics g, int x, int y) {
        x -= 10;
        if (this.focused) {
            ImageBank.instance.drawIcon(g, 0, x, y + height / 2, 3);
        }
        if (this.id >= 0) {
            ImageBank.instance.drawBottom(g, this.id - 1, x, y, 0);
            if (this.frame < 7) {
                sparkSprite.draw(frameSequence[this.frame], x + 10, y + 5, 0, g);
                sparkSprite.draw(frameSequence[this.frame], x + 5, y, 0, g);
                sparkSprite.draw(frameSequence[this.frame], x, y + 10, 0, g);
                // The spark frame advances every third call, when tick reaches 3, so a burst lasts
                // 21 draws.
                ++this.tick;
                if (this.tick > 2) {
                    ++this.frame;
                    this.tick = 0;
                }
            }
        }
    }

    static {
        sparkSprite = new SpriteSheet(ImageBank.instance.sparkSheets[2], 7, 7);
    }
}
