/*
 * Leaves both register and forgot mode and focuses the username field at index 0. It then swaps
 * the two fields' y positions if needed so the username field sits above the password field, and
 * re-lays out the fields.
 */
package unnamed;

final class StopModeAction implements ActionListener {

	private final LoginScreen owner;

	StopModeAction(LoginScreen owner) {
		this.owner = owner;
	}

	public final void perform() {
		owner.registerMode = false;
		owner.forgotMode = false;
		owner.repeatPasswordField.focused = false;
		owner.passwordField.focused = false;
		owner.usernameField.focused = true;
		owner.focus = owner.usernameField.focusToken;
		owner.selectedIndex = 0;
		if (owner.usernameField.y > owner.passwordField.y) {
			int tmp = owner.passwordField.y;
			owner.passwordField.y = owner.usernameField.y;
			owner.usernameField.y = tmp;
		}
		owner.resetFieldPositions();
	}
}
