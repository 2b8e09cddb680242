/*
 * Sends a feed request for the selected bird, or shows a message when it is not hungry.
 */
package unnamed;

import main.Game;

final class FeedAnimalAction implements ActionListener {
	FeedAnimalAction(FeedAction owner) {
	}

	public final void perform() {
		Game.showWaiting("Xin chờ");
		// The selected item must be a Bird; any other type fails this cast.
		Bird pet = (Bird) ItemListScreen.getInstance().getSelectedItem();
		if (pet.hungry) {
			NetworkSender.getInstance().sendFeedBird(pet.id);
		} else {
			Game.showMessage("Vật nuôi đã no!");
		}

	}
}
