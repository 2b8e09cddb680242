package unnamed;

import main.Game;

/**
 * Callback khi gửi tin nhắn thành công
 */
final class ConfirmSendCallback implements ActionListener {
    ConfirmSendCallback(LoginScreen screen) {
    }

    /**
     * Shows the send success notice; the screen argument is not kept.
     */
    public final void perform() {
        Game.showMessage("Gửi tin nhắn thành công");
    }
}
