package main;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.ActionListener;
import unnamed.BaseScreen;
import unnamed.GardenScreen;
import unnamed.LoginScreen;
import unnamed.MenuItem;
import unnamed.MessageBox;
import unnamed.Point;
import unnamed.PopupMenu;
import unnamed.QuestRewardPanel;
import unnamed.Screen;
import unnamed.Scroller;
import unnamed.TextField;
import unnamed.TextRenderer;

/**
 * The game canvas, full screen, with its own frame loop. Each frame the input goes to the top
 * layer only (dialog, else popup menu, else the current screen), then the screen updates and
 * everything is painted: screen, popup menu, dialog. Packets arrive on another thread, so the
 * show and close methods only swap fields.
 */
public class Game extends Canvas implements Runnable {
    /**
     * Layout values computed once in the constructor from the full-screen size; they are static so
     * every screen reads them directly.
     */
    public static int screenWidth, screenHeight;
    public static int centerX, leftX, rightX;
    public static int menuX, menuY;
    public static int topMargin;
    public static int bottomBarHeight, bottomMargin;
    public static int panelWidth;
    public static Font font;

    /** Pressed this frame, by keypad position: 2 up, 8 down, 4 left, 6 right, 5 fire, 12 and 13 soft keys. */
    public static boolean[] keysPressed = new boolean[14];
    /** Digit keys pressed this frame. */
    public static boolean[] tapFlags = new boolean[10];
    /**
     * Set by a tap, and cleared after each frame's input pass or by a drag; touchX and touchY keep
     * the last position.
     */
    public static boolean pointerPressed;
    public static int touchX, touchY;

    public static Screen currentScreen;
    public static GardenScreen gardenScreen;
    public static LoginScreen loginScreen;
    public static PopupMenu popupMenu = new PopupMenu();
    public static Scroller scroller = new Scroller();

    private static Game instance;
    /**
     * The top layer, null when there is none. Packet threads replace it, so readers copy it into a
     * local first.
     */
    private static BaseScreen dialog;
    /**
     * Boxes waiting to show after dialog, oldest first; changed only under lock.
     */
    private static Vector queue = new Vector();
    private static QuestRewardPanel questRewardPanel = new QuestRewardPanel();
    private static final Object lock = new Object();

    public Game(SkyGardenMidlet midlet) {
        instance = this;
        setFullScreenMode(true);
        screenWidth = getWidth();
        screenHeight = getHeight();
        centerX = screenWidth / 2;
        leftX = 0;
        rightX = screenWidth / 2;
        menuX = centerX;
        menuY = screenHeight / 2;
        topMargin = screenHeight / 2;
        font = TextRenderer.font;
        bottomBarHeight = font.getHeight() + 6;
        bottomMargin = bottomBarHeight;
        panelWidth = Math.min(200, screenWidth - 40);
        Screen.itemSize = font.getHeight();
        // Left, centre and right soft key positions, 22 pixels above the bottom edge.
        Screen.softKeys = new Point[] {new Point(0, screenHeight - 22), new Point(centerX - 20, screenHeight - 22), new Point(screenWidth - 40, screenHeight - 22)};
        TextField.midlet = midlet;
        TextField.font = font;
        TextField.canvas = this;
        loginScreen = new LoginScreen();
        gardenScreen = GardenScreen.getInstance();
        // The garden stands on the same sky, hills and fence as the login screen.
        gardenScreen.backgroundImage = loginScreen.backgroundImage;
        loginScreen.onShow();
        // The frame loop starts last, once every screen it drives exists.
        new Thread(this).start();
    }

    public void run() {
        long last = System.currentTimeMillis();
        while (true) {
            long now = System.currentTimeMillis();
            // Read once so a packet thread closing the dialog mid-frame cannot null it between the
            // check and the call.
            BaseScreen top = dialog;
            if (top != null) {
                top.handleInput();
            } else if (popupMenu.visible) {
                popupMenu.handleInput();
            } else {
                currentScreen.handleInput();
            }
            // Cleared after the input pass so a press counts for one frame only.
            consumeKeys();
            pointerPressed = false;
            // The screen updates and animates even under a dialog or popup menu; only its input is
            // held back.
            currentScreen.update();
            // Milliseconds since the previous frame.
            currentScreen.animate((int) (now - last));
            last = now;
            repaint();
            serviceRepaints();
            // Aims at about 60 ms a frame, but always sleeps at least 10 ms so other threads run;
            // e.g. 45 ms of work sleeps 15 ms, and 55 ms of work sleeps 10.
            long rest = 60 - (System.currentTimeMillis() - now);
            try {
                Thread.sleep(rest > 10 ? rest : 10);
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * Back to front: screen, popup menu, dialog, the reverse of the order that takes input.
     */
    protected void paint(Graphics g) {
        currentScreen.paint(g);
        if (popupMenu.visible) {
            popupMenu.paint(g);
        }
        BaseScreen top = dialog;
        if (top != null) {
            top.paint(g);
        }
    }

    protected void keyPressed(int keyCode) {
        // Digit keys always set tapFlags; 2, 4, 5, 6 and 8 also count as directions and fire.
        if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) {
            tapFlags[keyCode - KEY_NUM0] = true;
            if (keyCode == KEY_NUM2 || keyCode == KEY_NUM4 || keyCode == KEY_NUM5 || keyCode == KEY_NUM6 || keyCode == KEY_NUM8) {
                keysPressed[keyCode - KEY_NUM0] = true;
            }
        } else if (keyCode == -6 || keyCode == -21 || keyCode == 21) {
            keysPressed[12] = true;
        } else if (keyCode == -7 || keyCode == -22 || keyCode == 22) {
            keysPressed[13] = true;
        } else {
            // Other keys go by game action, so arrow keys work like 2, 8, 4, 6 and 5.
            switch (getGameAction(keyCode)) {
                case UP:
                    keysPressed[2] = true;
                    break;
                case DOWN:
                    keysPressed[8] = true;
                    break;
                case LEFT:
                    keysPressed[4] = true;
                    break;
                case RIGHT:
                    keysPressed[6] = true;
                    break;
                case FIRE:
                    keysPressed[5] = true;
                    break;
            }
        }
        // Raw key codes reach the screen only when no dialog or popup menu covers it.
        if (dialog == null && !popupMenu.visible) {
            currentScreen.keyPressed(keyCode);
        }
    }

    protected void pointerPressed(int x, int y) {
        touchX = x;
        touchY = y;
        pointerPressed = true;
    }

    /**
     * A drag scrolls the scroller's view and cancels the tap.
     */
    protected void pointerDragged(int x, int y) {
        if (scroller.enabled) {
            // Dragging up (y decreasing) gives a positive amount.
            scroller.scrollBy(touchY - y);
        }
        touchX = x;
        touchY = y;
        pointerPressed = false;
    }

    /**
     * Tests only the last touch position; pointerPressed says whether a tap happened this frame.
     */
    public static boolean isTapped(int x, int y, int w, int h) {
        return touchX >= x && touchX < x + w && touchY >= y && touchY < y + h;
    }

    public static void consumeKeys() {
        for (int i = 0; i < keysPressed.length; i++) {
            keysPressed[i] = false;
        }
        for (int i = 0; i < tapFlags.length; i++) {
            tapFlags[i] = false;
        }
    }

    /**
     * First visible item (x) and the end of the visible items (y, at most count) of a list
     * scrolled by scroll.
     */
    public static Point computeVisibleRange(int scroll, int itemHeight, int count, int columns, int viewHeight) {
        // One extra row at the end covers a row cut by the bottom edge; e.g. scroll 45, itemHeight
        // 20, 3 columns, viewHeight 60 and count 100 give first 6 and end 18.
        int first = Math.min(count, scroll / itemHeight * columns);
        int end = Math.min(count, ((scroll + viewHeight) / itemHeight + 1) * columns);
        return new Point(first, end);
    }

    /**
     * Shows box now, or after the box showing when that is not the waiting box.
     */
    private static void push(BaseScreen box) {
        synchronized (lock) {
            // A waiting box is replaced at once rather than queued, so the reply's message takes
            // its place.
            if (dialog == null || dialog instanceof MessageBox && ((MessageBox) dialog).isWaiting()) {
                dialog = box;
            } else {
                queue.addElement(box);
            }
        }
    }

    public static void showMessage(String text) {
        push(new MessageBox(text, null, false));
    }

    /**
     * A question: OK closes and runs action, "Đóng" only closes.
     */
    public static void showMessage(String text, ActionListener action) {
        push(new MessageBox(text, action, true));
    }

    /**
     * A notice: its only key, OK, closes and runs action.
     */
    public static void showNotice(String text, ActionListener action) {
        push(new MessageBox(text, action, false));
    }

    /**
     * The waiting box goes on top; a box it covers shows again when the reply closes it.
     */
    public static void showWaiting(String text) {
        synchronized (lock) {
            // A covered box goes to the front of the queue so it shows first when the wait ends; a
            // covered waiting box is dropped.
            if (dialog != null && !(dialog instanceof MessageBox && ((MessageBox) dialog).isWaiting())) {
                queue.insertElementAt(dialog, 0);
            }
            dialog = new MessageBox(text);
        }
    }

    public static void showMenu(String title, Vector items) {
        push(new MessageBox(title, items));
    }

    /**
     * The quest reward panel with its OK button.
     */
    public static void showDialog(int questNumber, int gold, int dina, int exp, Vector rewards, MenuItem button) {
        // The one shared panel is filled here before it is pushed.
        questRewardPanel.show(questNumber, gold, dina, exp, rewards);
        questRewardPanel.setCloseButton(button);
        push(questRewardPanel);
    }

    /**
     * Drops the popup menu and the dialog; a message waiting behind the dialog shows next.
     */
    public static void closeDialog() {
        synchronized (lock) {
            // Closing any dialog also hides the popup menu.
            popupMenu.visible = false;
            dialog = null;
            if (queue.size() > 0) {
                dialog = (BaseScreen) queue.elementAt(0);
                queue.removeElementAt(0);
            }
        }
    }

    public static void refreshScreen() {
        closeDialog();
        // instance is set by the constructor, so this needs the Game to exist.
        instance.repaint();
    }
}
