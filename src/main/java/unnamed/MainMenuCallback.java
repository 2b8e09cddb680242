/*
 * Builds the eight-entry main popup (shop, top-up, messages, quests, daily quests, diary, friends,
 * exit) and shows it with second argument 0. Every action is built with this callback, so each one
 * reaches the garden through getOwner.
 */
package unnamed;

import java.util.Vector;

import main.Game;

/**
 * Callback menu chính (main menu)
 */
final class MainMenuCallback implements ActionListener {
    private final GardenScreen owner;

    MainMenuCallback(GardenScreen screen) {
        this.owner = screen;
    }

    public final void perform() {
        Vector items;
        (items = new Vector()).addElement(new MenuItem("Cửa hàng", new SaveAction(this)));
        items.addElement(new MenuItem("Nạp Tiền", new OpenItemOrRequestAction(this)));
        items.addElement(new MenuItem("Tin nhắn", new CheckMessagesAction(this)));
        items.addElement(new MenuItem("Nhiệm vụ", new WaitAndRequestAction(this)));
        items.addElement(new MenuItem("Nhiệm vụ mỗi ngày", new WaitAndRefreshAction(this)));
        items.addElement(new MenuItem("Nhật ký", new WaitAndSaveAction(this)));
        items.addElement(new MenuItem("Bạn bè", new OpenFriendOrRequestAction(this)));
        items.addElement(new MenuItem("Thoát", new ConfirmExitAction(this)));
        Game.popupMenu.show(items, 0);
    }

    /**
     * Accessor that lets the menu actions, which hold only this callback, reach the garden.
     */
    static GardenScreen getOwner(MainMenuCallback callback) {
        return callback.owner;
    }
}
