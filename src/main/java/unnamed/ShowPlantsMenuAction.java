/*
 * Lists each GameData.fertilizers entry as a DrawableButton that runs a FertilizeAction for that
 * Npc. With no entries, it shows a message whose callback is CloseShopAction. getOwner exposes the
 * GardenScreen to those actions.
 */
package unnamed;

import java.util.Vector;

import main.Game;

/**
 * Builds a menu of owned NPCs labelled as name(quantity).
 */
final class ShowPlantsMenuAction implements ActionListener {
    private final GardenScreen owner;

    ShowPlantsMenuAction(GardenScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        Vector items = new Vector();

        for (int i = 0; i < GameData.getInstance().fertilizers.size(); i++) {
            Npc npc = (Npc) GameData.getInstance().fertilizers.elementAt(i);
            items.addElement(new DrawableButton(this, new StringBuffer().append(npc.name).append("(")
                    .append(npc.quantity).append(")").toString(), new FertilizeAction(this, npc), npc));
        }

        if (items.size() > 0) {
            // The popup is placed at Game.menuX, 65 px above the screen bottom.
            Game.popupMenu.show(items, Game.menuX, Game.screenHeight - 65, 32);
        } else {
            Game.showMessage("Vui l\u00f2ng mua t\u1ea1i c\u1eeda h\u00e0ng", new CloseShopAction(this));
        }
    }

    static GardenScreen getOwner(ShowPlantsMenuAction action) {
        return action.owner;
    }
}
