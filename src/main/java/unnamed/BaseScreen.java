/*
 * Base screen that draws one button label centred at the top of the bottom bar. It runs that
 * button's action when the middle soft-key area is tapped or key slot 5 is pressed.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.Game;

public abstract class BaseScreen {
    MenuItem button;

    public void paint(Graphics g) {
        // Translation and clip are reset so drawing uses full-screen coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        int btnY = Game.screenHeight - Game.bottomBarHeight;
        if (this.button != null) {
            TextRenderer.drawText(g, ((MenuItem) this.button).label, Game.centerX, btnY, 3801118, 1);
        }
    }

    public void handleInput() {
        if (Game.pointerPressed) {
            int i = 0;
            while (i < 3) {
                // Each of three soft-key points is tested with a 40 by 22 box. Only index 1 acts,
                // and a null button or action does nothing.
                if (Game.isTapped(Screen.softKeys[i].x, Screen.softKeys[i].y, 40, 22)) {
                    switch (i) {
                        case 1:
                            if (this.button == null || this.button.action == null) {
                                break;
                            }
                            this.button.action.perform();
                            break;
                    }
                }
                i++;
            }
            Game.pointerPressed = false;
        }
        if (Game.keysPressed[5]) {
            Game.keysPressed[5] = false;
            if (this.button != null && this.button.action != null) {
                this.button.action.perform();
            }
        }
        // Slots 12 and 13 are cleared without any action so they don't stay set.
        if (Game.keysPressed[12]) {
            Game.keysPressed[12] = false;
        }
        if (Game.keysPressed[13]) {
            Game.keysPressed[13] = false;
        }
    }
}
