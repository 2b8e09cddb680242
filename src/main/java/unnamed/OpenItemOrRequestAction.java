/*
 * If the recharge packages are still null, sends the request and shows a waiting message;
 * otherwise opens the recharge view through the owner. A loaded but empty list still opens
 * directly.
 */
package unnamed;

import main.Game;

final class OpenItemOrRequestAction implements ActionListener {
    private final MainMenuCallback owner;

    OpenItemOrRequestAction(MainMenuCallback owner) {
        this.owner = owner;
    }

    public final void perform() {
        if (GameData.getInstance().rechargePackages == null) {
            NetworkSender.getInstance().sendRechargeRequest();
            Game.showWaiting("Xin ch\u1edd");
        } else {
            MainMenuCallback.getOwner(owner).showRecharge(GameData.getInstance().rechargePackages);
        }
    }
}
