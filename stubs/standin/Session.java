package standin;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import standin.GardenServer.Out;

/**
 * One client connection of the stand-in server: the key exchange, the XOR-coded frames and the
 * answer to each request, computed from the server's state under the server's lock.
 */
final class Session implements Runnable {
    private static final Random RANDOM = new Random();
    private final GardenServer server;
    private final Catalog c;
    private final Socket socket;
    private OutputStream out;
    private byte[] key;
    private int readIndex;
    private int writeIndex;
    Player player;

    Session(GardenServer server, Socket socket) {
        this.server = server;
        this.c = server.catalog;
        this.socket = socket;
    }

    public void run() {
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            out = new BufferedOutputStream(socket.getOutputStream());
            // The client first sends -27 in clear; the key goes back in clear: n, then n bytes.
            byte first = in.readByte();
            in.readFully(new byte[in.readUnsignedShort()]);
            if (first != -27) {
                GardenServer.log(who() + " <- " + first + " before the key: closed");
                return;
            }
            byte[] r = new byte[8 + RANDOM.nextInt(9)];
            RANDOM.nextBytes(r);
            synchronized (this) {
                out.write(-27);
                out.write(0);
                out.write(r.length + 1);
                out.write(r.length);
                out.write(r);
                out.flush();
                byte[] k = new byte[r.length];
                k[0] = r[0];
                for (int i = 1; i < k.length; i++) {
                    k[i] = (byte) (k[i - 1] ^ r[i]);
                }
                key = k;
            }
            GardenServer.log(who() + " <- -27 key request, -> -27 key of " + r.length + " bytes");
            while (true) {
                byte type = decrypt(in.readByte());
                int length = (decrypt(in.readByte()) & 255) << 8 | decrypt(in.readByte()) & 255;
                byte[] p = new byte[length];
                in.readFully(p);
                for (int i = 0; i < p.length; i++) {
                    p[i] = decrypt(p[i]);
                }
                GardenServer.log(who() + " <- " + type + " " + name(type) + " " + hex(p));
                synchronized (server) {
                    try {
                        handle(type, new DataInputStream(new ByteArrayInputStream(p)));
                    } catch (IOException e) {
                        GardenServer.log(who() + " short request " + type + ": ignored");
                    }
                }
            }
        } catch (IOException e) {
            // the client left
        } finally {
            close();
            server.closed(this);
        }
    }

    private byte decrypt(byte b) {
        b ^= key[readIndex];
        readIndex = (readIndex + 1) % key.length;
        return b;
    }

    /** Sends one frame: type, 2-byte length, payload, every byte XORed with the key in order. */
    synchronized void send(int type, byte[] payload) {
        if (key == null) {
            return;
        }
        byte[] f = new byte[payload.length + 3];
        f[0] = (byte) type;
        f[1] = (byte) (payload.length >> 8);
        f[2] = (byte) payload.length;
        System.arraycopy(payload, 0, f, 3, payload.length);
        for (int i = 0; i < f.length; i++) {
            f[i] ^= key[writeIndex];
            writeIndex = (writeIndex + 1) % key.length;
        }
        try {
            out.write(f);
            out.flush();
            GardenServer.log(who() + " -> " + type + " " + name(type) + " "
                    + (type == -50 || type == -38 ? new String(payload, 2, payload.length - 2, "UTF-8") : hex(payload)));
        } catch (IOException e) {
            close();
        }
    }

    void close() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    private String who() {
        return player == null ? "#" + socket.getPort() : player.name;
    }

    private void reply(int type, Out o) {
        send(type, o.bytes());
    }

    private void fail(String message) throws IOException {
        send(-50, GardenServer.utf(message));
    }

    private void handle(byte type, DataInputStream in) throws IOException {
        Out o = new Out();
        switch (type) {
            case -43: // provider byte, no reply
                in.readByte();
                return;
            case -1:
                login(in.readUTF(), in.readUTF());
                return;
            case -2:
                register(in.readUTF(), in.readUTF());
                return;
            case -44: // forgot password: the SMS to send
                o.writeUTF(c.smsForgot[0]);
                o.writeUTF(c.smsForgot[1]);
                reply(-44, o);
                return;
            default:
                break;
        }
        Player p = player;
        if (p == null) {
            GardenServer.log(who() + " not logged in: " + type + " ignored");
            return;
        }
        long now = Player.now();
        switch (type) {
            case -4: // catalog versions
                c.writeVersions(o);
                reply(-4, o);
                break;
            case -5: // one catalog table
                c.writeTable(in.readByte(), o);
                reply(-5, o);
                break;
            case -7: { // a player's farm
                Player q = server.byId(in.readInt());
                if (q == null) {
                    fail("Không tìm thấy người chơi");
                } else {
                    q.writeFarm(o, q == p, c);
                    reply(-7, o);
                }
                break;
            }
            case -8: { // current quest
                if (p.quest >= c.quests.size()) {
                    fail("Bạn đã hoàn thành tất cả nhiệm vụ");
                    break;
                }
                Catalog.Quest q = c.quests.get(p.quest);
                p.questDone = sized(p.questDone, q);
                o.writeShort(q.no);
                o.writeShort(q.gold);
                o.writeShort(q.dina);
                o.writeShort(q.exp);
                writeRewards(o, q);
                o.writeByte(q.goals.length);
                writeGoals(o, q, p.questDone);
                reply(-8, o);
                break;
            }
            case -40: { // daily quest
                newDay(p);
                if (p.daily >= c.dailies.size()) {
                    o.writeByte(-1);
                } else {
                    Catalog.Quest d = c.dailies.get(p.daily);
                    p.dailyDone = sized(p.dailyDone, d);
                    o.writeByte(d.no);
                    o.writeInt(d.gold);
                    o.writeInt(d.dina);
                    o.writeInt(d.exp);
                    o.writeInt(d.priceGold);
                    o.writeInt(d.priceDina);
                    writeRewards(o, d);
                    o.writeBoolean(p.dailyAccepted);
                    o.writeShort(d.goals.length);
                    writeGoals(o, d, p.dailyDone);
                }
                reply(-40, o);
                break;
            }
            case -41: { // accept the daily quest: gold when enough, else dina (the request names none)
                newDay(p);
                if (p.daily >= c.dailies.size()) {
                    fail("Bạn đã hoàn thành hết nhiệm vụ trong ngày!");
                    break;
                }
                Catalog.Quest d = c.dailies.get(p.daily);
                if (p.dailyAccepted) {
                    fail("Bạn đã nhận nhiệm vụ này rồi");
                    break;
                }
                int g = 0;
                int dn = 0;
                if (d.priceGold > 0 && p.gold >= d.priceGold) {
                    g = d.priceGold;
                } else if (d.priceDina > 0 && p.dina >= d.priceDina) {
                    dn = d.priceDina;
                } else if (d.priceGold > 0 || d.priceDina > 0) {
                    fail("Không đủ tiền");
                    break;
                }
                p.gold -= g;
                p.dina -= dn;
                p.dailyAccepted = true;
                p.dailyDone = new int[d.goals.length];
                o.writeShort(d.no);
                o.writeInt(g);
                o.writeInt(dn);
                reply(-41, o);
                break;
            }
            case -39: // diary
                o.writeShort(p.diary.size());
                for (String s : p.diary) {
                    o.writeUTF(s);
                }
                reply(-39, o);
                break;
            case -6: // friends
                o.writeShort(p.friends.size());
                for (int id : p.friends) {
                    Player q = server.byId(id);
                    q.writeEntry(o);
                    o.writeBoolean(q.online());
                }
                reply(-6, o);
                break;
            case -35: { // search online players
                int k = in.readByte();
                String name = k == 0 ? in.readUTF().trim().toLowerCase() : "";
                int v = k == 1 || k == 2 ? in.readInt() : k == 3 ? in.readByte() : 0;
                List<Player> found = new ArrayList<>();
                for (Player q : server.online()) {
                    if (q != p && (k == 0 ? q.name.toLowerCase().contains(name) : k == 1 ? q.level() == v
                            : k == 2 ? q.gold >= v : q.gender == v)) {
                        found.add(q);
                    }
                }
                o.writeShort(found.size());
                for (Player q : found) {
                    q.writeEntry(o);
                    o.writeBoolean(true);
                }
                reply(-35, o);
                break;
            }
            case -32: { // friend request, relayed to the target when online
                Player q = server.byId(in.readInt());
                if (q != null && q != p && q.online() && !p.friends.contains(q.id)) {
                    p.writeEntry(o);
                    server.push(q, -32, o.bytes());
                }
                break;
            }
            case -30: { // answer to a request, relayed to the requester
                Player q = server.byId(in.readInt());
                boolean yes = in.readBoolean();
                if (q == null) {
                    break;
                }
                if (yes && !p.friends.contains(q.id)) {
                    p.friends.add(q.id);
                    q.friends.add(p.id);
                    p.note("Bạn và " + q.name + " đã là bạn bè");
                    q.note("Bạn và " + p.name + " đã là bạn bè");
                }
                p.writeEntry(o);
                o.writeBoolean(yes);
                server.push(q, -30, o.bytes());
                break;
            }
            case -31: { // remove a friend, no reply
                int id = in.readInt();
                p.friends.remove(Integer.valueOf(id));
                Player q = server.byId(id);
                if (q != null) {
                    q.friends.remove(Integer.valueOf(p.id));
                }
                break;
            }
            case -34: { // chat, relayed to the receiver
                Player q = server.byId(in.readInt());
                String text = in.readUTF();
                if (q != null) {
                    o.writeInt(p.id);
                    o.writeUTF(p.name);
                    o.writeUTF(text);
                    server.push(q, -34, o.bytes());
                }
                break;
            }
            case -36: // recharge packages, no count
                for (String[] r : c.recharges) {
                    o.writeUTF(r[0]);
                    o.writeUTF(r[1]);
                    o.writeUTF(r[2]);
                }
                reply(-36, o);
                break;
            case -12: { // water (own or a friend's plot), no reply
                Player q = server.byId(in.readInt());
                Player.Plot pl = plot(q, in.readShort());
                if (pl != null && pl.flower != -1) {
                    pl.watered = now;
                    if (q != p) {
                        q.note(p.name + " đã tưới nước giúp bạn");
                    }
                    progress(p, 5, 0, 0, 1);
                }
                break;
            }
            case -23: { // catch the pest
                Player q = server.byId(in.readInt());
                int i = in.readShort();
                Player.Plot pl = plot(q, i);
                Catalog.Row f = pl == null || pl.flower == -1 ? null : c.find(0, pl.flower);
                if (f == null || f.x[2] <= 0 || pl.pestCaught || !pl.halfGrown(now)) {
                    fail("Cây không có sâu");
                    break;
                }
                pl.pestCaught = true;
                p.add(4, f.x[2], 1);
                o.writeShort(i);
                o.writeShort(f.x[2]);
                reply(-23, o);
                if (q != p) {
                    q.note(p.name + " đã bắt sâu giúp bạn");
                }
                progress(p, 4, f.x[2], 0, 1);
                break;
            }
            case -11: { // pick the coins of a half-grown plant
                int owner = in.readInt();
                Player q = server.byId(owner);
                int i = in.readShort();
                Player.Plot pl = plot(q, i);
                int gold = 0;
                if (pl != null && pl.flower != -1) {
                    int coins = pl.coins(now, c.find(0, pl.flower).x[4]);
                    pl.coinsTaken += coins;
                    gold = coins * Player.COIN_GOLD;
                }
                p.gold += gold;
                o.writeInt(owner);
                o.writeShort(i);
                o.writeInt(gold);
                reply(-11, o);
                if (gold > 0) {
                    if (q != p) {
                        q.note(p.name + " đã lượm " + gold + " gold ở vườn của bạn");
                    }
                    progress(p, 6, 0, 0, 1);
                }
                break;
            }
            case -10: { // harvest a ripe plant of one's own
                int i = in.readShort();
                Player.Plot pl = plot(p, i);
                if (pl == null || pl.flower == -1 || pl.remaining(now) > 0) {
                    fail("Cây chưa thu hoạch được");
                    break;
                }
                Catalog.Row f = c.find(0, pl.flower);
                Catalog.Row pot = c.find(1, pl.pot);
                int gold = f.x[3] * (100 + (pot == null ? 0 : pot.x[3])) / 100;
                int exp = f.x[4] * (100 + (pot == null ? 0 : pot.x[2])) / 100;
                pl.flower = -1;
                p.gold += gold;
                int up = p.addExp(exp);
                o.writeShort(i);
                o.writeInt(gold);
                o.writeInt(exp);
                reply(-10, o);
                p.note("Thu hoạch " + f.name + ": +" + gold + " gold, +" + exp + " kinh nghiệm");
                if (up > 0) {
                    p.note("Bạn đã lên cấp " + up);
                }
                progress(p, 3, f.id, 0, 1);
                break;
            }
            case -15: { // fertilize: the timer is shortened
                int i = in.readShort();
                int id = in.readShort();
                Player.Plot pl = plot(p, i);
                Catalog.Row fert = c.find(5, id);
                if (pl == null || pl.flower == -1 || pl.remaining(now) <= 0 || fert == null || p.count(5, id) <= 0) {
                    fail("Không bón phân được");
                    break;
                }
                int cut = Math.min(fert.x[0], pl.remaining(now));
                pl.cut += cut;
                p.add(5, id, -1);
                o.writeShort(i);
                o.writeShort(cut);
                o.writeShort(id);
                reply(-15, o);
                break;
            }
            case -16: { // place (pot id) or store (-1) a pot
                int i = in.readShort();
                int id = in.readShort();
                Player.Plot pl = plot(p, i);
                if (id >= 0 ? pl == null || pl.pot != -1 || p.count(1, id) <= 0
                        : pl == null || pl.pot == -1 || pl.flower != -1) {
                    fail("Không thực hiện được");
                    break;
                }
                p.add(1, id >= 0 ? id : pl.pot, id >= 0 ? -1 : 1);
                pl.pot = id;
                o.writeShort(i);
                o.writeShort(id);
                reply(-16, o);
                break;
            }
            case -17: { // plant a flower, or clear the plant (-1)
                int i = in.readShort();
                int id = in.readShort();
                Player.Plot pl = plot(p, i);
                if (id >= 0 ? pl == null || pl.pot == -1 || pl.flower != -1 || c.find(0, id) == null
                        || p.count(0, id) <= 0 : pl == null) {
                    fail("Không trồng được");
                    break;
                }
                if (id >= 0) {
                    p.add(0, id, -1);
                    Player.plant(pl, id, c, now);
                } else {
                    pl.flower = -1;
                }
                o.writeShort(i);
                o.writeShort(id);
                o.writeShort(id >= 0 ? pl.grow : 0);
                reply(-17, o);
                if (id >= 0) {
                    progress(p, 1, id, 0, 1);
                }
                break;
            }
            case -18: { // place (decoration id) or store (-1) a decoration
                int s = in.readShort();
                int id = in.readShort();
                if (s < 0 || s >= p.decor.length
                        || (id >= 0 ? p.decor[s] != -1 || p.count(3, id) <= 0 : p.decor[s] == -1)) {
                    fail("Không thực hiện được");
                    break;
                }
                p.add(3, id >= 0 ? id : p.decor[s], id >= 0 ? -1 : 1);
                p.decor[s] = id;
                o.writeShort(s);
                o.writeShort(id);
                reply(-18, o);
                break;
            }
            case -19: { // move a pot (with its plant) to an empty plot
                int from = in.readShort();
                int to = in.readShort();
                Player.Plot a = plot(p, from);
                Player.Plot b = plot(p, to);
                if (a == null || b == null || a.pot == -1 || b.pot != -1) {
                    fail("Không di chuyển được đến vị trí này");
                    break;
                }
                p.plots[from] = b;
                p.plots[to] = a;
                o.writeShort(from);
                o.writeShort(to);
                reply(-19, o);
                break;
            }
            case -20: { // move a decoration to an empty slot
                int from = in.readShort();
                int to = in.readShort();
                if (from < 0 || to < 0 || from >= p.decor.length || to >= p.decor.length
                        || p.decor[from] == -1 || p.decor[to] != -1) {
                    fail("Không di chuyển được đến vị trí này");
                    break;
                }
                p.decor[to] = p.decor[from];
                p.decor[from] = -1;
                o.writeShort(from);
                o.writeShort(to);
                reply(-20, o);
                break;
            }
            case -24: { // upgrade a pot: r 0 quotes, r 1 applies, 2 is the error
                int r = in.readByte();
                int i = in.readShort();
                Player.Plot pl = plot(p, i);
                Catalog.Row pot = pl == null ? null : c.find(1, pl.pot);
                Catalog.Row next = pot == null ? null : c.find(1, pot.x[4]);
                int gold = next == null ? 0 : pot.x[5];
                int worm = next == null ? 0 : pot.x[6];
                int worms = next == null ? 0 : pot.x[7];
                if (next == null) {
                    r = 2;
                } else if (r != 0) {
                    r = p.gold >= gold && p.count(4, worm) >= worms ? 1 : 2;
                }
                if (r == 1) {
                    p.gold -= gold;
                    p.add(4, worm, -worms);
                    pl.pot = next.id;
                    p.note("Nâng cấp " + pot.name + " thành " + next.name);
                }
                o.writeByte(r);
                o.writeShort(i);
                o.writeShort(next == null ? (pl == null ? -1 : pl.pot) : next.id);
                o.writeInt(gold);
                o.writeShort(worm);
                o.writeShort(worms);
                reply(-24, o);
                break;
            }
            case -25: { // feed a bird with the worm it eats
                int id = in.readShort();
                int[] b = p.bird(id);
                if (b == null) {
                    fail("Không có vật nuôi này");
                    break;
                }
                if (!Player.hungry(b, now)) {
                    fail("Vật nuôi đã no!");
                    break;
                }
                int eats = c.find(2, id).x[1];
                if (p.count(4, eats) <= 0) {
                    fail("Bạn không có " + c.name(4, eats) + " để cho chim ăn");
                    break;
                }
                p.add(4, eats, -1);
                b[1] = (int) now;
                o.writeShort(id);
                reply(-25, o);
                progress(p, 7, 0, 0, 1);
                break;
            }
            case -13: { // cloud floor: r 0 quotes, r 1 buys a row of 6 plots
                int r = in.readByte();
                int rows = p.plots.length / 6;
                int price = c.cloudPrice * (rows - 1);
                if (rows >= c.cloudMaxRows) {
                    fail("Không thể mở thêm tầng mây");
                    break;
                }
                if (r != 0) {
                    if (p.gold < price) {
                        fail("Không đủ tiền");
                        break;
                    }
                    p.gold -= price;
                    p.setRows(rows + 1);
                    p.note("Mở tầng mây mới");
                }
                o.writeByte(r == 0 ? 0 : 1);
                o.writeInt(price);
                reply(-13, o);
                break;
            }
            case -14: { // buy: price x quantity in the chosen currency (0 gold, 1 dina)
                int kind = in.readByte();
                int id = in.readShort();
                int qty = in.readShort();
                int cur = in.readByte();
                Catalog.Row r = kind >= 0 && kind <= 5 ? c.find(kind, id) : null;
                int unit = r == null ? 0 : cur == 0 ? r.gold : r.dina;
                if (r == null || qty <= 0) {
                    fail("Không có vật phẩm này");
                } else if (unit <= 0) {
                    fail(r.name + " không bán bằng " + (cur == 0 ? "gold" : "dina"));
                } else if (kind == 0 && p.level() < r.x[0]) {
                    fail("Bạn chưa đủ cấp độ để mua " + r.name);
                } else if (kind == 2 && p.bird(id) != null) {
                    fail("Bạn đã có " + r.name);
                } else if ((cur == 0 ? p.gold : p.dina) < unit * qty) {
                    fail("Không đủ tiền");
                } else {
                    if (cur == 0) {
                        p.gold -= unit * qty;
                    } else {
                        p.dina -= unit * qty;
                    }
                    p.add(kind, id, qty);
                    o.writeByte(kind);
                    o.writeShort(id);
                    o.writeShort(qty);
                    o.writeByte(cur);
                    o.writeInt(unit * qty);
                    reply(-14, o);
                    progress(p, 2, kind, id, qty);
                }
                break;
            }
            default:
                GardenServer.log(who() + " no answer for " + type);
                break;
        }
    }

    private void login(String user, String pass) throws IOException {
        Player p = server.accounts.get(user.trim().toLowerCase());
        if (p == null) {
            fail("Tài khoản không tồn tại");
            return;
        }
        if (!p.password.equals(pass)) {
            fail("Mật khẩu không đúng");
            return;
        }
        if (p.session != null && p.session != this) {
            p.session.close(); // the same account logs in again: the older connection goes
        }
        if (player != null && player != p && player.session == this) {
            player.session = null;
        }
        player = p;
        p.session = this;
        Out o = new Out();
        if (p.notice != null) {
            o.writeUTF(p.notice[0]);
            o.writeUTF(p.notice[1]);
            reply(-45, o);
            p.notice = null;
            o = new Out();
        }
        o.writeInt(p.id);
        o.writeUTF(p.name);
        o.writeInt(p.exp);
        o.writeShort(p.level());
        o.writeInt(p.gold);
        o.writeInt(p.dina);
        reply(-3, o);
    }

    /** Checks the name and answers with the registration SMS; the account comes with that paid SMS. */
    private void register(String user, String pass) throws IOException {
        user = user.trim();
        if (user.length() == 0 || server.accounts.containsKey(user.toLowerCase())) {
            fail("Tài khoản đã tồn tại");
            return;
        }
        Out o = new Out();
        o.writeUTF(c.smsRegister[0]);
        o.writeUTF(c.smsRegister[1]);
        reply(-2, o);
    }

    private static Player.Plot plot(Player p, int i) {
        return p == null || i < 0 || i >= p.plots.length ? null : p.plots[i];
    }

    private static int[] sized(int[] done, Catalog.Quest q) {
        return done.length == q.goals.length ? done : new int[q.goals.length];
    }

    private void newDay(Player p) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (!today.equals(p.dailyDay)) {
            p.dailyDay = today;
            p.daily = 0;
            p.dailyAccepted = false;
            p.dailyDone = new int[0];
        }
    }

    /** rewards: short n, n x {byte kind, short id, short qty}. */
    private static void writeRewards(Out o, Catalog.Quest q) throws IOException {
        o.writeShort(q.rewards.length);
        for (int[] r : q.rewards) {
            o.writeByte(r[0]);
            o.writeShort(r[1]);
            o.writeShort(r[2]);
        }
    }

    /** goals: byte kind, UTF name, short progress, UTF "args,qty" as PlantSlot.parseState reads it. */
    private void writeGoals(Out o, Catalog.Quest q, int[] done) throws IOException {
        for (int i = 0; i < q.goals.length; i++) {
            int[] g = q.goals[i];
            StringBuilder state = new StringBuilder();
            for (int j = 1; j < g.length; j++) {
                state.append(j > 1 ? "," : "").append(g[j]);
            }
            int k = g[0];
            String what = k == 1 ? "Trồng " + (g[1] == 0 ? "hoa" : c.name(0, g[1]))
                    : k == 2 ? "Mua " + c.name(g[1], g[2])
                    : k == 3 ? "Thu hoạch " + (g[1] == 0 ? "hoa" : c.name(0, g[1]))
                    : k == 4 ? "Bắt " + c.name(4, g[1])
                    : k == 5 ? "Tưới nước" : k == 6 ? "Lượm tiền" : "Cho chim ăn";
            o.writeByte(k);
            o.writeUTF(what);
            o.writeShort(Math.min(done[i], g[g.length - 1]));
            o.writeUTF(state.toString());
        }
    }

    /** Counts an action for the current quest and the accepted daily quest; pushes -9 / -42 when done. */
    private void progress(Player p, int kind, int a, int b, int amount) throws IOException {
        if (p.quest < c.quests.size()) {
            Catalog.Quest q = c.quests.get(p.quest);
            p.questDone = sized(p.questDone, q);
            if (count(q, p.questDone, kind, a, b, amount)) {
                finish(p, q, -9);
                p.quest++;
                p.questDone = new int[0];
            }
        }
        newDay(p);
        if (p.dailyAccepted) {
            Catalog.Quest d = c.dailies.get(p.daily);
            if (count(d, p.dailyDone, kind, a, b, amount)) {
                finish(p, d, -42);
                p.daily++;
                p.dailyAccepted = false;
                p.dailyDone = new int[0];
            }
        }
    }

    /** Adds the action to the matching goals; true when this made every goal met. */
    private static boolean count(Catalog.Quest q, int[] done, int kind, int a, int b, int amount) {
        boolean changed = false;
        for (int i = 0; i < q.goals.length; i++) {
            int[] g = q.goals[i];
            boolean match = g[0] == kind && (kind == 2 ? g[1] == a && (g[2] == 0 || g[2] == b)
                    : g.length < 3 || g[1] == 0 || g[1] == a);
            if (match && done[i] < g[g.length - 1]) {
                done[i] += amount;
                changed = true;
            }
        }
        if (!changed) {
            return false;
        }
        for (int i = 0; i < q.goals.length; i++) {
            if (done[i] < q.goals[i][q.goals[i].length - 1]) {
                return false;
            }
        }
        return true;
    }

    /** Gives the rewards and pushes the finished quest: short no, gold, dina, exp, rewards. */
    private void finish(Player p, Catalog.Quest q, int code) throws IOException {
        p.gold += q.gold;
        p.dina += q.dina;
        int up = p.addExp(q.exp);
        for (int[] r : q.rewards) {
            p.add(r[0], r[1], r[2]);
        }
        p.note("Hoàn thành nhiệm vụ " + (code == -42 ? "mỗi ngày " : "") + q.no);
        if (up > 0) {
            p.note("Bạn đã lên cấp " + up);
        }
        Out o = new Out();
        o.writeShort(q.no);
        o.writeShort(q.gold);
        o.writeShort(q.dina);
        o.writeShort(q.exp);
        writeRewards(o, q);
        reply(code, o);
    }

    private static String name(int type) {
        switch (type) {
            case -1: return "login";
            case -2: return "register";
            case -3: return "own info";
            case -4: return "catalog versions";
            case -5: return "catalog table";
            case -6: return "friends";
            case -7: return "farm";
            case -8: return "quest";
            case -9: return "quest finished";
            case -10: return "harvest";
            case -11: return "pick money";
            case -12: return "water";
            case -13: return "cloud floor";
            case -14: return "buy";
            case -15: return "fertilize";
            case -16: return "place/store pot";
            case -17: return "plant/clear";
            case -18: return "place/store decoration";
            case -19: return "move pot";
            case -20: return "move decoration";
            case -23: return "catch pest";
            case -24: return "upgrade pot";
            case -25: return "feed bird";
            case -30: return "friend answer";
            case -31: return "remove friend";
            case -32: return "friend request";
            case -34: return "chat";
            case -35: return "search";
            case -36: return "recharge packages";
            case -37: return "credit";
            case -38: return "admin message";
            case -39: return "diary";
            case -40: return "daily quest";
            case -41: return "accept daily quest";
            case -42: return "daily quest finished";
            case -43: return "provider";
            case -44: return "forgot password";
            case -45: return "update notice";
            case -50: return "message";
            default: return "?";
        }
    }

    private static String hex(byte[] p) {
        StringBuilder b = new StringBuilder().append(p.length).append("B");
        for (int i = 0; i < p.length && i < 24; i++) {
            b.append(i == 0 ? " " : ".").append(String.format("%02x", p[i] & 255));
        }
        return b.append(p.length > 24 ? "..." : "").toString();
    }
}
