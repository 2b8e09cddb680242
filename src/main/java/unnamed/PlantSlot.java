/*
 * Requirement row with a target quantity and a progress count. parseState reads the target from a
 * comma-separated value whose layout depends on kind. drawOverlay paints the icon, a "count /
 * quantity" text and the wrapped name.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class PlantSlot extends ShopItemBase {
    public int count;

    public final void parseState(String value) {
        // Only the last field holds the required quantity; the others are parsed but unused.
        switch (this.kind) {
            // Kind 2 has three fields: "7,3,12" gives quantity 12.
            case 2: {
                String[] parts = TextRenderer.split(value, ",");
                Integer.parseInt(parts[0]);
                Integer.parseInt(parts[1]);
                this.quantity = Integer.parseInt(parts[2]);
                break;
            }
            // Kinds 1, 3 and 4 have two fields: "5,8" gives quantity 8.
            case 1:
            case 3:
            case 4: {
                String[] parts = TextRenderer.split(value, ",");
                Integer.parseInt(parts[0]);
                this.quantity = Integer.parseInt(parts[1]);
                break;
            }
            // Kinds 5–7 are a bare number, and any other kind leaves quantity unchanged.
            // Integer.parseInt throws NumberFormatException on non-numeric text.
            case 5:
            case 6:
            case 7:
                this.quantity = Integer.parseInt(value);
        }
    }

    public final void drawBack(Graphics g, int x, int y) {
    }

    public final void drawOverlay(Graphics g, int x, int y, int width, int height) {
        y += 18;

        Image icon = ImageBank.instance.icon;

        g.drawImage(icon, 30, y, 6);

        // Once the target is met, a mark is drawn and count is clamped. So 14 against 12 reads "12
        // / 12" and stays clamped on later draws.
        if (this.count >= this.quantity) {
            ImageBank.instance.drawMark(g, 1, 33, y - 8, 0);
            this.count = this.quantity;
        }

        String countText = new StringBuffer().append(this.count).append(" / ").append(this.quantity).toString();

        TextRenderer.drawText(g, countText, width + 25 - 5, y - 10, 65280, 0, 8);

        // The space for the name is the row width minus the count text, the icon and a 20 px
        // margin.
        int textWidth = width - TextRenderer.font.stringWidth(countText) - 20 - icon.getWidth();

        String[] lines;

        // Wrapped names start 7 px higher and advance 15 px per line; a name that fits on one line
        // is drawn unwrapped at the row centre.
        if ((lines = TextRenderer.wrapper.wrap(this.name, textWidth)).length >= 2) {
            y -= 7;
            for (int j = 0; j < lines.length; j++) {
                TextRenderer.drawText(g, lines[j], 35 + icon.getWidth(), y, 16776960, 0,
                        6);
                y += 15;
            }
        } else {
            TextRenderer.drawText(g, this.name, 35 + icon.getWidth(), y, 16776960, 0, 6);
        }
    }

    public final void drawInfoBox(Graphics g, int x, int y) {
    }
}
