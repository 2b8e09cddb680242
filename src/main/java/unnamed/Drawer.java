package unnamed;

import javax.microedition.lcdui.Graphics;

import main.Game;

/**
 * Draws the frames, panels and highlights of the dialogs, and the titled panel of the item lists.
 */
public final class Drawer {
    private static Drawer instance;
    private String title;
    private int panelWidth, panelHeight, style;

    public static Drawer getInstance() {
        if (instance == null) {
            instance = new Drawer();
        }
        return instance;
    }

    /**
     * A filled frame with a border; style 1 and 2 add an inner border, style 2 in the fill's light.
     */
    public static void drawFrame(Graphics g, int x, int y, int w, int h, int fill, int border, int style, int corner) {
        // Corner 0 means an 8-pixel arc, otherwise twice the corner; e.g. corner 4 gives 8 and
        // corner 6 gives 12.
        int arc = corner == 0 ? 8 : corner * 2;
        g.setColor(fill);
        g.fillRoundRect(x, y, w, h, arc, arc);
        g.setColor(border);
        // The outline uses w - 1 and h - 1 so its right and bottom edges stay inside the w by h
        // fill.
        g.drawRoundRect(x, y, w - 1, h - 1, arc, arc);
        if (style > 0) {
            g.setColor(style == 2 ? 0xFFFFFF : border);
            // The inner border is inset 1 pixel on each side.
            g.drawRoundRect(x + 1, y + 1, w - 3, h - 3, arc, arc);
        }
    }

    public static void drawFrame(Graphics g, int x, int y, int w, int h, int fill, int border, int style) {
        drawFrame(g, x, y, w, h, fill, border, style, 0);
    }

    /**
     * One grid cell of the shop.
     */
    public static void drawFrame(Graphics g, int x, int y, int size) {
        drawFrame(g, x, y, size, size, 0xFFE8A0, 0xA22B00, 0, 4);
    }

    /**
     * The border of the quantity box, a line high and w wide, drawn over its text; style 2 lights
     * it and 0 leaves it dark, so alternating the two makes it blink.
     */
    public static void drawFrame(Graphics g, int x, int y, int w, int style) {
        g.setColor(style == 2 ? 0xFFFF00 : 0x541C07);
        // Starts 2 pixels above y and is 4 pixels taller than a text line, leaving 2 pixels above
        // and below the text.
        g.drawRoundRect(x, y - 2, w, TextRenderer.font.getHeight() + 4, 4, 4);
    }

    public static void drawPanel(Graphics g, int x, int y, int w, int h) {
        drawFrame(g, x, y, w, h, 0xE24B14, 0x541C07, 1);
    }

    public static void drawHighlight(Graphics g, int x, int y, int w, int h) {
        drawFrame(g, x, y, w, h, 0x9A2A00, 0xFFFF00, 0, 6);
    }

    public static void drawLogo(Graphics g, int cx, int y) {
        g.drawImage(ImageBank.instance.logoImage, cx, y, Graphics.HCENTER | Graphics.TOP);
    }

    /**
     * Sets the titled panel drawn by drawMessage, w by h and centred on screen.
     */
    public final void showMessage(String title, int w, int h, int style) {
        // Only stores the panel; drawMessage paints it each time it is called.
        this.title = title;
        this.panelWidth = w;
        this.panelHeight = h;
        this.style = style;
    }

    public final void drawMessage(Graphics g) {
        // Centred on screen; a panel wider than the screen gets a negative x.
        int px = (Game.screenWidth - this.panelWidth) / 2;
        int py = (Game.screenHeight - this.panelHeight) / 2;
        drawFrame(g, px, py, this.panelWidth, this.panelHeight, 0xE24B14, 0x541C07, this.style);
        // The title is centred on the screen, 5 pixels below the panel top.
        TextRenderer.drawText(g, this.title, Game.centerX, py + 5, 0xFFFF00, 0, 1);
    }
}
