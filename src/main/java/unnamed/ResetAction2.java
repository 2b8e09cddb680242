/*
 * Runs the login screen's static login for its owner when performed.
 */
package unnamed;

final class ResetAction2 implements ActionListener {

	private final LoginScreen owner;

	ResetAction2(LoginScreen owner) {
		this.owner = owner;
	}

	public final void perform() {
		LoginScreen.login(owner);
	}
}
