package unnamed;

import main.Game;

final class DismissAction implements ActionListener {

	private final FeedAction owner;

	DismissAction(FeedAction owner) {
		this.owner = owner;
	}

	/**
	 * The owner is refreshed before this screen closes.
	 */
	public final void perform() {
		DecorMenuCallback.getOwner(FeedAction.getPet(owner)).refresh();
		Game.closeScreen();
	}
}
