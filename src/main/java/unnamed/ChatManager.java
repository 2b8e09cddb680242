/*
 * Keeps each tab's log in messages and its sender id at the same index in tabIds, creating tabs on
 * first use by send or openTab. Typed text arrives in the input field, and update polls it each
 * frame to send and echo it. The parent screen keeps updating underneath, and paint draws it
 * first, then the frame, the tab strip and the selected log.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.Game;
import main.SkyGardenMidlet;

/**
 * The inbox: one tab (a MessageLog) per sender, -9999 being "Admin". Up and down scroll the log,
 * left and right switch tabs; on a friend's tab the centre key opens the phone's text box and the
 * line typed is sent to the friend. "Menu" closes a tab or the inbox, "Đóng" returns to the screen
 * it was opened from.
 */
public final class ChatManager extends Screen {
    /**
     * Frame margins in pixels; paint doubles each to fit the frame inside the screen.
     */
    public static int bottomMargin = 5;
    public static int sideMargin = 5;
    private static ChatManager instance;
    public Vector messages = new Vector();
    /**
     * One Integer sender id per tab, at the same index as its log; update reads the id of the
     * shown tab from here.
     */
    private Vector tabIds = new Vector();
    public int tabIndex;
    /**
     * Set to messages.size() after each add or remove.
     */
    public int openTabs;
    private Screen parent;
    private TextField input = new TextField();
    private MenuItem menuButton = new MenuItem("Menu", new CloseTabMenuAction(this));
    private MenuItem closeButton = new MenuItem("Đóng", new ReturnAction2(this));

    public static ChatManager getInstance() {
        if (instance == null) {
            instance = new ChatManager();
        }
        return instance;
    }

    public final MessageLog getLog(int index) {
        return index >= 0 && index < this.messages.size() ? (MessageLog) this.messages.elementAt(index) : null;
    }

    /**
     * Looks up sender id by Integer equality; an unknown id gets a new log appended at the end,
     * and the -9999 id gets null instead of the input field's action, so its tab has no chat key.
     */
    private int tabOf(int id, String name) {
        int index = this.tabIds.indexOf(new Integer(id));
        if (index < 0) {
            MenuItem chat = id == -9999 ? null : this.input.action;
            this.messages.addElement(new MessageLog(name, 100, chat, new MenuItem("Đóng", new RetryAction(this)), true));
            this.tabIds.addElement(new Integer(id));
            this.openTabs = this.messages.size();
            index = this.messages.size() - 1;
        }
        return index;
    }

    /**
     * Adds a line from the sender id (name) to the sender's tab.
     */
    public final void send(int id, String name, String text) {
        // The tab title is name only when this call creates the tab; later names for the same id
        // show in the lines alone.
        getLog(tabOf(id, name)).addLines(new StringBuffer().append(name).append(": ").append(text).toString());
    }

    public final void openTab(int id, String name) {
        select(tabOf(id, name));
    }

    /**
     * Showing the inbox from itself keeps the first parent, so "Đóng" still returns to the screen
     * it was opened from.
     */
    public final void show(Screen screen) {
        if (screen != this) {
            this.parent = screen;
        }
        select(this.tabIndex);
        onShow();
    }

    public final void close() {
        GardenScreen.notification = 0;
        this.parent.onShow();
    }

    /**
     * Shows tab index, or the last tab when index is past the end.
     */
    public final void select(int index) {
        // Clamps index: with 3 tabs, 5 gives 2 and -1 gives 0; with none, the minimum is -1, the
        // maximum makes it 0, getLog returns null and only the close key is set.
        this.tabIndex = Math.max(0, Math.min(index, this.messages.size() - 1));
        this.leftButton = this.menuButton;
        MessageLog log = getLog(this.tabIndex);
        if (log != null) {
            log.reset();
            this.rightButton = log.onSelect;
            this.focusedButton = log.onCancel;
        } else {
            this.rightButton = null;
            this.focusedButton = this.closeButton;
        }
    }

    /**
     * Closes tab index and returns the tab to show next.
     */
    public final int findTab(int index) {
        // The index is returned unchanged: after the removal it points at the next tab, or past
        // the end, which select then clamps to the last tab.
        if (index < this.messages.size()) {
            this.messages.removeElementAt(index);
            this.tabIds.removeElementAt(index);
            this.openTabs = this.messages.size();
        }
        return index;
    }

    public final void handleInput() {
        MessageLog log = getLog(this.tabIndex);
        // Only one key acts per frame: up, then down, then left or right; switching past either
        // end is clamped by select.
        if (log != null && Game.keysPressed[2]) {
            log.scroll(-1);
        } else if (log != null && Game.keysPressed[8]) {
            log.scroll(1);
        } else if (Game.keysPressed[4] || Game.keysPressed[6]) {
            select(this.tabIndex + (Game.keysPressed[4] ? -1 : 1));
        }
        super.handleInput();
    }

    public final void update() {
        this.parent.update();
        MessageLog log = getLog(this.tabIndex);
        // Polled each frame: the text is sent to the shown tab's sender id, echoed with the
        // player's name, then cleared so it goes out once.
        if (log != null && this.input.getText().length() > 0) {
            int id = ((Integer) this.tabIds.elementAt(this.tabIndex)).intValue();
            NetworkSender.getInstance().sendChat(id, this.input.getText());
            log.addLines(new StringBuffer().append(SkyGardenMidlet.m_myPlayerInfo.name).append(": ").append(this.input.getText()).toString());
            this.input.setText("");
        }
        if (log != null) {
            log.scroll(0);
        }
    }

    public final void paint(Graphics g) {
        this.parent.paint(g);
        // Resets translation and clip, which the parent's paint may have left changed.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        int w = Game.screenWidth - (sideMargin << 1);
        int top = bottomMargin;
        Drawer.drawFrame(g, sideMargin, top, w, Game.screenHeight - (bottomMargin << 1) - 18, 0xE24B14, 0x541C07, 1);
        // Screens narrower than 200 pixels show 4 tabs, others 6; first shifts the strip so the
        // selected tab stays visible. With 6 per row and tabIndex 8, first is 3 and tabs 3 to 8
        // are drawn.
        int perRow = Game.screenWidth < 200 ? 4 : 6;
        int tabWidth = w / perRow;
        int first = Math.max(0, this.tabIndex - perRow + 1);
        for (int i = first; i < this.messages.size() && i < first + perRow; i++) {
            int tx = sideMargin + (i - first) * tabWidth;
            Drawer.drawFrame(g, tx, top, tabWidth, 18, i == this.tabIndex ? 0xE7FB34 : 0xFB8D34, 0x541C07, 0, 2);
            // Clips to the tab so a long title is cut at its edge.
            g.setClip(tx, top, tabWidth - 2, 18);
            TextRenderer.drawText(g, getLog(i).title, tx + 3, top + 9, 0x3A001E, 0, 6);
            g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        }
        MessageLog log = getLog(this.tabIndex);
        if (log != null) {
            TextRenderer.drawText(g, log.title, Game.centerX, top + 18 + 9, 0xFFFF00, 0, 3);
            int viewTop = top + 36;
            // Moves the origin below the title row; line i is drawn at i times lineHeight minus
            // the shared scrollOffset.
            g.translate(0, viewTop);
            ProgressBar.getInstance().draw(g, Game.screenWidth - sideMargin - 10, 0);
            g.setClip(sideMargin, 0, w - 20, log.viewHeight);
            for (int i = 0; i < log.lines.size(); i++) {
                TextRenderer.drawText(g, (String) log.lines.elementAt(i), sideMargin + 10, i * log.lineHeight - MessageLog.scrollOffset, 0xFFFFFF, 0, 0);
            }
        }
        super.paint(g);
    }
}
