/*
 * SMS offer entry holding display text, phone and recipient strings; drawOverlay wraps the text to
 * the row width minus 4 px.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class SmsItem extends ChatMessage {
    public String text;
    public String phone;
    public String recipient;

    public final void drawOverlay(Graphics g, int x, int y, int width, int height) {
        String[] lines = TextRenderer.wrapper.wrap(this.text, width - 4);
        y += 18;

        // Multi-line text starts 7 px above the row centre, 15 px per line, so with y = 100 two
        // lines land at 111 and 126.
        if (lines.length >= 2) {
            y -= 7;
            for (int i = 0; i < lines.length; i++) {
                TextRenderer.drawText(g, lines[i], 27, y, 16776960, 0, 6);
                y += 15;
            }
        } else {
            TextRenderer.drawText(g, this.text, 27, y, 16776960, 0, 6);
        }
    }
}
