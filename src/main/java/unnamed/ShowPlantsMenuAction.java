package unnamed;

import java.util.Vector;

import main.Game;

/**
 * Builds a menu of owned NPCs labelled as name(level).
 */
final class ShowPlantsMenuAction implements ActionListener {
    private final GardenScreen owner;

    ShowPlantsMenuAction(GardenScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        Vector items = new Vector();

        for (int i = 0; i < GameData.getInstance().npcs.size(); i++) {
            Npc npc = (Npc) GameData.getInstance().npcs.elementAt(i);
            items.addElement(new NpcMenuItem(this, new StringBuffer().append(npc.name).append("(")
                    .append(npc.level).append(")").toString(), new SelectNpcAction(this, npc), npc));
        }

        // With no NPCs, a confirm offering to go to the shop is shown instead of an empty menu.
        if (items.size() > 0) {
            Game.popupMenu.showAt(items, Game.menuX, Game.screenWidth - 65, 32);
        } else {
            Game.showConfirm("Vui l\u00f2ng mua t\u1ea1i c\u1eeda h\u00e0ng", new ShopRedirectAction(this));
        }
    }

    /**
     * Lets nested actions reach the garden screen that created this action.
     */
    static GardenScreen getOwner(ShowPlantsMenuAction action) {
        return action.owner;
    }
}
