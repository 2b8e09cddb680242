/*
 * Opens a popup with four entries wired to ChatFriendAction, DeleteFriendAction,
 * ViewFriendInfoAction and OpenFriendSearchCallback. Each entry is given this action, and the
 * popup is shown with second argument 0.
 */
package unnamed;

import java.util.Vector;

import main.Game;

final class FriendMenuAction implements ActionListener {
    FriendMenuAction(GardenScreen garden) {
    }

    public final void perform() {
        Vector items = new Vector();

        items.addElement(new MenuItem("Chat", new ChatFriendAction(this)));
        items.addElement(new MenuItem("X\u00f3a", new DeleteFriendAction(this)));
        items.addElement(new MenuItem("Xem th\u00f4ng tin", new ViewFriendInfoAction(this)));
        items.addElement(new MenuItem("T\u00ecm ki\u1ebfm", new OpenFriendSearchCallback(this)));

        Game.popupMenu.show(items, 0);
    }
}
