/*
 * Reads the search form and sends a friend search. Field 0 is the name, fields 1 and 2 are numbers
 * where blank means 0, and field 3 gives gender 1 only for exactly "Nam". A search for one's own
 * name, compared case-insensitively, is refused with a message.
 */
package unnamed;

import main.Game;
import main.SkyGardenMidlet;

final class SearchFriendAction implements ActionListener {
   private final FriendSearchScreen owner;

   SearchFriendAction(FriendSearchScreen owner) {
      this.owner = owner;
   }

   public final void perform() {
      String text;
      // Non-numeric text makes parseInt throw NumberFormatException.
      int firstNumber = (text = FriendSearchScreen.getItems(this.owner)[1].getText().trim()).compareTo("") == 0?0:Integer.parseInt(text);
      int secondNumber = (text = FriendSearchScreen.getItems(this.owner)[2].getText().trim()).compareTo("") == 0?0:Integer.parseInt(text);
      int gender = 0;
      if((text = FriendSearchScreen.getItems(this.owner)[3].getText()).compareTo("Nam") == 0) {
         gender = 1;
      }

      if((text = FriendSearchScreen.getItems(this.owner)[0].getText().toLowerCase()).compareTo(SkyGardenMidlet.m_myPlayerInfo.name.toLowerCase()) == 0) {
         Game.showMessage("Tên tìm kiếm không hợp lệ");
      } else {
         NetworkSender.getInstance().sendSearch(this.owner.selectedIndex, FriendSearchScreen.getItems(this.owner)[0].getText(), firstNumber, secondNumber, gender);
         this.owner.onLeave();
      }
   }
}
