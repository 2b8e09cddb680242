package unnamed;

/**
 * Receives what the connection reads: each packet, a connect that failed and a link that was lost.
 */
public interface PacketListener {
    void handlePacket(Packet packet);

    void onConnectFailed();

    void onConnectionLost();
}
