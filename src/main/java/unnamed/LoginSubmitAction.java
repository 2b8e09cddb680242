/*
 * Logs in with the login screen's username and password, then stores or clears the remembered
 * credentials in RMS depending on rememberMe.
 */
package unnamed;

import main.Game;
import main.SkyGardenMidlet;

final class LoginSubmitAction implements ActionListener {
    private final LoginScreen form;
    
    LoginSubmitAction(LoginScreen form) {
        this.form = form;
    }

    public final void perform() {
    	LoginScreen loginForm = form;
        if (loginForm.usernameField.getText().length() != 0 && loginForm.passwordField.getText().length() != 0) {
            // Both fields must be non-empty; the waiting message is shown before connecting, and
            // the provider byte goes out ahead of the login packet carrying
            // SkyGardenMidlet.version.
            Game.showWaiting("Xin chờ");
            Connector2.getConnection().connect(SkyGardenMidlet.IP, SkyGardenMidlet.PORT);
            NetworkSender.getInstance().sendByte((int) SkyGardenMidlet.provider);
            NetworkSender.getInstance().sendLoginWithVersion(loginForm.usernameField.getText(), loginForm.passwordField.getText(), SkyGardenMidlet.version);
            loginForm = form;
            if (loginForm.rememberMe) {
                // oncheck is saved as 0 when credentials are remembered and 1 when not; the stored
                // values are read from Game.loginScreen, not from form.
                RmsUtil.saveByte("oncheck", 0);
                RmsUtil.saveString("onac", Game.loginScreen.usernameField.getText());
                RmsUtil.saveString("onpass", Game.loginScreen.passwordField.getText());
            } else {
                RmsUtil.saveByte("oncheck", 1);
                RmsUtil.saveString("onac", "");
                RmsUtil.saveString("onpass", "");
            }
        } else {
            Game.showMessage("Vui lòng nhập đầy đủ thông tin");
        }
    }
}
