/*
 * Holds one entry list at a time, shown either as a vertical list anchored above the bottom bar or
 * as a horizontal strip of square cells. left and top give the origin for both layouts, so hit
 * tests in handleInput and drawing in paint use the same geometry. A tap outside every entry, or
 * key 12 or 13, hides the menu.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.Game;

/**
 * The popup menu over the screen: a list of labels above a soft key, or a strip of icon cells
 * with the chosen entry's label above it. It closes before the chosen entry's action runs.
 */
public final class PopupMenu {
    public boolean visible;
    private Vector items;
    private int selected;
    private boolean strip;
    private int side;
    private int x, y, cell;

    /**
     * A list over the left (side 0) or the right (side 1) soft key.
     */
    public final void show(Vector items, int side) {
        this.items = items;
        this.side = side;
        this.strip = false;
        // Each show resets the cursor to the first entry.
        this.selected = 0;
        this.visible = true;
    }

    /**
     * A strip of cells cell pixels wide, centred on x, its top at y.
     */
    public final void show(Vector items, int x, int y, int cell) {
        this.items = items;
        this.x = x;
        this.y = y;
        this.cell = cell;
        this.strip = true;
        this.selected = 0;
        this.visible = true;
    }

    private int rowHeight() {
        return Screen.itemSize + 8;
    }

    private int listWidth() {
        int w = 0;
        for (int i = 0; i < this.items.size(); i++) {
            w = Math.max(w, TextRenderer.boldFont.stringWidth(((MenuItem) this.items.elementAt(i)).label));
        }
        // List width is the widest bold label plus 20 pixels of padding.
        return w + 20;
    }

    private int left() {
        if (this.strip) {
            // The strip is centred on x; e.g. 4 cells of 32 at x 120 start at 120 - 64 = 56.
            return this.x - this.items.size() * this.cell / 2;
        }
        // Side 0 sits at the left edge; any other value places it against the right edge.
        return this.side == 0 ? 0 : Game.screenWidth - listWidth();
    }

    private int top() {
        if (this.strip) {
            return this.y;
        }
        // The list sits just above the bottom bar and grows upward with its entry count.
        return Game.screenHeight - Game.bottomBarHeight - this.items.size() * rowHeight();
    }

    /**
     * Hides the menu before running the action, so an action that calls show again leaves the new
     * menu visible.
     */
    private void choose(int index) {
        this.visible = false;
        MenuItem item = (MenuItem) this.items.elementAt(index);
        if (item.action != null) {
            item.action.perform();
        }
    }

    public final void handleInput() {
        int n = this.items.size();
        if (Game.pointerPressed) {
            // Any tap is consumed here: a tap on an entry chooses it, and a tap elsewhere closes
            // the menu.
            Game.pointerPressed = false;
            for (int i = 0; i < n; i++) {
                boolean hit = this.strip ? Game.isTapped(left() + i * this.cell, top(), this.cell, this.cell)
                        : Game.isTapped(left(), top() + i * rowHeight(), listWidth(), rowHeight());
                if (hit) {
                    choose(i);
                    return;
                }
            }
            this.visible = false;
            return;
        }
        if (Game.keysPressed[2] || Game.keysPressed[4]) {
            // Keys 2 and 4 step back, 8 and 6 forward, both wrapping; n must be positive here,
            // since % n throws when n is 0.
            this.selected = (this.selected + n - 1) % n;
        } else if (Game.keysPressed[8] || Game.keysPressed[6]) {
            this.selected = (this.selected + 1) % n;
        } else if (Game.keysPressed[5]) {
            // Cleared first so the chosen action does not see the same press.
            Game.keysPressed[5] = false;
            choose(this.selected);
        } else if (Game.keysPressed[12] || Game.keysPressed[13]) {
            this.visible = false;
        }
        // All keys are dropped after the menu reacts, so nothing under it handles them this frame.
        Game.consumeKeys();
    }

    public final void paint(Graphics g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        int left = left();
        int top = top();
        MenuItem item;
        if (this.strip) {
            for (int i = 0; i < this.items.size(); i++) {
                int cx = left + i * this.cell;
                if (i == this.selected) {
                    // The selected cell gets the highlighted frame and the others get a plain one.
                    Drawer.drawFrame(g, cx, top, this.cell, this.cell, 0xFFE066, 0xA22B00, 2, 4);
                } else {
                    Drawer.drawFrame(g, cx, top, this.cell);
                }
                ((MenuItem) this.items.elementAt(i)).draw(g, cx + this.cell / 2, top + this.cell / 2);
            }
            item = (MenuItem) this.items.elementAt(this.selected);
            int w = TextRenderer.font.stringWidth(item.label) + 10;
            // The selected entry's label goes in a box just above the strip, centred on x.
            Drawer.drawFrame(g, this.x - w / 2, top - Screen.itemSize - 6, w, Screen.itemSize + 4, 0xFB8D34, 0x541C07, 0);
            TextRenderer.drawText(g, item.label, this.x, top - Screen.itemSize - 4, 0x3A001E, 0, Graphics.HCENTER);
            return;
        }
        int w = listWidth();
        int h = rowHeight();
        // The list background is one framed block sized to all rows; e.g. 3 entries with itemSize
        // 20 make it 84 tall.
        Drawer.drawFrame(g, left, top, w, this.items.size() * h, 0xFB8D34, 0x541C07, 1);
        for (int i = 0; i < this.items.size(); i++) {
            if (i == this.selected) {
                Drawer.drawFrame(g, left + 2, top + i * h + 1, w - 4, h - 2, 0xFFE066, 0xA22B00, 0, 4);
            }
            ((MenuItem) this.items.elementAt(i)).draw(g, left + 10, top + i * h + h / 2);
        }
    }
}
