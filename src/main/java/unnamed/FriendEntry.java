/*
 * Player or friend record built on ChatMessage with a level, exp and an online flag. Balance
 * changes to the two position entries (gold at index 0, Dina at index 1, as drawStatusBar labels
 * them) are queued in pending by addPending or subPending. Repeated applyPending calls then move
 * them over gradually. drawStatusBar paints the player's banner and records its painted width,
 * drawOverlay paints one list row, and drawIcon paints the framed avatar.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class FriendEntry extends ChatMessage {
    private int level;
    private int exp;
    private int prevLevel = 0;
    /**
     * One queued amount per position index, both starting at 0.
     */
    private int[] pending;
    /**
     * Transfer size per applyPending call, shared by both indices; each addPending or subPending
     * call overwrites it from the index it touched.
     */
    private int step;
    public boolean online;

    public FriendEntry() {
        this.pending = new int[2];

        this.pending[0] = 0;

        this.pending[1] = 0;
    }

    public final int getExp() {
        return this.exp;
    }

    public final int getLevel() {
        return this.level;
    }

    /**
     * Queues diff for the index and sets step to a fifth of that index's total, truncated, with a
     * minimum of 1. From pending 0, adding 23 gives step 4; a later add of 3 gives step 1 only if
     * the total's fifth is 0. A zero diff changes nothing.
     */
    public final void addPending(int diff, int index) {
        if (diff == 0) {
            return;
        }

        this.pending[index] += diff;

        this.step = (this.pending[index] / 5);

        if (this.step == 0) {
            this.step = 1;
        }
    }

    /**
     * Subtracts diff and sets step to a fifth of the result, or to −1 when that truncates to 0.
     * From pending 0, subtracting 12 gives step −2. A zero diff changes nothing.
     */
    public final void subPending(int diff, int index) {
        if (diff == 0) {
            return;
        }

        this.pending[index] -= diff;

        this.step = (this.pending[index] / 5);

        if (this.step == 0) {
            this.step = -1;
        }
    }

    public final boolean setExp(int value) {
        this.exp = value;

        // Going from level n to n + 1 costs n * 100 exp.
        int i;
        int j;
        // Example: 350 subtracts 100 (leaving 250), then 200 (leaving 50), then 300 fails, so the
        // level is 3. Values 0–99 give level 1, 100–299 give 2 and 300–599 give 3.
        for (i = 1; (j = value - i * 100) >= 0; i++) {
            value = j;
        }

        int oldLevel = this.level;
        this.level = i;

        // Returns true only when the level rose. The first call on a fresh entry (level 0) always
        // returns true, because the loop yields at least 1.
        return (oldLevel < this.level) ? true : false;
    }

    /**
     * Centres the avatar at (x, y) on a filled box that is 2 px larger on each side.
     */
    public final void drawIcon(Graphics g, int x, int y) {
        Image avatar = ImageBank.instance.coinIcons[0];

        g.setColor(9633702);
        g.fillRect(x - avatar.getWidth() / 2 - 2,
                y - avatar.getHeight() / 2 - 2, avatar.getWidth() + 4,
                avatar.getHeight() + 4);

        g.drawImage(avatar, x, y, 3);
    }

    /**
     * For each nonzero pending amount, moves step into position while the amount exceeds |step|,
     * then moves the remainder and clears it. With pending 23 and step 4, it adds 4 five times and
     * the last 3 on the sixth call.
     */
    public final void applyPending() {
        for (int i = 0; i < 2; i++) {
            if (this.pending[i] != 0) {
                if (Math.abs(this.pending[i]) > Math.abs(this.step)) {
                    this.pending[i] -= this.step;

                    this.position[i] += this.step;
                } else {
                    this.position[i] += this.pending[i];
                    this.pending[i] = 0;
                }
            }
        }
    }

    /**
     * Draws the left cap, the tiled middle and the right cap, then the exp bar, avatar, name, both
     * balances and the level. The total painted width is stored in width.
     */
    public final void drawStatusBar(Graphics g, int x, int y) {
        int left = x;

        Image leftImage = ImageBank.instance.bannerLeft;

        int barHeight = leftImage.getHeight();

        g.drawImage(leftImage, x, y, 0);
        x += leftImage.getWidth();
        int totalWidth = 0;
        totalWidth += leftImage.getWidth();

        Image midImage = ImageBank.instance.bannerMid;

        String shownName = this.name;
        // A name longer than 6 characters shows its first 6 followed by "...".
        if (shownName.length() > 6) {
            shownName = shownName.substring(0, 6);
            shownName = new StringBuffer().append(shownName).append("...").toString();
        }

        String goldText = new StringBuffer().append(this.position[0]).append(" ").append("gold").toString();

        String dinaText = new StringBuffer().append(this.position[1]).append(" ").append("dina").toString();

        int goldWidth = TextRenderer.font.stringWidth(goldText);
        int dinaWidth = TextRenderer.font.stringWidth(dinaText);

        int amountWidth = goldWidth > dinaWidth ? goldWidth : dinaWidth;

        int nameWidth = TextRenderer.font.stringWidth(shownName);
        int bannerWidth = amountWidth > nameWidth ? amountWidth : nameWidth;

        // The middle width is the widest of the two amount texts and the name, plus 40 px. Tiles
        // are added until that width is covered, so 90 px with 16 px tiles paints 6 tiles, or 96
        // px.
        bannerWidth += 36;
        bannerWidth += 4;

        int j;
        for (j = x; j < x + bannerWidth; j += midImage.getWidth()) {
            g.drawImage(midImage, j, y, 0);
            totalWidth += midImage.getWidth();
        }

        Image rightImage = ImageBank.instance.bannerRight;
        g.drawImage(rightImage, j, y, 0);
        totalWidth += rightImage.getWidth();
        // The stored width covers both caps plus every tile drawn.
        this.width = totalWidth;

        // Vertical experience bar on the left edge.
        g.setColor(0, 0, 0);
        g.fillRect(left + 4, y + 4, 4, barHeight - 8 - 0);
        // The fill height is the stored exp scaled out of 100 against the bar's inner height,
        // drawn up from the bottom. For example, barHeight 48 and exp 25 give 10 px.
        j = this.exp * (barHeight - 8) / 100;
        g.setColor(16776960);
        g.fillRect(left + 4, y + 4 + (barHeight - 8 - j), 4, j);

        Image avatar = ImageBank.instance.coinIcons[0];

        g.setColor(9633702);
        g.fillRect(left + 12, y + 4, avatar.getWidth() + 4,
                avatar.getHeight() + 4);
        g.drawImage(avatar, left + 14, y + 6, 0);

        // The text column starts 8 px right of the avatar box.
        j = left + 12 + 8 + avatar.getWidth() + 8;
        int textY = y + 8;
        TextRenderer.drawText(g, shownName, j, textY, 16711680, 0, 6);
        textY += 12;
        TextRenderer.drawText(g, goldText, j, textY, 16776960, 0, 6);
        textY += 12;
        TextRenderer.drawText(g, dinaText, j, textY, 16776960, 0, 6);

        Image levelIcon = ImageBank.instance.expIcon;
        String levelText = new StringBuffer().append("").append(this.level).toString();

        // x now points past the left cap, so the level and its icon sit 10 px into the middle
        // section, near the bottom.
        TextRenderer.drawText(g, levelText, x + 10, y + barHeight - 8, 65280, 0, 6);

        g.drawImage(levelIcon, x + 10 + TextRenderer.font.stringWidth(levelText),
                y + barHeight - 8, 6);
    }

    /**
     * Draws at fixed columns from 25 px: the avatar box, then the name and level label to its
     * right. The online state sits near the right edge at width + 25 − 40, green when online and
     * red otherwise.
     */
    public final void drawOverlay(Graphics g, int x, int y, int width, int height) {
        Image avatar = ImageBank.instance.coinIcons[0];

        g.setColor(9633702);
        g.fillRect(25, y, 36, 36);
        g.drawImage(avatar, 43, y + 18, 3);

        if (this.online)
            TextRenderer.drawText(g, "Online",
                width + 25 - 40, y + 18, 65280, 0, 6);
        else {
            TextRenderer.drawText(g, "Offline",
                    width + 25 - 40, y + 18, 16711680, 0, 6);
        }

        TextRenderer.drawText(g, this.name, 71, y + 18 - 7, 16776960, 0, 6);
        TextRenderer.drawText(g, "C\u1ea5p \u0111\u1ed9:", 71, y + 18 + 8, 16776960, 0, 6);

        TextRenderer.drawText(g, new StringBuffer().append(" ").append(this.level).toString(), 113, y + 18 + 8, 65280, 0, 6);
    }
}
