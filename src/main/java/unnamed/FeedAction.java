/*
 * When performed, it lists the owner's animals in the shared item list screen with a feed button.
 * If there are none, it shows a message whose dismiss action receives this object. getPet gives
 * those nested actions the callback.
 */
package unnamed;

import main.Game;

final class FeedAction implements ActionListener {
    private final DecorMenuCallback pet;

    FeedAction(DecorMenuCallback p) {
        this.pet = p;
    }

    public final void perform() {
        if (DecorMenuCallback.getOwner(this.pet).animals.size() > 0) {
            MenuItem fillItem = new MenuItem("Cho ăn", new FeedAnimalAction(this));
            ItemListScreen.getInstance().setItems(DecorMenuCallback.getOwner(this.pet).animals);
            ItemListScreen.getInstance().show("Vật nuôi", fillItem, null);
            return;
        }
        Game.showMessage("Vui lòng mua tại cửa hàng", new DismissAction(this));
    }

    static DecorMenuCallback getPet(FeedAction a) {
        return a.pet;
    }
}
