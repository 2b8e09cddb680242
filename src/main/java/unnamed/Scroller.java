package unnamed;

/**
 * The one scrolled grid or list on screen (shop grid, item lists): its view, the shared scroll
 * offset and the rows the cursor is kept in view by. A drag on the canvas moves the offset.
 */
public final class Scroller {
    public static int scrollStep;
    public static int scrollLimit;

    public boolean enabled;
    public int x, y;
    public int itemWidth, itemHeight;
    public int contentWidth, contentHeight;
    public int viewWidth, viewHeight;
    public int count;

    public final void configure(int x, int y, int itemWidth, int itemHeight, int contentWidth, int contentHeight, int viewWidth, int viewHeight, int count) {
        this.x = x;
        this.y = y;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.contentWidth = contentWidth;
        this.contentHeight = contentHeight;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.count = count;
        // Every configure resets the shared offset to the top.
        scrollStep = 0;
        // Never negative. A view taller than its content gives 0, so nothing scrolls. Content 300
        // and view 200 give 100.
        scrollLimit = Math.max(0, contentHeight - viewHeight);
        this.enabled = true;
    }

    public final int columns() {
        // At least one column, even when the content is narrower than one item.
        return Math.max(1, this.contentWidth / this.itemWidth);
    }

    /**
     * Scrolls just enough to bring the row of item index into the view.
     */
    public final void scrollTo(int index) {
        // Example: index 7, 3 columns, itemHeight 20 gives row top 40.
        int top = index / columns() * this.itemHeight;
        if (top < scrollStep) {
            scrollStep = top;
        } else if (top + this.itemHeight > scrollStep + this.viewHeight) {
            scrollStep = top + this.itemHeight - this.viewHeight;
        }
        // Clamps the new offset into 0..scrollLimit.
        scrollBy(0);
    }

    public final void scrollBy(int dy) {
        scrollStep = Math.max(0, Math.min(scrollLimit, scrollStep + dy));
    }
}
