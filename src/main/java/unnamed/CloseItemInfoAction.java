package unnamed;

/**
 * The "Đóng" key of the player info screen.
 */
final class CloseItemInfoAction implements ActionListener {
   private final ItemInfoScreen owner;

   CloseItemInfoAction(ItemInfoScreen owner) {
      this.owner = owner;
   }

   public final void perform() {
      this.owner.close();
   }
}
