/*
 * Timer task that calls releaseItem on every plot of the garden on each run, and does nothing
 * while plots is null.
 */
package unnamed;

import java.util.TimerTask;

/**
 * TimerTask để cập nhật các plot
 */
final class RefreshTask extends TimerTask {
    private final GardenScreen owner;

    RefreshTask(GardenScreen screen) {
        this.owner = screen;
    }

    public final void run() {
        if (owner.plots != null) {
            for (int i = 0; i < owner.plots.length; i++) {
                owner.plots[i].releaseItem();
            }

        }
    }
}
