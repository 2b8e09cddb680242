package unnamed;

/**
 * Listener cho cac goi tin doc tu Connector
 */
public interface MessageListener {
    /**
     * Goi khi co packet moi
     */
    void onMessage(Packet msg);

    /**
     * Ket noi bi dong
     */
    void onClosed();
}
