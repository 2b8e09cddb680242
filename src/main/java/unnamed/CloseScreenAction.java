/*
 * Closes its FriendSearchScreen by calling that screen's onLeave.
 */
package unnamed;

final class CloseScreenAction implements ActionListener {
   private final FriendSearchScreen owner;

   CloseScreenAction(FriendSearchScreen owner) {
      this.owner = owner;
   }

   public final void perform() {
      this.owner.onLeave();
   }
}
