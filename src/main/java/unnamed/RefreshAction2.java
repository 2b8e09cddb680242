package unnamed;

final class RefreshAction2 implements ActionListener {

	private final TextField owner;

	RefreshAction2(TextField owner) {
		this.owner = owner;
	}

	/**
	 * Lets a menu item open the text field's editor.
	 */
	public final void perform() {
		owner.edit();
	}
}
