/*
 * Modal friend search panel with four input rows (name, level, gold, gender), painted and updated
 * on top of the screen that was current when onShow ran. onLeave hands control back to that
 * screen. Fields slide toward a fixed x on each update, and tapping or the up and down keys move
 * focus with wrap-around. The focused row decides the centre soft button: the field's own action,
 * or a chooser for the gender row.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.Game;

/**
 * Tìm bạn bè
 */
public final class FriendSearchScreen extends Screen {
    static FriendSearchScreen instance;
    private TextField[] items;
    private String[] labels = {"Tên", "Cấp độ", "gold", "Giới tính"};
    private int itemLeftX, itemTargetX;
    int selectedIndex = 0;
    private MenuItem closeButton;
    private MenuItem searchButton;
    private MenuItem chooseButton;
    private Screen parentScreen;

    public final void onShow() {
        // Read before super.onShow runs, so the panel keeps a link to the screen beneath it.
        parentScreen = Game.currentScreen;
        // The gender row (index 3) is not typed into, so it gets the chooser button; its text is
        // reset to "Nam" on every show.
        focusedButton = selectedIndex == 3 ? chooseButton : items[selectedIndex].action;
        leftButton = closeButton;
        rightButton = searchButton;
        items[3].setText("Nam");
        super.onShow();
    }

    public FriendSearchScreen() {
        width = Game.panelWidth;
        x = (Game.screenWidth - width) / 2;
        // Four rows of itemSize + 2 plus 40 px for the title and margins; with itemSize 20 that is
        // 128 px, centred vertically.
        height = 4 * (itemSize + 2) + 10 + 30;
        y = (Game.screenHeight - height) / 2;
        // Used as each field's width, 80 px narrower than the panel.
        itemLeftX = width - 80;
        itemTargetX = x + 70;
        int itemY = y + 15 + (itemSize + 2) / 2;

        items = new TextField[4];
        for (int i = 0; i < 4; i++) {
            items[i] = new TextField();
            items[i].y = itemY;
            items[i].width = itemLeftX;
            items[i].height = itemSize + 2;
            // The level and gold fields use input type 1, while the name and gender fields use
            // type 0.
            if (i == 1 || i == 2) items[i].setInputType(1);
            else items[i].setInputType(0);
            items[i].focused = false;
            // Rows step by itemSize + 4 while each is itemSize + 2 tall, leaving a 2 px gap.
            itemY += itemSize + 4;
        }

        items[0].focused = true;
        searchButton = new MenuItem("Tìm kiếm", new SearchFriendAction(this));
        closeButton = new MenuItem("Đóng", new CloseScreenAction(this));
        chooseButton = new MenuItem("Chọn", new GenderMenuAction(this));
    }

    public final void onLeave() {
        leftButton = null;
        focusedButton = null;
        rightButton = null;
        Scroller scroller;
        (scroller = Game.scroller).enabled = false;
        // Needs parentScreen set by onShow; the scroller is disabled before the parent is shown
        // again.
        parentScreen.onShow();
    }

    public final void update() {
        parentScreen.update();

        for (int i = 0; i < 4; i++) {
            TextField field;
            if ((field = items[i]).x != itemTargetX) {
                // Moves half the remaining gap, rounded up, so a field starting left of the target
                // lands on it exactly: 0, 50, 75, 88, 94, 97, 99, 100.
                field.x += itemTargetX - field.x + 1 >> 1;
            }

            field.update();
        }
    }

    public final void handleInput() {
        TextField field;
        if (Game.pointerPressed) {
            for (int i = 0; i < items.length; i++) {
                if (Game.isTapped((field = items[i]).x, field.y, field.width, field.height)) {
                    selectedIndex = i;
                    field.focused = true;
                    if (i == 3) {
                        focusedButton = chooseButton;
                    } else {
                        focusedButton = field.action;
                    }

                } else field.focused = false;
            }
        }

        // Key 2 moves up and key 8 moves down, wrapping past either end.
        if (Game.keysPressed[2]) {
            selectedIndex--;
            if (selectedIndex < 0) {
                selectedIndex = items.length - 1;
            }
        } else if (Game.keysPressed[8]) {
            selectedIndex++;
            if (selectedIndex >= items.length) {
                selectedIndex = 0;
            }
        }

        if (Game.keysPressed[2] || Game.keysPressed[8]) {
            Game.consumeKeys();
            for (int i = 0; i < items.length; i++) {
                field = items[i];
                if (selectedIndex == i) {
                    field.focused = true;
                    if (i == 3) {
                        focusedButton = chooseButton;
                    } else {
                        focusedButton = field.action;
                    }
                }

                field.focused = selectedIndex == i;
            }
        }

        super.handleInput();
    }

    public final void animate(int dt) {
        // Stops before the last row, so the gender field never animates.
        for (int i = 0; i < items.length - 1; i++) {
            if (items[i].focused) {
                items[i].animate(dt);
            }
        }

        super.animate(dt);
    }

    public final void paint(Graphics g) {
        parentScreen.paint(g);
        // Drops any translation the parent left behind, so the panel draws in screen coordinates,
        // clipped to its own box.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(x, y, width, height);
        Drawer.drawFrame(g, x, y, width, height, 14830356, 5512199, 0);
        TextRenderer.drawText(g, "Tìm bạn bè", x + width / 2, y + 5, 16711680, 0, 1);

        for (int i = 0; i < labels.length; i++) {
            TextRenderer.drawText(g, labels[i], x + 10, items[i].y + 4, 16776960, 0, 4);
        }

        for (int i = 0; i < items.length; i++) {
            items[i].draw(g);
        }

        super.paint(g);
    }

    static TextField[] getItems(FriendSearchScreen screen) {
        return screen.items;
    }
}
