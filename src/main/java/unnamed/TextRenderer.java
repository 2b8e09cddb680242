package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws the game's text. The anchor is a Graphics anchor that may hold VCENTER (2), which is
 * centred here because drawString does not take it; with no vertical part the text hangs from y.
 */
public final class TextRenderer {
    /**
     * font and smallFont are the same plain small font. Text without an outline uses boldFont
     * instead.
     */
    public static Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public static Font smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public static Font boldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
    public static TextRenderer wrapper = new TextRenderer();

    public static void drawText(Graphics g, String text, int x, int y, int color, int anchor) {
        draw(g, boldFont, text, x, y, color, 0, anchor);
    }

    public static void drawText(Graphics g, String text, int x, int y, int color, int outline, int anchor) {
        draw(g, font, text, x, y, color, outline, anchor);
    }

    private static void draw(Graphics g, Font f, String text, int x, int y, int color, int outline, int anchor) {
        // HCENTER wins over RIGHT, and LEFT is the default. BASELINE and any other bits are
        // dropped.
        int h = (anchor & Graphics.HCENTER) != 0 ? Graphics.HCENTER : (anchor & Graphics.RIGHT) != 0 ? Graphics.RIGHT : Graphics.LEFT;
        int v = Graphics.TOP;
        if ((anchor & Graphics.VCENTER) != 0) {
            // Example: a font 14 px high moves y up by 7, and the text is then drawn from TOP.
            y -= f.getHeight() / 2;
        } else if ((anchor & Graphics.BOTTOM) != 0) {
            v = Graphics.BOTTOM;
        }
        g.setFont(f);
        // 0 means no outline, so black cannot be used as an outline colour. The shadow is drawn 1
        // px down and right, under the text.
        if (outline != 0) {
            g.setColor(outline);
            g.drawString(text, x + 1, y + 1, h | v);
        }
        g.setColor(color);
        g.drawString(text, x, y, h | v);
    }

    public final int measure(String text) {
        return font.stringWidth(text);
    }

    /**
     * Breaks text into lines no wider than width, at spaces where it can. Widths are those of the
     * bold font, the wider one, so a line fits whichever drawText draws it.
     */
    public final String[] wrap(String text, int width) {
        Vector lines = new Vector();
        String[] words = split(text, " ");
        String line = "";
        for (int i = 0; i < words.length; i++) {
            String next = line.length() == 0 ? words[i] : new StringBuffer().append(line).append(" ").append(words[i]).toString();
            // An empty line always takes the word, so a word wider than width stands alone on its
            // line instead of being cut.
            if (boldFont.stringWidth(next) <= width || line.length() == 0) {
                line = next;
            } else {
                lines.addElement(line);
                line = words[i];
            }
        }
        // The last line is always added, so empty text gives one empty line.
        lines.addElement(line);
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }

    public static String[] split(String text, String separator) {
        Vector parts = new Vector();
        int start = 0;
        int end;
        // separator must not be empty, because start moves past each match by the separator's
        // length.
        while ((end = text.indexOf(separator, start)) >= 0) {
            parts.addElement(text.substring(start, end));
            start = end + separator.length();
        }
        // The tail is always added. "a b " gives "a", "b" and "". Text without the separator gives
        // a single part.
        parts.addElement(text.substring(start));
        String[] result = new String[parts.size()];
        parts.copyInto(result);
        return result;
    }
}
