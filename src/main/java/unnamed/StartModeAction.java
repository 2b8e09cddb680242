package unnamed;

final class StartModeAction implements ActionListener {

	private final LoginScreen owner;

	StartModeAction(LoginScreen owner) {
		this.owner = owner;
	}

	/**
	 * Enters registration mode with the username field focused.
	 */
	public final void perform() {
		owner.registerMode = true;
		owner.forgotMode = false;
		owner.repeatPasswordField.focused = false;
		owner.passwordField.focused = false;
		owner.usernameField.focused = true;
		owner.activeField = owner.usernameField.tabIndex;
		// Swaps the fields so the username field ends up above the password field.
		if (owner.usernameField.posY > owner.passwordField.posY) {
			int tmp = owner.passwordField.posY;
			owner.passwordField.posY = owner.usernameField.posY;
			owner.usernameField.posY = tmp;
		}
		owner.resetFieldPositions();
	}
}
