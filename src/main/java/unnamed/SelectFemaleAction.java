/*
 * Sets the search form's gender field to "Nữ", which SearchFriendAction sends as gender 0.
 */
package unnamed;

final class SelectFemaleAction implements ActionListener {
   private final GenderMenuAction owner;

   SelectFemaleAction(GenderMenuAction owner) {
      this.owner = owner;
   }

   public final void perform() {
      FriendSearchScreen.getItems(GenderMenuAction.getOwner(this.owner))[3].setText("Nữ");
   }
}
