/*
 * Puts the garden back on grid 0, with its select button focused and its menu button as the left
 * soft button.
 */
package unnamed;

/**
 * Callback để reset trạng thái garden
 */
final class ResetStateCallback implements ActionListener {
    private final GardenScreen owner;

    ResetStateCallback(GardenScreen screen) {
        this.owner = screen;
    }

    public final void perform() {
        owner.activeGrid = 0;
        owner.focusedButton = GardenScreen.getSelectButton(owner);
        owner.leftButton = GardenScreen.getMenuButton(owner);
    }
}
