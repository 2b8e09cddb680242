package unnamed;

import main.Game;

/**
 * Answers yes to a friend request.
 */
final class AcceptFriendAction implements ActionListener {
    private final FriendEntry friend;

    AcceptFriendAction(GardenScreen garden, FriendEntry friend) {
        this.friend = friend;
    }

    public final void perform() {
        Game.closeDialog();
        NetworkSender.getInstance().sendBoolFlag(this.friend.id, true);
    }
}
