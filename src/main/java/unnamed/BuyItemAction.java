package unnamed;

/**
 * Shop entry action that sends a dig request for the owner's first selected index with this item's
 * time.
 */
final class BuyItemAction implements ActionListener {
    private final GrowingPlant item;
    private final ShowShopListAction owner;

    BuyItemAction(ShowShopListAction owner, GrowingPlant item) {
        this.owner = owner;
        this.item = item;
    }

    public final void perform() {
        NetworkSender.getInstance().sendDig(ShowShopListAction.getOwner(owner).selectedIndex[0],
                ((GrowingPlant) this.item).time);
    }
}
