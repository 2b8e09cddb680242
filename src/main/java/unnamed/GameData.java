/*
 * Keeps the player's owned items and the cached item catalogs in one shared instance, and stores
 * each catalog in the record store alongside a version record per kind. saveSpecialItems checks
 * each announced catalog version against its stored "ItemType" record. Matching catalogs are
 * loaded from the record store, and the rest are requested from the server. Each set* method
 * stores a received catalog, lowers the shared pending count and calls refreshPlayerInfo, which
 * saves the new version records and requests the farm once nothing is pending. sortItems, addItem
 * and consumeItem copy names from the catalogs by id, so the catalogs should be in place first.
 * Kinds 0 to 5 are flowers, pots, animals, toys, worms and fertilizers throughout, and kind 6 is
 * the special-item catalog.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import main.SkyGardenMidlet;

/**
 * The static fields (saveDepth, requested, released) are shared by every call, while the item and
 * catalog vectors belong to the single instance held in instance.
 */
public final class GameData {
    // number of catalogs still waiting to be received
    private static int saveDepth = 0;
    // the versions of the requested catalogs, stored once every one of them has arrived
    private static final Vector requested = new Vector();
    
    /**
     * Guards release so the catalog entries are reset at most once; no method shown sets it back
     * to false.
     */
    private static boolean released = false;
    
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static GameData instance = new GameData();
    
    // Owned items, one vector per kind
    public Vector pots = new Vector();
    public Vector flowers = new Vector();
    public Vector animals = new Vector();
    public Vector toys = new Vector();
    public Vector fertilizers = new Vector();
    /**
     * sortItems refills all six owned vectors, while addItem and consumeItem adjust them in place.
     */
    public Vector worms = new Vector();
    
    public Vector reserveVectorG = null;
    public Vector reserveVectorH = null;
    public Vector reserveVectorI = null;
    public Vector reserveVectorJ = null;

    // Per-account lists, null until loaded from the server
    public Vector friends, searchResults, rechargePackages, diary;

    // Catalog lists, cached in the record store
    private Vector animalList = null;
    private Vector toyList = null;
    private Vector potList = null;
    private Vector flowerList = null;
    private Vector fertilizerList = null;
    private Vector wormList = null;
    /**
     * Has no getter here; it is filled by loadSpecialItems or setSpecialItems and read by release.
     */
    private Vector specialItemList = null;

    public static GameData getInstance() {
        return instance;
    }

    /**
     * Tolerates null, so it can be used on the per-account lists that stay null until loaded.
     */
    public static void clearVector(Vector vector) {
        if (vector != null) {
            vector.removeAllElements();
        }
    }

    /**
     * Walks all seven catalogs and resets their entries. None of the lists is null-checked, so
     * every catalog must be loaded or set before this is called.
     */
    public final void release() {
        if (released) {
            return;
        }
        // The flag is set before the loops, so a second call returns at once even if the first
        // stopped partway.
        released = true;
        for (int i = 0; i < animalList.size(); i++) {
            ((Animal) animalList.elementAt(i)).reset();
        }
        for (int i = 0; i < toyList.size(); i++) {
            ((Toy) toyList.elementAt(i)).reset();
        }
        for (int i = 0; i < potList.size(); i++) {
            ((Pot) potList.elementAt(i)).reset();
        }
        // Flower catalog entries are Resource objects, and they go through buildInfo instead of
        // reset.
        for (int i = 0; i < flowerList.size(); i++) {
            ((Resource) flowerList.elementAt(i)).buildInfo();
        }
        for (int i = 0; i < fertilizerList.size(); i++) {
            ((Fertilizer) fertilizerList.elementAt(i)).reset();
        }
        // wormList holds SoilPlot entries, as loadWorms and setWorms create them.
        for (int i = 0; i < wormList.size(); i++) {
            ((SoilPlot) wormList.elementAt(i)).reset();
        }
        for (int i = 0; i < specialItemList.size(); i++) {
            ((Item) specialItemList.elementAt(i)).reset();
        }
    }

    /**
     * Replaces all six owned vectors with the entries of newItems, dispatched on kind, and names
     * each entry from the catalog entry with the same id. An id missing from its catalog keeps the
     * name it arrived with, and an entry whose kind is outside 0 to 5 matches no case and is
     * dropped. Example: an entry of kind 1 with id 7 goes into pots and takes the name of the Pot
     * with id 7 in potList.
     */
    public final void sortItems(Vector newItems) {
        // Clearing first means any item absent from newItems is no longer owned after this call.
        animals.removeAllElements();
        pots.removeAllElements();
        flowers.removeAllElements();
        toys.removeAllElements();
        worms.removeAllElements();
        fertilizers.removeAllElements();
        
        for (int i = 0; i < newItems.size(); i++) {
            ShopItemBase entry = (ShopItemBase) newItems.elementAt(i);
            switch (entry.kind) {
                case 0:
                    flowers.addElement(entry);
                    // findFlower returns null while flowerList is not loaded, so the name copy is
                    // skipped instead of failing.
                    Resource flower = findFlower(entry.id);
                    if (flower != null) {
                        entry.name = flower.name;
                    }
                    break;
                    
                case 1:
                    pots.addElement(entry);
                    Pot pot = findPot(entry.id);
                    if (pot != null) {
                        entry.name = pot.name;
                    }
                    break;
                    
                case 2:
                    animals.addElement(entry);
                    Animal animal = findAnimal(entry.id);
                    if (animal != null) {
                        entry.name = animal.name;
                    }
                    break;
                    
                case 3:
                    toys.addElement(entry);
                    Toy toy = findToy(entry.id);
                    if (toy != null) {
                        entry.name = toy.name;
                    }
                    break;
                    
                case 4:
                    worms.addElement(entry);
                    SoilPlot worm = findWorm(entry.id);
                    if (worm != null) {
                        entry.name = worm.name;
                    }
                    break;
                    
                case 5:
                    fertilizers.addElement(entry);
                    Fertilizer fertilizer = findFertilizer(entry.id);
                    if (fertilizer != null) {
                        entry.name = fertilizer.name;
                    }
                    break;
            }
        }
        // Only the caller's container is emptied; the entries stay referenced by the owned
        // vectors.
        newItems.removeAllElements();
    }

    // removes the given amount of an owned item, dropping it once none are left
    public final void consumeItem(int kind, int itemId, int amount) {
        // Every owned entry of the kind whose id matches loses amount, because the loops do not
        // stop at the first match. Kinds 2 and 6 change nothing, so animals are never consumed
        // here. Example: owning 3 of toy 4 and consuming 5 leaves -2, which is at or below zero,
        // so the entry is removed.
        switch (kind) {
            case 0: // FLOWER
                for (int i = 0; i < flowers.size(); i++) {
                    GrowingPlant item = (GrowingPlant) flowers.elementAt(i);
                    if (item.id == itemId) {
                        item.quantity -= amount;
                        // The test is zero or below, so consuming more than is owned drops the
                        // entry instead of keeping a negative count.
                        if (item.quantity <= 0) {
                            flowers.removeElementAt(i);
                        }
                    }
                }
                break;
                
            case 1: // POT
                for (int i = 0; i < pots.size(); i++) {
                    AnimatedItem item = (AnimatedItem) pots.elementAt(i);
                    if (item.id == itemId) {
                        item.quantity -= amount;
                        if (item.quantity <= 0) {
                            pots.removeElementAt(i);
                        }
                    }
                }
                break;
                
            case 2: // ANIMAL
                // Animals carry no consumable count in this method; kind 2 is accepted and
                // ignored.
                break;
                
            case 3: // TOY
                for (int i = 0; i < toys.size(); i++) {
                    AnimatedMarker item = (AnimatedMarker) toys.elementAt(i);
                    if (item.id == itemId) {
                        item.quantity -= amount;
                        if (item.quantity <= 0) {
                            toys.removeElementAt(i);
                        }
                    }
                }
                break;
                
            case 4: // WORM
                for (int i = 0; i < worms.size(); i++) {
                    Effect item = (Effect) worms.elementAt(i);
                    if (item.id == itemId) {
                        item.quantity -= amount;
                        if (item.quantity <= 0) {
                            worms.removeElementAt(i);
                        }
                    }
                }
                break;

            case 5: // FERTILIZER
                for (int i = 0; i < fertilizers.size(); i++) {
                    Npc item = (Npc) fertilizers.elementAt(i);
                    if (item.id == itemId) {
                        item.quantity -= amount;
                        if (item.quantity <= 0) {
                            fertilizers.removeElementAt(i);
                        }
                    }
                }
                break;
                
            case 6:
                break;
        }
    }

    // adds the given amount of an item, creating the entry from the catalog if not owned yet
    public final void addItem(int kind, int id, int amount) {
        // Used as a flag: it stays 0 unless an owned entry with the id was found and increased.
        int foundAt = 0;
        // Adds amount to the first owned entry with the id. Otherwise it builds a new owned entry
        // from the catalog, and nothing is added when the catalog is unloaded or lacks the id.
        // Example: adding 2 of flower 5, not owned yet, creates a GrowingPlant with quantity 2 and
        // copies sellPrice, name, plantId and experience from the id 5 Resource in flowerList.
        switch (kind) {
            case 0: // FLOWER
                for (int i = 0; i < flowers.size(); i++) {
                    GrowingPlant item = (GrowingPlant) flowers.elementAt(i);
                    if (item.id == id) {
                        item.quantity += amount;
                        foundAt = 1;
                        // The break stops at the first match, so only one entry grows even if the
                        // vector holds two with the same id.
                        break;
                    }
                }

                if (foundAt == 0) {
                    Resource flower = findFlower(id);

                    if (flower != null) {
                        // Only flowers copy sell price, plant id and experience; the other kinds
                        // copy just the name.
                        GrowingPlant owned = new GrowingPlant();
                        owned.id = id;
                        owned.quantity = amount;
                        owned.sellPrice = flower.sellPrice;
                        owned.name = flower.name;
                        owned.plantId = flower.plantId;
                        owned.experience = flower.experience;
                        flowers.addElement(owned);
                    }
                }
                break;
                
            case 1: // POT
                for (int i = 0; i < pots.size(); i++) {
                    AnimatedItem item = (AnimatedItem) pots.elementAt(i);
                    if (item.id == id) {
                        item.quantity += amount;
                        foundAt = 1;
                        break;
                    }
                }

                if (foundAt == 0) {
                    Pot pot = findPot(id);

                    if (pot != null) {
                        AnimatedItem item = new AnimatedItem();
                        item.quantity = amount;
                        item.id = id;
                        item.name = pot.name;
                        pots.addElement(item);
                    }
                }
                break;
                
            // Animals are kept unique: amount is ignored, an owned id returns at once, and a new
            // Bird always starts at quantity 1.
            case 2: // ANIMAL
                for (int i = 0; i < animals.size(); i++) {
                    Bird owned = (Bird) animals.elementAt(i);
                    if (owned.id == id) {
                        // animal already exists, don't add again
                        return;
                    }
                }

                Animal animal = findAnimal(id);

                if (animal != null) {
                    Bird owned = new Bird(id);
                    owned.id = id;
                    owned.quantity = 1;
                    owned.name = animal.name;
                    animals.addElement(owned);
                }
                break;
                
            case 3: // TOY
                for (int i = 0; i < toys.size(); i++) {
                    AnimatedMarker item = (AnimatedMarker) toys.elementAt(i);
                    if (item.id == id) {
                        item.quantity += amount;
                        foundAt = 1;
                        break;
                    }
                }

                if (foundAt == 0) {
                    Toy toy = findToy(id);

                    if (toy != null) {
                        AnimatedMarker owned = new AnimatedMarker();
                        owned.id = id;
                        owned.quantity = amount;
                        owned.name = toy.name;
                        toys.addElement(owned);
                    }
                }
                break;
                
            case 4: // WORM
                for (int i = 0; i < worms.size(); i++) {
                    Effect item = (Effect) worms.elementAt(i);
                    if (item.id == id) {
                        item.quantity += amount;
                        foundAt = 1;
                        break;
                    }
                }

                if (foundAt == 0) {
                    SoilPlot worm = findWorm(id);

                    if (worm != null) {
                        Effect owned = new Effect();
                        owned.id = id;
                        owned.quantity = amount;
                        owned.name = worm.name;
                        worms.addElement(owned);
                    }
                }
                break;

            case 5: // FERTILIZER
                for (int i = 0; i < fertilizers.size(); i++) {
                    Npc item = (Npc) fertilizers.elementAt(i);
                    if (item.id == id) {
                        item.quantity += amount;
                        foundAt = 1;
                        break;
                    }
                }

                if (foundAt == 0) {
                    Fertilizer fertilizer = findFertilizer(id);

                    if (fertilizer != null) {
                        Npc item = new Npc();
                        item.id = id;
                        item.quantity = amount;
                        item.name = fertilizer.name;
                        fertilizers.addElement(item);
                    }
                }
                break;
                
            // Special items (kind 6) are not kept as owned items, so this kind is ignored.
            case 6:
                break;
        }
    }

    /**
     * These getters return the catalog vectors themselves, not copies, and give null until the
     * matching load or set has run.
     */
    public final Vector getAnimals() {
        return animalList;
    }

    public final Vector getToys() {
        return toyList;
    }

    public final Vector getPots() {
        return potList;
    }

    public final Vector getFlowers() {
        return flowerList;
    }

    public final Vector getFertilizers() {
        return fertilizerList;
    }

    public final Vector getWorms() {
        return wormList;
    }

    /**
     * Each find method is a linear search by id over one catalog. It returns null when that
     * catalog is not loaded or has no entry with the id.
     */
    private Toy findToy(int id) {
        if (toyList != null) {
            for (int i = 0; i < toyList.size(); i++) {
                Toy toy = (Toy) toyList.elementAt(i);
                if (toy.id == id) {
                    return toy;
                }
            }
        }
        return null;
    }

    public final Animal findAnimal(int id) {
        if (animalList != null) {
            for (int i = 0; i < animalList.size(); i++) {
                Animal animal = (Animal) animalList.elementAt(i);
                if (animal.id == id) {
                    return animal;
                }
            }
        }
        return null;
    }

    public final SoilPlot findWorm(int id) {
        if (wormList != null) {
            for (int i = 0; i < wormList.size(); i++) {
                SoilPlot worm = (SoilPlot) wormList.elementAt(i);
                if (worm.id == id) {
                    return worm;
                }
            }
        }
        return null;
    }

    private Fertilizer findFertilizer(int id) {
        if (fertilizerList != null) {
            for (int i = 0; i < fertilizerList.size(); i++) {
                Fertilizer fertilizer = (Fertilizer) fertilizerList.elementAt(i);
                if (fertilizer.id == id) {
                    return fertilizer;
                }
            }
        }
        return null;
    }

    public final Resource findFlower(int id) {
        if (flowerList != null) {
            for (int i = 0; i < flowerList.size(); i++) {
                Resource flower = (Resource) flowerList.elementAt(i);
                if (flower.id == id) {
                    return flower;
                }
            }
        }
        return null;
    }

    /**
     * Pot and flower catalogs store ids as shorts, while the other catalogs store them as single
     * bytes.
     */
    public final Pot findPot(int id) {
        if (potList != null) {
            for (int i = 0; i < potList.size(); i++) {
                Pot pot = (Pot) potList.elementAt(i);
                if (pot.id == id) {
                    return pot;
                }
            }
        }
        return null;
    }

    // loads each catalog whose stored version matches; otherwise requests it and stores the new version
    public final void saveSpecialItems(Vector items) {
        // Starts a new round: the pending count and the list of requested catalogs are both
        // cleared before the comparison.
        saveDepth = 0;
        requested.removeAllElements();
        for (int i = 0; i < items.size(); i++) {
            Item item = (Item) items.elementAt(i);
            Item stored = loadItemRecord(item.type);
            // A missing or unreadable version record counts as a mismatch and leads to a request.
            if (stored != null && stored.version == item.version) {
                // A loader returns early when its list is already in memory or its record is
                // absent, so a matching version with no stored catalog leaves that list as it was.
                // Example: three catalogs announced, with only flowers matching, loads flowers and
                // sends two requests, leaving saveDepth at 2.
                switch (item.type) {
                    case 0:
                        loadFlowers();
                        break;
                    case 1:
                        loadPots();
                        break;
                    case 2:
                        loadAnimals();
                        break;
                    case 3:
                        loadToys();
                        break;
                    case 4:
                        loadWorms();
                        break;
                    case 5:
                        loadFertilizers();
                        break;
                    case 6:
                        loadSpecialItems();
                        break;
                }
            } else {
                // Each request adds one to saveDepth, and the matching set* method subtracts it
                // again on arrival.
                NetworkSender.getInstance().sendCatalogRequest(item.type);
                saveDepth++;
                // The version record is written only once the catalog has arrived and been stored,
                // so a catalog that never arrives is requested again on the next call.
                requested.addElement(item);
            }
        }
        // The Item objects survive in requested until refreshPlayerInfo saves their versions.
        items.removeAllElements();
        // If every catalog matched, saveDepth is still zero and the own farm is requested right away.
        refreshPlayerInfo();
    }

    /**
     * Writes a version record keyed "ItemType" plus the type number; type 3, for example, becomes
     * "ItemType3". The record holds the type as one byte (write keeps the low 8 bits), the name as
     * modified UTF-8 and the version as a 4-byte int. loadItemRecord reads it back in the same
     * order.
     */
    private static void saveItemRecord(Item item) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(stream);
        try {
            out.write(item.type);
            out.writeUTF(item.name);
            out.writeInt(item.version);
            byte[] data = stream.toByteArray();
            // The bytes are already in the array when saved. A failed write is only printed, so
            // the next version check sees whatever record was there before.
            RmsUtil.saveRecord(new StringBuffer().append("ItemType").append(item.type).toString(), data);
            out.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns null when no record exists or parsing throws, and saveSpecialItems treats that null
     * as a version mismatch.
     */
    private static Item loadItemRecord(byte type) {
        byte[] data = RmsUtil.loadRecord(new StringBuffer().append("ItemType").append(type).toString());
        if (data == null) {
            return null;
        }
        ByteArrayInputStream stream = new ByteArrayInputStream(data);
        DataInputStream in = new DataInputStream(stream);
        try {
            Item item = new Item();
            item.type = in.readByte();
            item.name = in.readUTF();
            item.version = in.readInt();
            return item;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Stores the requested catalogs' versions and requests the own farm only once no requested
     * catalog is outstanding. Each catalog setter calls this after decrementing saveDepth.
     */
    private static void refreshPlayerInfo() {
        if (saveDepth == 0) {
            // Versions are written only here, after every requested catalog is stored, and the
            // list is then cleared so a later call with zero pending does not write them again.
            for (int i = 0; i < requested.size(); i++) {
                saveItemRecord((Item) requested.elementAt(i));
            }
            requested.removeAllElements();
            // Reads the player id from SkyGardenMidlet's static player info, which must be set
            // before the round completes.
            NetworkSender.getInstance().sendFarmRequest(SkyGardenMidlet.m_myPlayerInfo.id);
        }
    }

    /**
     * Reads "ListFertilizerInfo" in the order setFertilizers writes it: a short count, then per
     * entry a type byte, id byte, cost short, UTF name, potency byte, two position ints and a
     * stack-limit short. It does nothing if the list is already loaded or the record is absent.
     */
    private void loadFertilizers() {
        if (fertilizerList != null) {
            return;
        }

        byte[] data = RmsUtil.loadRecord("ListFertilizerInfo");
        if (data == null) {
            return;
        }
        ByteArrayInputStream stream = new ByteArrayInputStream(data);
        DataInputStream in = new DataInputStream(stream);
        try {
            // Assigned before parsing, so a record that fails partway leaves a partial, non-null
            // list, and later load calls treat it as loaded.
            fertilizerList = new Vector();

            int count = in.readShort();
            for (int i = 0; i < count; i++) {
                Fertilizer f = new Fertilizer();
                f.type = in.readByte();
                // Written with writeByte, so only ids in -128 to 127 read back unchanged; 200
                // would read back as -56.
                f.id = in.readByte();
                f.cost = in.readShort();
                f.name = in.readUTF();
                f.potency = in.readByte();
                f.position[0] = in.readInt();
                f.position[1] = in.readInt();
                f.stackLimit = in.readShort();
                fertilizerList.addElement(f);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Installs the received catalog by reference, saves it under "ListFertilizerInfo" and counts
     * one pending catalog as arrived.
     */
    public final void setFertilizers(Vector fertilizers) {
        // Clearing the old vector first also empties any reference to it obtained earlier from
        // getFertilizers.
        if (fertilizerList != null) {
            fertilizerList.removeAllElements();
            fertilizerList = null;
        }

        fertilizerList = fertilizers;

        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(buffer);
        try {
            out.writeShort(fertilizers.size());
            for (int i = 0; i < fertilizers.size(); i++) {
                Fertilizer f = (Fertilizer) fertilizers.elementAt(i);
                out.writeByte(f.type);
                out.writeByte(f.id);
                out.writeShort(f.cost);
                out.writeUTF(f.name);
                out.writeByte(f.potency);
                out.writeInt(f.position[0]);
                out.writeInt(f.position[1]);
                out.writeShort(f.stackLimit);
            }

            RmsUtil.saveRecord("ListFertilizerInfo", buffer.toByteArray());
            out.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The decrement comes after the catch, so a failed write still counts the catalog as
        // arrived and lets the round finish.
        saveDepth--;
        refreshPlayerInfo();
    }

    /**
     * Layout: a short count, then per entry a type byte, id byte and UTF name, matching
     * setSpecialItems field for field.
     */
    private void loadSpecialItems() {
        if (specialItemList != null) {
            return;
        }
        byte[] data = RmsUtil.loadRecord("ListSpecialItem");
        if (data == null) {
            return;
        }
        ByteArrayInputStream stream = new ByteArrayInputStream(data);
        DataInputStream in = new DataInputStream(stream);
        try {
            specialItemList = new Vector();
            int count = in.readShort();
            for (int i = 0; i < count; i++) {
                Item item = new Item();
                item.type = in.readByte();
                item.id = in.readByte();
                item.name = in.readUTF();
                specialItemList.addElement(item);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same pattern as the other setters: it replaces the list, saves "ListSpecialItem" and lowers
     * saveDepth before checking whether the round is done.
     */
    public final void setSpecialItems(Vector items) {
        if (specialItemList != null) {
            specialItemList.removeAllElements();
            specialItemList = null;
        }

        specialItemList = items;

        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(buffer);
        try {
            out.writeShort(items.size());
            for (int i = 0; i < items.size(); i++) {
                Item item = (Item) items.elementAt(i);
                out.writeByte(item.type);
                out.writeByte(item.id);
                out.writeUTF(item.name);
            }

            RmsUtil.saveRecord("ListSpecialItem", buffer.toByteArray());
            out.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        saveDepth--;
        refreshPlayerInfo();
    }

    /**
     * Toy records put the cost short before the name, right after the id byte, and end with two
     * position ints and a stack limit. The order must stay identical to setToys or every later
     * field shifts.
     */
    private void loadToys() {
        if (toyList != null) {
            return;
        }

        byte[] data = RmsUtil.loadRecord("ListToyInfo");
        if (data == null) {
            return;
        }
        ByteArrayInputStream stream = new ByteArrayInputStream(data);
        DataInputStream in = new DataInputStream(stream);
        try {
            toyList = new Vector();

            int count = in.readShort();
            for (int i = 0; i < count; i++) {
                Toy toy = new Toy();
                toy.type = in.readByte();
                toy.id = in.readByte();
                toy.cost = in.readShort();
                toy.name = in.readUTF();
                toy.position[0] = in.readInt();
                toy.position[1] = in.readInt();
                toy.stackLimit = in.readShort();
                toyList.addElement(toy);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Replaces toyList, saves it as "ListToyInfo" and counts one pending catalog as arrived.
     */
    public final void setToys(Vector toys) {
        if (toyList != null) {
            toyList.removeAllElements();
            toyList = null;
        }

        toyList = toys;

        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(buffer);
        try {
            out.writeShort(toys.size());
            for (int i = 0; i < toys.size(); i++) {
                Toy toy = (Toy) toys.elementAt(i);
                out.writeByte(toy.type);
                out.writeByte(toy.id);
                out.writeShort(toy.cost);
                out.writeUTF(toy.name);
                out.writeInt(toy.position[0]);
                out.writeInt(toy.position[1]);
                out.writeShort(toy.stackLimit);
            }
            RmsUtil.saveRecord("ListToyInfo", buffer.toByteArray());
            out.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        saveDepth--;
        refreshPlayerInfo();
    }

    /**
     * Animal records put the name right after the id byte, before the positions and cost, and end
     * with level byte, hunger-time short and rarity byte. Any change needs the same change in
     * setAnimals.
     */
    private void loadAnimals() {
        if (animalList != null) {
            return;
        }

        byte[] data = RmsUtil.loadRecord("ListAnimalInfo");
        if (data == null) {
            return;
        }
        ByteArrayInputStream stream = new ByteArrayInputStream(data);
        DataInputStream in = new DataInputStream(stream);
        try {
            animalList = new Vector();

            int count = in.readShort();
            for (int i = 0; i < count; i++) {
                Animal animal = new Animal();
                animal.type = in.readByte();
                animal.id = in.readByte();
                animal.name = in.readUTF();
                animal.position[0] = in.readInt();
                animal.position[1] = in.readInt();
                animal.cost = in.readShort();
                animal.stackLimit = in.readShort();
                animal.level = in.readByte();
                animal.hungerTime = in.readShort();
                animal.rarity = in.readByte();
                animalList.addElement(animal);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Replaces animalList, saves it as "ListAnimalInfo" and counts one pending catalog as arrived.
     */
    public final void setAnimals(Vector animals) {
        if (animalList != null) {
            animalList.removeAllElements();
            animalList = null;
        }

        animalList = animals;

        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(buffer);
        try {
            out.writeShort(animals.size());
            for (int i = 0; i < animals.size(); i++) {
                Animal animal = (Animal) animals.elementAt(i);
                out.writeByte(animal.type);
                out.writeByte(animal.id);
                out.writeUTF(animal.name);
                out.writeInt(animal.position[0]);
                out.writeInt(animal.position[1]);
                out.writeShort(animal.cost);
                out.writeShort(animal.stackLimit);
                out.writeByte(animal.level);
                out.writeShort(animal.hungerTime);
                out.writeByte(animal.rarity);
            }

            RmsUtil.saveRecord("ListAnimalInfo", buffer.toByteArray());
            out.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        saveDepth--;
        refreshPlayerInfo();
    }

    /**
     * Pot records use a short id and carry unlock level, level, count, a 4-byte value and three
     * percentage shorts after the positions. That is fifteen fields per entry, in the same order
     * setPots writes them.
     */
    private void loadPots() {
        if (potList != null) {
            return;
        }
        byte[] data = RmsUtil.loadRecord("ListPotInfo");
        if (data == null) {
            return;
        }
        ByteArrayInputStream stream = new ByteArrayInputStream(data);
        DataInputStream in = new DataInputStream(stream);
        try {
            potList = new Vector();
            int count = in.readShort();
            for (int i = 0; i < count; i++) {
                Pot pot = new Pot();
                pot.type = in.readByte();
                pot.id = in.readShort();
                pot.name = in.readUTF();
                pot.basePrice = in.readShort();
                pot.position[0] = in.readInt();
                pot.position[1] = in.readInt();
                pot.unlockLevel = in.readByte();
                pot.level = in.readShort();
                pot.count = in.readShort();
                pot.value = in.readInt();
                pot.cost = in.readShort();
                pot.stackLimit = in.readShort();
                pot.growthReductionPercent = in.readShort();
                pot.expBonusPercent = in.readShort();
                pot.goldBonusPercent = in.readShort();
                potList.addElement(pot);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Replaces potList, saves it as "ListPotInfo" and counts one pending catalog as arrived.
     */
    public final void setPots(Vector pots) {
        if (potList != null) {
            potList.removeAllElements();
            potList = null;
        }
        potList = pots;

        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(buffer);
        try {
            out.writeShort(pots.size());
            for (int i = 0; i < pots.size(); i++) {
                Pot pot = (Pot) pots.elementAt(i);
                out.writeByte(pot.type);
                out.writeShort(pot.id);
                out.writeUTF(pot.name);
                out.writeShort(pot.basePrice);
                out.writeInt(pot.position[0]);
                out.writeInt(pot.position[1]);
                out.writeByte(pot.unlockLevel);
                out.writeShort(pot.level);
                out.writeShort(pot.count);
                out.writeInt(pot.value);
                out.writeShort(pot.cost);
                out.writeShort(pot.stackLimit);
                out.writeShort(pot.growthReductionPercent);
                out.writeShort(pot.expBonusPercent);
                out.writeShort(pot.goldBonusPercent);
            }

            RmsUtil.saveRecord("ListPotInfo", buffer.toByteArray());
            out.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        saveDepth--;
        refreshPlayerInfo();
    }

    /**
     * Flower records use a short id followed by name, cost, level, positions, grow time, plant id,
     * sell price, stack limit, harvest count and experience. addItem later copies sellPrice,
     * plantId and experience from these entries.
     */
    private void loadFlowers() {
        if (flowerList != null) {
            return;
        }
        byte[] data = RmsUtil.loadRecord("ListFlowerInfo");
        if (data == null) {
            return;
        }
        ByteArrayInputStream stream = new ByteArrayInputStream(data);
        DataInputStream in = new DataInputStream(stream);
        try {
            flowerList = new Vector();
            int count = in.readShort();
            for (int i = 0; i < count; i++) {
                Resource flower = new Resource();
                flower.type = in.readByte();
                flower.id = in.readShort();
                flower.name = in.readUTF();
                flower.cost = in.readShort();
                flower.level = in.readShort();
                flower.position[0] = in.readInt();
                flower.position[1] = in.readInt();
                flower.growTime = in.readShort();
                flower.plantId = in.readShort();
                flower.sellPrice = in.readShort();
                flower.stackLimit = in.readShort();
                flower.harvestCount = in.readShort();
                flower.experience = in.readShort();
                flowerList.addElement(flower);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Replaces flowerList, saves it as "ListFlowerInfo" and counts one pending catalog as arrived.
     */
    public final void setFlowers(Vector flowers) {
        if (flowerList != null) {
            flowerList.removeAllElements();
            flowerList = null;
        }
        flowerList = flowers;

        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(buffer);
        try {
            out.writeShort(flowers.size());
            for (int i = 0; i < flowers.size(); i++) {
                Resource flower = (Resource) flowers.elementAt(i);
                out.writeByte(flower.type);
                out.writeShort(flower.id);
                out.writeUTF(flower.name);
                out.writeShort(flower.cost);
                out.writeShort(flower.level);
                out.writeInt(flower.position[0]);
                out.writeInt(flower.position[1]);
                out.writeShort(flower.growTime);
                out.writeShort(flower.plantId);
                out.writeShort(flower.sellPrice);
                out.writeShort(flower.stackLimit);
                out.writeShort(flower.harvestCount);
                out.writeShort(flower.experience);
            }

            RmsUtil.saveRecord("ListFlowerInfo", buffer.toByteArray());
            out.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        saveDepth--;
        refreshPlayerInfo();
    }

    /**
     * Worm records share the toy layout: type and id bytes, cost short, UTF name, two position
     * ints and a stack-limit short. Each record is built as a SoilPlot.
     */
    private void loadWorms() {
        if (wormList != null) {
            return;
        }

        byte[] data = RmsUtil.loadRecord("ListWormInfo");
        if (data == null) {
            return;
        }
        ByteArrayInputStream stream = new ByteArrayInputStream(data);
        DataInputStream in = new DataInputStream(stream);
        try {
            wormList = new Vector();

            int count = in.readShort();
            for (int i = 0; i < count; i++) {
                SoilPlot worm = new SoilPlot();
                worm.type = in.readByte();
                worm.id = in.readByte();
                worm.cost = in.readShort();
                worm.name = in.readUTF();
                worm.position[0] = in.readInt();
                worm.position[1] = in.readInt();
                worm.stackLimit = in.readShort();
                wormList.addElement(worm);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Replaces wormList, saves it as "ListWormInfo" and counts one pending catalog as arrived.
     * Like every setter, it lowers saveDepth whether or not the save succeeded.
     */
    public final void setWorms(Vector worms) {
        if (wormList != null) {
            wormList.removeAllElements();
            wormList = null;
        }
        wormList = worms;

        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(buffer);
        try {
            out.writeShort(worms.size());
            for (int i = 0; i < worms.size(); i++) {
                SoilPlot worm = (SoilPlot) worms.elementAt(i);
                out.writeByte(worm.type);
                out.writeByte(worm.id);
                out.writeShort(worm.cost);
                out.writeUTF(worm.name);
                out.writeInt(worm.position[0]);
                out.writeInt(worm.position[1]);
                out.writeShort(worm.stackLimit);
            }

            RmsUtil.saveRecord("ListWormInfo", buffer.toByteArray());
            out.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        saveDepth--;
        refreshPlayerInfo();
    }
}
