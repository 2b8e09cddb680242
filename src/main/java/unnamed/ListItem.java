package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Base of every entry shown in a list, a grid cell or a tooltip: catalog rows, owned items,
 * friends and SMS offers. The draw methods draw nothing unless a subclass overrides them.
 */
public abstract class ListItem {
    /**
     * Npc and Pot draw frame id - 1, so an id of 0 would ask for frame -1.
     */
    public int id;
    public String name;

    /**
     * Draws the entry as a list row of the given width and height.
     */
    public void drawOverlay(Graphics g, int x, int y, int width, int height) {
    }

    /**
     * Draws the entry's icon centred on x, y (grid cells and menu icons).
     */
    public void drawIcon(Graphics g, int x, int y) {
    }

    /**
     * Draws the tooltip shown under the selected grid cell.
     */
    public void drawInfoBox(Graphics g, int x, int y) {
    }
}
