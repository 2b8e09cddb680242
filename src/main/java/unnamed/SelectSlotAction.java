/*
 * Starts a drag from the animal slot at selectedIndex[1]: it marks the slot selected, turns
 * dragging on and records the slot as the drag source.
 */
package unnamed;

final class SelectSlotAction implements ActionListener {
    private final GardenScreen form;
    
    SelectSlotAction(GardenScreen form) {
        this.form = form;
    }

	public final void perform() {
		form.animalSlots[this.form.selectedIndex[1]].selected = true;
		GardenScreen.setDragging(form, true);
		form.dragFromIndex = this.form.selectedIndex[1];
	}
}
