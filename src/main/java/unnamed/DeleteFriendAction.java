/*
 * Removes the selected friend. It tells the server first, then drops the entry from the list
 * screen and from the stored friends vector; an empty list shows a message instead.
 */
package unnamed;

import main.Game;

final class DeleteFriendAction implements ActionListener {
   DeleteFriendAction(FriendMenuAction owner) {
   }

   public final void perform() {
      if(ItemListScreen.getInstance().getItemCount() > 0) {
         FriendEntry friend = (FriendEntry)ItemListScreen.getInstance().getSelectedItem();
         NetworkSender.getInstance().sendFriendRemoval(friend.id);
         ItemListScreen.getInstance().removeItem(friend);
         GameData.getInstance().friends.removeElement(friend);
      } else {
         Game.showMessage("Không có bạn bè");
      }
   }
}
