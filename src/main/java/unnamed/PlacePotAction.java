package unnamed;

/**
 * Sends a request to put the target pot on the owner's selected plot.
 */
final class PlacePotAction implements ActionListener {
    private final AnimatedItem target;
    private final Farm owner;

    PlacePotAction(Farm o, AnimatedItem t) {
        this.owner = o;
        this.target = t;
    }

    public final void perform() {
        // The plot comes from the screen's first selectedIndex, and the pot comes from the
        // target's id.
        NetworkSender.getInstance().sendPlacePot(Farm.getScreen(this.owner).selectedIndex[0], this.target.id);
    }
}
