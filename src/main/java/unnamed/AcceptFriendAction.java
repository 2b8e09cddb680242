package unnamed;

/**
 * Answers yes to a friend request.
 */
final class AcceptFriendAction implements ActionListener {
    private final FriendEntry friend;

    AcceptFriendAction(GardenScreen garden, FriendEntry friend) {
        this.friend = friend;
    }

    public final void perform() {
        // The answer is sent first, and the list is updated locally without waiting for a reply.
        NetworkSender.getInstance().sendFriendAnswer(this.friend.id, true);
        // The requester (marked online by the -32 handler) joins a friend list already loaded.
        if (GameData.getInstance().friends != null) {
            GameData.getInstance().friends.addElement(this.friend);
        }
    }
}
