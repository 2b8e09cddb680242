/*
 * Checks the registration fields on the login screen and, if they pass, opens the server
 * connection and sends a register request. The checks run in order: all three fields non-empty,
 * every username character accepted by TextField.isValidChar, then the password equal to its
 * repeat; the first failure shows a message and stops.
 */
package unnamed;

import main.Game;
import main.SkyGardenMidlet;

final class LoginAction implements ActionListener {
    private final LoginScreen form;
    
    LoginAction(LoginScreen form) {
        this.form = form;
    }

    public final void perform() {
        if (form.usernameField.getText().equals("") || form.passwordField.getText().equals("") || form.repeatPasswordField.getText().equals("")) {
            Game.showMessage("Vui lòng nhập đầy đủ thông tin");
            return;
        }
        
        char[] chars = form.usernameField.getText().toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (!TextField.isValidChar(chars[i])) {
                Game.showMessage("Tài khoản không được có ký tự đặt biệt");
                return;
            }
        }
        
        if (!form.passwordField.getText().equals(form.repeatPasswordField.getText())) {
            Game.showMessage("Mật khẩu không chính xác");
        } else {
            // The connection is opened and the provider byte sent before the register packet.
            Connector2.getConnection().connect(SkyGardenMidlet.IP, SkyGardenMidlet.PORT);
            NetworkSender.getInstance().sendByte((int) SkyGardenMidlet.provider);
            NetworkSender.getInstance().sendRegister(form.usernameField.getText(), form.passwordField.getText());
        }
    }
}
