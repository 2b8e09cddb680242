package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.Game;

/**
 * Base of the catalog rows, player records and SMS offers: the table type, the gold and dina
 * pair, and the tooltip lines with their box size.
 */
public class ChatMessage extends ListItem {
    public byte type;
    /**
     * Gold at index 0, dina at index 1: a price for catalog rows, the money of a player.
     */
    public int[] position = new int[2];
    public short cost;
    public short stackLimit;
    public Vector lines;
    public int width;
    public int height;

    /**
     * Builds the default tooltip: the name and the gold and dina prices.
     */
    public void reset() {
        if (lines != null) {
            lines.removeAllElements();
            lines = null;
        }
        lines = new Vector();
        lines.addElement(name);
        // The second line is empty when both prices are zero; e.g. gold 50 and dina 3 give "gold
        // 50 dina 3", and dina 3 alone gives " dina 3" with a leading space.
        String info = "";
        if (position[0] > 0) {
            info = new StringBuffer().append(info).append("gold ").append(position[0]).toString();
        }
        if (position[1] > 0) {
            info = new StringBuffer().append(info).append(" dina ").append(position[1]).toString();
        }
        lines.addElement(info);

        // The width fits the widest line plus 20 pixels. The fixed height of 50 holds two 15-pixel
        // rows.
        int maxWidth = -999;
        for (int i = 0; i < lines.size(); i++) {
            int textWidth = TextRenderer.font.stringWidth((String) lines.elementAt(i));
            if (textWidth > maxWidth) {
                maxWidth = textWidth;
            }
        }
        width = maxWidth + 20;
        height = 50;
    }

    /**
     * Draws the tooltip lines in a width x height box, kept on screen as ShopItemBase does. Nothing
     * is drawn before the lines are built.
     */
    public void drawInfoBox(Graphics g, int x, int y) {
        if (lines == null) {
            return;
        }
        boolean adjusted = false;
        // A box reaching into the bottom 20 pixels moves up to end there, and 32 pixels right.
        if (y + height > Game.screenHeight - 20) {
            y -= y + height - (Game.screenHeight - 20);
            x += 32;
            adjusted = true;
        }
        // A box past the right edge is then pulled in to end at it, and 32 more to the left if it
        // moved right above.
        if (x + width > Game.screenWidth) {
            x -= x + width - Game.screenWidth;
            if (adjusted) {
                x -= 32;
            }
        }
        Drawer.drawFrame(g, x, y, width, height, 16485684, 10627840, 1);
        y += 5;
        for (int i = 0; i < lines.size(); i++) {
            String text = (String) lines.elementAt(i);
            // The first line, the name, is centred in red; the others start 10 pixels in, in
            // yellow.
            if (i == 0) {
                TextRenderer.drawText(g, text, x + width / 2 - TextRenderer.font.stringWidth(text) / 2, y, 0xff0000, 0, 4);
            } else {
                TextRenderer.drawText(g, text, x + 10, y, 0xffff00, 0, 4);
            }
            y += 15;
        }
    }
}
