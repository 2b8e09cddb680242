/*
 * Menu callback whose only effect is closing the current dialog through Game.
 */
package unnamed;

import main.Game;

final class CloseMenuAction implements ActionListener {
    CloseMenuAction(ShopScreen shop) {
    }

    public final void perform() {
        Game.closeDialog();
    }
}
