package unnamed;

import main.Game;

/**
 * Opens the shop when no owned bird catches the pest, then closes the dialog.
 */
final class BirdShopAction implements ActionListener {
    private final PestTreatAction owner;

    BirdShopAction(PestTreatAction owner) {
        this.owner = owner;
    }

    public final void perform() {
        // The shop is shown before the dialog closes.
        PestTreatAction.getForm(owner).showShop();
        Game.closeDialog();
    }
}
