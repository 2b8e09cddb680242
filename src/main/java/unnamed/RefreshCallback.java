/*
 * Forwards the action to the owning garden's onItemSelected.
 */
package unnamed;

final class RefreshCallback implements ActionListener {
    private final GardenScreen owner;

    RefreshCallback(GardenScreen screen) {
        this.owner = screen;
    }

    public final void perform() {
        owner.onItemSelected();
    }
}
