package unnamed;

/**
 * Picks up the coins fallen from the selected plant of the shown garden.
 */
final class CollectCoinsAction implements ActionListener {
    private final GardenScreen owner;

    CollectCoinsAction(GardenScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        // Sends the shown garden's owner id with the first selected index.
        NetworkSender.getInstance().sendCollectCoins(owner.ownerId, owner.selectedIndex[0]);
    }
}
