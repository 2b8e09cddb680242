package unnamed;

import java.util.Vector;

import main.Game;

/**
 * Stores a scrollable list of wrapped lines with two associated menu items.
 */
public final class MessageLog {
	public boolean visible;
	public String title;
	public MenuItem onSelect;
	public MenuItem onCancel;
	Vector lines = new Vector();
	public String text = "";
	public int maxLines;
	public boolean autoScroll;
	public int viewHeight;
	public int lineHeight = 13;
	public int maxScroll = 0;
	/**
	 * These scroll fields are static, so all logs share one scroll position.
	 */
	private static int targetOffset;
	public static int scrollOffset;
	private static int scrollVelocity;
	private static int scrollDelta;

	/**
	 * Create a message log with the given title and actions.
	 */
	public MessageLog(String title,
		int maxLines,
		MenuItem onSelect,
		MenuItem onCancel,
		boolean autoScroll) {

		this.title = title;
		this.maxLines = maxLines;
		this.onSelect = onSelect;
		this.onCancel = onCancel;
		this.autoScroll = autoScroll;
		// The view is the screen height minus twice the bottom margin and three 18 px bars.
		this.viewHeight = (Game.screenHeight - (ChatManager.bottomMargin << 1) - 18 - 18
			- 18);
		reset();
		this.visible = true;
	}

	/**
	 * Wrap and append lines, keeping at most 100 lines.
	 */
	public final void addLines(String message) {
		String[] wrapped;
		int length;
		wrapped = TextRenderer.wrapper.wrap(
			message,
			Game.screenWidth - ((ChatManager.sideMargin << 1) + 30));

		length = wrapped.length;
		for (int i = 0; i < length; i++) {
			lines.addElement(wrapped[i]);
			// Keeps at most 100 lines by dropping the oldest.
			if (lines.size() > 100) {
				lines.removeElementAt(0);
			}

		}
		// Only the log currently shown recomputes its scroll.
		if (ChatManager.getInstance().getLog(
			ChatManager.getInstance().tabIndex) == this) {
			updateScroll();
		}
	}

	/**
	 * Update scroll bounds and progress bar.
	 */
	public final void updateScroll() {
		int size = lines.size();
		ProgressBar.getInstance().reset(viewHeight, size * 13, scrollOffset);
		maxScroll = (size * lineHeight) - viewHeight;
		if (size * lineHeight > viewHeight) {
			// Division runs first, rounding the view down to whole lines. For example, with 30
			// lines, 390 - 200/13*13 = 390 - 195 = 195.
			scrollOffset = size * lineHeight - viewHeight / lineHeight * lineHeight;
		}
	}

	/**
	 * Scroll up or down by a single line.
	 */
	public final void scroll(int direction) {
		if (direction == -1 && targetOffset >= lineHeight) {
			targetOffset -= lineHeight;
		}

		if (direction == 1 && maxScroll > 0 && targetOffset < maxScroll) {
			targetOffset += lineHeight;
		}

		if (scrollOffset != targetOffset) {
			// The shift binds looser than the minus, giving (target - offset) * 4. A sixteenth of
			// the velocity is applied and the low 4 bits carry over. For example, a gap of 13
			// gives 52: the offset moves 3 and 4 remains.
			scrollDelta = targetOffset - scrollOffset << 2;
			scrollVelocity += scrollDelta;
			scrollOffset += scrollVelocity >> 4;
			scrollVelocity &= 15;
			ProgressBar.getInstance().setValue(scrollOffset, scrollOffset + 1);
		}
	}

	/**
	 * Reset scrolling, jumping to the end of the log when it overflows the view.
	 */
	public final void reset() {
		scrollOffset = 0;
		targetOffset = 0;
		updateScroll();
		// The target is synced to the end position so scrolling doesn't animate back.
		targetOffset = scrollOffset;
	}
}
