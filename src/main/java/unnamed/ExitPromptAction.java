/*
 * Asks the player whether to exit, handing the message an ExitAction built around this listener.
 */
package unnamed;

import main.Game;

final class ExitPromptAction implements ActionListener {

	private final LoginScreen owner;

	ExitPromptAction(LoginScreen owner) {
		this.owner = owner;
	}

	public final void perform() {
		Game.showMessage("Bạn có muốn thoát không?",
			new ExitAction(this));
	}
}
