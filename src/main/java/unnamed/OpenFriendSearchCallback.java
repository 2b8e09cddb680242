/*
 * Closes the item list, then shows the shared friend search panel, creating it on first use.
 */
package unnamed;

final class OpenFriendSearchCallback implements ActionListener {
    OpenFriendSearchCallback(FriendMenuAction action) {
    }

    public final void perform() {
        ItemListScreen.getInstance().onLeave();
        if (FriendSearchScreen.instance == null) {
            FriendSearchScreen.instance = new FriendSearchScreen();
        }

        FriendSearchScreen.instance.onShow();
    }
}
