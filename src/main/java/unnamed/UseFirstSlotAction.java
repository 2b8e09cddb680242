/*
 * Sends an upgrade-pot request with 0 and the garden screen's first selected index.
 */
package unnamed;

final class UseFirstSlotAction implements ActionListener {
   private final GardenScreen owner;

   UseFirstSlotAction(GardenScreen owner) {
      this.owner = owner;
   }

   public final void perform() {
      NetworkSender.getInstance().sendUpgradePot(0, this.owner.selectedIndex[0]);
   }
}
