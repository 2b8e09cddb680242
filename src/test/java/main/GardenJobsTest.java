/*
 * Plays the own-garden jobs as a player would. Each test logs in afresh to the preloaded garden,
 * moves the cursor with keys or taps, and picks menu entries by label. It then waits on
 * GardenScreen's private fields, read by reflection, until the expected state shows. The helpers
 * read the plots, decoration slots, cursors and effects. fire and pick turn a slot index into key
 * presses, so each step relies on the cursor, grid and menu the previous step left. The static g
 * is set here and also read by GardenRulesTest through a static import.
 */
package main;

import static main.GameDriver.*;
import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Vector;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;

import unnamed.*;

/**
 * Jobs J7-J22: the own garden's plots, decorations and pets, played with keys (and taps) in the
 * preloaded garden of "an": plot 0 ripe, 1 half-grown with a pest and coins, 2 young, 3 and 4
 * empty pots (Chậu đất, Chậu sứ), 5 half-grown with a pest no bird of hers catches, 6-11 empty;
 * decoration slot 0 holds a Hàng rào; one hungry Chim sẻ.
 */
public class GardenJobsTest {
    /**
     * Garden screen of the latest login. It is set by setUp here and by GardenRulesTest's logIn,
     * and every helper below reads it.
     */
    static GardenScreen g;

    @Before
    public void setUp() throws Exception {
        // start() makes a new server, so each test begins from the same preloaded account data.
        start();
        login("an", "123456");
        g = Game.gardenScreen;
        // The MIDlet runs once per JVM, so the grid an earlier test left active carries over. Left
        // soft leaves decoration mode (grid 1) for the plots (grid 0), which every test here
        // starts from.
        if ((Integer) f(g, "activeGrid") == 1) { // the garden screen stays in decoration mode
            press(LEFT_SOFT, "the plots", () -> (Integer) f(g, "activeGrid") == 0);
        }
    }

    /**
     * Finds the field on the object's own class or a superclass, private ones included.
     */
    static Object f(Object o, String name) throws Exception {
        return get(o.getClass(), o, name);
    }

    /**
     * Plots are numbered six per row, counting upward: UP from plot 1 lands on plot 7.
     */
    static AnimatedItem plot(int i) throws Exception {
        return ((AnimatedItem[]) f(g, "plots"))[i];
    }

    static AnimatedMarker slot(int i) throws Exception {
        return ((AnimatedMarker[]) f(g, "animalSlots"))[i];
    }

    /**
     * One cursor per grid, indexed by activeGrid: 0 for the plots, 1 for the decoration slots.
     */
    static int[] sel() throws Exception {
        return (int[]) f(g, "selectedIndex");
    }

    /** Walks the cursor of the active grid to slot i and presses fire: the slot's icon strip. */
    static void fire(int i) throws Exception {
        int grid = (Integer) f(g, "activeGrid");
        // Each loop waits until the cursor has moved before reading it again, because a key press
        // only takes effect on a later frame. For example, going from 0 to 3 takes three RIGHT
        // presses, one per pass.
        while (sel()[grid] != i) {
            int at = sel()[grid];
            key(at < i ? RIGHT : LEFT);
            waitFor("the cursor to move", () -> sel()[grid] != at);
        }
        key(FIRE);
    }

    /**
     * Opens the slot's icon strip, then chooses each entry in turn. choose matches by prefix and
     * waits for the entry to appear, so an entry given with its count, such as "Hoa Cúc(5)", must
     * match the label exactly up to that length.
     */
    static void pick(int i, String... entries) throws Exception {
        fire(i);
        for (String e : entries) {
            choose(e);
        }
    }

    /** The quantity owned of an item in one of GameData's owned lists (0 when none). */
    static int owned(Vector list, String name) {
        // Each element must be both a ListItem (for the name) and a ShopItemBase (for the count).
        // The first match wins. An item used up and dropped from storage reads as 0.
        for (Object o : list.toArray()) {
            if (((ListItem) o).name.equals(name)) {
                return ((ShopItemBase) o).quantity;
            }
        }
        return 0;
    }

    static void waitText(final String text) throws Exception {
        waitFor("the floating text " + text, () -> {
            // Iterates over an array copy of the effects, so the game thread can add or drop
            // effects while this loop runs.
            for (Object e : ((Vector) f(g, "effects")).toArray()) {
                if (e instanceof FloatingText && text.equals(f(e, "text"))) {
                    return true;
                }
            }
            return false;
        });
    }

    static boolean effect(Class type) throws Exception {
        for (Object e : ((Vector) f(g, "effects")).toArray()) {
            if (type.isInstance(e)) {
                return true;
            }
        }
        return false;
    }

    static void press(int key, String what, Callable<Boolean> done) throws Exception {
        key(key);
        waitFor(what, done);
    }

    /**
     * Compares the whole list, in order and with the owned counts in parentheses, so a missing or
     * extra entry keeps it waiting.
     */
    static void menuIs(String... labels) throws Exception {
        waitFor("the menu " + Arrays.asList(labels), () -> menu().equals(Arrays.asList(labels)));
    }

    static boolean dragging() throws Exception {
        return (Boolean) f(g, "dragging");
    }

    static int gold() {
        // Index 0 of position is gold (index 1 is dina), starting at 5000 for this account.
        return SkyGardenMidlet.m_myPlayerInfo.position[0];
    }

    static void toShopAndBack(String message) throws Exception {
        waitDialog(message);
        // OK on the message dialog opens the shop. Its left soft key then returns to the garden,
        // the same screen object as g.
        key(FIRE);
        waitFor("the shop", () -> Game.currentScreen instanceof ShopPanel && dialog() == null);
        key(LEFT_SOFT);
        waitFor("the garden", () -> Game.currentScreen == g);
    }

    @Test
    public void j7BrowseMovesTheCursorAndShowsThePlants() throws Exception {
        // Plant states as used here: -50 ripe, -51 half-grown, -52 young.
        assertEquals(-50, plot(0).item.state); // "Thu hoạch"
        GrowingPlant half = plot(1).item;
        // The half-grown plant shows the water bubble, carries a pest, and has pest particles
        // drawn.
        assertTrue(half.state == -51 && half.showIcon && half.infested && plot(1).particles.size() > 0);
        assertEquals("Hoa Hồng", plot(2).item.name);
        assertTrue(plot(2).item.state == -52 && plot(2).item.getTime() > 500);
        press(RIGHT, "plot 1", () -> sel()[0] == 1);
        press(UP, "plot 7", () -> sel()[0] == 7);
        assertTrue((Integer) f(g, "targetScroll") >= 0);
        int birdX = ((Point[]) f(g, "birds"))[0].x;
        waitFor("the birds to fly", () -> ((Point[]) f(g, "birds"))[0].x != birdX);
        // Screen y of the first row is its rowY plus the static scrollY, so the tap hits column 3
        // of that row and selects plot 3.
        int y = ((int[]) f(g, "rowY"))[0] + (Integer) get(GardenScreen.class, null, "scrollY");
        tap(((int[]) f(g, "colX"))[3], y);
        waitFor("the tapped plot", () -> sel()[0] == 3);
    }

    @Test
    public void j8PlaceAPot() throws Exception {
        fire(11);
        menuIs("Chậu");
        choose("Chậu");
        menuIs("Chậu đất(2)", "Chậu sứ(1)");
        choose("Chậu sứ");
        // Pot id 2 is the porcelain pot. Its owned count drops from 1 to 0, matching the "(1)" in
        // the menu.
        waitFor("the pot", () -> plot(11).id == 2);
        assertEquals(0, owned(GameData.getInstance().pots, "Chậu sứ"));
    }

    @Test
    public void j9PlantAFlower() throws Exception {
        pick(3, "Hoa", "Hoa Cúc(5)");
        waitFor("the plant", () -> plot(3).item.interval == 10); // set last: the exp of Hoa Cúc
        assertEquals(-52, plot(3).item.state);
        // A freshly planted Hoa Cúc starts young (-52) with a 60-unit growth time.
        assertEquals(60, plot(3).item.maxTime);
        assertEquals("Hoa Cúc", plot(3).item.name);
        // Five owned before, one planted.
        assertEquals(4, owned(GameData.getInstance().flowers, "Hoa Cúc"));
    }

    @Test
    public void j10Water() throws Exception {
        assertTrue(plot(1).item.showIcon);
        pick(1, "Tưới nước");
        // Watering clears the bubble and adds a Flash effect.
        waitFor("the water bubble gone", () -> !plot(1).item.showIcon);
        assertTrue(effect(Flash.class));
    }

    @Test
    public void j11FertilizeShortensTheTimer() throws Exception {
        int before = plot(2).item.getTime();
        fire(2);
        choose("Phân bón");
        menuIs("Phân xanh(2)", "Phân vàng(1)");
        choose("Phân xanh");
        // Phân xanh takes about 30 off the timer: at least 29 and, per the next check, at most 32.
        // Its count falls from 2 to 1.
        waitFor("the shorter timer", () -> plot(2).item.getTime() <= before - 29 && effect(Smoke.class));
        assertTrue(plot(2).item.getTime() >= before - 32); // each updateTime starts a new minute
        assertEquals(1, owned(GameData.getInstance().fertilizers, "Phân xanh"));
    }

    @Test
    public void j12CatchPests() throws Exception {
        pick(1, "Bắt sâu");
        // The pest becomes a worm in storage (3 to 4), and pestType -1 marks the plant as free of
        // pests.
        waitFor("a worm gained", () -> owned(GameData.getInstance().worms, "Sâu xanh") == 4);
        assertEquals(-1, plot(1).item.pestType);
        pick(1, "Bắt sâu");
        waitDialog("Cây không có sâu");
        press(FIRE, "no dialog", () -> dialog() == null);
        pick(5, "Bắt sâu");
        // Plot 5's pest matches no owned bird, so the refusal dialog sends the player to the shop.
        toShopAndBack("Không có chim thích hợp để bắt sâu");
    }

    @Test
    public void j13CollectCoins() throws Exception {
        // The first pick picks up 5 gold (5000 + 5 = 5005). The second finds none left.
        pick(1, "Lượm tiền");
        waitText("+5");
        waitFor("the gold", () -> gold() == 5005);
        pick(1, "Lượm tiền");
        waitText("Hết rồi");
    }

    @Test
    public void j14HarvestWithLevelUp() throws Exception {
        // Fire on a ripe plot harvests at once, with no menu. It adds 30 gold (5030), 10 exp and a
        // level up; item id -1 marks the plot as empty.
        fire(0);
        waitText("+30");
        waitText("+10");
        waitDialog("Chúc mừng bạn đã được lên cấp 2");
        waitFor("the gold", () -> gold() == 5030);
        assertEquals(-1, plot(0).item.id);
    }

    @Test
    public void j15ClearAPlant() throws Exception {
        // Clearing asks for confirmation first. The plant goes, but the pot stays (plot id still
        // 1).
        pick(2, "Làm đất");
        waitDialog("Bạn có muốn phá cây trồng");
        key(FIRE);
        waitFor("the plant gone", () -> plot(2).item.id == -1);
        assertEquals(1, plot(2).id);
    }

    @Test
    public void j16MoveAPot() throws Exception {
        pick(3, "Di chuyển");
        waitFor("the drag", () -> dragging());
        // The drag moves the pot one row up, from plot 3 to 6, and fire drops it there.
        press(UP, "the empty plot above", () -> sel()[0] == 6);
        press(FIRE, "the move", () -> !dragging());
        assertTrue(plot(6).id == 1 && plot(3).id == -1);
        pick(6, "Di chuyển");
        waitFor("the drag", () -> dragging());
        press(FIRE, "the cancel", () -> !dragging()); // fire on the start cancels
        assertEquals(1, plot(6).id);
        pick(6, "Di chuyển");
        waitFor("the drag", () -> dragging());
        int y = ((int[]) f(g, "rowY"))[0] + (Integer) get(GardenScreen.class, null, "scrollY");
        tap(((int[]) f(g, "colX"))[1], y);
        // Plot 1 holds a plant, so the drop there is refused and the cursor stays on the drag's
        // start, plot 6.
        waitDialog("Không di chuyển được đến vị trí này");
        assertEquals(6, sel()[0]);
        press(FIRE, "no dialog", () -> dialog() == null);
        press(FIRE, "the cancel", () -> !dragging()); // the drag stays on its start
    }

    @Test
    public void j17UpgradeAPot() throws Exception {
        pick(4, "Nâng cấp");
        // Upgrading the pot on plot 4 costs 300 gold and 2 red worms: gold goes 5000 to 4700 and
        // the worms 3 to 1. With one worm left, the second upgrade fails.
        waitDialog("Nâng cấp Chậu vàng cần 300gold và2 Sâu đỏ");
        key(FIRE);
        waitFor("the upgraded pot", () -> plot(4).id == 3 && effect(FireworksEffect.class));
        waitFor("the gold", () -> gold() == 4700);
        assertEquals(1, owned(GameData.getInstance().worms, "Sâu đỏ"));
        pick(4, "Nâng cấp");
        waitDialog("Có lỗi xảy ra");
    }

    @Test
    public void j18StoreAPot() throws Exception {
        pick(4, "Cất vào kho");
        // Storing the pot empties the plot (id -1) and raises the porcelain count from 1 to 2.
        waitFor("the pot stored", () -> plot(4).id == -1);
        assertEquals(2, owned(GameData.getInstance().pots, "Chậu sứ"));
    }

    static void decorationMode() throws Exception {
        // Right soft opens the mode menu, whose first entry switches the active grid to the
        // decoration slots.
        key(RIGHT_SOFT);
        menuIs("Trang trí", "Vật nuôi");
        choose("Trang trí");
        waitFor("the decoration slots", () -> (Integer) f(g, "activeGrid") == 1);
    }

    @Test
    public void j19DecorationMode() throws Exception {
        decorationMode();
        // In decoration mode the left soft key reads "Đóng" and returns to the plots, where it
        // reads "Menu" again.
        assertEquals("Đóng", g.leftButton.label);
        press(RIGHT, "slot 1", () -> sel()[1] == 1);
        press(LEFT_SOFT, "the plots", () -> (Integer) f(g, "activeGrid") == 0);
        assertEquals("Menu", g.leftButton.label);
        assertEquals("Chọn", g.focusedButton.label);
    }

    @Test
    public void j20PlaceADecoration() throws Exception {
        decorationMode();
        pick(1, "Trang trí");
        menuIs("Hàng rào(1)", "Đèn lồng(1)");
        choose("Đèn lồng");
        // Decoration id 2 is Đèn lồng; its only one leaves storage.
        waitFor("the decoration", () -> slot(1).id == 2 && owned(GameData.getInstance().toys, "Đèn lồng") == 0);
    }

    @Test
    public void j21MoveAndStoreADecoration() throws Exception {
        decorationMode();
        pick(0, "Di chuyển");
        waitFor("the drag", () -> dragging());
        press(RIGHT, "the empty slot", () -> sel()[1] == 1);
        // The fence moves from slot 0 to slot 1, leaving slot 0 empty (id -1). Storing it then
        // raises the owned fences from 1 to 2.
        press(FIRE, "the move", () -> slot(1).id == 1 && !dragging());
        assertEquals(-1, slot(0).id);
        pick(1, "Cất vào kho");
        waitFor("the decoration stored", () -> slot(1).id == -1);
        assertEquals(2, owned(GameData.getInstance().toys, "Hàng rào"));
    }

    @Test
    public void j22FeedAPet() throws Exception {
        key(RIGHT_SOFT);
        choose("Vật nuôi");
        waitFor("the pet list", () -> Game.currentScreen == ItemListScreen.getInstance());
        assertEquals("Cho ăn", Game.currentScreen.leftButton.label);
        Bird bird = (Bird) ((Vector) f(g, "animals")).elementAt(0);
        assertTrue(bird.hungry);
        // In the pet list the left soft key is "Cho ăn". It feeds the hungry bird with one worm (3
        // to 2); a second feed is refused as the pet is full.
        key(LEFT_SOFT);
        waitDialog("Đã cho chim ăn");
        assertFalse(bird.hungry);
        assertEquals(2, owned(GameData.getInstance().worms, "Sâu xanh"));
        press(FIRE, "no dialog", () -> dialog() == null);
        key(LEFT_SOFT);
        waitDialog("Vật nuôi đã no!");
    }
}
