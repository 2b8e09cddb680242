package unnamed;

import java.util.Vector;

import main.Game;

final class ShowShopListAction implements ActionListener {
   private final GardenScreen owner;

   ShowShopListAction(GardenScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      Vector items = new Vector();

      // Each plant becomes a menu entry labelled "name(amount)" that buys that plant.
      for(int i = 0; i < GameData.getInstance().plants.size(); ++i) {
         GrowingPlant plant = (GrowingPlant)GameData.getInstance().plants.elementAt(i);
         items.addElement(new CustomMenuItem(this, (new StringBuffer()).append(plant.name).append("(").append(plant.amount).append(")").toString(), new BuyItemAction(this, plant), plant));
      }

      if(items.size() > 0) {
         Game.itemMenu.showItems(items, Game.menuX, Game.height - 65, 32);
      } else {
         Game.showMessage("Vui lòng mua tại cửa hàng", new SaveAndCloseAction(this));
      }
   }

   static GardenScreen getOwner(ShowShopListAction action) {
      return action.owner;
   }
}
