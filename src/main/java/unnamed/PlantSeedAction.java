package unnamed;

/**
 * Places the chosen decoration on the selected decoration slot.
 */
final class PlantSeedAction implements ActionListener {
    private final SeedMenuAction owner;
    private final AnimatedMarker seed;

    PlantSeedAction(SeedMenuAction owner, AnimatedMarker seed) {
        this.owner = owner;
        this.seed = seed;
    }

    public final void perform() {
        NetworkSender.getInstance().sendPlaceDecoration(SeedMenuAction.getForm(owner).selectedIndex[1], seed.id);
    }
}
