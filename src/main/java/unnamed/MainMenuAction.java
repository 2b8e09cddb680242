/*
 * Builds the login screen's popup menu: in registerMode, one entry leading to StopModeAction;
 * otherwise, entries for StartModeAction and ConfirmAction; an ExitPromptAction entry is always
 * appended last.
 */
package unnamed;

import java.util.Vector;
import main.Game;

final class MainMenuAction implements ActionListener {
    private final LoginScreen form;
    
    MainMenuAction(LoginScreen form) {
        this.form = form;
    }

    public final void perform() {
        LoginScreen f = form;
        Vector listMenuItem = new Vector();
        if (f.registerMode) {
            listMenuItem.addElement(new MenuItem("Đăng nhập", new StopModeAction(f)));
        } else {
            listMenuItem.addElement(new MenuItem("Đăng ký", new StartModeAction(f)));
            listMenuItem.addElement(new MenuItem("Quên mật khẩu", new ConfirmAction(f)));
        }

        listMenuItem.addElement(new MenuItem("Thoát", new ExitPromptAction(f)));
        Game.popupMenu.show(listMenuItem, 0);
    }
}
