package standin;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in server's sample data, read from catalog.txt beside this class (its comments give the
 * row formats): the seven catalog tables with their versions, quests, daily quests, recharge
 * packages, SMS texts, the cloud-floor price and the preloaded accounts.
 */
final class Catalog {
    static final String[] TABLES = {"flower", "pot", "bird", "toy", "worm", "fertilizer", "category"};
    static final String[] TABLE_NAMES = {"Hoa", "Chậu", "Chim", "Trang trí", "Sâu", "Phân bón", "Danh mục"};

    /** One catalog row: id, name, gold and dina price, then the table's own numbers in file order. */
    static final class Row {
        int id;
        String name;
        String text;
        int gold;
        int dina;
        int[] x;
    }

    /** A quest or a daily-quest round. Goals are {kind, args..., qty}; rewards {kind, id, qty}. */
    static final class Quest {
        int no;
        int gold;
        int dina;
        int exp;
        int priceGold;
        int priceDina;
        int[][] rewards;
        int[][] goals;
    }

    final List<List<Row>> tables = new ArrayList<>();
    final int[] versions = new int[7];
    final List<Quest> quests = new ArrayList<>();
    final List<Quest> dailies = new ArrayList<>();
    final List<String[]> recharges = new ArrayList<>();
    final List<String[]> accounts = new ArrayList<>();
    final List<String[]> friends = new ArrayList<>();
    String[] smsRegister = {"", ""};
    String[] smsForgot = {"", ""};
    int cloudPrice;
    int cloudMaxRows;

    Catalog(InputStream in) throws IOException {
        for (int t = 0; t < 7; t++) {
            tables.add(new ArrayList<Row>());
        }
        BufferedReader r = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        String line;
        while ((line = r.readLine()) != null) {
            line = line.trim();
            if (line.length() == 0 || line.startsWith("#")) {
                continue;
            }
            String[] raw = line.split("\\|", -1);
            String[] f = new String[raw.length];
            for (int i = 0; i < f.length; i++) {
                f[i] = raw[i].trim();
            }
            String kind = f[0];
            int t = table(kind);
            if (t >= 0) {
                Row row = new Row();
                row.id = num(f[1]);
                row.name = f[2];
                if (t == 6) {
                    row.text = f[3];
                } else {
                    row.gold = num(f[3]);
                    row.dina = num(f[4]);
                    row.x = new int[f.length - 5];
                    for (int i = 5; i < f.length; i++) {
                        row.x[i - 5] = num(f[i]);
                    }
                }
                tables.get(t).add(row);
            } else if (kind.equals("version")) {
                versions[num(f[1])] = num(f[2]);
            } else if (kind.equals("quest") || kind.equals("daily")) {
                Quest q = new Quest();
                q.no = num(f[1]);
                q.gold = num(f[2]);
                q.dina = num(f[3]);
                q.exp = num(f[4]);
                int i = 5;
                if (kind.equals("daily")) {
                    q.priceGold = num(f[5]);
                    q.priceDina = num(f[6]);
                    i = 7;
                }
                q.rewards = list(f[i]);
                q.goals = list(f[i + 1]);
                (kind.equals("quest") ? quests : dailies).add(q);
            } else if (kind.equals("recharge")) {
                recharges.add(new String[] {f[1], raw[2], f[3]}); // the prefix keeps its spaces
            } else if (kind.equals("sms")) {
                String[] v = {f[2], f[3]};
                if (f[1].equals("register")) {
                    smsRegister = v;
                } else {
                    smsForgot = v;
                }
            } else if (kind.equals("cloud")) {
                cloudPrice = num(f[1]);
                cloudMaxRows = num(f[2]);
            } else if (kind.equals("account")) {
                accounts.add(f);
            } else if (kind.equals("friends")) {
                friends.add(f);
            }
        }
        r.close();
    }

    static int table(String kind) {
        for (int t = 0; t < TABLES.length; t++) {
            if (TABLES[t].equals(kind)) {
                return t;
            }
        }
        return -1;
    }

    static int num(String s) {
        return Integer.parseInt(s.trim());
    }

    /** "a:b:c,d:e" -> {{a,b,c},{d,e}}; "-" or "" -> empty. */
    static int[][] list(String s) {
        if (s == null || s.length() == 0 || s.equals("-")) {
            return new int[0][];
        }
        String[] parts = s.split(",");
        int[][] out = new int[parts.length][];
        for (int i = 0; i < parts.length; i++) {
            String[] v = parts[i].split(":");
            out[i] = new int[v.length];
            for (int j = 0; j < v.length; j++) {
                out[i][j] = num(v[j]);
            }
        }
        return out;
    }

    Row find(int table, int id) {
        for (Row row : tables.get(table)) {
            if (row.id == id) {
                return row;
            }
        }
        return null;
    }

    String name(int table, int id) {
        Row row = find(table, id);
        return row == null ? "?" : row.name;
    }

    /** -4: byte n, n x {byte table, UTF name, int version}. */
    void writeVersions(DataOutputStream o) throws IOException {
        o.writeByte(7);
        for (int t = 0; t < 7; t++) {
            o.writeByte(t);
            o.writeUTF(TABLE_NAMES[t]);
            o.writeInt(versions[t]);
        }
    }

    /** -5: byte t, short n, then n rows in the layout the client reads for table t. */
    void writeTable(int t, DataOutputStream o) throws IOException {
        List<Row> rows = tables.get(t);
        o.writeByte(t);
        o.writeShort(rows.size());
        for (Row r : rows) {
            switch (t) {
                case 0: // id, name, price, level, gold, dina, growTime, worm, harvest gold, stack, count, exp
                    o.writeShort(r.id);
                    o.writeUTF(r.name);
                    o.writeShort(r.gold);
                    o.writeShort(r.x[0]);
                    o.writeInt(r.gold);
                    o.writeInt(r.dina);
                    o.writeShort(r.x[1]);
                    o.writeShort(r.x[2]);
                    o.writeShort(r.x[3]);
                    o.writeShort(99);
                    o.writeShort(1);
                    o.writeShort(r.x[4]);
                    break;
                case 1: // id, name, price, gold, dina, byte level, level, worms, upgrade gold, worm, stack, % x3
                    o.writeShort(r.id);
                    o.writeUTF(r.name);
                    o.writeShort(r.gold);
                    o.writeInt(r.gold);
                    o.writeInt(r.dina);
                    o.writeByte(r.x[0]);
                    o.writeShort(r.x[0]);
                    o.writeShort(r.x[7]);
                    o.writeInt(r.x[5]);
                    o.writeShort(r.x[6]);
                    o.writeShort(99);
                    o.writeShort(r.x[1]);
                    o.writeShort(r.x[2]);
                    o.writeShort(r.x[3]);
                    break;
                case 2: // byte id, name, gold, dina, worm caught, stack, byte level, worm eaten, byte rarity, byte 0
                    o.writeByte(r.id);
                    o.writeUTF(r.name);
                    o.writeInt(r.gold);
                    o.writeInt(r.dina);
                    o.writeShort(r.x[0]);
                    o.writeShort(1);
                    o.writeByte(1);
                    o.writeShort(r.x[1]);
                    o.writeByte(0);
                    o.writeByte(0);
                    break;
                case 3:
                case 4: // byte id, price, name, gold, dina, stack
                    o.writeByte(r.id);
                    o.writeShort(r.gold);
                    o.writeUTF(r.name);
                    o.writeInt(r.gold);
                    o.writeInt(r.dina);
                    o.writeShort(99);
                    break;
                case 5: // byte id, price, name, byte potency, gold, dina, minutes cut
                    o.writeByte(r.id);
                    o.writeShort(r.gold);
                    o.writeUTF(r.name);
                    o.writeByte(1);
                    o.writeInt(r.gold);
                    o.writeInt(r.dina);
                    o.writeShort(r.x[0]);
                    break;
                default: // byte id, name, text
                    o.writeByte(r.id);
                    o.writeUTF(r.name);
                    o.writeUTF(r.text);
                    break;
            }
        }
    }
}
