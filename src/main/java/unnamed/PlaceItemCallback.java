/*
 * Waters the first selected plot: hides its item icon, queues a popup text and a 60-size flash 50
 * px above it, then sends the water request for the garden's owner.
 */
package unnamed;

final class PlaceItemCallback implements ActionListener {
    private final GardenScreen owner;

    PlaceItemCallback(GardenScreen screen) {
        this.owner = screen;
    }

    public final void perform() {
        int index = owner.selectedIndex[0];
        owner.plots[index].item.showIcon = false;
        // plots are laid out six per row
        int plotX = owner.colX[index % 6];
        // Index 8 maps to column 2 (8 % 6) and row 1 (8 / 6).
        int plotY = owner.rowY[index / 6];
        PopupText popup;
        (popup = new PopupText()).spawn(1, plotX + 10, plotY - 50);
        owner.effects.addElement(popup);
        Flash flash;
        (flash = new Flash()).duration = 10;
        flash.size = 60;
        flash.setPosition(plotX, plotY - 50);
        owner.effects.addElement(flash);
        NetworkSender.getInstance().sendWater(owner.ownerId, owner.selectedIndex[0]);
    }
}
