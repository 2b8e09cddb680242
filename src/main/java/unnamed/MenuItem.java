/*
 * Pairs a label with the ActionListener it triggers. The default draw writes the label through
 * TextRenderer, and subclasses override draw to paint icons.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class MenuItem {
    public String label;
    public ActionListener action;

    public MenuItem(String label, ActionListener action) {
        this.label = label;
        this.action = action;
    }

    public void draw(Graphics g, int x, int y) {
        TextRenderer.drawText(g, this.label, x, y, 3801118, 2);
    }
}
