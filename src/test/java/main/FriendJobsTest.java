/*
 * Plays a second account against the game with Peer, which talks to GameDriver's server directly
 * over a socket. The game side is driven by key presses and checked through screens, soft-key
 * labels and private fields. setUp clears the cached friend list and logs "an" in. Every Peer made
 * through peer() is kept in peers so that tearDown closes its socket. Peer's constructor does the
 * key exchange and the login and starts its reader thread. Tests then pair send() with read() of
 * an expected frame type to act out friend requests, answers and chat.
 */
package main;

import static main.GameDriver.*;
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import unnamed.ChatManager;
import unnamed.FriendEntry;
import unnamed.FriendSearchScreen;
import unnamed.GameData;
import unnamed.GardenScreen;
import unnamed.ItemInfoScreen;
import unnamed.ItemListScreen;
import unnamed.MenuItem;

/**
 * Jobs J31-J40: friends, visits, search, friend requests, chat and the inbox. The other player is
 * {@link Peer}, a raw-protocol client of the stand-in server.
 */
public class FriendJobsTest {
    /**
     * Every Peer of the running test, gathered so that tearDown can close them all.
     */
    private final List<Peer> peers = new ArrayList<Peer>();

    @Before
    public void setUp() throws Exception {
        start();
        GameData.getInstance().friends = null; // start() leaves the game without the "Thoát" menu
        login("an", "123456");
    }

    @After
    public void tearDown() throws Exception {
        for (Peer p : peers) {
            // Closing the socket makes the Peer thread's blocking read throw IOException, which
            // ends its loop.
            p.socket.close();
        }
    }

    @Test
    public void j31FriendListShowsStateAndLevelThenOpensFromMemory() throws Exception {
        // The peer connects before the list opens so that binh shows as online.
        peer("binh");
        Vector list = openFriends();
        FriendEntry binh = (FriendEntry) list.elementAt(0);
        assertEquals(Arrays.asList("binh", 3, true), Arrays.asList(binh.name, binh.getLevel(), binh.online));
        assertEquals(Arrays.asList("Menu", "Chọn", "Đóng"), softKeys());
        key(RIGHT_SOFT);
        waitFor("the garden", () -> Game.currentScreen == Game.gardenScreen);
        // The same Vector comes back, so the second opening reuses the list held in GameData
        // instead of building a new one.
        assertSame(list, openFriends());
    }

    @Test
    public void j32VisitAFriendAndTendTheirPlants() throws Exception {
        visit(peer("binh"));
        GardenScreen g = Game.gardenScreen;
        assertEquals("binh", g.visitingPlayer.name);
        assertEquals("Về nhà", g.focusedButton.label);
        // Plot 0 of binh's garden holds a GrowingPlant; the same object is checked after each
        // action.
        unnamed.GrowingPlant plant = plot(0);
        key(FIRE);
        assertEquals(Arrays.asList("Lượm tiền", "Bắt sâu", "Tưới nước"), menu());
        choose("Bắt sâu");
        // Catching the pest sets pestType to -1.
        waitFor("the pest caught", () -> plant.pestType == -1);
        key(FIRE);
        choose("Lượm tiền");
        // Collecting money adds a FloatingText whose text starts with "+".
        waitFor("+N", () -> floatingText().startsWith("+"));
        key(FIRE);
        choose("Tưới nước");
        // Watering hides the plant's icon at once, so this check does not wait.
        assertFalse(plant.showIcon);
    }

    @Test
    public void j33GoHomeFromAFriendsGarden() throws Exception {
        visit(peer("binh"));
        key(RIGHT_SOFT);
        // ownerId back at the player's own id, with no dialog open, marks the return home.
        waitFor("the own garden", () -> owner() == me().id && dialog() == null);
        assertNull(Game.gardenScreen.visitingPlayer);
        assertEquals(Arrays.asList("Menu", null, "Chọn"), softKeys());
    }

    @Test
    public void j34ProfileShowsTheFriendsInfoUntilClosed() throws Exception {
        openFriends();
        listMenu("Xem thông tin");
        waitFor("the info panel", () -> Game.currentScreen instanceof ItemInfoScreen);
        // ItemInfoScreen keeps the shown friend in its private player field.
        FriendEntry shown = (FriendEntry) get(ItemInfoScreen.class, Game.currentScreen, "player");
        assertEquals(Arrays.asList("binh", 3, 3000, 30, 320),
                Arrays.asList(shown.name, shown.getLevel(), shown.position[0], shown.position[1], shown.getExp()));
        assertEquals(Arrays.asList(null, null, "Đóng"), softKeys());
        key(RIGHT_SOFT);
        waitFor("the garden", () -> Game.currentScreen == Game.gardenScreen);
    }

    @Test
    public void j35RemoveAFriend() throws Exception {
        Vector list = openFriends();
        listMenu("Xóa");
        // Both the shared Vector and the list screen must be empty, because either could lag
        // behind the other.
        waitFor("an empty list", () -> list.isEmpty() && ItemListScreen.getInstance().getItemCount() == 0);
        listMenu("Xóa");
        // Removing from an empty list shows a dialog instead of doing nothing.
        waitDialog("Không có bạn bè");
    }

    @Test
    public void j36SearchByNameAndByGender() throws Exception {
        peer("binh");
        search("bin");
        assertEquals(Arrays.asList(null, "Kết bạn", "Đóng"), softKeys());
        assertEquals("binh", ((FriendEntry) ItemListScreen.getInstance().getSelectedItem()).name);
        key(RIGHT_SOFT);
        searchForm();
        // Three DOWN presses from the name row reach row 3, the gender row, whose key reads "Chọn"
        // instead of "Nhập".
        keys(DOWN, 3);
        assertEquals("Chọn", softKeys().get(2));
        key(RIGHT_SOFT);
        choose("Nữ");
        key(FIRE);
        waitFor("binh found by gender", () -> Game.currentScreen == ItemListScreen.getInstance()
                && ((FriendEntry) ItemListScreen.getInstance().getSelectedItem()).name.equals("binh"));
        key(RIGHT_SOFT);
        searchForm();
    }

    @Test
    public void j37FriendRequestAndTheAnswers() throws Exception {
        Peer cuong = peer("cuong");
        search("cuong");
        key(FIRE);
        waitDialog("Đã gửi lời mời kết bạn đến cuong");
        // The frame cuong receives after the request starts with the requester's id.
        assertEquals(me().id, cuong.read(-32).readInt());
        // The answer carries the requester's id and false for a refusal.
        cuong.send(-30, me().id, false);
        key(FIRE);
        waitDialog("cuong không đồng ý");
        key(FIRE);
        // The second FIRE sends the request again from the same results list.
        key(FIRE);
        waitDialog("Đã gửi lời mời kết bạn đến cuong");
        cuong.read(-32);
        cuong.send(-30, me().id, true);
        key(FIRE);
        waitDialog("cuong đã nhận lời kết bạn");
        assertTrue(names(GameData.getInstance().friends).contains("cuong"));
    }

    @Test
    public void j38AnswerARequest() throws Exception {
        openFriends();
        key(RIGHT_SOFT);
        Peer cuong = peer("cuong");
        cuong.send(-32, me().id);
        waitDialog("cuong muốn kết bạn với bạn");
        assertEquals(Arrays.asList("Có", "Không"), menu());
        choose("Có");
        // The answer frame holds the id, a UTF string and twelve more bytes before the boolean;
        // the skip must match that layout.
        DataInputStream answer = cuong.read(-30);
        assertEquals(me().id, answer.readInt());
        answer.readUTF();
        answer.skipBytes(12);
        assertTrue(answer.readBoolean());
        // After accepting, the list holds binh and then cuong, in that order.
        assertEquals(Arrays.asList("binh", "cuong"), names(openFriends()));
    }

    @Test
    public void j39ChatWithAFriend() throws Exception {
        Peer binh = peer("binh");
        openFriends();
        listMenu("Chat");
        waitFor("the chat tab", () -> Game.currentScreen == ChatManager.getInstance());
        assertEquals("binh", tab().title);
        assertEquals("Nhập", softKeys().get(1));
        key(FIRE);
        type("xin chao");
        DataInputStream got = binh.read(-34);
        // The chat frame carries the sender id, the sender name and the text, each read in order.
        assertEquals(Arrays.asList(me().id, "an", "xin chao"), Arrays.asList(got.readInt(), got.readUTF(), got.readUTF()));
        binh.send(-34, me().id, "chao an");
        // Chat lines are stored as "name: text", and the reply arrives asynchronously.
        waitFor("the reply", () -> tabLines().contains("binh: chao an"));
        assertTrue(tabLines().contains("an: xin chao"));
        key(RIGHT_SOFT);
        waitFor("the garden", () -> Game.currentScreen == Game.gardenScreen);
        binh.send(-34, me().id, "ban o dau?");
        // A message that arrives while the garden is showing raises the unread count on the garden
        // screen.
        waitFor("the unread count", () -> GardenScreen.notification == 1);
    }

    @Test
    public void j40MessagesTabsCloseAndNone() throws Exception {
        // notification is static and may carry counts from earlier tests, so the test compares
        // against this starting value.
        int unread = GardenScreen.notification;
        peer("binh").send(-34, me().id, "hi");
        waitFor("one more unread", () -> GardenScreen.notification == unread + 1);
        server.command("msg @an Chao mung");
        // A server message to the account counts as unread just like a peer's chat.
        waitFor("two more unread", () -> GardenScreen.notification == unread + 2);
        key(LEFT_SOFT);
        choose("Tin nhắn");
        // Opening the inbox sets the unread count back to 0.
        waitFor("the inbox", () -> Game.currentScreen == ChatManager.getInstance() && GardenScreen.notification == 0);
        // At most nine presses each: first to tab 0, then right until the Admin tab.
        for (int i = 0; i < 9 && ChatManager.getInstance().tabIndex > 0; i++) {
            key(LEFT);
        }
        for (int i = 0; i < 9 && !tab().title.equals("Admin"); i++) {
            key(RIGHT);
        }
        assertTrue(tabLines().contains("Admin: Chao mung"));
        // Each pass closes one tab; while any tab is open the menu offers "Đóng tab" as well as
        // "Đóng".
        for (int i = 0; i < 9 && ChatManager.getInstance().openTabs > 0; i++) {
            key(LEFT_SOFT);
            assertEquals(Arrays.asList("Đóng tab", "Đóng"), menu());
            choose("Đóng tab");
        }
        key(LEFT_SOFT);
        assertEquals(Arrays.asList("Đóng"), menu());
        choose("Đóng");
        waitFor("the garden", () -> Game.currentScreen == Game.gardenScreen);
        key(LEFT_SOFT);
        choose("Tin nhắn");
        // With every tab closed, the inbox reports that there are no messages.
        waitDialog("Không có tin nhắn đến");
    }

    /** The search refuses the own name in any case; an offline or unknown name finds no one. */
    @Test
    public void searchRefusesOwnNameAndFindsOnlyOnlinePlayers() throws Exception {
        searchForm();
        key(RIGHT_SOFT);
        type("AN");
        key(FIRE);
        waitDialog("Tên tìm kiếm không hợp lệ");
        key(FIRE);
        key(RIGHT_SOFT);
        // No Peer is connected as cuong in this test, so the search finds no one.
        type("cuong");
        key(FIRE);
        waitDialog("Không tìm thấy bạn");
    }

    /** Two requests at once are both asked; the list cursor stays on a row as rows are removed. */
    @Test
    public void queuedRequestsAndRemovingTheLastRow() throws Exception {
        Vector list = openFriends();
        key(RIGHT_SOFT);
        Peer cuong = peer("cuong");
        cuong.send(-32, me().id);
        // Two requests arrive back to back; the second dialog appears only after the first is
        // answered.
        cuong.send(-32, me().id);
        waitDialog("cuong muốn kết bạn");
        choose("Không");
        waitDialog("cuong muốn kết bạn");
        choose("Có");
        openFriends();
        // DOWN moves the cursor to the second row, so the first "Xóa" removes the last row and the
        // cursor must move up to stay on a row.
        key(DOWN);
        listMenu("Xóa");
        listMenu("Xóa");
        waitFor("an empty list", () -> list.isEmpty());
        listMenu("Xóa");
        waitDialog("Không có bạn bè");
    }

    // ---- helpers

    private Peer peer(String name) throws Exception {
        Peer p = new Peer(name);
        peers.add(p);
        return p;
    }

    private static FriendEntry me() {
        return SkyGardenMidlet.m_myPlayerInfo;
    }

    private static int owner() throws Exception {
        return (Integer) get(GardenScreen.class, Game.gardenScreen, "ownerId");
    }

    private static Vector openFriends() throws Exception {
        key(LEFT_SOFT);
        choose("Bạn bè");
        waitFor("the friend list", () -> Game.currentScreen == ItemListScreen.getInstance() && dialog() == null);
        return GameData.getInstance().friends;
    }

    private static void listMenu(String entry) throws Exception {
        key(LEFT_SOFT);
        choose(entry);
    }

    private static void visit(Peer friend) throws Exception {
        openFriends();
        key(FIRE);
        waitFor("the friend's garden", () -> owner() == friend.id && Game.currentScreen == Game.gardenScreen && dialog() == null);
    }

    /** Opens the search form on its name row (the form keeps the row last used, with that row's key). */
    private static void searchForm() throws Exception {
        openFriends();
        listMenu("Tìm kiếm");
        waitFor("the search form", () -> Game.currentScreen instanceof FriendSearchScreen);
        // The form keeps the row used last; row 3 shows "Chọn" and the others "Nhập".
        assertEquals((Integer) get(FriendSearchScreen.class, Game.currentScreen, "selectedIndex") == 3 ? "Chọn" : "Nhập", softKeys().get(2));
        while ((Integer) get(FriendSearchScreen.class, Game.currentScreen, "selectedIndex") != 0) {
            key(UP);
        }
    }

    private static void search(String name) throws Exception {
        searchForm();
        assertEquals(Arrays.asList("Đóng", "Tìm kiếm", "Nhập"), softKeys());
        key(RIGHT_SOFT);
        type(name);
        key(FIRE);
        waitFor("the results", () -> Game.currentScreen == ItemListScreen.getInstance());
    }

    private static List<String> softKeys() {
        List<String> labels = new ArrayList<String>();
        for (MenuItem m : new MenuItem[] {Game.currentScreen.leftButton, Game.currentScreen.rightButton, Game.currentScreen.focusedButton}) {
            labels.add(m == null ? null : m.label);
        }
        return labels;
    }

    private static List<String> names(Vector friends) {
        List<String> names = new ArrayList<String>();
        for (Object f : friends) {
            names.add(((FriendEntry) f).name);
        }
        return names;
    }

    private static unnamed.GrowingPlant plot(int i) throws Exception {
        return (unnamed.GrowingPlant) ((unnamed.AnimatedItem[]) get(GardenScreen.class, Game.gardenScreen, "plots"))[i].item;
    }

    private static String floatingText() throws Exception {
        for (Object e : ((Vector) get(GardenScreen.class, Game.gardenScreen, "effects")).toArray()) {
            if (e instanceof unnamed.FloatingText) {
                return (String) get(e.getClass(), e, "text");
            }
        }
        return "";
    }

    private static unnamed.MessageLog tab() {
        return ChatManager.getInstance().getLog(ChatManager.getInstance().tabIndex);
    }

    private static Vector tabLines() throws Exception {
        return (Vector) get(unnamed.MessageLog.class, tab(), "lines");
    }

    /**
     * The other player: -27 sent in clear, the key (n, then n bytes chained by XOR) read in clear,
     * then every byte of each frame (type, 2-byte length, payload) XORed with the key, one running
     * index for each direction; logs in with -1 and keeps the frames it receives.
     */
    private static final class Peer extends Thread {
        /**
         * The socket connects as the fields are set, before the constructor body runs, to the port
         * the server reports.
         */
        final Socket socket = new Socket("127.0.0.1", server.getPort());
        final DataInputStream in = new DataInputStream(socket.getInputStream());
        final OutputStream out = socket.getOutputStream();
        final List<Object[]> frames = new ArrayList<Object[]>();
        byte[] key;
        /**
         * Each direction keeps its own running index into the key.
         */
        int readIndex, writeIndex, id;

        Peer(String name) throws Exception {
            // The opening request is sent unencrypted.
            out.write(new byte[] {-27, 0, 0});
            in.readByte();
            // The reply's type byte and two-byte length are skipped; the key length and the key
            // bytes follow.
            in.readShort();
            key = new byte[in.readUnsignedByte()];
            in.readFully(key);
            for (int i = 1; i < key.length; i++) {
                // Each byte is XORed with the one before it, already decoded: 0x11, 0x22, 0x44 on
                // the wire become 0x11, 0x33, 0x77.
                key[i] ^= key[i - 1];
            }
            // As a daemon, the reader does not keep the JVM alive after the test ends.
            setDaemon(true);
            // The reader must be running before the login, or read(-3) would find no frames.
            start();
            send(-1, name, "123456", "1.0.0");
            // The first int of the -3 reply is taken as this peer's id, which later sends address.
            id = read(-3).readInt();
        }

        public void run() {
            try {
                while (true) {
                    byte type = code(in.readByte());
                    // Java evaluates left to right, so the high length byte is decoded first and
                    // the index advances in wire order; for example 0x01 then 0x02 gives a length
                    // of 258.
                    byte[] p = new byte[(code(in.readByte()) & 255) << 8 | code(in.readByte()) & 255];
                    in.readFully(p);
                    for (int i = 0; i < p.length; i++) {
                        p[i] = code(p[i]);
                    }
                    // The frame is added under the lock, and notifyAll wakes a read() waiting for
                    // it.
                    synchronized (frames) {
                        frames.add(new Object[] {type, p});
                        frames.notifyAll();
                    }
                }
            } catch (IOException e) {
                // closed
            }
        }

        private byte code(byte b) {
            b ^= key[readIndex];
            // The index wraps at the key length and runs on across frames.
            readIndex = (readIndex + 1) % key.length;
            return b;
        }

        /** Waits for the next frame of this type and returns its payload. */
        DataInputStream read(int type) throws Exception {
            // read() gives up after 10 seconds and throws AssertionError.
            long end = System.currentTimeMillis() + 10000;
            synchronized (frames) {
                while (System.currentTimeMillis() < end) {
                    for (Object[] f : frames) {
                        // The Byte unboxes and widens with its sign, so negative types such as -30
                        // match the int argument.
                        if ((Byte) f[0] == type) {
                            // Removing inside the for-each is safe only because the method returns
                            // straight after.
                            frames.remove(f);
                            return new DataInputStream(new java.io.ByteArrayInputStream((byte[]) f[1]));
                        }
                    }
                    // wait releases the lock so run() can add frames, and the 200 ms limit lets
                    // the deadline be checked again.
                    frames.wait(200);
                }
            }
            throw new AssertionError("the peer got no frame " + type);
        }

        /** Sends a frame whose payload is the fields: Integer as int, String as UTF, Boolean. */
        synchronized void send(int type, Object... fields) throws IOException {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(b);
            d.writeByte(type);
            // Placeholder length, filled in below once the payload size is known.
            d.writeShort(0);
            for (Object f : fields) {
                if (f instanceof Integer) {
                    d.writeInt((Integer) f);
                } else if (f instanceof String) {
                    d.writeUTF((String) f);
                } else {
                    // Any field that is not an Integer or a String is cast to Boolean, and another
                    // type throws ClassCastException.
                    d.writeBoolean((Boolean) f);
                }
            }
            byte[] frame = b.toByteArray();
            // The length excludes the three header bytes: one int field makes a 7-byte frame with
            // length 4.
            frame[1] = (byte) ((frame.length - 3) >> 8);
            frame[2] = (byte) (frame.length - 3);
            // The header is XORed too, and writeIndex carries on from the previous frame.
            for (int i = 0; i < frame.length; i++) {
                frame[i] ^= key[writeIndex];
                writeIndex = (writeIndex + 1) % key.length;
            }
            out.write(frame);
            out.flush();
        }
    }
}
