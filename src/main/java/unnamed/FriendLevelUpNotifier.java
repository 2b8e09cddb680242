/*
 * Closes the open dialog, queues pending entries for the two stored slots with 0 and 1 as the
 * second argument, and adds levelOffset to the player's experience. When setExp returns true, a
 * message with the player's current level is shown.
 */
package unnamed;

import main.Game;
import main.SkyGardenMidlet;

final class FriendLevelUpNotifier implements ActionListener {
   private final short slotA;
   private final short slotB;
   private final short levelOffset;

   FriendLevelUpNotifier(GardenScreen owner, short slotA, short slotB, short levelOffset) {
      this.slotA = slotA;
      this.slotB = slotB;
      this.levelOffset = levelOffset;
   }

   public final void perform() {
      Game.closeDialog();
      SkyGardenMidlet.m_myPlayerInfo.addPending(this.slotA, 0);
      SkyGardenMidlet.m_myPlayerInfo.addPending(this.slotB, 1);
      if(SkyGardenMidlet.m_myPlayerInfo.setExp(SkyGardenMidlet.m_myPlayerInfo.getExp() + this.levelOffset)) {
         Game.showMessage((new StringBuffer()).append("Chúc mừng bạn đã được lên cấp ").append(SkyGardenMidlet.m_myPlayerInfo.getLevel()).toString());
      }

   }
}
