/*
 * When performed, it switches the owner to grid 1, clears its focused button and sets its left
 * button to GardenScreen's close button.
 */
package unnamed;

final class ResetAction implements ActionListener {
    private final DecorMenuCallback pet;

    ResetAction(DecorMenuCallback p) {
        this.pet = p;
    }

    public final void perform() {
        DecorMenuCallback.getOwner(this.pet).activeGrid = 1;
        DecorMenuCallback.getOwner(this.pet).focusedButton = null;
        DecorMenuCallback.getOwner(this.pet).leftButton = GardenScreen.getCloseButton(DecorMenuCallback.getOwner(this.pet));
    }
}
