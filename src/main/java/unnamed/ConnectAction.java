package unnamed;

final class ConnectAction implements ActionListener {
    private final AnimatedItem target;
    private final Farm owner;

    ConnectAction(Farm o, AnimatedItem t) {
        this.owner = o;
        this.target = t;
    }

    public final void perform() {
        // The seed comes from the screen's first selectedIndex, and the plot comes from the
        // target's slot.
        Sender.getInstance().sendPlantAction(Farm.getScreen(this.owner).selectedIndex[0], ((AnimatedItem) this.target).slotIndex);
    }
}
