/*
 * Opens a two-entry popup for decoration and pets. Both actions receive this callback and reach
 * the garden through getOwner.
 */
package unnamed;

import java.util.Vector;

import main.Game;

/**
 * Callback menu trang trí (decor menu)
 */
final class DecorMenuCallback implements ActionListener {
    private final GardenScreen owner;

    DecorMenuCallback(GardenScreen screen) {
        this.owner = screen;
    }

    public final void perform() {
        Vector items;
        (items = new Vector()).addElement(new MenuItem("Trang trí", new ResetAction(this)));
        items.addElement(new MenuItem("Vật nuôi", new FeedAction(this)));
        // Shown with second argument 1, where the main menu passes 0.
        Game.popupMenu.show(items, 1);
    }

    static GardenScreen getOwner(DecorMenuCallback callback) {
        return callback.owner;
    }
}
