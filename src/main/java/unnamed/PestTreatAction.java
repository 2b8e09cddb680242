/*
 * Asks the server to clear a pest from the selected plot, but only after checking that the plot's
 * plant is infested and that some owned bird matches its pest type.
 */
package unnamed;

import main.Game;

final class PestTreatAction implements ActionListener {
    private final GardenScreen form;
    
    PestTreatAction(GardenScreen form) {
        this.form = form;
    }

    public final void perform() {
        AnimatedItem plot = form.plots[form.selectedIndex[0]];
        if (plot.item.pestType == -1 || !plot.item.infested) {
            Game.showMessage("Cây không có sâu");
            return;
        }
        
        boolean canCatch = false;
        for (int i = 0; i < form.animals.size(); i++) {
            Bird bird = (Bird) form.animals.elementAt(i);
            // A bird qualifies when its offsetY equals the plant's pestType; the first match ends
            // the scan.
            if (plot.item.pestType == bird.offsetY) {
                canCatch = true;
                break;
            }
        }

        if (canCatch) {
            NetworkSender.getInstance().sendCatchPest(form.ownerId, form.selectedIndex[0]);
        } else {
            Game.showMessage("Không có chim thích hợp để bắt sâu, vui lòng mua tại cửa hàng", new BirdShopAction(this));
        }
    }
	static GardenScreen getForm(PestTreatAction action){
		return action.form;

	}
}
