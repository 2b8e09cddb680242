package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Menu item drawn as the decoration's icon instead of the label text.
 */
final class DecorationMenuItem extends MenuItem {
    private final AnimatedMarker decoration;

    DecorationMenuItem(SeedMenuAction owner, String label, ActionListener action, AnimatedMarker decoration) {
        super(label, action);
        this.decoration = decoration;
    }

    public final void draw(Graphics g, int x, int y) {
        // Draws the decoration's icon at x, y; the label is kept but not drawn.
        this.decoration.drawIcon(g, x, y);
    }
}
