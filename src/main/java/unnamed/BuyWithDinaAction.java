/*
 * Confirm handler for a Dina purchase. It closes the dialog first, then compares balance index 1
 * with the owner's Dina price. It shows a message when short and otherwise calls
 * sendAcceptDailyQuest; a balance equal to the price passes.
 */
package unnamed;

import main.Game;
import main.SkyGardenMidlet;

final class BuyWithDinaAction implements ActionListener {
    private final ShopScreen owner;

    BuyWithDinaAction(ShopScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        Game.closeDialog();

        if (SkyGardenMidlet.m_myPlayerInfo.position[1] < ShopScreen.getDinaPrice(owner)) {
            Game.showMessage("Kh\u00f4ng \u0111\u1ee7 ti\u1ec1n");
        } else {
            NetworkSender.getInstance().sendAcceptDailyQuest();
        }
    }
}
