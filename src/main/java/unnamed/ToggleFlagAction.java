/*
 * Flips the login screen's rememberMe flag, which LoginSubmitAction reads to decide whether to
 * store the credentials.
 */
package unnamed;

final class ToggleFlagAction implements ActionListener {
    private final LoginScreen form;
    
    ToggleFlagAction(LoginScreen form) {
        this.form = form;
    }

    public final void perform() {
        if (form.rememberMe) {
            form.rememberMe = false;
            return;
        }

        form.rememberMe = true;
    }
}
