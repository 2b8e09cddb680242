/*
 * A menu item whose drawing is handed to an AnimatedItem's icon at the given centre, keeping
 * MenuItem's label and action.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class CustomButton extends MenuItem {
    private final AnimatedItem renderer;

    CustomButton(Farm f, String name, ActionListener action, AnimatedItem renderer) {
        super(name, action);
        this.renderer = renderer;
    }

    public final void draw(Graphics g, int cx, int cy) {
        this.renderer.drawIcon(g, cx, cy);
    }
}
