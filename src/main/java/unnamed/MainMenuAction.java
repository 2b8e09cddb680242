package unnamed;

import java.util.Vector;
import main.Game;

final class MainMenuAction implements ActionListener {
    private final LoginScreen form;
    
    MainMenuAction(LoginScreen form) {
        this.form = form;
    }

    public final void run() {
        LoginScreen f = form;
        Vector listMenuItem = new Vector();
        if (f.registerMode) {
            listMenuItem.addElement(new MenuItem("Đăng nhập", new ShowLoginAction(f)));
        } else {
            listMenuItem.addElement(new MenuItem("Đăng ký", new ShowRegisterAction(f)));
            listMenuItem.addElement(new MenuItem("Quên mật khẩu", new ForgotPasswordAction(f)));
        }

        listMenuItem.addElement(new MenuItem("Thoát", new Owner(f)));
        Game.menu.show(listMenuItem, 0);
    }
}
