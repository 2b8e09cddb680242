/*
 * When ChatManager holds any messages, opens the chat view over the current screen and resets
 * GardenScreen.notification to 0. With none, it only shows a message.
 */
package unnamed;

import main.Game;

final class CheckMessagesAction implements ActionListener {
    CheckMessagesAction(MainMenuCallback mainMenu) {
    }

    public final void perform() {
        if (ChatManager.getInstance().messages.size() > 0) {
            ChatManager.getInstance().show(Game.currentScreen);
            GardenScreen.notification = 0;
        } else {
            Game.showMessage("Kh\u00f4ng c\u00f3 tin nh\u1eafn \u0111\u1ebfn");
        }
    }
}
