package unnamed;

/**
 * Shows the shop on the owning screen.
 */
final class SaveAction implements ActionListener {
    private final MainMenuCallback owner;

    SaveAction(MainMenuCallback owner) {
        this.owner = owner;
    }

    public final void perform() {
        MainMenuCallback.getOwner(owner).showShop();
    }
}
