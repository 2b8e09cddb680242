package unnamed;

import main.Game;

/**
 * Without a selected friend a ping is sent and the user waits; otherwise the request dialog opens
 * directly.
 */
final class OpenFriendOrRequestAction implements ActionListener {
    private final MainMenuCallback owner;

    OpenFriendOrRequestAction(MainMenuCallback owner) {
        this.owner = owner;
    }

    public final void perform() {
        if (GameData.getInstance().selectedFriend == null) {
            Game.showWaiting("Xin ch\u1edd");
            NetworkSender.getInstance().sendPing();
        } else {
            MainMenuCallback.getOwner(owner).askFriendRequest(GameData.getInstance().selectedFriend);
        }
    }
}
