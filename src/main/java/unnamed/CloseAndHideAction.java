package unnamed;

import main.Game;

/**
 * Closes the dialog and hides the chat panel.
 */
final class CloseAndHideAction implements ActionListener {
    CloseAndHideAction(GardenScreen garden) {
    }

    public final void perform() {
        Game.closeDialog();
        ChatPanel.getInstance().visible = false;
    }
}
