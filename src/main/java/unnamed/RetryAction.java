/*
 * Closes the owning chat manager when performed.
 */
package unnamed;

final class RetryAction implements ActionListener {

	private final ChatManager owner;

	RetryAction(ChatManager owner) {
		this.owner = owner;
	}

	public final void perform() {
		owner.close();
	}
}
