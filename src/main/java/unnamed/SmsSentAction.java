/*
 * Success callback that SendSmsAction hands to sendSMS; it only shows a fixed message.
 */
package unnamed;

import main.Game;

final class SmsSentAction implements ActionListener {
    SmsSentAction(SendSmsAction action) {
    }

    public final void perform() {
        Game.showMessage("G\u1eedi tin nh\u1eafn th\u00e0nh c\u00f4ng");
    }
}
