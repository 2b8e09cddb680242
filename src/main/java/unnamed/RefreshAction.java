package unnamed;

/**
 * Closes the tab form owned by the close-tab menu action.
 */
final class RefreshAction implements ActionListener {
    private final CloseTabMenuAction owner;

    RefreshAction(CloseTabMenuAction owner) {
        this.owner = owner;
    }

    public final void perform() {
        CloseTabMenuAction.getTabForm(owner).close();
    }
}
