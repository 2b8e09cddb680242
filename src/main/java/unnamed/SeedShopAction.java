package unnamed;

import main.Game;

/**
 * Opens the shop when no decoration is owned, then closes the dialog.
 */
final class SeedShopAction implements ActionListener {
    private final SeedMenuAction owner;

    SeedShopAction(SeedMenuAction owner) {
        this.owner = owner;
    }

    public final void perform() {
        // The shop is shown through the owner's form before the dialog is closed.
        SeedMenuAction.getForm(owner).showShop();
        Game.closeDialog();
    }
}
