package unnamed;

import main.Game;

final class FeedAnimalAction implements ActionListener {
	FeedAnimalAction(FeedAction owner) {
	}

	public final void run() {
		Game.showWaiting("Xin chờ");
		Bird pet = (Bird) ItemListScreen.getInstance().getSelectedItem();
		if (pet.hungry) {
			NetworkSender.getInstance().sendSlot(pet.petId);
		} else {
			Game.showMessage("Vật nuôi đã no!");
		}

	}
}
