package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

/**
 * Listens for text box dialog commands; on OK updates the associated text
 * field, then returns to the full-screen game canvas.
 */
final class TextInputListener implements CommandListener {

	private final TextField owner;
	private final TextBox textBox;

	TextInputListener(TextField owner, TextBox textBox) {
		this.owner = owner;
		this.textBox = textBox;
	}

	public final void commandAction(Command cmd, Displayable d) {
		// Only the OK command commits the text. Any other command drops the edit but still returns
		// to the canvas.
		if (cmd.getLabel().equals("OK")) {
			owner.setText(textBox.getString());
		}
		// Full-screen mode is set again after the canvas becomes current.
		Display.getDisplay(TextField.midlet).setCurrent(TextField.canvas);
		TextField.canvas.setFullScreenMode(true);
	}
}
