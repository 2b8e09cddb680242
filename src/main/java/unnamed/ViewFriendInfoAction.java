/*
 * For a non-empty list, leaves the list, reads the selection as a FriendEntry and shows it in
 * ItemInfoScreen, creating that screen on first use. Otherwise it shows a message.
 */
package unnamed;

import main.Game;

final class ViewFriendInfoAction implements ActionListener {
    ViewFriendInfoAction(FriendMenuAction menu) {
    }

    public final void perform() {
        if (ItemListScreen.getInstance().getItemCount() > 0) {
            ItemListScreen.getInstance().onLeave();
            FriendEntry friend = (FriendEntry) ItemListScreen.getInstance().getSelectedItem();

            if (ItemInfoScreen.instance == null)
                ItemInfoScreen.instance = new ItemInfoScreen();

            ItemInfoScreen.instance.showPlayer(friend);
        } else {
            Game.showMessage("Kh\u00f4ng c\u00f3 b\u1ea1n b\u00e8");
        }
    }
}
