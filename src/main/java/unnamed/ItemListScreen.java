/*
 * Shared scrolling list of ListItem rows 40 px apart, drawn below a title box over the screen that
 * was current when show ran. setItems must come before show or paint, since items starts null.
 * setItems and removeItem resize the scrollbar and the Scroller from the item count. paint draws
 * only the rows in the visible range for Scroller.scrollStep, and update keeps the scrollbar in
 * step with it.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.Game;

public final class ItemListScreen extends Screen {
    private static ItemListScreen instance;
    private MenuItem closeButton;
    private Vector items;
    private Screen parentScreen;

    public static ItemListScreen getInstance() {
        if (instance == null) {
            instance = new ItemListScreen();
        }
        return instance;
    }

    public final void setItems(Vector itemList) {
        items = itemList;
        refreshLayout();
    }

    public final void show(String title, MenuItem leftBtn, MenuItem rightBtn) {
        selectedIndex = 0;
        leftButton = null;
        leftButton = leftBtn;
        // The close button is focused; the caller supplies the side buttons, which may be null.
        focusedButton = closeButton;
        rightButton = null;
        rightButton = rightBtn;
        parentScreen = Game.currentScreen;
        Drawer.getInstance().showMessage(title, Game.screenWidth - 40, Game.screenHeight - 40, 1);
        super.onShow();
    }

    private void refreshLayout() {
        // Content height is 40 px per row, so 5 items give 200 px.
        ProgressBar.getInstance().reset(Game.screenHeight - 74, items.size() * 40, Scroller.scrollStep);
        Game.scroller.configure(20, itemSize + 25, Game.screenWidth - 40, 40, Game.screenWidth - 40, items.size() * 40, Game.screenWidth - 40, Game.screenHeight - itemSize * 3 - 20, items.size());
    }

    public ItemListScreen() {
        items = null;
        closeButton = new MenuItem("Đóng", new HideAction(this));
    }

    public final void paint(Graphics g) {
        g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        parentScreen.paint(g);
        Drawer.getInstance().drawMessage(g);
        Graphics graphics1 = g;
        ItemListScreen self = this;
        // The list area starts itemSize + 25 px down, the same top that is given to the scroller.
        graphics1.translate(0, ItemListScreen.itemSize + 25);
        graphics1.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        ProgressBar.getInstance().draw(graphics1, Game.screenWidth - 30, 0);
        Point range = Game.computeVisibleRange(Scroller.scrollStep, 40, self.items.size(), 1, Game.screenHeight - 40);
        int yPos = 0 + 40 * range.x;
        // The clip is 10 px taller on screens narrower than 150 px.
        graphics1.setClip(0, 0, Game.screenWidth - 20, Game.screenHeight - 50 - ItemListScreen.itemSize + (Game.screenWidth < 150 ? 10 : 0));
        // Rows keep fixed content positions (row i at 40·i) and this translation scrolls them:
        // with scrollStep 85, row 2 at y 80 draws 5 px above the list top.
        graphics1.translate(0, -Scroller.scrollStep);

        for (int index = range.x; index < range.y; index++) {
            if (index == self.selectedIndex) {
                // The highlight is drawn before the row so the row paints over it; rows are 36 px
                // tall, leaving a 4 px gap.
                Drawer.drawHighlight(graphics1, 25, yPos, Game.screenWidth - 50, 36);
            }
            ListItem item;
            (item = (ListItem) self.items.elementAt(index)).drawOverlay(graphics1, 25, yPos, Game.screenWidth - 50, 36);
            yPos += 40;
        }

        super.paint(g);
    }

    public final void handleInput() {
        super.handleInput();
    }

    public final void removeItem(ListItem item) {
        items.removeElement(item);
        // Keeps the selection in range: with 3 items and the last selected, removing one gives 1,
        // and an emptied list gives 0.
        selectedIndex = Math.min(selectedIndex, Math.max(0, items.size() - 1));
        refreshLayout();
    }

    public final int getItemCount() {
        return items.size();
    }

    public final void update() {
        parentScreen.update();
        ProgressBar.getInstance().setValue(Scroller.scrollStep, Scroller.scrollLimit);
    }

    public final ListItem getSelectedItem() {
        // Returns null for an empty list or an out-of-range index.
        if (selectedIndex >= 0 && selectedIndex < items.size()) {
            return (ListItem) items.elementAt(selectedIndex);
        }
        return null;
    }

    public final void onLeave() {
        leftButton = null;
        focusedButton = null;
        rightButton = null;
        Scroller scroller;
        (scroller = Game.scroller).enabled = false;
        parentScreen.onShow();
    }
}
