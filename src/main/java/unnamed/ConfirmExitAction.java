/*
 * Shows a question message whose response is handled by a ClearDataCallback built around this
 * action.
 */
package unnamed;

import main.Game;

final class ConfirmExitAction implements ActionListener {
    private final MainMenuCallback owner;

    ConfirmExitAction(MainMenuCallback owner) {
        this.owner = owner;
    }

    public final void perform() {
        Game.showMessage("B\u1ea1n c\u00f3 mu\u1ed1n tho\u00e1t kh\u00f4ng?", new ClearDataCallback(this));
    }
}
