/*
 * Builds the quest-taking menu and shows it as a titled menu. The gold entry appears only for a
 * positive gold price and the dina entry only for a positive dina price. The buy actions read the
 * prices back through the static getters.
 */
package unnamed;

import java.util.Vector;

import main.Game;

/**
 * The "Nhận nhiệm vụ" entry of the daily quest: offers to take it for gold or dina.
 */
final class ShopScreen implements ActionListener {
    private final int goldPrice;
    private final int dinaPrice;

    ShopScreen(GardenScreen garden, int goldPrice, int dinaPrice) {
        this.goldPrice = goldPrice;
        this.dinaPrice = dinaPrice;
    }

    public final void perform() {
        Vector items = new Vector();

        if (this.goldPrice > 0) {
            items.addElement(new MenuItem("gold", new BuyWithGoldAction(this)));
        }

        if (this.dinaPrice > 0) {
            items.addElement(new MenuItem("dina", new BuyWithDinaAction(this)));
        }

        // Đóng is added unconditionally, so the menu is never empty, even when both prices are
        // zero.
        items.addElement(new MenuItem("\u0110\u00f3ng", new CloseMenuAction(this)));
        Game.showMenu("Nh\u1eadn nhi\u1ec7m v\u1ee5", items);
    }

    static int getGoldPrice(ShopScreen shop) {
        return shop.goldPrice;
    }

    static int getDinaPrice(ShopScreen shop) {
        return shop.dinaPrice;
    }
}
