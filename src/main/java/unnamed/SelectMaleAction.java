/*
 * Sets the search form's gender field to "Nam", the only text SearchFriendAction sends as gender
 * 1.
 */
package unnamed;

final class SelectMaleAction implements ActionListener {
   private final GenderMenuAction owner;

   SelectMaleAction(GenderMenuAction owner) {
      this.owner = owner;
   }

   public final void perform() {
      FriendSearchScreen.getItems(GenderMenuAction.getOwner(this.owner))[3].setText("Nam");
   }
}
