package unnamed;

import main.Game;

final class ResumeGameAction implements ActionListener {
   private final GardenScreen owner;

   ResumeGameAction(GardenScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      // The pending flag is cleared before closing so the message screen does not reappear.
      MessageScreen.getInstance().hasPendingMessage = false;
      MessageScreen.getInstance().close();
      this.owner.refreshLayout();
      Game.closeMenu();
   }
}
