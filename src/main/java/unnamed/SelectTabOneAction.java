/*
 * Sends a cloud-floor request with the value 1.
 */
package unnamed;

final class SelectTabOneAction implements ActionListener {
   SelectTabOneAction(GardenScreen owner) {
   }

   public final void perform() {
      NetworkSender.getInstance().sendCloudFloor(1);
   }
}
