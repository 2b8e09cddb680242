/*
 * Shop entry whose reset rebuilds its text lines and sizes its box to the widest line plus 20 px,
 * at a fixed 70 px tall. The lines are the name followed by either an unlock line for id -99 or
 * the gold and dina prices. Its icon comes from ImageBank, as a special image for id -99 and
 * otherwise as tile id - 1.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Toy extends ChatMessage {

    public final void reset() {
        if (lines != null) {
            lines.removeAllElements();
            lines = null;
        }

        lines = new Vector<String>();
        lines.addElement(name);
        if (id == -99) {
            lines.addElement("Mở tầng mây mới");
        } else {
            // position[0] is shown as the gold price and position[1] as the dina price; zero
            // prices are left out.
            if (position[0] > 0) {
                lines.addElement("gold " + position[0]);
            }


            if (position[1] > 0) {
                lines.addElement("dina " + position[1]);
            }
        }

        // The lines always include the name, so this start value is always replaced; widths of 40
        // and 55 give a box 75 wide.
        int maxWidth = -999;

        for (int i = 0; i < lines.size(); i++) {
            String text = (String) lines.elementAt(i);
            int textWidth;

            // TextRenderer.font must be set before reset runs.
            if ((textWidth = TextRenderer.font.stringWidth(text)) > maxWidth) {
                maxWidth = textWidth;
            }
        }

        width = maxWidth + 20;
        height = 70;
    }

    public final void drawIcon(Graphics g, int x, int y) {
        if (id == -99) {
            g.drawImage(ImageBank.instance.newIcon, x - 10, y - 10, 20);
        } else {
            ImageBank.instance.drawBottom(g, id - 1, x - 10, y - 10, 0);
        }
    }

    public final void drawStatus(Graphics g, int x, int y, int width, int height) {
    }
}
