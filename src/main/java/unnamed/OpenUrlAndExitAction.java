/*
 * Closes the dialog, asks the platform to open GardenScreen.statusText, then ends the MIDlet.
 */
package unnamed;

import javax.microedition.io.ConnectionNotFoundException;

import main.Game;
import main.SkyGardenMidlet;

final class OpenUrlAndExitAction implements ActionListener {
    OpenUrlAndExitAction(GardenScreen garden) {
    }

    public final void perform() {
        try {
            Game.closeDialog();
            SkyGardenMidlet.instance.platformRequest(GardenScreen.statusText);
            SkyGardenMidlet.instance.notifyDestroyed();
        } catch (ConnectionNotFoundException e) {
            e.printStackTrace();
        }
    }
}
