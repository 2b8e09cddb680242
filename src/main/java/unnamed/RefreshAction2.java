package unnamed;

final class RefreshAction2 implements ActionListener {

	private final TextField owner;

	RefreshAction2(TextField owner) {
		this.owner = owner;
	}

	/**
	 * Lets a menu item trigger the text field's update.
	 */
	public final void perform() {
		owner.update();
	}
}
