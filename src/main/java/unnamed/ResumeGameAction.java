package unnamed;

import main.Game;

final class ResumeGameAction implements ActionListener {
   private final GardenScreen owner;

   ResumeGameAction(GardenScreen owner) {
      this.owner = owner;
   }

   public final void perform() {
      // The detail view is closed and the shop left, so the new row is seen being added.
      ShopPanel.getInstance().detailOpen = false;
      ShopPanel.getInstance().onBack();
      this.owner.refreshLayout();
      Game.closeDialog();
   }
}
