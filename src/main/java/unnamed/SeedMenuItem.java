package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Menu item drawn as the decoration's icon instead of the label text.
 */
final class SeedMenuItem extends MenuItem {
    private final AnimatedMarker seed;

    SeedMenuItem(SeedMenuAction owner, String label, ActionListener action, AnimatedMarker seed) {
        super(label, action);
        this.seed = seed;
    }

    public final void draw(Graphics g, int x, int y) {
        this.seed.drawIcon(g, x, y);
    }
}
