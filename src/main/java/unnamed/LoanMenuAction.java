package unnamed;

/**
 * Picks up the coins fallen from the selected plant of the shown garden.
 */
final class LoanMenuAction implements ActionListener {
    private final GardenScreen owner;

    LoanMenuAction(GardenScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        NetworkSender.getInstance().sendCollectCoins(owner.ownerId, owner.selectedIndex[0]);
    }
}
