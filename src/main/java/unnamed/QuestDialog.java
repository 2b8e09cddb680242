/*
 * A single shared instance drawn on top of the screen it was opened from: update and paint forward
 * to that parent first, then the panel is laid out from the top down. show records the parent only
 * when coming from another screen, so calling show again while the dialog is open keeps the
 * original parent. The close button returns there through parent.onShow.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.Game;

/**
 * The quest panel over the garden: title, the goals with their "n / m" counts, the gold, dina and
 * experience and the reward items. "Đóng" on the right key returns to the screen below.
 */
public final class QuestDialog extends Screen implements ActionListener {
    /**
     * Created lazily and reused for every quest shown.
     */
    private static QuestDialog instance;
    private MenuItem closeButton = new MenuItem("Đóng", this);
    private Screen parent;
    private String title;
    private Vector goals, rewards;
    private int gold, dina, exp;

    public static QuestDialog getInstance() {
        if (instance == null) {
            instance = new QuestDialog();
        }
        return instance;
    }

    public final void show(String title, Vector goals, Vector rewards, int gold, int dina, int exp, MenuItem left, MenuItem centre) {
        this.title = title;
        this.goals = goals;
        this.rewards = rewards;
        this.gold = gold;
        this.dina = dina;
        this.exp = exp;
        this.leftButton = left;
        // The caller supplies the left and centre items; the right key always closes.
        this.rightButton = centre;
        this.focusedButton = this.closeButton;
        if (Game.currentScreen != this) {
            this.parent = Game.currentScreen;
        }
        onShow();
    }

    public final void perform() {
        // Returning just makes the parent current again; the dialog's fields keep their values.
        this.parent.onShow();
    }

    public final void update() {
        // The screen below keeps updating while the dialog is open.
        this.parent.update();
    }

    public final void paint(Graphics g) {
        // The parent paints first, then the panel is drawn over it.
        this.parent.paint(g);
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        Drawer.drawFrame(g, 10, 10, Game.screenWidth - 20, Game.screenHeight - 20 - Game.bottomBarHeight, 0xE24B14, 0x541C07, 1);
        TextRenderer.drawText(g, this.title, Game.centerX, 15, 0xFF0000, 0, Graphics.HCENTER);
        // Goals start one item height below the title, each in a 36-px row on a 40-px pitch.
        int rowY = 15 + Screen.itemSize;
        for (int i = 0; this.goals != null && i < this.goals.size(); i++) {
            ((ListItem) this.goals.elementAt(i)).drawOverlay(g, 25, rowY, Game.screenWidth - 50, 36);
            rowY += 40;
        }
        // E.g. itemSize 20 and 2 goals put the goals at 35 and 75, so the gold line sits at 115 +
        // 5 = 120.
        rowY += 5;
        TextRenderer.drawText(g, new StringBuffer().append("gold: ").append(this.gold).append(" dina: ").append(this.dina).toString(), 20, rowY, 0xFFFF00, 0, 0);
        rowY += Screen.itemSize + 2;
        TextRenderer.drawText(g, new StringBuffer().append("Kinh nghiệm: ").append(this.exp).toString(), 20, rowY, 0xFFFF00, 0, 0);
        rowY += Screen.itemSize + 16;
        int itemX = 30;
        for (int i = 0; this.rewards != null && i < this.rewards.size(); i++) {
            ShopItemBase item = (ShopItemBase) this.rewards.elementAt(i);
            item.drawIcon(g, itemX, rowY);
            String count = new StringBuffer().append(" ").append(item.quantity).toString();
            TextRenderer.drawText(g, count, itemX + 16, rowY, 0xFFFF00, 0, 6);
            // Each reward advances by the width of its count text plus 40, so a wide count pushes
            // the next icon right.
            itemX += TextRenderer.font.stringWidth(count) + 40;
        }
        // Draws the bottom bar and the soft-key labels over the panel.
        super.paint(g);
    }
}
