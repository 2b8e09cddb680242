package unnamed;

import main.Game;

/**
 * Shows a waiting message, then sends the diary request.
 */
final class WaitAndSaveAction implements ActionListener {
    WaitAndSaveAction(MainMenuCallback mainMenu) {
    }

    public final void perform() {
        Game.showWaiting("Xin ch\u1edd");
        NetworkSender.getInstance().sendDiaryRequest();
    }
}
