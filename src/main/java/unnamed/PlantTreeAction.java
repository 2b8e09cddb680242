package unnamed;

/**
 * Clears the plant of the first selected plot once confirmed.
 */
final class PlantTreeAction implements ActionListener {
   private final PlantTreeConfirmAction owner;

   PlantTreeAction(PlantTreeConfirmAction owner) {
      this.owner = owner;
   }

   /**
    * This reuses the flower request, and the plot is read at perform time.
    */
   public final void perform() {
      // Sends the first selected index with -1 as the plant, which clears it.
      NetworkSender.getInstance().sendPlantFlower(PlantTreeConfirmAction.getOwner(this.owner).selectedIndex[0], -1);
   }
}
