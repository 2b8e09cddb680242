package main;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

import org.microemu.app.Headless;

import standin.GardenServer;
import unnamed.LoginScreen;
import unnamed.MenuItem;
import unnamed.ShopPanel;

/**
 * Test helper: plays the game as a player does. It starts the stand-in server and the MIDlet in
 * MicroEmulator's headless host (one MIDlet per test JVM), presses the phone's keys, types into
 * the phone's text box and reads what the screen shows: the dialog text, the menu entries, the
 * soft keys.
 */
public final class GameDriver {
    public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;
    public static GardenServer server;
    /**
     * Set once. The jad and the single MIDlet keep pointing at this port, so every later server
     * binds it again.
     */
    private static int port;

    private GameDriver() {
    }

    /**
     * Starts a fresh stand-in server and, the first time, the MIDlet; leaves the login screen
     * showing with no dialog.
     */
    public static void start() throws Exception {
        if (server != null) {
            server.stop();
        }
        // port is 0 only on the first start, before the jad is written.
        server = new GardenServer(port);
        server.start();
        if (port == 0) {
            port = server.getPort();
            File jad = File.createTempFile("game", ".jad");
            jad.deleteOnExit();
            FileOutputStream out = new FileOutputStream(jad);
            out.write(("MIDlet-1: Sky Garden, , main.SkyGardenMidlet\nMIDlet-Name: Sky Garden\nMIDlet-Vendor: Sky Garden\n"
                    + "MIDlet-Version: 1.0.0\nIP: 127.0.0.1\nPORT: " + port + "\n").getBytes("UTF-8"));
            out.close();
            final String[] args = {"main.SkyGardenMidlet", "--propertiesjad", jad.getPath(), "--usesystemclassloader", "--resizableDevice", "240", "320"};
            // Runs on its own daemon thread so this thread can drive the game and the JVM can
            // still exit.
            Thread host = new Thread(new Runnable() {
                public void run() {
                    Headless.main(args);
                }
            });
            host.setDaemon(true);
            host.start();
            waitFor("the login screen", () -> Game.currentScreen instanceof LoginScreen);
        }
        // Clears dialogs left by the previous test, at most 20 FIRE presses.
        for (int i = 0; i < 20 && dialog() != null; i++) {
            key(FIRE);
        }
        if (!(Game.currentScreen instanceof LoginScreen)) {
            // From any other screen, resumeGame is relied on to get back to login, which the next
            // wait checks.
            unnamed.GardenScreen.resumeGame();
        }
        waitFor("the login screen", () -> Game.currentScreen instanceof LoginScreen && dialog() == null);
    }

    /** Presses and releases a key, then lets the game run a few frames. */
    public static void key(int keyCode) throws Exception {
        // The game instance is a static field, hence the null owner.
        Game game = (Game) get(Game.class, null, "instance");
        game.keyPressed(keyCode);
        // Gives the game loop time to handle the key before the next one.
        Thread.sleep(200);
    }

    /** Taps the screen at x, y (a pointer press, read by the next frame). */
    public static void tap(int x, int y) throws Exception {
        ((Game) get(Game.class, null, "instance")).pointerPressed(x, y);
        Thread.sleep(200);
    }

    public static void keys(int keyCode, int times) throws Exception {
        for (int i = 0; i < times; i++) {
            key(keyCode);
        }
    }

    /** Types text into the phone's text box that is showing, and presses its OK. */
    public static void type(String text) throws Exception {
        // The text box is a separate Displayable and not drawn by the game canvas.
        waitFor("the text box", () -> display().getCurrent() instanceof TextBox);
        TextBox box = (TextBox) display().getCurrent();
        box.setString(text);
        command(box, "OK");
        waitFor("the game canvas", () -> display().getCurrent() instanceof Game);
    }

    private static Display display() {
        return Display.getDisplay(SkyGardenMidlet.instance);
    }

    private static void command(Displayable d, String label) throws Exception {
        // Commands and listener are read by reflection to act as the OK press.
        Method commands = Displayable.class.getDeclaredMethod("getCommands");
        Method listener = Displayable.class.getDeclaredMethod("getCommandListener");
        commands.setAccessible(true);
        listener.setAccessible(true);
        Vector all = (Vector) commands.invoke(d);
        for (int i = 0; i < all.size(); i++) {
            Command c = (Command) all.elementAt(i);
            if (c.getLabel().equals(label)) {
                ((CommandListener) listener.invoke(d)).commandAction(c, d);
                return;
            }
        }
        throw new AssertionError("no command " + label);
    }

    /** The dialog's text, or null when no dialog shows. */
    public static String dialog() throws Exception {
        Object box = get(Game.class, null, "dialog");
        if (box == null) {
            return null;
        }
        // Other dialog kinds report their class name, so waits for "any dialog" still see them.
        if (!(box instanceof unnamed.MessageBox)) {
            return box.getClass().getSimpleName();
        }
        Object lines = get(box.getClass(), box, "lines");
        StringBuffer text = new StringBuffer();
        for (String line : (String[]) lines) {
            // Lines are joined by single spaces, so a dialog's text can be matched without regard
            // to its line breaks.
            text.append(text.length() > 0 ? " " : "").append(line);
        }
        return text.toString();
    }

    /** Waits for a dialog whose text contains part, and returns its text. */
    public static String waitDialog(final String part) throws Exception {
        waitFor("a dialog with \"" + part + "\"", () -> dialog() != null && dialog().contains(part));
        return dialog();
    }

    /** The entries of the open popup menu or titled menu. */
    public static List<String> menu() throws Exception {
        List<String> labels = new ArrayList<String>();
        Vector items = items();
        for (int i = 0; items != null && i < items.size(); i++) {
            labels.add(((MenuItem) items.elementAt(i)).label);
        }
        return labels;
    }

    private static Vector items() throws Exception {
        Object box = get(Game.class, null, "dialog");
        if (box != null) {
            // An open dialog's items take precedence over the popup menu.
            return (Vector) get(box.getClass(), box, "items");
        }
        return Game.popupMenu.visible ? (Vector) get(Game.popupMenu.getClass(), Game.popupMenu, "items") : null;
    }

    /** Moves the menu cursor to the entry that starts with label and chooses it. */
    public static void choose(final String label) throws Exception {
        waitFor("a menu with \"" + label + "\"", () -> indexOf(label) >= 0);
        Object owner = get(Game.class, null, "dialog");
        if (owner == null) {
            owner = Game.popupMenu;
        }
        int target = indexOf(label);
        while ((Integer) get(owner.getClass(), owner, "selected") != target) {
            key(DOWN);
        }
        key(FIRE);
    }

    private static int indexOf(String label) throws Exception {
        List<String> labels = menu();
        for (int i = 0; i < labels.size(); i++) {
            // Prefix match, so "Hoa Cúc" matches the entry "Hoa Cúc(5)" with its count.
            if (labels.get(i).startsWith(label)) {
                return i;
            }
        }
        return -1;
    }

    /** Opens the shop from the garden's menu. */
    public static ShopPanel shop() throws Exception {
        key(LEFT_SOFT);
        choose("Cửa hàng");
        ShopPanel s = ShopPanel.getInstance();
        waitFor("the shop", () -> Game.currentScreen == s);
        return s;
    }

    /** Logs in from the login screen as a player does and waits for the own garden. */
    public static void login(String account, String password) throws Exception {
        LoginScreen login = Game.loginScreen;
        while (login.focus != login.usernameField.focusToken) {
            key(UP);
        }
        key(FIRE);
        type(account);
        // DOWN moves from the account field to the password field.
        key(DOWN);
        key(FIRE);
        type(password);
        key(RIGHT_SOFT);
        // loaded and no dialog: the garden screen shows before its data has arrived.
        waitFor("the own garden", () -> Game.currentScreen == Game.gardenScreen && Game.gardenScreen.loaded && dialog() == null);
    }

    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                // Reports the dialog and menu shown at the timeout, to make the failure readable.
                throw new AssertionError("timed out waiting for " + what + "; dialog: " + dialog() + ", menu: " + menu());
            }
            Thread.sleep(50);
        }
    }

    /** A field of any class, private ones too. */
    public static Object get(Class type, Object owner, String name) throws Exception {
        // getDeclaredField sees one class only, so superclasses are walked for inherited fields.
        for (Class c = type; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
