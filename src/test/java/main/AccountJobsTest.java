/*
 * Drives the login screen with phone key presses and checks the dialog texts and LoginScreen's
 * fields while logging in, remembering the account, registering, recovering a password, switching
 * forms, quitting, logging out, losing the connection and receiving server notices. setUp brings
 * back the login form if an earlier test left the register or forgot-password form showing.
 * catchTheEnd swaps the MicroEmulator for a recording proxy, and tearDown puts the saved host back
 * and re-registers the saved MIDlet context. The static hostCalls, host and context are the state
 * those two methods share.
 */
package main;

import static main.GameDriver.*;
import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.MicroEmulator;

import unnamed.Connector2;
import unnamed.FriendEntry;
import unnamed.GameData;
import unnamed.GardenScreen;
import unnamed.LoginScreen;
import unnamed.RmsUtil;

/**
 * Jobs J1-J6 and J41-J43: the account and the session, from the login screen.
 */
public class AccountJobsTest {
    /**
     * Host method names in the order the proxy saw them; a Vector, whose methods are synchronized,
     * because the proxy runs on whatever thread calls the host.
     */
    private static final List<String> hostCalls = new Vector<String>();
    private static MicroEmulator host;
    private static MIDletContext context;

    @Before
    public void setUp() throws Exception {
        start();
        // The two checks must stay in this order: the first leaves the register form showing, and
        // the second then turns that into the login form.
        if ((Boolean) get(LoginScreen.class, Game.loginScreen, "forgotMode")) { // the login form again
            mode("Đăng ký");
        }
        if ((Boolean) get(LoginScreen.class, Game.loginScreen, "registerMode")) {
            mode("Đăng nhập");
        }
    }

    /** Leaves no open connection behind (the next start stops the server) and gives the host back. */
    @After
    public void tearDown() throws Exception {
        GardenScreen.resumeGame();
        if (host != null) {
            MIDletBridge.setMicroEmulator(host);
            host = null;
            // The context is registered again only when the proxy recorded destroyMIDletContext,
            // after the bridge reports no context for the MIDlet.
            if (hostCalls.contains("destroyMIDletContext")) {
                waitFor("the context dropped", () -> MIDletBridge.getMIDletContext(SkyGardenMidlet.instance) == null);
                MIDletBridge.registerMIDletContext(context);
            }
        }
    }

    @Test
    public void j1LogInShowsTheOwnGardenWithTheStatusBar() throws Exception {
        // Empty fields are refused with the full-information dialog before any password check
        // runs.
        fill("", "");
        key(RIGHT_SOFT);
        assertEquals("Vui lòng nhập đầy đủ thông tin", waitDialog("Vui lòng"));
        key(FIRE);
        fill("an", "wrong");
        key(RIGHT_SOFT);
        assertEquals("Mật khẩu không đúng", waitDialog("Mật khẩu"));
        key(FIRE);
        login("an", "123456");
        FriendEntry me = SkyGardenMidlet.m_myPlayerInfo;
        // Name, both position values and level are joined into one string, so a failure shows all
        // four at once.
        assertEquals("an 5000 50 1", me.name + " " + me.position[0] + " " + me.position[1] + " " + me.getLevel());
    }

    @Test
    public void j2RememberMeFillsTheFieldsAtTheNextStart() throws Exception {
        try {
            toggleRemember("Nhớ");
            // After the right soft key the focused button shows the other choice, so "Nhớ" becomes
            // "Không".
            assertEquals("Không", Game.loginScreen.focusedButton.label);
            login("an", "123456");
            LoginScreen next = new LoginScreen();
            // A fresh LoginScreen reads back what the previous login stored: account, password and
            // the remember flag.
            assertEquals("an/123456/true", next.usernameField.getText() + "/" + next.passwordField.getText() + "/" + get(LoginScreen.class, next, "rememberMe"));
            GardenScreen.resumeGame();
            toggleRemember("Không");
            login("an", "123456");
            next = new LoginScreen();
            assertEquals("//false", next.usernameField.getText() + "/" + next.passwordField.getText() + "/" + get(LoginScreen.class, next, "rememberMe"));
        } finally { // no remembered account for the next run
            RmsUtil.saveByte("oncheck", 1);
            RmsUtil.saveString("onac", "");
            RmsUtil.saveString("onpass", "");
        }
    }

    @Test
    public void j3RegisterSendsTheSmsFromTheServer() throws Exception {
        mode("Đăng ký");
        fill("hoa", "pw1");
        // Row 2 of the register form is the repeated password and must match row 1.
        row(2, "pw1");
        assertEquals("Đăng ký", Game.loginScreen.focusedButton.label);
        key(RIGHT_SOFT);
        waitDialog("Gửi tin nhắn thất bại");
    }

    @Test
    public void j4ForgotPasswordSendsTheSmsFromTheServer() throws Exception {
        mode("Quên mật khẩu");
        row(0, "an");
        assertEquals("Quên mật khẩu", Game.loginScreen.focusedButton.label);
        key(RIGHT_SOFT);
        waitDialog("Gửi tin nhắn thất bại");
    }

    @Test
    public void j5MenuSwitchesTheFormsAndTheFieldsSlideIn() throws Exception {
        LoginScreen login = Game.loginScreen;
        assertEquals(Arrays.asList("Đăng ký", "Quên mật khẩu", "Thoát"), openMenu());
        choose("Đăng ký");
        // The flags are checked only after the slide, which ends when repeatPasswordField.x
        // reaches animOffset.
        waitFor("the fields slid in", () -> login.repeatPasswordField.x == (Integer) get(LoginScreen.class, login, "animOffset"));
        // flags() gives registerMode, forgotMode and the focused button label, in that order.
        assertEquals("true false Đăng ký", flags());
        assertEquals(Arrays.asList("Đăng nhập", "Thoát"), openMenu());
        key(RIGHT_SOFT);
        mode("Đăng nhập");
        row(0, "an");
        assertEquals("false false Đăng nhập", flags());
        key(DOWN);
        mode("Quên mật khẩu");
        // DOWN from row 0 would select row 1, so the expected 0 shows that switching to the forgot
        // form resets the selected row.
        assertEquals("false true Quên mật khẩu 0", flags() + " " + get(LoginScreen.class, login, "selectedIndex"));
    }

    @Test
    public void j6QuitEndsTheApplication() throws Exception {
        // The proxy must be in place before quitting so that the MIDlet's end is recorded and the
        // emulator keeps running.
        catchTheEnd();
        key(LEFT_SOFT);
        choose("Thoát");
        assertEquals("Bạn có muốn thoát không?", waitDialog("thoát"));
        key(FIRE);
        waitFor("the end of the MIDlet", () -> hostCalls.contains("destroyMIDletContext"));
        // hostCalls was cleared in catchTheEnd, so index 0 is the first host call made while
        // quitting.
        assertEquals("notifyDestroyed", hostCalls.get(0));
    }

    @Test
    public void j41LogOutDropsTheAccountAndShowsTheLoginScreen() throws Exception {
        login("an", "123456");
        key(LEFT_SOFT);
        choose("Bạn bè");
        // The list must be loaded first; otherwise the later assertNull would pass without logging
        // out having cleared anything.
        waitFor("the friend list", () -> GameData.getInstance().friends != null);
        key(RIGHT_SOFT);
        key(LEFT_SOFT);
        choose("Thoát");
        assertEquals("Bạn có muốn thoát không?", waitDialog("thoát"));
        key(FIRE);
        waitFor("the login screen", () -> Game.currentScreen == Game.loginScreen && dialog() == null);
        assertNull(GameData.getInstance().friends);
        // The server takes some time to drop the account, so its list output is polled until
        // "online" is gone.
        waitFor("an offline", () -> !server.command("list").contains("online"));
    }

    @Test
    public void j42ConnectionTroubleLeadsBackToTheLoginScreen() throws Exception {
        server.stop();
        fill("an", "123456");
        key(RIGHT_SOFT);
        // With the server stopped, the first connect fails and this dialog appears instead of the
        // garden.
        waitDialog("Không thể kết nối, kiểm tra đường truyền");
        key(FIRE);
        start();
        login("an", "123456");
        Thread.sleep(600); // playing for a while: a drop within 0.5 s of connecting counts as a failed connect
        server.stop();
        waitDialog("Mất kết nối");
        key(FIRE);
        waitFor("the login screen", () -> Game.currentScreen == Game.loginScreen && dialog() == null);
    }

    @Test
    public void j43ServerMessageAndUpdateNotice() throws Exception {
        login("an", "123456");
        server.command("say @an Bảo trì lúc 22h");
        waitDialog("Bảo trì lúc 22h");
        key(FIRE);
        server.command("update @an http://example.com/sg.jad Đã có bản mới");
        GardenScreen.resumeGame();
        fill("an", "123456");
        key(RIGHT_SOFT);
        waitDialog("Đã có bản mới");
        waitFor("the garden behind it", () -> Game.currentScreen == Game.gardenScreen && Game.gardenScreen.loaded);
        catchTheEnd();
        key(FIRE);
        waitFor("the end of the MIDlet", () -> hostCalls.contains("destroyMIDletContext"));
        // Confirming the notice makes the host open the link first and only then end the MIDlet.
        assertEquals("[platformRequest http://example.com/sg.jad, notifyDestroyed, destroyMIDletContext]", hostCalls.toString());
    }

    /** Refusals before anything is sent: each form's input checks. */
    @Test
    public void inputChecksRefuseBeforeConnecting() throws Exception {
        mode("Đăng ký");
        fill("an", "pw1");
        row(2, "");
        key(RIGHT_SOFT);
        waitDialog("Vui lòng nhập đầy đủ thông tin");
        key(FIRE);
        row(2, "pw1");
        // The space in "a b" makes the account name fail the special-character check.
        row(0, "a b");
        key(RIGHT_SOFT);
        waitDialog("Tài khoản không được có ký tự đặt biệt");
        key(FIRE);
        row(0, "hoa_2");
        // The repeat "pw2" differs from the password "pw1", so the mismatch dialog is expected.
        row(2, "pw2");
        key(RIGHT_SOFT);
        waitDialog("Mật khẩu không chính xác");
        key(FIRE);
        mode("Đăng nhập");
        // The forgot form is reached from the login form, so the test passes through "Đăng nhập"
        // first.
        mode("Quên mật khẩu");
        row(0, "");
        key(RIGHT_SOFT);
        waitDialog("Vui lòng nhập đầy đủ thông tin");
        // busy still false shows that none of these refusals started a request.
        assertEquals(false, get(Connector2.class, Connector2.getConnection(), "busy"));
    }

    /** Types into the login form's rows: 0 account, 1 password. */
    private static void fill(String account, String password) throws Exception {
        row(0, account);
        row(1, password);
    }

    /** Moves to row i (0 account, 1 password, 2 remember or repeat) and types text there. */
    private static void row(int i, String text) throws Exception {
        // DOWN is always pressed at least once, so if row i is already selected the cursor goes
        // round the whole form; the loop ends only because the rows wrap.
        do {
            key(DOWN);
        } while ((Integer) get(LoginScreen.class, Game.loginScreen, "selectedIndex") != i);
        // FIRE on a field opens the phone's text box through TextField.handleKey and edit, and
        // type() enters the text there.
        key(FIRE);
        type(text);
    }

    private static void toggleRemember(String label) throws Exception {
        // At most three DOWN presses are tried; the assert that follows fails if the button was
        // not found.
        for (int i = 0; i < 3 && !Game.loginScreen.focusedButton.label.equals(label); i++) {
            key(DOWN);
        }
        assertEquals(label, Game.loginScreen.focusedButton.label);
        key(RIGHT_SOFT);
    }

    private static List<String> openMenu() throws Exception {
        key(LEFT_SOFT);
        return menu();
    }

    private static void mode(String entry) throws Exception {
        key(LEFT_SOFT);
        choose(entry);
    }

    private static String flags() throws Exception {
        LoginScreen login = Game.loginScreen;
        return get(LoginScreen.class, login, "registerMode") + " " + get(LoginScreen.class, login, "forgotMode") + " " + login.focusedButton.label;
    }

    /** Puts a stand-in before the host that records how the MIDlet ends instead of ending it. */
    private static void catchTheEnd() {
        // Clearing first makes hostCalls hold only the calls made after this point.
        hostCalls.clear();
        host = MIDletBridge.getMicroEmulator();
        context = MIDletBridge.getMIDletContext(SkyGardenMidlet.instance);
        // Proxy needs an interface, and MicroEmulator is one; each call goes through the handler
        // below.
        MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(MicroEmulator.class.getClassLoader(), new Class[] {MicroEmulator.class}, (proxy, m, args) -> {
            String name = m.getName();
            if (name.equals("platformRequest")) {
                hostCalls.add(name + " " + args[0]);
                // platformRequest is recorded with its argument and answered with false, so
                // nothing is actually opened.
                return false;
            } else if (name.equals("notifyDestroyed") || name.equals("destroyMIDletContext")) {
                hostCalls.add(name);
                // The two end calls are recorded but not passed on, so the MIDlet context and the
                // emulator stay alive for tearDown.
                return null;
            }
            // Every other call goes on to the saved host unchanged.
            return m.invoke(host, args);
        }));
    }
}
