/*
 * Sends a place-pot request for the garden screen's first selected index, passing -1 as the second
 * value.
 */
package unnamed;

final class RemoveFirstSlotAction implements ActionListener {
   private final GardenScreen owner;

   RemoveFirstSlotAction(GardenScreen owner) {
      this.owner = owner;
   }

   public final void perform() {
      NetworkSender.getInstance().sendPlacePot(this.owner.selectedIndex[0], -1);
   }
}
