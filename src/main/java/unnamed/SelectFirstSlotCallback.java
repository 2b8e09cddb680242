package unnamed;

/**
 * Callback để chọn ô đầu tiên trong danh sách chọn
 */
final class SelectFirstSlotCallback implements ActionListener {
    private final GardenScreen owner;

    SelectFirstSlotCallback(GardenScreen screen) {
        this.owner = screen;
    }

    public final void perform() {
        // Marks the first selected plot, turns on drag mode and records it as the drag source.
        owner.plots[owner.selectedIndex[0]].selected = true;
        GardenScreen.setDragging(owner, true);
        owner.dragFromIndex = owner.selectedIndex[0];
    }
}
