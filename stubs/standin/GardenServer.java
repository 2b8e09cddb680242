package standin;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A stand-in for the game's server, for local runs and tests: it is NOT the real server.
 *
 * <p>Plain Java 8. It listens on 127.0.0.1 only (port from the first argument, default 7979, the
 * JAD's PORT), speaks the client's own protocol (the -27 key exchange, XOR-chained key, frames of
 * type, 2-byte length and DataOutputStream payload) and answers every request of the client from
 * its own in-memory state: accounts, gardens whose plants grow in real time (water need, pests and
 * coins on half-grown plants), owned items, money and levels, shop, upgrades, cloud floors, quests,
 * daily quests, diary, friends, search and chat. Nothing is saved. The sample data (catalogs with
 * versions, quests, recharge packages, preloaded accounts) is catalog.txt beside this class.
 *
 * <p>Preloaded accounts (password 123456): an, binh (friends of each other) and cuong. Register
 * (-2) only answers with the paid SMS, which creates the account; no SMS reaches this stand-in, so it
 * creates none. A second login of an account closes its older connection.
 * Choices where the client leaves them open: the daily quest (-41 names no currency) is paid in gold
 * when the gold is enough, else in dina; search (-35) lists online players whose name contains the
 * text, whose level equals, whose gold is at least the number, or whose gender matches; a friend
 * request to an offline player is dropped; a plant needs water when planted and 10 minutes after
 * each watering; a fed bird is hungry again after 10 minutes; a coin is worth 5 gold.
 *
 * <p>Operator lines, typed on the console or passed to {@link #command(String)}. "@name" picks one
 * player; without it the line goes to every online player (an update notice: to every account):
 * <pre>
 *   msg [@name] text              admin message (-38), shown in the "Admin" chat tab
 *   credit [@name] gold|dina N    credit (-37), also added to the account
 *   update [@name] url message    update notice (-45), sent at the account's next login before -3
 *   say [@name] text              server message (-50)
 *   list                          accounts and who is online
 *   stop                          stops the server
 * </pre>
 * One line per request and reply goes to stdout.
 */
public final class GardenServer {
    final Catalog catalog;
    final Map<String, Player> accounts = new LinkedHashMap<>(); // lower-case name -> account
    private final List<Session> sessions = new ArrayList<>();
    private final int requestedPort;
    private ServerSocket serverSocket;
    private Thread acceptThread;
    private int nextId = 1001;

    public GardenServer(int port) {
        requestedPort = port;
        try {
            InputStream in = GardenServer.class.getResourceAsStream("catalog.txt");
            if (in == null) {
                throw new IOException("catalog.txt not found beside standin.GardenServer");
            }
            catalog = new Catalog(in);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in data: " + e.getMessage(), e);
        }
        for (String[] a : catalog.accounts) {
            Player p = newPlayer(a[1], a[2]);
            p.gender = Catalog.num(a[3]);
            p.fill(a, 4, catalog);
        }
        for (String[] f : catalog.friends) {
            Player a = accounts.get(f[1].toLowerCase());
            Player b = accounts.get(f[2].toLowerCase());
            a.friends.add(b.id);
            b.friends.add(a.id);
        }
    }

    public static void main(String[] args) throws Exception {
        GardenServer server = new GardenServer(args.length > 0 ? Integer.parseInt(args[0]) : 7979);
        server.start();
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = console.readLine()) != null) {
            if (line.trim().length() > 0) {
                System.out.println(server.command(line));
            }
            if (server.serverSocket.isClosed()) {
                System.exit(0);
            }
        }
        while (true) { // without a console the server runs until it is killed
            Thread.sleep(60000);
        }
    }

    /** Binds 127.0.0.1 and accepts clients on a background thread. */
    public synchronized void start() throws IOException {
        serverSocket = new ServerSocket(requestedPort, 50, InetAddress.getByAddress(new byte[] {127, 0, 0, 1}));
        log("stand-in server (not the real game server) on 127.0.0.1:" + getPort());
        final ServerSocket ss = serverSocket;
        Thread t = acceptThread = new Thread(new Runnable() {
            public void run() {
                while (!ss.isClosed()) {
                    try {
                        Socket s = ss.accept();
                        Session session = new Session(GardenServer.this, s);
                        synchronized (GardenServer.this) {
                            sessions.add(session);
                        }
                        Thread st = new Thread(session, "standin-session");
                        st.setDaemon(true);
                        st.start();
                    } catch (IOException e) {
                        // closed by stop()
                    }
                }
            }
        }, "standin-accept");
        t.setDaemon(true);
        t.start();
    }

    public synchronized int getPort() {
        return serverSocket == null ? requestedPort : serverSocket.getLocalPort();
    }

    public void stop() {
        List<Session> all;
        synchronized (this) {
            try {
                if (serverSocket != null) {
                    serverSocket.close();
                }
            } catch (IOException ignored) {
            }
            all = new ArrayList<>(sessions);
        }
        for (Session s : all) {
            s.close();
        }
        try { // the port is free only once the accept thread has left accept()
            if (acceptThread != null) {
                acceptThread.join(5000);
            }
        } catch (InterruptedException ignored) {
        }
        log("stopped");
    }

    /** Runs one operator line; returns what it did. */
    public synchronized String command(String line) {
        line = line.trim();
        String[] w = line.split("\\s+", 2);
        String cmd = w[0].toLowerCase();
        String rest = w.length > 1 ? w[1].trim() : "";
        Player target = null;
        if (rest.startsWith("@")) {
            String[] t = rest.split("\\s+", 2);
            target = accounts.get(t[0].substring(1).toLowerCase());
            if (target == null) {
                return "no account " + t[0].substring(1);
            }
            rest = t.length > 1 ? t[1].trim() : "";
        }
        List<Player> to = new ArrayList<>();
        if (target != null) {
            to.add(target);
        } else {
            for (Player p : accounts.values()) {
                if (p.online() || cmd.equals("update")) {
                    to.add(p);
                }
            }
        }
        try {
            if (cmd.equals("msg") && rest.length() > 0) {
                for (Player p : to) {
                    push(p, -38, utf(rest));
                }
                return "admin message to " + names(to);
            } else if (cmd.equals("credit")) {
                String[] a = rest.split("\\s+");
                int currency = a[0].equalsIgnoreCase("dina") ? 2 : 1;
                int amount = Integer.parseInt(a[1]);
                for (Player p : to) {
                    if (currency == 1) {
                        p.gold += amount;
                    } else {
                        p.dina += amount;
                    }
                    Out o = new Out();
                    o.writeByte(currency);
                    o.writeInt(amount);
                    push(p, -37, o.bytes());
                    p.note("Bạn được nạp " + amount + (currency == 1 ? " gold" : " dina"));
                }
                return "credit " + amount + (currency == 1 ? " gold" : " dina") + " to " + names(to);
            } else if (cmd.equals("update")) {
                String[] a = rest.split("\\s+", 2);
                for (Player p : to) {
                    p.notice = new String[] {a.length > 1 ? a[1] : "Có phiên bản mới", a[0]};
                }
                return "update notice for the next login of " + names(to);
            } else if (cmd.equals("say") && rest.length() > 0) {
                for (Player p : to) {
                    push(p, -50, utf(rest));
                }
                return "server message to " + names(to);
            } else if (cmd.equals("list")) {
                StringBuilder b = new StringBuilder();
                for (Player p : accounts.values()) {
                    b.append(p.name).append(" id=").append(p.id).append(" level=").append(p.level())
                            .append(" gold=").append(p.gold).append(" dina=").append(p.dina)
                            .append(p.online() ? " online" : "").append('\n');
                }
                return b.toString().trim();
            } else if (cmd.equals("stop")) {
                stop();
                return "stopped";
            }
        } catch (RuntimeException | IOException e) {
            return "bad line: " + line;
        }
        return "commands: msg [@name] text | credit [@name] gold|dina N | update [@name] url message"
                + " | say [@name] text | list | stop";
    }

    private static String names(List<Player> ps) {
        StringBuilder b = new StringBuilder();
        for (Player p : ps) {
            b.append(b.length() == 0 ? "" : ",").append(p.name).append(p.online() ? "" : "(offline)");
        }
        return b.length() == 0 ? "nobody" : b.toString();
    }

    // ---- shared state, used by the sessions under this object's lock

    Player newPlayer(String name, String password) {
        Player p = new Player(nextId++, name, password);
        accounts.put(name.toLowerCase(), p);
        p.note("Chào mừng " + name + " đến với vườn hoa trên mây");
        return p;
    }

    Player byId(int id) {
        for (Player p : accounts.values()) {
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    List<Player> online() {
        List<Player> out = new ArrayList<>();
        for (Player p : accounts.values()) {
            if (p.online()) {
                out.add(p);
            }
        }
        return out;
    }

    /** Sends a frame to a player when online. */
    void push(Player p, int type, byte[] payload) {
        if (p.session != null) {
            p.session.send(type, payload);
        }
    }

    synchronized void closed(Session s) {
        sessions.remove(s);
        if (s.player != null && s.player.session == s) {
            s.player.session = null;
            log(s.player.name + " offline");
        }
    }

    static byte[] utf(String s) throws IOException {
        Out o = new Out();
        o.writeUTF(s);
        return o.bytes();
    }

    static void log(String line) {
        System.out.println(new SimpleDateFormat("HH:mm:ss").format(new Date()) + " " + line);
    }

    /** A payload being written. */
    static final class Out extends DataOutputStream {
        Out() {
            super(new ByteArrayOutputStream());
        }

        byte[] bytes() {
            return ((ByteArrayOutputStream) out).toByteArray();
        }
    }
}
