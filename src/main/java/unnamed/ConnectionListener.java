package unnamed;

/**
 * The OK action of "Mất kết nối" and the connection's error listener: back to the login screen.
 */
public final class ConnectionListener implements ActionListener {
    private final PacketHandler owner;

    public ConnectionListener(PacketHandler owner) {
        this.owner = owner;
    }

    public final void perform() {
        // The game resumes in both roles, before any failure is reported.
        GardenScreen.resumeGame();
        // Run as the connection's error listener, a connect has failed: say so.
        if (Connector2.getConnection().errorListener == this) {
            this.owner.onConnectFailed();
        }
    }
}
