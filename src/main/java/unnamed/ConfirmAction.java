package unnamed;

final class ConfirmAction implements ActionListener {

	private final LoginScreen owner;

	ConfirmAction(LoginScreen owner) {
		this.owner = owner;
	}

	/**
	 * Enters forgot mode with the username field focused.
	 */
	public final void perform() {
		owner.forgotMode = true;
		owner.repeatPasswordField.focused = false;
		owner.passwordField.focused = false;
		owner.usernameField.focused = true;
		owner.activeField = owner.usernameField.tabIndex;
		// Swaps the fields so the username field ends up below the password field.
		if (owner.usernameField.posY < owner.passwordField.posY) {
			int tmp = owner.passwordField.posY;
			owner.passwordField.posY = owner.usernameField.posY;
			owner.usernameField.posY = tmp;
		}
		owner.resetFieldPositions();
	}
}
