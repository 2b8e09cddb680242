package unnamed;

final class BuyItemAction2 implements ActionListener {

	private final Npc item;
	private final ShowPlantsMenuAction owner;

	BuyItemAction2(ShowPlantsMenuAction owner,
		Npc item) {

		this.owner = owner;
		this.item = item;
	}

	/**
	 * Only the owner's first plant slot is sent, together with the Npc id.
	 */
	public final void perform() {
		NetworkSender.getInstance().sendFertilize(ShowPlantsMenuAction.getOwner(owner).selectedIndex[0],
			((Npc) item).id);
	}
}
