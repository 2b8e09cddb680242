/*
 * Reselects the tab form's current tab by looking up its tabIndex with findTab and passing the
 * result to select.
 */
package unnamed;

final class UpdateAction implements ActionListener {
    private final CloseTabMenuAction owner;

    UpdateAction(CloseTabMenuAction owner) {
        this.owner = owner;
    }

    public final void perform() {
        CloseTabMenuAction.getTabForm(owner).select(CloseTabMenuAction.getTabForm(owner).findTab(CloseTabMenuAction.getTabForm(owner).tabIndex));
    }
}
