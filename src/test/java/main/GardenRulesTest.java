/*
 * Checks the rules the garden jobs depend on by changing the server-side account by reflection
 * before logging in, so the client loads the changed data. Helpers and the shared g come from
 * GardenJobsTest through a static import.
 */
package main;

import static main.GameDriver.*;
import static main.GardenJobsTest.*;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import unnamed.GardenScreen;

/**
 * The branches the garden jobs rest on: nothing owned sends the player to the shop, a garden
 * taller than the screen scrolls to the cursor's row, and the storage drops an item when the last
 * one is used and makes it again when one comes back.
 */
public class GardenRulesTest {
    @Before
    public void setUp() throws Exception {
        // No login here, so each test can edit the account first and then call logIn.
        start();
    }

    private static void logIn() throws Exception {
        login("an", "123456");
        // Sets the g that pick, plot and sel read.
        g = Game.gardenScreen;
    }

    @Test
    public void nothingOwnedSendsToTheShop() throws Exception {
        // Clearing the items and birds leaves every owned list empty, so each menu below ends in
        // the shop redirect.
        Object an = ((Map) get(server.getClass(), server, "accounts")).get("an");
        ((Map) get(an.getClass(), an, "items")).clear();
        ((List) get(an.getClass(), an, "birds")).clear();
        logIn();
        pick(6, "Chậu");
        toShopAndBack("Vui lòng mua tại cửa hàng");
        pick(3, "Hoa");
        toShopAndBack("Vui lòng mua tại cửa hàng");
        pick(2, "Phân bón");
        toShopAndBack("Vui lòng mua tại cửa hàng");
        key(RIGHT_SOFT);
        choose("Vật nuôi");
        toShopAndBack("Vui lòng mua tại cửa hàng");
        key(RIGHT_SOFT);
        choose("Trang trí");
        // An empty decoration storage still switches the grid; only placing an item redirects.
        waitFor("the decoration slots", () -> (Integer) get(g.getClass(), g, "activeGrid") == 1);
        pick(1, "Trang trí");
        toShopAndBack("Vui lòng mua tại cửa hàng");
        press(LEFT_SOFT, "the plots", () -> (Integer) get(g.getClass(), g, "activeGrid") == 0);
    }

    @Test
    public void aTallGardenScrollsToTheCursorRow() throws Exception {
        Object an = ((Map) get(server.getClass(), server, "accounts")).get("an");
        Method rows = an.getClass().getDeclaredMethod("setRows", int.class);
        rows.setAccessible(true);
        // Four rows of six plots make the garden taller than the screen, so maxScroll is above 0.
        rows.invoke(an, 4);
        logIn();
        int max = (Integer) get(g.getClass(), g, "maxScroll");
        assertTrue(max > 0);
        // UP three times walks from plot 0 to 6, 12 and 18, the top row, where the view scrolls
        // fully to maxScroll. DOWN then walks back, and the view returns to 0.
        for (int i = 6; i <= 18; i += 6) {
            int at = i;
            press(UP, "row " + i / 6, () -> sel()[0] == at);
        }
        waitFor("the view at the top row", () -> (Integer) get(GardenScreen.class, null, "scrollY") == max);
        for (int i = 12; i >= 0; i -= 6) {
            int at = i;
            press(DOWN, "row " + i / 6, () -> sel()[0] == at);
        }
        waitFor("the view at the bottom row", () -> (Integer) get(GardenScreen.class, null, "scrollY") == 0);
    }

    @Test
    public void theLastPotLeavesStorageAndComesBack() throws Exception {
        logIn();
        // Uses the only porcelain pot, so its entry leaves the pot menu. Storing it brings the
        // entry back with count 1.
        pick(11, "Chậu", "Chậu sứ(1)");
        waitFor("the pot", () -> plot(11).id == 2);
        pick(10, "Chậu");
        menuIs("Chậu đất(2)");
        // Right soft closes the menu without choosing.
        press(RIGHT_SOFT, "the menu closed", () -> menu().isEmpty());
        pick(11, "Cất vào kho");
        waitFor("the pot stored", () -> plot(11).id == -1);
        pick(10, "Chậu");
        menuIs("Chậu đất(2)", "Chậu sứ(1)");
        press(RIGHT_SOFT, "the menu closed", () -> menu().isEmpty());
    }
}
