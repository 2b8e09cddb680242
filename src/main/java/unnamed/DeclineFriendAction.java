/*
 * Sends a negative answer to the stored friend's request; unlike accepting, no local friend list
 * changes.
 */
package unnamed;

/**
 * Answers no to a friend request.
 */
final class DeclineFriendAction implements ActionListener {
    private final FriendEntry friend;

    DeclineFriendAction(GardenScreen garden, FriendEntry friend) {
        this.friend = friend;
    }

    public final void perform() {
        NetworkSender.getInstance().sendFriendAnswer(this.friend.id, false);
    }
}
