/*
 * Runs on its own thread as a connection timeout. After 20 s, if the owner is still flagged as
 * connecting, it closes the socket and sets Connector2.aborted. It then clears connecting and busy
 * and reports onConnectionLost.
 */
package unnamed;

final class TimeoutWatchdog implements Runnable {
    private final ConnectTask owner;

    TimeoutWatchdog(ConnectTask owner) {
        this.owner = owner;
    }

    public final void run() {
        try {
            Thread.sleep(20000L);
        } catch (InterruptedException e) {
        }
        if (ConnectTask.getOwner(owner).connecting) {
            try {
                Connector2.getSocket(ConnectTask.getOwner(owner)).close();
            } catch (Exception e) {
            }
            System.out.println("TIMEOUT");

            Connector2.aborted = true;

            ConnectTask.getOwner(owner).connecting = false;
            ConnectTask.getOwner(owner).busy = false;

            ConnectTask.getOwner(owner).listener.onConnectionLost();
        }
    }
}
