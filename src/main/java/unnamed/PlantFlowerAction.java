package unnamed;

/**
 * Shop entry action that sends a plant request for the owner's first selected index with this item's
 * id.
 */
final class PlantFlowerAction implements ActionListener {
    private final GrowingPlant item;
    private final ShowShopListAction owner;

    PlantFlowerAction(ShowShopListAction owner, GrowingPlant item) {
        this.owner = owner;
        this.item = item;
    }

    public final void perform() {
        // selectedIndex[0] is read when the entry is chosen, not when the action was built.
        NetworkSender.getInstance().sendPlantFlower(ShowShopListAction.getOwner(owner).selectedIndex[0],
                this.item.id);
    }
}
