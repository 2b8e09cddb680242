/*
 * Switches the login screen into forgot mode and focuses the username field at selection index 0.
 * It then swaps the two fields' y positions if needed so the username field ends up below the
 * password field, and re-lays out the fields.
 */
package unnamed;

final class ConfirmAction implements ActionListener {

	private final LoginScreen owner;

	ConfirmAction(LoginScreen owner) {
		this.owner = owner;
	}

	public final void perform() {
		owner.forgotMode = true;
		owner.repeatPasswordField.focused = false;
		owner.passwordField.focused = false;
		owner.usernameField.focused = true;
		owner.focus = owner.usernameField.focusToken;
		owner.selectedIndex = 0;
		if (owner.usernameField.y < owner.passwordField.y) {
			int tmp = owner.passwordField.y;
			owner.passwordField.y = owner.usernameField.y;
			owner.usernameField.y = tmp;
		}
		owner.resetFieldPositions();
	}
}
