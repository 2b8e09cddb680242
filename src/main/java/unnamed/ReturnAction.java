package unnamed;

import main.Game;

final class ReturnAction implements ActionListener {
    private final Farm owner;

    ReturnAction(Farm o) {
        this.owner = o;
    }

    public final void perform() {
        Farm.getScreen(this.owner).showShop();
        // A refresh is forced so the shop appears at once.
        Game.refreshScreen();
    }
}
