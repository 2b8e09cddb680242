package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Loads the game's numbered images, /0.png to /47.png.
 */
public final class ImageLoader {

    public static Image loadImage(int index) {
        try {
            return Image.createImage(new StringBuffer().append("/").append(index).append(".png").toString());
        } catch (java.io.IOException e) {
            // A missing or unreadable image becomes a blank 1x1 image instead of an error.
            return Image.createImage(1, 1);
        }
    }
}
