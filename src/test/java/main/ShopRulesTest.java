package main;

import static main.GameDriver.*;
import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;

import unnamed.*;

/**
 * The rules under the shop jobs: the catalog cache in the record store, and the shop's quantity,
 * currency and row branches.
 */
public class ShopRulesTest {
    private static final String[] CATALOGS = {"animalList", "toyList", "potList", "flowerList", "fertilizerList", "wormList",
        "specialItemList"};

    @Before
    public void setUp() throws Exception {
        start();
        login("an", "123456");
    }

    /**
     * A catalog read back from the record store (its version unchanged) equals the downloaded one;
     * one that was asked for but never arrived is asked for again.
     */
    @Test
    public void catalogsReadBackFromTheRecordStoreEqualTheDownloadedOnes() throws Exception {
        // ItemType0 to ItemType6 hold the versions of the seven catalog tables.
        for (int t = 0; t <= 6; t++) {
            RmsUtil.saveRecord("ItemType" + t, new byte[0]); // no valid version: every table is downloaded
        }
        relogin();
        String downloaded = catalogs();
        assertTrue(downloaded, downloaded.contains("name=Ngọc thần") && downloaded.contains("name=Chậu vàng"));
        for (String list : CATALOGS) { // as at a new start: nothing in memory
            Field f = GameData.class.getDeclaredField(list);
            f.setAccessible(true);
            f.set(GameData.getInstance(), null);
        }
        GardenScreen.resumeGame(); // offline: the flower catalog asked for below never arrives
        // The record starts with a byte type, a UTF name and an int version, read in that order.
        DataInputStream stored = new DataInputStream(new ByteArrayInputStream(RmsUtil.loadRecord("ItemType0")));
        Item flowers = new Item();
        flowers.type = stored.readByte();
        flowers.name = stored.readUTF();
        flowers.version = stored.readInt();
        // A blank ItemType0 and no ListFlowerInfo leave the flower table with no stored copy.
        RmsUtil.saveRecord("ItemType0", new byte[0]);
        RecordStore.deleteRecordStore("ListFlowerInfo");
        GameData.getInstance().saveSpecialItems(new Vector(Arrays.asList(flowers)));
        relogin(); // so it is asked for again
        // Every field of every row must match the download.
        assertEquals(downloaded, catalogs());
    }

    /** A thirteenth item gets a fourth row, which Down scrolls to; a tap picks the cell drawn under it. */
    @Test
    public void aFourthRowScrollsIntoViewAndTapsFollowTheScroll() throws Exception {
        ShopPanel s = shop();
        Vector thirteen = new Vector();
        for (int i = 0; i < 13; i++) {
            // With 4 cells to a row, 12 items fill three rows and the thirteenth needs a fourth.
            // The i % 3 reuses the first three flowers.
            thirteen.addElement(GameData.getInstance().getFlowers().elementAt(i % 3));
        }
        s.open(new Vector[] {thirteen}, new Vector[] {thirteen}, s.rightButton);
        // From slot 0, each DOWN adds 4: 4, 8, then 12.
        keys(DOWN, 3);
        assertEquals(12, s.selectedSlot);
        // The tap aims 1 pixel into the third row, minus the step the view scrolled to show the
        // fourth row, so it hits slot 8.
        tap(s.x + 70, s.y + 25 + 2 * 34 + 1 - Scroller.scrollStep); // the third row's first cell, as drawn
        waitFor("the tapped cell", () -> s.selectedSlot == 8);
    }

    /** Birds skip the quantity; the quantity wraps within 1..99; only a priced currency is offered. */
    @Test
    public void shopQuantityWrapsAndOnlyPricedCurrenciesAreOffered() throws Exception {
        ShopPanel s = shop();
        key(FIRE); // Chim sẻ
        waitFor("the buy menu", () -> menu().equals(Arrays.asList("gold", "dina", "Đóng")));
        assertFalse(s.detailOpen);
        choose("Đóng");

        keys(LEFT, 2); // fertilizers
        key(RIGHT); // Phân vàng: 3 dina, no gold price
        key(FIRE);
        assertTrue(s.detailOpen);
        // This brings any quantity to 1. From 2 it takes 98 presses through 99, and from 1 it
        // takes none. LEFT then wraps to 99 and RIGHT wraps back to 1.
        keys(RIGHT, (100 - s.quantity) % 99);
        key(LEFT);
        assertEquals(99, s.quantity);
        key(RIGHT);
        assertEquals(1, s.quantity);
        key(RIGHT);
        key(FIRE);
        // Phân vàng has no gold price, so only dina is offered.
        waitFor("dina only", () -> menu().equals(Arrays.asList("dina", "Đóng")));
        choose("dina");
        // 50 - 2 x 3 = 44 dina, while the gold stays at 5000.
        waitFor("2 x 3 dina paid", () -> SkyGardenMidlet.m_myPlayerInfo.position[1] == 44);
        assertEquals(5000, SkyGardenMidlet.m_myPlayerInfo.position[0]);

        key(FIRE);
        assertTrue(s.detailOpen);
        key(LEFT_SOFT); // "Đóng" closes the quantity, then the shop
        assertFalse(s.detailOpen);
        assertSame(s, Game.currentScreen);
        key(LEFT_SOFT);
        waitFor("the garden", () -> Game.currentScreen == Game.gardenScreen);
    }

    private static void relogin() throws Exception {
        GardenScreen.resumeGame();
        waitFor("the login screen", () -> Game.currentScreen == Game.loginScreen);
        login("an", "123456");
    }

    /** Every stored field of every catalog row (not the tooltip, which is built once per start). */
    private static String catalogs() throws Exception {
        StringBuilder all = new StringBuilder();
        for (String list : CATALOGS) {
            for (Object row : ((Vector) get(GameData.class, GameData.getInstance(), list)).toArray()) {
                all.append('\n').append(row.getClass().getSimpleName());
                // Walking up to Object includes inherited fields. Static fields, Vector fields,
                // width and height are left out.
                for (Class c = row.getClass(); c != Object.class; c = c.getSuperclass()) {
                    for (Field f : c.getDeclaredFields()) {
                        if (!Modifier.isStatic(f.getModifiers()) && f.getType() != Vector.class
                                && !f.getName().equals("width") && !f.getName().equals("height")) {
                            f.setAccessible(true);
                            Object v = f.get(row);
                            all.append(' ').append(f.getName()).append('=')
                                    .append(v instanceof int[] ? Arrays.toString((int[]) v) : v);
                        }
                    }
                }
            }
        }
        return all.toString();
    }
}
