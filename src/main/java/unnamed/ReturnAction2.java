/*
 * Closes the owning chat manager when performed.
 */
package unnamed;

final class ReturnAction2 implements ActionListener {

	private final ChatManager owner;

	ReturnAction2(ChatManager owner) {
		this.owner = owner;
	}

	public final void perform() {
		owner.close();
	}
}
