/*
 * Sends a place-decoration request with the form's second selected index as the slot and the
 * decoration's id.
 */
package unnamed;

/**
 * Places the chosen decoration on the selected decoration slot.
 */
final class PlaceDecorationAction implements ActionListener {
    private final SeedMenuAction owner;
    private final AnimatedMarker decoration;

    PlaceDecorationAction(SeedMenuAction owner, AnimatedMarker decoration) {
        this.owner = owner;
        this.decoration = decoration;
    }

    public final void perform() {
        NetworkSender.getInstance().sendPlaceDecoration(SeedMenuAction.getForm(owner).selectedIndex[1], decoration.id);
    }
}
