/*
 * Every full screen routes input through handleInput. It maps taps on the three soft-key
 * rectangles and presses of keys 12, 5 and 13 to leftButton, rightButton and focusedButton. While
 * the shared Game.scroller is enabled, it also moves selectedIndex. onShow makes the screen
 * current, and onLoad also sets flashing. paint redraws the bottom bar and labels; the subclasses
 * shown call it last so the bar stays on top.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.Game;

/**
 * Base of the full screens: three soft keys (left 12, centre 5, right 13), the list cursor of the
 * shared scroller and the bottom bar with the key labels.
 */
public abstract class Screen {
    /**
     * Shared item height, used for row pitch by the menus and dialogs.
     */
    public static int itemSize;
    /**
     * Corners of the three soft-key tap areas (left, centre, right), each 40 by 22.
     */
    public static Point[] softKeys;

    public int x, y, width, height;
    public MenuItem leftButton;
    /**
     * Bound to the centre soft key: key 5, softKeys[1], label drawn at screen centre.
     */
    public MenuItem rightButton;
    /**
     * Bound to the right soft key: key 13, softKeys[2], label right-aligned.
     */
    public MenuItem focusedButton;
    public int selectedIndex;
    public int slideOffset;
    public int focus;
    public boolean loaded;
    public boolean flashing;
    public int scrollDelta;
    public int scrollVelocity;

    public void onShow() {
        Game.currentScreen = this;
    }

    public void onLoad() {
        this.flashing = true;
        onShow();
    }

    private static void perform(MenuItem item) {
        // Items without an action are ignored.
        if (item != null && item.action != null) {
            item.action.perform();
        }
    }

    public void handleInput() {
        Scroller scroller = Game.scroller;
        if (Game.pointerPressed) {
            Game.pointerPressed = false;
            // Soft keys are tested before the list, so a soft key over the list takes the tap.
            if (Game.isTapped(softKeys[0].x, softKeys[0].y, 40, 22)) {
                perform(this.leftButton);
            } else if (Game.isTapped(softKeys[1].x, softKeys[1].y, 40, 22)) {
                perform(this.rightButton);
            } else if (Game.isTapped(softKeys[2].x, softKeys[2].y, 40, 22)) {
                perform(this.focusedButton);
            } else if (scroller.enabled && Game.isTapped(scroller.x, scroller.y, scroller.viewWidth, scroller.viewHeight)) {
                // A tap selects the row under it; the centre key then chooses it.
                int row = (Game.touchY - scroller.y + Scroller.scrollStep) / scroller.itemHeight;
                // Adding the column to row times the number of columns gives the index; e.g. 4
                // columns, row 2, column 1 gives 9. Taps past the last item leave the cursor
                // alone.
                int index = row * scroller.columns() + (Game.touchX - scroller.x) / scroller.itemWidth;
                if (index < scroller.count) {
                    this.selectedIndex = index;
                }
            }
        }
        // Each key flag is cleared once handled, so a screen opened by the action does not react
        // to the same press.
        if (Game.keysPressed[12]) {
            Game.keysPressed[12] = false;
            perform(this.leftButton);
        }
        if (Game.keysPressed[5]) {
            Game.keysPressed[5] = false;
            perform(this.rightButton);
        }
        if (Game.keysPressed[13]) {
            Game.keysPressed[13] = false;
            perform(this.focusedButton);
        }
        if (scroller.enabled) {
            // Keys 2 and 8 move the cursor by one, stopping at the ends, and scroll it into view.
            if (Game.keysPressed[2] && this.selectedIndex > 0) {
                this.selectedIndex--;
                scroller.scrollTo(this.selectedIndex);
            } else if (Game.keysPressed[8] && this.selectedIndex < scroller.count - 1) {
                this.selectedIndex++;
                scroller.scrollTo(this.selectedIndex);
            }
            // Cleared whenever the list is active, even when the cursor could not move.
            Game.keysPressed[2] = false;
            Game.keysPressed[8] = false;
        }
    }

    public void update() {
    }

    public void animate(int dt) {
    }

    public void keyPressed(int keyCode) {
    }

    /**
     * Draws the bottom bar over whatever is below and the labels of the three soft keys.
     */
    public void paint(Graphics g) {
        // Resets translation and clip so the bar lands on the screen whatever the subclass left
        // set.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        int barY = Game.screenHeight - Game.bottomBarHeight;
        g.setColor(0xFB8D34);
        g.fillRect(0, barY, Game.screenWidth, Game.bottomBarHeight);
        g.setColor(0x541C07);
        g.drawLine(0, barY, Game.screenWidth, barY);
        int textY = barY + Game.bottomBarHeight / 2;
        if (this.leftButton != null) {
            // Labels go at the left, the centre and the right of the bar, on its midline.
            TextRenderer.drawText(g, this.leftButton.label, 3, textY, 3801118, 6);
        }
        if (this.rightButton != null) {
            TextRenderer.drawText(g, this.rightButton.label, Game.centerX, textY, 3801118, 3);
        }
        if (this.focusedButton != null) {
            TextRenderer.drawText(g, this.focusedButton.label, Game.screenWidth - 3, textY, 3801118, 10);
        }
    }
}
