/*
 * Sends a fertilize request with the owning panel's first selected index and the item's id through
 * the shared network sender.
 */
package unnamed;

final class FertilizeAction implements ActionListener {

	private final Npc item;
	private final ShowPlantsMenuAction owner;

	FertilizeAction(ShowPlantsMenuAction owner,
		Npc item) {

		this.owner = owner;
		this.item = item;
	}

	public final void perform() {
		NetworkSender.getInstance().sendFertilize(ShowPlantsMenuAction.getOwner(owner).selectedIndex[0],
			((Npc) item).id);
	}
}
