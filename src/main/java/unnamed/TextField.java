package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.midlet.MIDlet;

/**
 * A one-line input box drawn on the canvas. Text is typed in the phone's own text box, opened by
 * edit(); its OK or back command returns to the canvas. Input types: 0 any text, 1 numbers,
 * 2 password (shown as '*'), 3 account name.
 */
public final class TextField {
    public static MIDlet midlet;
    public static Font font;
    public static Canvas canvas;
    private static int fieldCount = 0;

    public int x, y, width, height;
    public boolean focused;
    /**
     * A counter shared by all fields, so each field gets its own token, in order of construction.
     */
    public int focusToken = fieldCount++;
    public MenuItem action = new MenuItem("Nhập", new RefreshAction2(this));
    private String text = "";
    private int inputType;
    private int shown;
    private boolean caretOn = true;
    private int caretTime;

    /**
     * Account names take letters, digits and '_' only.
     */
    public static boolean isValidChar(char c) {
        // ASCII letters only, so accented letters are refused.
        return c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' || c >= '0' && c <= '9' || c == '_';
    }

    public final void setInputType(int type) {
        this.inputType = type;
    }

    public final String getText() {
        return this.text;
    }

    public final void setText(String text) {
        // null is stored as "", so getText never returns null.
        this.text = text == null ? "" : text;
    }

    /**
     * Opens the phone's text box on this field's text.
     */
    public final void edit() {
        // Types 0 and 3 both open with ANY. Only 1 and 2 narrow the box.
        int constraints = javax.microedition.lcdui.TextField.ANY;
        if (this.inputType == 1) {
            constraints = javax.microedition.lcdui.TextField.NUMERIC;
        } else if (this.inputType == 2) {
            constraints = javax.microedition.lcdui.TextField.PASSWORD;
        }
        // The box holds at most 100 characters. A longer initial text makes the TextBox
        // constructor throw.
        TextBox box = new TextBox("Nhập", this.text, 100, constraints);
        box.addCommand(new Command("OK", Command.OK, 1));
        box.addCommand(new Command("Trở về", Command.BACK, 2));
        box.setCommandListener(new TextInputListener(this, box));
        Display.getDisplay(midlet).setCurrent(box);
    }

    /**
     * The centre key and the typing keys open the text box; up and down stay with the screen.
     */
    public final void handleKey(int keyCode) {
        int gameAction = canvas.getGameAction(keyCode);
        // && binds tighter than ||. FIRE always opens the box. Other keys open it only when their
        // code is positive and they are not up or down.
        if (gameAction == Canvas.FIRE || keyCode > 0 && gameAction != Canvas.UP && gameAction != Canvas.DOWN) {
            edit();
        }
    }

    /**
     * Keeps the end of a long text in view.
     */
    public final void update() {
        String s = shownText();
        // Recomputed from 0 each time, dropping leading characters until the rest fits within
        // width - 8, the 4 px padding on each side. Empty text gives 0.
        this.shown = 0;
        while (this.shown < s.length() && font.stringWidth(s.substring(this.shown)) > this.width - 8) {
            this.shown++;
        }
    }

    public final void animate(int dt) {
        this.caretTime += dt;
        // The caret blinks every 500 ms. Time past 500 in one step is dropped, not carried over.
        if (this.caretTime >= 500) {
            this.caretTime = 0;
            this.caretOn = !this.caretOn;
        }
    }

    private String shownText() {
        if (this.inputType != 2) {
            return this.text;
        }
        // One '*' per character, so scrolling and the caret are measured on the stars, not on the
        // text.
        StringBuffer stars = new StringBuffer();
        for (int i = 0; i < this.text.length(); i++) {
            stars.append('*');
        }
        return stars.toString();
    }

    /**
     * Leaves the clip narrowed to the field.
     */
    public final void draw(Graphics g) {
        // The full clip covers the background and border. The text clip is then narrowed by 2 px
        // on each side.
        g.setClip(this.x, this.y, this.width, this.height);
        g.setColor(0xFFFFFF);
        g.fillRect(this.x, this.y, this.width, this.height);
        g.setColor(this.focused ? 0xFF0000 : 0x541C07);
        g.drawRect(this.x, this.y, this.width - 1, this.height - 1);
        g.setClip(this.x + 2, this.y, this.width - 4, this.height);
        // Clamped because the text may have shortened since the last update.
        String s = shownText().substring(Math.min(this.shown, shownText().length()));
        g.setFont(font);
        g.setColor(0x000000);
        g.drawString(s, this.x + 4, this.y + (this.height - font.getHeight()) / 2, Graphics.TOP | Graphics.LEFT);
        if (this.focused && this.caretOn) {
            // The caret sits right after the end of the visible text.
            int cx = this.x + 4 + font.stringWidth(s);
            g.drawLine(cx, this.y + 3, cx, this.y + this.height - 4);
        }
    }
}
