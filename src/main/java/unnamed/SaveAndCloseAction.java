package unnamed;

import main.Game;

/**
 * Shows the shop on the owner before closing the current dialog.
 */
final class SaveAndCloseAction implements ActionListener {
    private final ShowShopListAction owner;

    SaveAndCloseAction(ShowShopListAction owner) {
        this.owner = owner;
    }

    public final void perform() {
        ShowShopListAction.getOwner(owner).showShop();
        Game.closeDialog();
    }
}
