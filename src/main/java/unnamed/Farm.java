package unnamed;

import java.util.Vector;

import main.Game;

/**
 * The "Chậu" entry of an empty plot: a menu of the owned pots, each placed on the selected plot.
 */
final class Farm implements ActionListener {
   private final GardenScreen screen;

   Farm(GardenScreen screen) {
      this.screen = screen;
   }

   public final void perform() {
      Vector items = new Vector();

      for(int i = 0; i < GameData.getInstance().pots.size(); ++i) {
         AnimatedItem pot = (AnimatedItem)GameData.getInstance().pots.elementAt(i);
         // Each label is the pot's name followed by its owned count. For example, a pot named X
         // with quantity 3 reads "X(3)".
         items.addElement(new CustomButton(this, (new StringBuffer()).append(pot.name).append("(").append(pot.quantity).append(")").toString(), new PlacePotAction(this, pot), pot));
      }

      // With no owned pots, the menu is not opened at all. A message is shown instead, with
      // ReturnAction as its follow-up.
      if(items.size() > 0) {
         Game.popupMenu.show(items, Game.menuX, Game.screenHeight - 65, 32);
      } else {
         Game.showMessage("Vui lòng mua tại cửa hàng", new ReturnAction(this));
      }
   }

   static GardenScreen getScreen(Farm farm) {
      return farm.screen;
   }
}
