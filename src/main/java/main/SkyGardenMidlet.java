package main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.ActionListener;
import unnamed.ConnectionListener;
import unnamed.Connector2;
import unnamed.FriendEntry;
import unnamed.PacketHandler;

/**
 * The MIDlet: reads the server address and version from the JAD, hands the connection to the
 * packet handler and shows the game. It also sends the game's SMS.
 */
public class SkyGardenMidlet extends MIDlet {
    public static SkyGardenMidlet instance;
    public static String IP;
    public static int PORT;
    public static byte provider = 0;
    public static String version;
    public static FriendEntry m_myPlayerInfo;
    private boolean started = false;

    public SkyGardenMidlet() {
        instance = this;
    }

    public void startApp() {
        // startApp runs again after a pause; the game is set up only once.
        if (started) {
            return;
        }
        started = true;
        IP = property("IP", "127.0.0.1");
        // A PORT property that is not a number throws NumberFormatException here.
        PORT = Integer.parseInt(property("PORT", "7979"));
        version = property("MIDlet-Version", "1.0.0");
        // Listeners are set before the Game constructor, which shows the login screen.
        Connector2.getConnection().listener = PacketHandler.getInstance();
        Connector2.getConnection().errorListener = new ConnectionListener(PacketHandler.getInstance());
        Display.getDisplay(this).setCurrent(new Game(this));
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    private String property(String name, String fallback) {
        String value = getAppProperty(name);
        // Missing properties take the fallback; present ones are trimmed.
        return value == null ? fallback : value.trim();
    }

    /**
     * Sends text to number as an SMS on its own thread, then runs onSent, or onFailed if anything
     * fails (MicroEmulator has no SMS connection, so there it is always onFailed).
     */
    public static void sendSMS(final String text, final String number, final ActionListener onSent, final ActionListener onFailed) {
        // Runs on its own thread because opening and sending may block.
        new Thread(new Runnable() {
            public void run() {
                boolean sent = false;
                try {
                    javax.wireless.messaging.MessageConnection connection = (javax.wireless.messaging.MessageConnection) javax.microedition.io.Connector.open("sms://" + number);
                    javax.wireless.messaging.TextMessage message = (javax.wireless.messaging.TextMessage) connection.newMessage(javax.wireless.messaging.MessageConnection.TEXT_MESSAGE);
                    message.setPayloadText(text);
                    connection.send(message);
                    connection.close();
                    sent = true;
                } catch (Throwable e) {
                }
                // Both actions run on this SMS thread, not in the frame loop.
                if (sent) {
                    onSent.perform();
                } else {
                    onFailed.perform();
                }
            }
        }).start();
    }
}
