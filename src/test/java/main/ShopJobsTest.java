/*
 * Plays the shop, money, quest and diary jobs. Each test logs in afresh and drives the shop panel,
 * item lists or quest dialog with keys and taps. Money is read from the player's info (gold, then
 * dina) and owned items from GameData. Some tests edit the server's account fields or send the
 * server a command, then wait for the client to show what the server pushes back.
 */
package main;

import static main.GameDriver.*;
import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

import standin.GardenServer;
import unnamed.*;

/**
 * Jobs J23-J30: the shop and money, quests and the diary, played as account "an" (5000 gold,
 * 50 dina, level 1).
 */
public class ShopJobsTest {
    /** The centre of the d-pad: FIRE without the digit 5, which in the shop also picks tab 5. */
    private static final int SELECT = -5;

    @Before
    public void setUp() throws Exception {
        start();
        login("an", "123456");
    }

    @Test
    public void j23BrowseTheShopAndStorageWithTooltips() throws Exception {
        ShopPanel s = shop();
        assertEquals("Đóng", s.leftButton.label);
        assertEquals("Chọn", s.rightButton.label);
        // Six tabs, each a vector of cells, indexed by selectedTab and selectedSlot.
        assertEquals(6, s.currentItems.length);
        assertEquals("[Chim sẻ, gold 300 dina 10]", tip(s));
        keys(LEFT, 3); // left of the first cell: the previous tab, 6, 5, then 4 (flowers)
        assertEquals("[Hoa Cúc, gold 10 dina 1, Phát triển 1:0 giờ, Cấp độ 1, Thu hoạch 30gold, Kinh nghiệm 10, "
                + "Thu hút Sâu xanh]", tip(s));
        key(LEFT);
        assertEquals("[Chậu đất, gold 20 dina 1, Giảm 0% Phát triển, Tăng 0% Kinh nghiệm, Tăng 0% gold]", tip(s));
        keys(RIGHT, 4); // right of the last column: "Kho", the pots in storage
        assertEquals("Chậu đất, Số lượng 2", tip(s));
        // Tabs are a column starting 25 px below the panel top, 22 px each. 3 × 22 + 15 falls in
        // the fourth tab, so selectedTab becomes 3.
        tap(s.x + 30, s.y + 25 + 3 * 22 + 15); // the lower part of tab 4
        waitFor("tab 4", () -> s.selectedTab == 3);
        // Cells sit four to a row (four RIGHT presses left the last column), so the cell under the
        // first is slot 4.
        tap(s.x + 70, s.y + 25 + 34 + 30); // the lower part of the cell under the first
        waitFor("the cell under the first", () -> s.selectedSlot == 4);
    }

    @Test
    public void j24BuyWithQuantityGoldOrDinaAndTheRefusals() throws Exception {
        ShopPanel s = shop();
        key(RIGHT); // Chim sâu, a bird: no quantity, the buy menu at once
        key(SELECT);
        waitFor("the buy menu", () -> menu().equals(Arrays.asList("gold", "dina", "Đóng")));
        choose("gold");
        // The bird costs 800 gold: 5000 - 800 = 4200. It is added to the garden's animals and
        // starts flying at once.
        waitFor("800 gold paid", () -> money(0) == 4200);
        Bird bird = (Bird) ((Vector) get(GardenScreen.class, Game.gardenScreen, "animals")).lastElement();
        assertEquals(2, bird.id);
        int x = bird.pos.x, y = bird.pos.y;
        waitFor("the bird flying", () -> bird.pos.x != x || bird.pos.y != y);

        keys(LEFT, 4); // flowers, Hoa Cúc
        key(SELECT);
        assertTrue(s.detailOpen);
        // Quantity runs 1 to 99 and wraps, so (102 - q) % 99 presses bring any start to 3. From 1
        // that is 101 % 99 = 2 presses: 1, 2, 3.
        keys(RIGHT, (102 - s.quantity) % 99);
        assertEquals(3, s.quantity);
        key(SELECT);
        choose("gold");
        // 3 × 10 gold: 4200 - 30 = 4170. Hoa Cúc (id 1) goes from 5 to 8.
        waitFor("3 x 10 gold paid", () -> money(0) == 4170 && owned(GameData.getInstance().flowers, 1) == 8);

        key(RIGHT); // Hoa Hồng, 2 dina: 99 of them cost more than 50
        key(SELECT);
        keys(LEFT, 3); // 3, 2, 1, then 99
        assertEquals(99, s.quantity);
        key(SELECT);
        choose("dina");
        // 99 × 2 = 198 dina is more than the 50 owned.
        waitDialog("Không đủ tiền");
        closeDialogs();
        key(LEFT_SOFT); // "Đóng" closes the quantity first
        key(RIGHT); // Hoa Lan, level 3
        key(SELECT);
        waitDialog("Bạn chưa đủ cấp độ để mua Hoa Lan");
        // The refused purchases leave dina at 50.
        assertEquals(50, money(1));
    }

    @Test
    public void j25OpenACloudFloor() throws Exception {
        ShopPanel s = shop();
        keys(LEFT, 5); // decorations
        keys(RIGHT, 2);
        assertEquals("[Ngọc thần, Mở tầng mây mới]", tip(s));
        key(SELECT);
        waitDialog("Bạn có muốn mua Ngọc thần dùng để mở tầng mây");
        key(FIRE);
        // The jewel costs 500 gold. Opening the floor adds a third row of six plots (18 in all)
        // and leaves 4500 gold.
        waitDialog("Giá của viên ngọc là 500");
        key(FIRE);
        waitDialog("Bạn đã mở thành công tầng mây mới");
        key(FIRE);
        waitFor("a third row of plots in the garden", () -> Game.currentScreen == Game.gardenScreen
                && ((Object[]) get(GardenScreen.class, Game.gardenScreen, "plots")).length == 18
                && (Integer) get(GardenScreen.class, Game.gardenScreen, "rowCount") == 3 && money(0) == 4500);
    }

    @Test
    public void j26TopUpBySmsAndACreditPushedByTheServer() throws Exception {
        key(LEFT_SOFT);
        choose("Nạp Tiền");
        ItemListScreen list = ItemListScreen.getInstance();
        waitFor("the package list", () -> Game.currentScreen == list);
        assertEquals("Nạp 1000 gold (10.000đ)", ((SmsItem) list.getSelectedItem()).text);
        assertEquals(2, list.getItemCount());
        assertEquals("Chọn", list.rightButton.label);
        key(FIRE);
        // Choosing a package tries to send the SMS; the test expects the failure dialog.
        waitDialog("Gửi tin nhắn thất bại");
        closeDialogs();
        key(RIGHT_SOFT);
        waitFor("the garden", () -> Game.currentScreen == Game.gardenScreen);

        // The server pushes the credit unasked. The client shows +1000, sets gold to 6000 and logs
        // an Admin message last in the chat.
        server.command("credit @an gold 1000");
        waitFor("the floating +1000", () -> {
            for (Object e : ((Vector) get(GardenScreen.class, Game.gardenScreen, "effects")).toArray()) {
                if (e instanceof FloatingText && "+1000".equals(get(FloatingText.class, e, "text"))) {
                    return true;
                }
            }
            return false;
        });
        waitFor("gold 6000", () -> money(0) == 6000);
        ChatManager chat = ChatManager.getInstance();
        MessageLog admin = chat.getLog(chat.messages.size() - 1);
        assertEquals("Admin", admin.title);
        assertTrue(String.join(" ", (Vector<String>) get(MessageLog.class, admin, "lines"))
                .endsWith("Admin: Bạn vừa nạp 1000 gold vào tài khoản"));
    }

    @Test
    public void j27CurrentQuestShowsGoalsAndRewards() throws Exception {
        key(LEFT_SOFT);
        choose("Nhiệm vụ");
        QuestDialog q = quest("Nhiệm vụ 1");
        // Goals read as done / needed. The rewards are 50 gold, 1 dina and 20 exp, plus 2 of item
        // kind 0, id 1.
        assertEquals("[Trồng Hoa Cúc 0 / 1, Tưới nước 0 / 1]", goals(q));
        assertEquals("50 1 20", get(QuestDialog.class, q, "gold") + " " + get(QuestDialog.class, q, "dina") + " "
                + get(QuestDialog.class, q, "exp"));
        ShopItemBase reward = (ShopItemBase) ((Vector) get(QuestDialog.class, q, "rewards")).elementAt(0);
        assertEquals("kind 0 id 1 x 2", "kind " + reward.kind + " id " + reward.id + " x " + reward.quantity);
        assertEquals("Đóng", q.focusedButton.label);
        key(RIGHT_SOFT);
        waitFor("the garden", () -> Game.currentScreen == Game.gardenScreen);
    }

    @Test
    public void j28DailyQuestAcceptedForGoldThenAllDone() throws Exception {
        key(LEFT_SOFT);
        choose("Nhiệm vụ mỗi ngày");
        QuestDialog q = quest("Nhiệm vụ mỗi ngày 1");
        assertEquals("[Tưới nước 0 / 3]", goals(q));
        assertEquals("Nhận nhiệm vụ", q.rightButton.label);
        // Accepting the daily quest asks how to pay. Gold costs 20 here: 5000 - 20 = 4980.
        key(FIRE);
        waitFor("gold or dina", () -> menu().equals(Arrays.asList("gold", "dina", "Đóng")));
        choose("gold");
        waitDialog("Nhận nhiệm vụ thành công");
        key(FIRE);
        waitFor("20 gold paid", () -> money(0) == 4980);
        key(RIGHT_SOFT);

        // Marking the account's day as today with 3 rounds done makes the next open report all
        // done.
        Object an = ((Map) get(GardenServer.class, server, "accounts")).get("an"); // the day's 3 rounds done
        set(an, "dailyDay", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        set(an, "daily", 3);
        key(LEFT_SOFT);
        choose("Nhiệm vụ mỗi ngày");
        waitDialog("Bạn đã hoàn thành hết nhiệm vụ trong ngày!");
    }

    @Test
    public void j29QuestRewardsPanelAddsGoldDinaAndExp() throws Exception {
        // Three RIGHT presses from plot 0 reach plot 3, the empty pot.
        keys(RIGHT, 3); // plot 3: an empty pot
        key(FIRE);
        choose("Hoa");
        choose("Hoa Cúc");
        AnimatedItem plot = ((AnimatedItem[]) get(GardenScreen.class, Game.gardenScreen, "plots"))[3];
        waitFor("Hoa Cúc planted", () -> plot.item.id == 1);
        key(FIRE);
        // Watering completes quest 1, so the reward panel replaces the dialog. OK then adds 50
        // gold (5050) and 1 dina (51) and levels up.
        choose("Tưới nước"); // the last goal of quest 1: the server reports it finished
        waitFor("the reward panel", () -> get(Game.class, null, "dialog") instanceof QuestRewardPanel);
        Object panel = get(Game.class, null, "dialog");
        assertEquals("Nhiệm vụ 1 hoàn thành 50 1 20", get(QuestRewardPanel.class, panel, "rewardMessage") + " "
                + get(QuestRewardPanel.class, panel, "gold") + " " + get(QuestRewardPanel.class, panel, "dina") + " "
                + get(QuestRewardPanel.class, panel, "exp"));
        key(FIRE); // OK
        waitDialog("Chúc mừng bạn đã được lên cấp 2");
        waitFor("50 gold and 1 dina added", () -> money(0) == 5050 && money(1) == 51);
        assertEquals(115, SkyGardenMidlet.m_myPlayerInfo.getExp());
        assertEquals(6, owned(GameData.getInstance().flowers, 1)); // 5, 1 planted, 2 rewarded
    }

    @Test
    public void j30DiaryListsTheEntries() throws Exception {
        key(LEFT_SOFT);
        choose("Nhật ký");
        ItemListScreen list = ItemListScreen.getInstance();
        waitFor("the diary", () -> Game.currentScreen == list && "Nhật ký".equals(get(Drawer.class, Drawer.getInstance(), "title")));
        assertTrue(list.getSelectedItem().name.endsWith("Chào mừng an đến với vườn hoa trên mây"));
        assertEquals("Đóng", list.focusedButton.label);
        key(RIGHT_SOFT);
        waitFor("the garden", () -> Game.currentScreen == Game.gardenScreen);
    }

    /** The tooltip under the selected cell: catalog lines, or name and count in storage. */
    private static String tip(ShopPanel s) {
        // Catalog cells are ChatMessage, whose lines form the tooltip. Storage cells are
        // ShopItemBase with a count.
        ListItem item = (ListItem) s.currentItems[s.selectedTab].elementAt(s.selectedSlot);
        return item instanceof ChatMessage ? ((ChatMessage) item).lines.toString()
                : item.name + ", Số lượng " + ((ShopItemBase) item).quantity;
    }

    private static int money(int currency) {
        return SkyGardenMidlet.m_myPlayerInfo.position[currency];
    }

    /**
     * Looks up by id rather than name, first match wins, 0 when absent.
     */
    private static int owned(Vector items, int id) {
        for (Object o : items.toArray()) {
            if (((ShopItemBase) o).id == id) {
                return ((ShopItemBase) o).quantity;
            }
        }
        return 0;
    }

    private static void closeDialogs() throws Exception {
        // Each FIRE dismisses one dialog, so chained dialogs are all closed before the next key.
        while (dialog() != null) {
            key(FIRE);
        }
    }

    private static QuestDialog quest(String title) throws Exception {
        QuestDialog q = QuestDialog.getInstance();
        // The quest dialog is a single shared instance, so the wait also checks its title to tell
        // which quest is shown.
        waitFor(title, () -> Game.currentScreen == q && title.equals(get(QuestDialog.class, q, "title")));
        return q;
    }

    private static String goals(QuestDialog q) throws Exception {
        Vector<String> shown = new Vector<String>();
        for (Object o : ((Vector) get(QuestDialog.class, q, "goals")).toArray()) {
            PlantSlot g = (PlantSlot) o;
            // count is the progress and quantity the target, as in "Tưới nước 0 / 3".
            shown.add(g.name + " " + g.count + " / " + g.quantity);
        }
        return shown.toString();
    }

    private static void set(Object owner, String name, Object value) throws Exception {
        // Looks only on the owner's own class, not its superclasses.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(owner, value);
    }
}
