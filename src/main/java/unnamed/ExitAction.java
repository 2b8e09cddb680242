/*
 * Action that ends the application by calling notifyDestroyed on the shared MIDlet instance when
 * performed.
 */
package unnamed;

import main.SkyGardenMidlet;

final class ExitAction implements ActionListener {
    private final ExitPromptAction owner;

    ExitAction(ExitPromptAction o) {
        this.owner = o;
    }

    public final void perform() {
        SkyGardenMidlet.instance.notifyDestroyed();
    }
}
