package unnamed;

import main.Game;

/**
 * Shows a waiting message, then sends the daily quest request.
 */
final class WaitAndRefreshAction implements ActionListener {
    WaitAndRefreshAction(MainMenuCallback mainMenu) {
    }

    public final void perform() {
        Game.showWaiting("Xin ch\u1edd");
        NetworkSender.getInstance().sendDailyQuestRequest();
    }
}
