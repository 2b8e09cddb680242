/*
 * Lists each toy in GameData as a decoration entry wired to PlaceDecorationAction; when there are
 * none, it shows a message offering SeedShopAction instead.
 */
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
            AnimatedMarker decoration = (AnimatedMarker)GameData.getInstance().toys.elementAt(i);
            // Each label is the name followed by the quantity in parentheses, so a quantity of 3
            // ends the label with (3).
            menuItems.addElement(new DecorationMenuItem(this, new StringBuffer().append(decoration.name).append("(").append(decoration.quantity).append(")").toString(), new PlaceDecorationAction(this, decoration), decoration));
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
