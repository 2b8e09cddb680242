package unnamed;

import main.Game;

/**
 * Shows a waiting message, then sends the quest request.
 */
final class WaitAndRequestAction implements ActionListener {
    WaitAndRequestAction(MainMenuCallback mainMenu) {
    }

    public final void perform() {
        Game.showWaiting("Xin ch\u1edd");
        NetworkSender.getInstance().sendQuestRequest();
    }
}
