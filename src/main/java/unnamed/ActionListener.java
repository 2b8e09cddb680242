package unnamed;

/**
 * Action run when a menu entry, soft key or dialog button is chosen.
 */
public interface ActionListener {
    /**
     * Takes no arguments; implementations keep what they need in fields.
     */
    void perform();
}
