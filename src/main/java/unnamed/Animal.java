package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Catalog row of table 2, the birds.
 */
public final class Animal extends ChatMessage {
    public byte level;
    public short hungerTime;
    public byte rarity;

    public final void drawIcon(Graphics g, int x, int y) {
        // Frame 0 of the bird's sheet, as Bird.drawIcon draws it.
        Image img = ImageBank.instance.birdSheets[id - 1];
        // The sheet stacks 4 frames vertically; e.g. a 96-pixel-high sheet gives 24-pixel frames.
        int frameHeight = img.getHeight() / 4;
        // Anchor 20 is TOP|LEFT, so the half-size offsets centre the icon on x, y.
        g.drawRegion(img, 0, 0, img.getWidth(), frameHeight, 0, x - img.getWidth() / 2, y - frameHeight / 2, 20);
    }
}
