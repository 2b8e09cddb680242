package unnamed;

import main.Game;

/**
 * Without a loaded friend list the list is requested and the user waits; otherwise the list opens
 * directly.
 */
final class OpenFriendOrRequestAction implements ActionListener {
    private final MainMenuCallback owner;

    OpenFriendOrRequestAction(MainMenuCallback owner) {
        this.owner = owner;
    }

    public final void perform() {
        if (GameData.getInstance().friends == null) {
            Game.showWaiting("Xin ch\u1edd");
            NetworkSender.getInstance().sendFriendListRequest();
        } else {
            MainMenuCallback.getOwner(owner).showFriends(GameData.getInstance().friends);
        }
    }
}
