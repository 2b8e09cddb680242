package unnamed;

final class CloseScreenAction implements ActionListener {
   private final FriendSearchScreen owner;

   CloseScreenAction(FriendSearchScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      // Leaves the search screen without sending anything.
      this.owner.onLeave();
   }
}
