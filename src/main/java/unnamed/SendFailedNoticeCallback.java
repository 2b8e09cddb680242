package unnamed;

import main.Game;

/**
 * Callback khi gửi tin nhắn thất bại
 */
final class SendFailedNoticeCallback implements ActionListener {
    SendFailedNoticeCallback(LoginScreen screen) {
    }

    /**
     * Shows the send failed notice; the screen argument is not kept.
     */
    public final void perform() {
        Game.showMessage("Gửi tin nhắn thất bại");
    }
}
