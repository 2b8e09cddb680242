/*
 * Opens the inbox on the chat tab of the friend selected in the item list, over the current
 * screen; with an empty list it shows a message instead.
 */
package unnamed;

import main.Game;

/**
 * Opens the chat tab of the selected friend.
 */
final class ChatFriendAction implements ActionListener {
    ChatFriendAction(FriendMenuAction menu) {
    }

    public final void perform() {
        if (ItemListScreen.getInstance().getItemCount() > 0) {
            ItemListScreen.getInstance().onLeave();
            FriendEntry friend = (FriendEntry) ItemListScreen.getInstance().getSelectedItem();

            ChatManager.getInstance().openTab(friend.id, friend.name);
            ChatManager.getInstance().show(Game.currentScreen);
        } else {
            Game.showMessage("Kh\u00f4ng c\u00f3 b\u1ea1n b\u00e8");
        }
    }
}
