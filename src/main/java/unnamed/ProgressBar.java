/*
 * Singleton vertical scroll thumb. reset takes track height, content size and position and
 * computes the thumb's length percent and offset. setValue moves the thumb, and draw fills it in a
 * 4-pixel column while visible and changed. hidden and dirty are static.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ProgressBar {
    private int maxValue = 0;
    private int percent = 100;
    private int trackHeight;
    private int fillOffset;
    private int fillHeight;
    private static boolean dirty = false;
    private static ProgressBar instance;
    private static boolean hidden = false;

    public static ProgressBar getInstance() {
        if (instance == null) {
            instance = new ProgressBar();
        }
        return instance;
    }

    public final void reset(int height, int total, int value) {
        this.trackHeight = height;
        this.percent = 100;
        this.maxValue = total - this.trackHeight;
        if (total > this.trackHeight) {
            // Thumb length is trackHeight * 100 / total percent, at least 2. For example, track
            // 100, total 400 and value 150 give percent 25, fillHeight 50 (the position as a
            // percent of maxValue) and fillOffset 50 * 75 / 100 = 37.
            this.percent = (this.trackHeight * 100) / total;
            if (this.percent < 2) {
                this.percent = 2;
            }
            this.fillHeight = (value * 100) / this.maxValue;
            this.fillOffset = (this.fillHeight * (this.trackHeight - ((this.trackHeight * this.percent) / 100))) / 100;
        }
        // This equals total < trackHeight, which hides the bar for content shorter than the track.
        hidden = this.maxValue + this.trackHeight < this.trackHeight;
        dirty = true;
    }

    public final void setValue(int newValue, int oldValue) {
        // nothing to scroll when the content exactly fits the track
        if (!hidden && this.maxValue != 0) {
            this.fillHeight = (newValue * 100) / this.maxValue;
            this.fillOffset = (this.fillHeight * (this.trackHeight - ((this.trackHeight * this.percent) / 100))) / 100;
            // The offset is capped at trackHeight - 3, and dirty is set only when the value
            // changed.
            if (this.fillOffset > this.trackHeight - 3) {
                this.fillOffset = this.trackHeight - 3;
            }
            if (newValue != oldValue) {
                dirty = true;
            } else {
                dirty = false;
            }
        }
    }

    public final void draw(Graphics g, int x, int y) {
        if (!hidden && dirty) {
            g.setClip(x, 0, 4, this.trackHeight);
            g.setColor(5512199);
            g.fillRect(x, 1 + this.fillOffset, 4, ((this.trackHeight * this.percent) / 100) - 2);
        }
    }
}
