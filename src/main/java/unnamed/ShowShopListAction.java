/*
 * Builds a popup menu from the stored flowers, with one entry per plant labelled with its name and
 * quantity, each planting that flower when chosen. With no flowers it shows a message instead,
 * passing a SaveAndCloseAction with it.
 */
package unnamed;

import java.util.Vector;

import main.Game;

final class ShowShopListAction implements ActionListener {
   private final GardenScreen owner;

   ShowShopListAction(GardenScreen owner) {
      this.owner = owner;
   }

   public final void perform() {
      Vector items = new Vector();

      for(int i = 0; i < GameData.getInstance().flowers.size(); ++i) {
         GrowingPlant plant = (GrowingPlant)GameData.getInstance().flowers.elementAt(i);
         items.addElement(new CustomMenuItem(this, (new StringBuffer()).append(plant.name).append("(").append(plant.quantity).append(")").toString(), new PlantFlowerAction(this, plant), plant));
      }

      if(items.size() > 0) {
         Game.popupMenu.show(items, Game.menuX, Game.screenHeight - 65, 32);
      } else {
         Game.showMessage("Vui lòng mua tại cửa hàng", new SaveAndCloseAction(this));
      }
   }

   /**
    * Gives the nested menu actions access to the garden screen.
    */
   static GardenScreen getOwner(ShowShopListAction action) {
      return action.owner;
   }
}
