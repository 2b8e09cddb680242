/*
 * Buys a quantity of a shop item with Dina when balance index 1 covers the unit price times the
 * quantity. The last sendBuy argument is 1 here and 0 in the gold variant.
 */
package unnamed;

import main.Game;
import main.SkyGardenMidlet;

final class BuyWithDinaQuantityAction implements ActionListener {
    private final ChatMessage item;
    private final int quantity;

    BuyWithDinaQuantityAction(GardenScreen garden, ChatMessage item, int quantity) {
        this.item = item;
        this.quantity = quantity;
    }

    public final void perform() {
        // The cost is item.position[1] × quantity: a price of 15 × 3 gives 45, so a balance of 40
        // fails and the dialog stays open.
        if (SkyGardenMidlet.m_myPlayerInfo.position[1] < this.item.position[1] * this.quantity) {
            Game.showMessage("Kh\u00f4ng \u0111\u1ee7 ti\u1ec1n");
        } else {
            NetworkSender.getInstance().sendBuy(this.item.type, this.item.id, this.quantity, 1);

            // Only after a successful send do the dialog and the shop detail view close.
            Game.closeDialog();
            ShopPanel.getInstance().detailOpen = false;
        }
    }
}
