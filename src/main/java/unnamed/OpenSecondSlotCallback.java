package unnamed;

/**
 * Callback gửi yêu cầu cho ô được chọn thứ hai
 */
final class OpenSecondSlotCallback implements ActionListener {
    private final GardenScreen owner;

    OpenSecondSlotCallback(GardenScreen screen) {
        this.owner = screen;
    }

    public final void perform() {
        // Sends the second selected index with -1 as the second argument.
        NetworkSender.getInstance().sendPlaceDecoration(owner.selectedIndex[1], -1);
    }
}
