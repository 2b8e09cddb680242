package unnamed;

/**
 * Catalog row of table 6 (special items), and an entry of the -4 version list.
 */
public class Item extends ChatMessage {
    public int version;
}
