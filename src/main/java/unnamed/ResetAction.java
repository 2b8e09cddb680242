package unnamed;

final class ResetAction implements ActionListener {
    private final Pet pet;

    ResetAction(Pet p) {
        this.pet = p;
    }

    public final void perform() {
        // State 1 is set and the selected item cleared before the close button is rebuilt.
        Pet.getOwner(this.pet).state = 1;
        Pet.getOwner(this.pet).selectedItem = null;
        Pet.getOwner(this.pet).closeButton = GardenScreen.getCloseButton(Pet.getOwner(this.pet));
    }
}
