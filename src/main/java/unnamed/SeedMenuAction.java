package unnamed;

import java.util.Vector;
import main.Game;

final class SeedMenuAction implements ActionListener {
    private final GardenScreen form;

    SeedMenuAction(GardenScreen form) {
        this.form = form;
    }

    public final void perform() {
        Vector menuItems = new Vector();
        for (int i = 0; i < GameData.getInstance().toys.size(); ++i) {
            AnimatedMarker seed = (AnimatedMarker)GameData.getInstance().toys.elementAt(i);
            menuItems.addElement(new SeedMenuItem(this, new StringBuffer().append(seed.name).append("(").append(seed.quantity).append(")").toString(), new PlantSeedAction(this, seed), seed));
        }

        if (menuItems.size() > 0) {
            Game.popupMenu.show(menuItems, Game.menuX, Game.screenHeight - 65, 32);
        } else {
            Game.showMessage("Vui lòng mua tại cửa hàng", new SeedShopAction(this));
        }
    }
	static GardenScreen getForm(SeedMenuAction action){
		return action.form;

	}
}
