package unnamed;

import main.SkyGardenMidlet;

/**
 * The stored owner is never used.
 */
final class ExitAction implements ActionListener {
    private final Owner owner;

    ExitAction(Owner o) {
        this.owner = o;
    }

    /**
     * This ends the MIDlet at once with no further cleanup.
     */
    public final void perform() {
        SkyGardenMidlet.instance.notifyDestroyed();
    }
}
