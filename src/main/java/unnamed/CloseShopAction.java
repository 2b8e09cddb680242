package unnamed;

import main.Game;

final class CloseShopAction implements ActionListener {

	private final ShowPlantsMenuAction owner;

	CloseShopAction(ShowPlantsMenuAction owner) {
		this.owner = owner;
	}

	/**
	 * The owner is refreshed before the shop screen closes.
	 */
	public final void perform() {
		ShowPlantsMenuAction.getOwner(owner).refresh();
		Game.closeScreen();
	}
}
