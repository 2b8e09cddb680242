package unnamed;

import main.Game;
import main.SkyGardenMidlet;

/**
 * Takes the price of the accepted daily quest from the player's gold and dina.
 */
final class QuestAcceptedAction implements ActionListener {
   private final int gold;
   private final int dina;

   QuestAcceptedAction(GardenScreen owner, int gold, int dina) {
      this.gold = gold;
      this.dina = dina;
   }

   public final void perform() {
      Game.closeDialog();
      // The second argument picks the currency: 0 for gold and 1 for dina.
      SkyGardenMidlet.m_myPlayerInfo.subPending(this.gold, 0);
      SkyGardenMidlet.m_myPlayerInfo.subPending(this.dina, 1);
   }
}
