/*
 * Buys a quantity of a shop item with gold when balance index 0 covers the unit price times the
 * quantity. The last sendBuy argument is 0 here and 1 in the Dina variant.
 */
package unnamed;

import main.Game;
import main.SkyGardenMidlet;

final class BuyWithGoldQuantityAction implements ActionListener {
    private final ChatMessage item;
    private final int quantity;

    BuyWithGoldQuantityAction(GardenScreen garden, ChatMessage item, int quantity) {
        this.item = item;
        this.quantity = quantity;
    }

    public final void perform() {
        // The cost is item.position[0] × quantity: a price of 20 × 4 gives 80, so a balance of 79
        // fails and the dialog stays open.
        if (SkyGardenMidlet.m_myPlayerInfo.position[0] < this.item.position[0] * this.quantity) {
            Game.showMessage("Kh\u00f4ng \u0111\u1ee7 ti\u1ec1n");
        } else {
            NetworkSender.getInstance().sendBuy(this.item.type, this.item.id, this.quantity, 0);

            // Only after a successful send do the dialog and the shop detail view close.
            Game.closeDialog();
            ShopPanel.getInstance().detailOpen = false;
        }
    }
}
