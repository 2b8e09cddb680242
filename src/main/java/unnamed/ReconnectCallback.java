/*
 * Leaves a visited garden: clears the visited player, refocuses the select button, shows a wait
 * message and requests the player's own farm.
 */
package unnamed;

import main.Game;
import main.SkyGardenMidlet;

final class ReconnectCallback implements ActionListener {
    private final GardenScreen owner;

    ReconnectCallback(GardenScreen screen) {
        this.owner = screen;
    }

    public final void perform() {
        Game.gardenScreen.visitingPlayer = null;
        Game.gardenScreen.focusedButton = GardenScreen.getSelectButton(owner);
        Game.showWaiting("Xin chờ");
        NetworkSender.getInstance().sendFarmRequest(SkyGardenMidlet.m_myPlayerInfo.id);
    }
}
