/*
 * Menu callback that leaves the target ItemListScreen by calling its onLeave.
 */
package unnamed;

final class HideAction implements ActionListener {
    private final ItemListScreen target;

    HideAction(ItemListScreen target) {
        this.target = target;
    }

    public final void perform() {
        this.target.onLeave();
    }
}
