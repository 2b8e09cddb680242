package unnamed;

import main.Game;

final class CloseShopAction implements ActionListener {

	private final ShowPlantsMenuAction owner;

	CloseShopAction(ShowPlantsMenuAction owner) {
		this.owner = owner;
	}

	/**
	 * The shop is opened before the dialog closes.
	 */
	public final void perform() {
		ShowPlantsMenuAction.getOwner(owner).showShop();
		Game.closeDialog();
	}
}
