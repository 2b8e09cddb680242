/*
 * Sends a friend request for the entry selected in the shared item list screen. It shows a refusal
 * message instead when that entry's id equals the local player's id.
 */
package unnamed;

import main.Game;
import main.SkyGardenMidlet;

final class AddFriendAction implements ActionListener {
   AddFriendAction(GardenScreen owner) {
   }

   public final void perform() {
      FriendEntry friend;
      // The cast assumes the list screen currently holds FriendEntry objects.
      if((friend = (FriendEntry)ItemListScreen.getInstance().getSelectedItem()).id == SkyGardenMidlet.m_myPlayerInfo.id) {
         Game.showMessage("Không thể thêm bạn");
      } else {
         NetworkSender.getInstance().sendFriendRequest(friend.id);
         Game.showMessage((new StringBuffer()).append("Đã gửi lời mời kết bạn đến ").append(friend.name).toString());
      }
   }
}
