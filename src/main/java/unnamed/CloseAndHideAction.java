package unnamed;

import main.Game;

/**
 * Closes the dialog and the shop's detail view.
 */
final class CloseAndHideAction implements ActionListener {
    CloseAndHideAction(GardenScreen garden) {
    }

    public final void perform() {
        Game.closeDialog();
        ShopPanel.getInstance().detailOpen = false;
    }
}
