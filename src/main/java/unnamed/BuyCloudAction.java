package unnamed;

/**
 * Asks the price of a new cloud floor; the reply offers the purchase.
 */
final class BuyCloudAction implements ActionListener {
   /**
    * The owner is not kept.
    */
   BuyCloudAction(GardenScreen owner) {
   }

   public final void perform() {
      // Sends the fixed value 0 (price query); SelectTabOneAction sends 1 to buy.
      NetworkSender.getInstance().sendCloudFloor(0);
   }
}
