/*
 * Visits the selected friend's farm: it shows a waiting message, requests the farm by id, stores
 * the friend as visitingPlayer and focuses the garden's home button.
 */
package unnamed;

import main.Game;
import main.SkyGardenMidlet;

final class VisitFriendAction implements ActionListener {
    private final GardenScreen owner;

    VisitFriendAction(GardenScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        FriendEntry friend;
        if ((friend = (FriendEntry) ItemListScreen.getInstance().getSelectedItem()) != null) {
            // Selecting the player's own entry, matched by id, does nothing.
            if (friend.id != ((FriendEntry) SkyGardenMidlet.m_myPlayerInfo).id) {
                Game.showWaiting("Xin ch\u1edd");

                NetworkSender.getInstance().sendFarmRequest(friend.id);

                Game.gardenScreen.visitingPlayer = friend;
                Game.gardenScreen.focusedButton = GardenScreen.getHomeButton(owner);
            }
        } else {
            Game.showMessage("Kh\u00f4ng c\u00f3 b\u1ea1n b\u00e8");
        }
    }
}
