/*
 * Confirm handler for a gold purchase. It closes the dialog first, then compares balance index 0
 * with the owner's gold price. It shows a message when short and otherwise calls
 * sendAcceptDailyQuest; a balance equal to the price passes.
 */
package unnamed;

import main.Game;
import main.SkyGardenMidlet;

final class BuyWithGoldAction implements ActionListener {
    private final ShopScreen owner;

    BuyWithGoldAction(ShopScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        Game.closeDialog();

        if (SkyGardenMidlet.m_myPlayerInfo.position[0] < ShopScreen.getGoldPrice(owner)) {
            Game.showMessage("Kh\u00f4ng \u0111\u1ee7 ti\u1ec1n");
        } else {
            NetworkSender.getInstance().sendAcceptDailyQuest();
        }
    }
}
