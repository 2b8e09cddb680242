package unnamed;

import java.util.Vector;
import main.Game;

final class SeedMenuAction implements ActionListener {
    private final GardenScreen form;

    SeedMenuAction(GardenScreen form) {
        this.form = form;
    }

    public final void run() {
        Vector menuItems = new Vector();
        for (int i = 0; i < GameData.getInstance().seeds.size(); ++i) {
            AnimatedMarker seed = (AnimatedMarker)GameData.getInstance().seeds.elementAt(i);
            menuItems.addElement(new SeedMenuItem(this, new StringBuffer().append(seed.name).append("(").append(seed.count).append(")").toString(), new PlantSeedAction(this, seed), seed));
        }

        if (menuItems.size() > 0) {
            Game.menu.show(menuItems, Game.menuX, Game.screenWidth - 65, 32);
        } else {
            Game.showMessage("Vui lòng mua tại cửa hàng", new SeedShopAction(this));
        }
    }
	static GardenScreen getForm(SeedMenuAction action){
		return action.form;

	}
}
