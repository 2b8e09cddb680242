/*
 * Offers two popup entries, SelectMaleAction and SelectFemaleAction, shown with second argument 1.
 * Those entries reach the FriendSearchScreen through getOwner.
 */
package unnamed;

import java.util.Vector;

import main.Game;

final class GenderMenuAction implements ActionListener {
    private final FriendSearchScreen owner;

    GenderMenuAction(FriendSearchScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        Vector items = new Vector();

        items.addElement(new MenuItem("Nam", new SelectMaleAction(this)));
        items.addElement(new MenuItem("N\u1eef", new SelectFemaleAction(this)));

        Game.popupMenu.show(items, 1);
    }

    static FriendSearchScreen getOwner(GenderMenuAction action) {
        return action.owner;
    }
}
