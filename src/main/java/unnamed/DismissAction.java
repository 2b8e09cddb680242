package unnamed;

import main.Game;

final class DismissAction implements ActionListener {

	private final FeedAction owner;

	DismissAction(FeedAction owner) {
		this.owner = owner;
	}

	/**
	 * The shop is opened before the dialog closes.
	 */
	public final void perform() {
		DecorMenuCallback.getOwner(FeedAction.getPet(owner)).showShop();
		Game.closeDialog();
	}
}
