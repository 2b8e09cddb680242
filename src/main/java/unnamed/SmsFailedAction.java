/*
 * Failure callback that SendSmsAction hands to sendSMS; it only shows a fixed message.
 */
package unnamed;

import main.Game;

final class SmsFailedAction implements ActionListener {
    SmsFailedAction(SendSmsAction action) {
    }

    public final void perform() {
        Game.showMessage("G\u1eedi tin nh\u1eafn th\u1ea5t b\u1ea1i");
    }
}
