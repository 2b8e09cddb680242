package standin;

import java.io.DataOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One account of the stand-in server and its garden, all in memory. Times are in seconds. */
final class Player {
    static final int WATER_EVERY = 600;  // a plant needs water again this long after watering
    static final int HUNGRY_AFTER = 600; // a fed bird is hungry again after this long
    static final int COIN_GOLD = 5;      // gold of one coin picked from a plant

    /** One plot: a pot (-1 none) and a plant (-1 none); its growth counts in minutes, as the client's. */
    static final class Plot {
        int pot = -1;
        int flower = -1;
        long planted;
        int grow;      // minutes from planting to ripe, after the pot's growth cut
        int cut;       // minutes taken off by fertilizer
        long watered;
        boolean pestCaught;
        int coinsTaken;

        int elapsed(long now) {
            return (int) (now - planted) / 60 + cut;
        }

        int remaining(long now) {
            return grow - elapsed(now);
        }

        boolean halfGrown(long now) {
            return remaining(now) <= grow / 2;
        }

        boolean needsWater(long now) {
            return watered < planted || now - watered >= WATER_EVERY;
        }

        /** Coins left on the plant: one each `interval` minutes from half-grown until ripe. */
        int coins(long now, int interval) {
            int half = grow - grow / 2;
            int e = Math.min(elapsed(now), grow - 1);
            if (interval <= 0 || e < half) {
                return 0;
            }
            return Math.max(0, (e - half + 1) / interval - coinsTaken);
        }
    }

    final int id;
    final String name;
    String password;
    int gender;
    int gold;
    int dina;
    int exp;
    Session session;
    Plot[] plots = new Plot[0];
    int[] decor = new int[0];
    final List<int[]> birds = new ArrayList<>();          // {birdId, time last fed (0 never)}
    final Map<Integer, Integer> items = new LinkedHashMap<>(); // kind * 1000 + id -> quantity
    final List<Integer> friends = new ArrayList<>();
    final List<String> diary = new ArrayList<>();
    int quest;
    int[] questDone = new int[0];
    String dailyDay = "";
    int daily;
    boolean dailyAccepted;
    int[] dailyDone = new int[0];
    String[] notice; // pending update notice {message, url} for the next login

    Player(int id, String name, String password) {
        this.id = id;
        this.name = name;
        this.password = password;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static int level(int exp) {
        int i = 1;
        while (exp - i * 100 >= 0) { // level n -> n + 1 costs n * 100 exp, as the client counts
            exp -= i * 100;
            i++;
        }
        return i;
    }

    int level() {
        return level(exp);
    }

    boolean online() {
        return session != null;
    }

    int count(int kind, int itemId) {
        Integer q = items.get(kind * 1000 + itemId);
        return q == null ? 0 : q;
    }

    void add(int kind, int itemId, int qty) {
        if (kind == 2) {
            if (bird(itemId) == null) {
                birds.add(new int[] {itemId, (int) now()}); // a bought bird is fed, as in the client
            }
            return;
        }
        int q = count(kind, itemId) + qty;
        if (q > 0) {
            items.put(kind * 1000 + itemId, q);
        } else {
            items.remove(kind * 1000 + itemId);
        }
    }

    int[] bird(int birdId) {
        for (int[] b : birds) {
            if (b[0] == birdId) {
                return b;
            }
        }
        return null;
    }

    static boolean hungry(int[] bird, long now) {
        return bird[1] == 0 || now - bird[1] >= HUNGRY_AFTER;
    }

    /** Adds exp; returns the new level when it went up, else 0. */
    int addExp(int amount) {
        int before = level();
        exp += amount;
        return level() > before ? level() : 0;
    }

    void note(String text) {
        diary.add(0, new SimpleDateFormat("HH:mm dd/MM").format(new Date()) + " " + text);
        while (diary.size() > 30) {
            diary.remove(diary.size() - 1);
        }
    }

    /** Grows the garden to `rows` rows of 6 plots; one row of decoration slots between two rows. */
    void setRows(int rows) {
        Plot[] p = new Plot[rows * 6];
        for (int i = 0; i < p.length; i++) {
            p[i] = i < plots.length ? plots[i] : new Plot();
        }
        plots = p;
        int[] d = new int[(rows - 1) * 6];
        for (int i = 0; i < d.length; i++) {
            d[i] = i < decor.length ? decor[i] : -1;
        }
        decor = d;
    }

    /** Fills the account from an account row: gold|dina|exp|items|plots|birds|decorations. */
    void fill(String[] f, int i, Catalog c) {
        gold = Catalog.num(f[i]);
        dina = Catalog.num(f[i + 1]);
        exp = Catalog.num(f[i + 2]);
        for (int[] it : Catalog.list(f[i + 3])) {
            add(it[0], it[1], it[2]);
        }
        setRows(2);
        long now = now();
        for (int[] p : Catalog.list(f[i + 4])) {
            Plot plot = plots[p[0]];
            plot.pot = p[1];
            if (p.length > 3) {
                plant(plot, p[2], c, now - p[3] * 60L);
            }
        }
        for (int[] b : Catalog.list(f[i + 5])) {
            birds.add(new int[] {b[0], 0});
        }
        for (int[] d : Catalog.list(f[i + 6])) {
            decor[d[0]] = d[1];
        }
    }

    static void plant(Plot plot, int flower, Catalog c, long when) {
        Catalog.Row f = c.find(0, flower);
        Catalog.Row pot = c.find(1, plot.pot);
        int cut = pot == null ? 0 : pot.x[1];
        plot.flower = flower;
        plot.planted = when;
        plot.grow = Math.max(1, f.x[1] * (100 - cut) / 100);
        plot.cut = 0;
        plot.watered = 0;
        plot.pestCaught = false;
        plot.coinsTaken = 0;
    }

    /** The friend layout: int id, UTF name, int exp, int gold, int dina. */
    void writeEntry(DataOutputStream o) throws IOException {
        o.writeInt(id);
        o.writeUTF(name);
        o.writeInt(exp);
        o.writeInt(gold);
        o.writeInt(dina);
    }

    /** -7: the garden as the client reads it; the owner's own farm also carries the owned items. */
    void writeFarm(DataOutputStream o, boolean own, Catalog c) throws IOException {
        long now = now();
        o.writeInt(id);
        o.writeShort(plots.length);
        for (Plot p : plots) {
            o.writeShort(p.pot);
            if (p.pot == -1) {
                continue;
            }
            o.writeShort(p.flower);
            if (p.flower == -1) {
                continue;
            }
            Catalog.Row f = c.find(0, p.flower);
            int full = f.x[1]; // the client counts from the catalog's grow time
            o.writeShort(Math.max(0, Math.min(full, full - p.remaining(now))));
            o.writeInt(p.coins(now, f.x[4]));
            o.writeInt(0);
            o.writeByte(p.needsWater(now) ? 1 : 0);
            o.writeByte(f.x[2] > 0 && !p.pestCaught ? 1 : 0); // shown by the client once half-grown
        }
        o.writeShort(birds.size());
        for (int[] b : birds) {
            o.writeShort(b[0]);
            o.writeByte(1);
            o.writeBoolean(hungry(b, now));
        }
        o.writeShort(decor.length);
        for (int d : decor) {
            o.writeShort(d);
        }
        if (own) {
            o.writeShort(items.size() + birds.size());
            for (Map.Entry<Integer, Integer> e : items.entrySet()) {
                o.writeByte(e.getKey() / 1000);
                o.writeShort(e.getKey() % 1000);
                o.writeShort(e.getValue());
            }
            for (int[] b : birds) {
                o.writeByte(2);
                o.writeShort(b[0]);
                o.writeShort(1);
            }
        }
    }
}
