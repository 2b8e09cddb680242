/*
 * Asks a confirmation question and passes a PlantTreeAction built on this action as its callback.
 * getOwner lets that callback reach the GardenScreen.
 */
package unnamed;

import main.Game;

final class PlantTreeConfirmAction implements ActionListener {
    private final GardenScreen owner;

    PlantTreeConfirmAction(GardenScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        Game.showMessage("B\u1ea1n c\u00f3 mu\u1ed1n ph\u00e1 c\u00e2y tr\u1ed3ng",
                new PlantTreeAction(this));
    }

    static GardenScreen getOwner(PlantTreeConfirmAction action) {
        return action.owner;
    }
}
