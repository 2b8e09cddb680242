/*
 * Sends an upgrade-pot request with 1 and the stored index, then closes the dialog.
 */
package unnamed;

import main.Game;

final class SelectIndexAction implements ActionListener {
   private final int index;

   SelectIndexAction(GardenScreen owner, int index) {
      this.index = index;
   }

   public final void perform() {
      NetworkSender.getInstance().sendUpgradePot(1, this.index);
      Game.closeDialog();
   }
}
