/*
 * Keeps the wrapped lines, an optional action, the question flag and optional menu entries.
 * handleInput routes taps and keys. perform closes the dialog, then runs either the selected
 * entry's action or the stored one. paint centres the panel with the entry rows under the text.
 * handleInput and paint both take their layout from panelHeight and lineHeight, so the tap rows
 * line up with the drawn rows.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.Game;

/**
 * The dialog box behind Game.showMessage: a panel with the wrapped text and "OK" on the centre
 * key. With an action it runs it on OK, and as a question it also offers "Đóng" on the right key,
 * which only closes. Without a key it is the waiting box; given entries it is the titled menu of
 * Game.showMenu. The box closes before the chosen action runs.
 */
public final class MessageBox extends BaseScreen implements ActionListener {
    private String[] lines;
    private ActionListener action;
    private boolean question;
    private Vector items;
    private int selected;

    /**
     * The waiting box: text only, no key closes it.
     */
    public MessageBox(String text) {
        // Wraps to the panel width less a 20-pixel margin.
        this.lines = TextRenderer.wrapper.wrap(text, Game.panelWidth - 20);
    }

    public MessageBox(String text, ActionListener action, boolean question) {
        this(text);
        this.action = action;
        this.question = question;
        // Setting button is what isWaiting tests; only the one-argument constructor leaves it
        // null.
        this.button = new MenuItem("OK", this);
    }

    public MessageBox(String title, Vector items) {
        this(title);
        this.items = items;
        this.button = new MenuItem("Chọn", this);
    }

    public final boolean isWaiting() {
        return this.button == null;
    }

    public final void perform() {
        Game.closeDialog();
        // With entries, the chosen entry's own action is used instead of this.action, which may be
        // null for a plain message.
        ActionListener chosen = this.items != null ? ((MenuItem) this.items.elementAt(this.selected)).action : this.action;
        if (chosen != null) {
            chosen.perform();
        }
    }

    private int lineHeight() {
        return TextRenderer.font.getHeight() + 2;
    }

    private int panelHeight() {
        // Text rows, plus one row of itemSize + 8 per entry, plus 20 of padding; e.g. 2 lines with
        // a 14-px font (16 each) and 3 entries at itemSize 20 give 32 + 84 + 20 = 136.
        return this.lines.length * lineHeight() + (this.items != null ? this.items.size() * (Screen.itemSize + 8) : 0) + 20;
    }

    public final void handleInput() {
        if (this.items != null) {
            int n = this.items.size();
            // Top of the first entry row, the same point paint reaches after drawing the text
            // lines (panel top + 10 + lines).
            int top = (Game.screenHeight - panelHeight()) / 2 + 10 + this.lines.length * lineHeight();
            // Rows are tested only while a tap is pending; a tap on a row selects and chooses it
            // at once and clears the tap so nothing else reacts to it.
            for (int i = 0; Game.pointerPressed && i < n; i++) {
                if (Game.isTapped(0, top + i * (Screen.itemSize + 8), Game.screenWidth, Screen.itemSize + 8)) {
                    Game.pointerPressed = false;
                    this.selected = i;
                    perform();
                    return;
                }
            }
            if (Game.keysPressed[2]) {
                // Key 2 steps back and key 8 forward, both wrapping; adding n keeps the value
                // non-negative, e.g. selected 0 with n 3 gives 2.
                this.selected = (this.selected + n - 1) % n;
            } else if (Game.keysPressed[8]) {
                this.selected = (this.selected + 1) % n;
            }
        }
        // A question box closes on key 13 or a tap on the right soft key without running any
        // action; keys and tap are cleared first.
        if (this.question && (Game.keysPressed[13]
                || Game.pointerPressed && Game.isTapped(Screen.softKeys[2].x, Screen.softKeys[2].y, 40, 22))) {
            Game.consumeKeys();
            Game.pointerPressed = false;
            Game.closeDialog();
            return;
        }
        // Otherwise input goes to the BaseScreen handling.
        super.handleInput();
    }

    public final void paint(Graphics g) {
        // Resets translation and clip to the whole screen, since the box is drawn over whatever
        // was painted before.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        int h = panelHeight();
        int px = (Game.screenWidth - Game.panelWidth) / 2;
        int py = (Game.screenHeight - h) / 2;
        Drawer.drawPanel(g, px, py, Game.panelWidth, h);
        int ty = py + 10;
        for (int i = 0; i < this.lines.length; i++) {
            TextRenderer.drawText(g, this.lines[i], Game.centerX, ty, 0xFFFF00, 0, Graphics.HCENTER);
            ty += lineHeight();
        }
        for (int i = 0; this.items != null && i < this.items.size(); i++) {
            if (i == this.selected) {
                Drawer.drawFrame(g, px + 5, ty, Game.panelWidth - 10, Screen.itemSize + 6, 0xFFE066, 0xA22B00, 0, 4);
            }
            ((MenuItem) this.items.elementAt(i)).draw(g, px + 15, ty + (Screen.itemSize + 6) / 2);
            ty += Screen.itemSize + 8;
        }
        // Repaints the bottom bar under the box; on a question its right side shows Đóng, matching
        // key 13 in handleInput.
        int barY = Game.screenHeight - Game.bottomBarHeight;
        g.setColor(0xFB8D34);
        g.fillRect(0, barY, Game.screenWidth, Game.bottomBarHeight);
        if (this.question) {
            TextRenderer.drawText(g, "Đóng", Game.screenWidth - 3, barY + Game.bottomBarHeight / 2, 3801118, 10);
        }
        super.paint(g);
    }
}
