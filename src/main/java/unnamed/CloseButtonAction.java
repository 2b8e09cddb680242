/*
 * If the shop's detail view is open, this closes only that view; otherwise it leaves the shop
 * through onBack.
 */
package unnamed;

final class CloseButtonAction implements ActionListener {

	private final ShopPanel owner;

	CloseButtonAction(ShopPanel owner) {
		this.owner = owner;
	}

	public final void perform() {
		if (owner.detailOpen) {
			owner.detailOpen = false;
		} else {
			owner.onBack();
		}
	}
}
