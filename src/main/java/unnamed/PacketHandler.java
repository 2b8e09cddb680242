/*
 * Decodes server packets by their negative type code and hands the decoded values to the game
 * screens, the login screen and the GameData catalog store. handlePacket reads each packet's
 * fields in a fixed order from packet.input(), so every case must read exactly the layout the
 * sender wrote, because one missing or extra read shifts every later field. The -5 table packets
 * fill GameData tables that the -7 farm decoding later looks up by id. The -3 own-player record
 * sets the id that -7 compares against to decide whether an inventory follows. One shared instance
 * is reached through getInstance, and any IOException while decoding is printed and ends that
 * packet's handling.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import main.Game;
import main.SkyGardenMidlet;

/**
 * Implements the listener callbacks: handlePacket for every incoming packet, plus two hooks that
 * show a message when connecting fails or the link drops.
 */
public final class PacketHandler implements PacketListener{
    
    /**
     * Shared handler; it stays null until the first getInstance call creates it.
     */
    private static PacketHandler instance = null;
    
    /**
     * Lazily creates the handler on the first call and returns that same object on every later
     * call.
     */
    public static PacketHandler getInstance(){
        if(instance==null){
            instance = new PacketHandler();
        }
        return instance;
    }

    /**
     * Dispatches on packet.type. A type code with no case reads nothing and does nothing.
     * Variables declared in one case, such as num, x, y, type, id and questId, are in scope for
     * the whole switch and are only reassigned in later cases, so removing or moving an earlier
     * case can break the code that follows it.
     */
    public final void handlePacket(Packet packet) {
        try {
            switch (packet.type) {
                case -2:
                    // Two UTF strings are read in order and passed straight to the login screen.
                    Game.loginScreen.sendRegisterSms(packet.input().readUTF(), packet.input().readUTF());
                    break;
                case -3: // own player info
                    SkyGardenMidlet.m_myPlayerInfo = null;
                    // A FriendEntry is stored rather than a plainer type, because the id field is
                    // set through a cast here and the -7 case casts m_myPlayerInfo to FriendEntry
                    // again to compare farm owners.
                    SkyGardenMidlet.m_myPlayerInfo = new FriendEntry();
                    ((FriendEntry)SkyGardenMidlet.m_myPlayerInfo).id = packet.input().readInt();
                    SkyGardenMidlet.m_myPlayerInfo.name = packet.input().readUTF();
                    SkyGardenMidlet.m_myPlayerInfo.setExp(packet.input().readInt());
                    // This short is read and discarded only to keep the two position ints that
                    // follow aligned.
                    packet.input().readShort();
                    SkyGardenMidlet.m_myPlayerInfo.position[0] = packet.input().readInt();
                    SkyGardenMidlet.m_myPlayerInfo.position[1] = packet.input().readInt();
                    // The catalog versions (-4) are asked for once the own info has been stored.
                    NetworkSender.getInstance().sendVersionRequest();
                    break;
                case -4:
                    // The record count is a single signed byte. A value above 127 arrives
                    // negative, and then the loop runs zero times.
                    short num = packet.input().readByte();
                    Vector itms = new Vector();
                    // Each record is a type byte, a UTF name and an int version, and they are
                    // collected in wire order.
                    for(int i = 0; i<num; i++){
                        Item itm = new Item();
                        itm.type = packet.input().readByte();
                        itm.name = packet.input().readUTF();
                        itm.version = packet.input().readInt();
                        itms.addElement(itm);
                    }
                    GameData.getInstance().saveSpecialItems(itms);
                    break;
                case -5: // static game data tables
                    // The sub-type byte selects which catalog table follows. An unknown sub-type
                    // reads nothing more and stores nothing.
                    switch (packet.input().readByte()) {
                        case 0:
                            readZeroEntries(packet);
                            break;
                        //pot
                        case 1:
                            readOneEntries(packet);
                            break;
                            //bird
                        case 2:
                            readTwoEntries(packet);
                            break;
                        case 3:
                            readThreeEntries(packet);
                            break;
                        //worm
                        case 4:
                            readFourEntries(packet);
                            break;
                            //fertilizer
                        case 5:
                            readFiveEntries(packet);
                            break;
                        case 6:
                            readSixEntries(packet);
                            break;
                    }
                    break;
                case -6:
                    // Friend list record: int id, UTF name, int exp, two position ints and an
                    // online flag. Every record is kept here, unlike -35, which keeps only the
                    // online ones.
                    num = packet.input().readShort();
                    Vector items = new Vector();
                    for(int i = 0; i<num; i++){
                        FriendEntry friend = new FriendEntry();
                        friend.id = packet.input().readInt();
                        friend.name = packet.input().readUTF();
                        friend.setExp(packet.input().readInt());
                        friend.position[0] = packet.input().readInt();
                        friend.position[1] = packet.input().readInt();
                        friend.online = packet.input().readBoolean();
                        items.addElement(friend);
                    }
                    GardenScreen.getInstance().showFriends(items);
                    break;
                case -7: // farm of a player; the own player also receives the inventory
                    // Owner id of the farm being shown. It is compared with the own player's id
                    // further down.
                    int id = packet.input().readInt();
                    // A negative slot count is turned into an IOException. The catch below prints
                    // it, so neither loadFarm nor onLoad runs and loaded stays as it was.
                    short c = packet.input().readShort();
                    if(c < 0){
                        throw new IOException("Invalid farm slot count: " + c);
                    }
                    AnimatedItem[] items2 = new AnimatedItem[c];
                    for(int i=0;i<c;i++){
                        items2[i] = new AnimatedItem();
                        // A slot id of -1 marks an empty slot with no further fields, so that slot
                        // costs only two bytes on the wire.
                        items2[i].id = packet.input().readShort();
                        if(items2[i].id != -1){
                            items2[i].item.id = packet.input().readShort();
                            // A plant id of -1 means the slot exists but holds no plant. Only the
                            // two shorts are consumed, and no flower lookup happens.
                            if(items2[i].item.id != -1){
                                // The resource table from the -5/0 packet has to be loaded before
                                // this runs. Its growTime becomes maxTime and experience
                                // becomes interval.
                                Resource r = GameData.getInstance().findFlower(items2[i].item.id);
                                items2[i].item.maxTime = r.growTime;
                                items2[i].item.interval = r.experience;
                                items2[i].item.name = r.name;
                                // The remaining-time short is handed to updateTime together with
                                // the maxTime set just above.
                                short time = packet.input().readShort();
                                items2[i].item.updateTime(time);
                                items2[i].item.stage = packet.input().readInt();
                                // This int is read and dropped to reach the flag bytes.
                                packet.input().readInt();
                                // Only a byte equal to 1 counts as true. Any other value,
                                // including 2, gives false, and the same holds for infested.
                                items2[i].item.showIcon = packet.input().readByte()==1;
                                // The flower's plantId becomes the slot's pestType.
                                items2[i].item.pestType = r.plantId;
                                items2[i].item.infested = packet.input().readByte()==1;
                            }
                        }
                    }
                    // Bird count for the farm. Each bird record is a short id, one byte that is
                    // discarded and a hungry flag.
                    short c2 = packet.input().readShort();
                    Vector v2 = new Vector();
                    for(short i=0;i<c2;i++){
                        short id2 = packet.input().readShort();
                        Bird b = new Bird(id2);
                        // The bird table from the -5/2 packet has to be loaded first. The
                        // bird's hungerTime and cost are kept as the bird's offsetX and offsetY.
                        Animal info = GameData.getInstance().findAnimal(id2);
                        b.name = info.name;
                        b.offsetX = info.hungerTime;
                        b.offsetY = info.cost;
                        // This byte is discarded. Every bird has quantity 1 no matter what the
                        // server sends.
                        packet.input().readByte();
                        b.hungry = packet.input().readBoolean();
                        b.quantity = 1;
                        v2.addElement(b);
                    }
                    // The marker count, one per slot beyond the first six, as the wire gives it.
                    c = packet.input().readShort();
                    AnimatedMarker[] items3;
                    items3 = new AnimatedMarker[c];
                    for(short i=0;i<c;i++){
                        items3[i] = new AnimatedMarker();
                        items3[i].id = packet.input().readShort();
                    }
                    // The inventory section is present only when the farm's owner id equals the id
                    // stored by -3. For another player's farm the packet ends after the markers.
                    if(id==((FriendEntry)SkyGardenMidlet.m_myPlayerInfo).id){
                        c = packet.input().readShort();
                        Vector v3 = new Vector();
                        for(int i = 0; i<c; i++){
                            ShopItemBase item = null;
                            // The kind byte chooses the object class. For kind 2 the Bird
                            // constructor receives the kind value itself, and the id is assigned
                            // afterwards.
                            byte itemKind = packet.input().readByte();
                            switch(itemKind){
                                case 0:
                                    item = new GrowingPlant();
                                    break;
                                case 1:
                                    item = new AnimatedItem();
                                    ((AnimatedItem)item).item = null;
                                    break;
                                case 2:
                                    item = new Bird(itemKind);
                                    break;
                                case 3:
                                    item = new AnimatedMarker();
                                    break;
                                case 4:
                                    item = new Effect();
                                    break;
                                case 5:
                                    item = new Npc();
                                    break;
                                case 6:
                                    item = new AnimatedMarker();
                                    break;
                                default:
                                    break;
                            }
                            item.kind = itemKind;
                            item.id = packet.input().readShort();
                            item.quantity = packet.input().readShort();
                            // Entries whose id is zero or negative are still fully read, so later
                            // fields stay aligned, but they are not kept in the inventory list.
                            if(item.id>0){
                                v3.addElement(item);
                            }
                        }
                        // The owned lists are cleared as the new inventory is set, so the list is
                        // replaced and not appended to.
                        GameData.getInstance().release();
                        GameData.getInstance().sortItems(v3);
                    }
                    // Loading happens before onLoad, and loaded is set last, so the screen is only
                    // marked ready after the farm data is in place. The cast assumes Game.gardenScreen
                    // is a GardenScreen.
                    Game.gardenScreen.loadFarm(id, items2, v2, items3);
                    Game.gardenScreen.onLoad();
                    Game.gardenScreen.loaded = true;
                    break;
                case -8:
                    // Quest packet: four shorts (quest number, goal, progress, bonus), then the
                    // reward count.
                    short questNo = packet.input().readShort();
                    short goal = packet.input().readShort();
                    short progress = packet.input().readShort();
                    short bonus = packet.input().readShort();
                    short rewardCount = packet.input().readShort();
                    Vector rewards = new Vector();
                    for(int i=0;i<rewardCount;i++){
                        // Each reward is a type byte, a data short and a quantity short, so 5
                        // bytes per reward. For example, 3 rewards consume 15 bytes before the
                        // plant slot count.
                        byte rewardType = packet.input().readByte();
                        short rewardData = packet.input().readShort();
                        ShopItemBase reward;
                        switch(rewardType){
                            case 0:
                                reward = new GrowingPlant();
                                break;
                            case 1:
                                reward = new AnimatedItem();
                                break;
                            case 2:
                                // A bird reward receives the data value both as its constructor
                                // argument and as its id.
                                reward = new Bird(rewardData);
                                break;
                            case 3:
                                reward = new AnimatedMarker();
                                break;
                            case 4:
                                reward = new Effect();
                                break;
                            case 5:
                                reward = new Npc();
                                break;
                            case 6:
                                reward = new ShopItemBase();
                                break;
                            default:
                                // An unknown type still builds a plain ShopItemBase, so the
                                // record's bytes are consumed and the entry is kept.
                                reward = new ShopItemBase();
                                break;
                        }
                        reward.kind=rewardType;
                        reward.id=rewardData;
                        reward.quantity=packet.input().readShort();
                        rewards.addElement(reward);
                    }
                    // The slot count is a signed byte widened to short. A byte above 127 turns
                    // negative and no slots are read.
                    short plantSlotCount = (short)packet.input().readByte();
                    Vector plantSlots = new Vector();
                    for(int i=0;i<plantSlotCount;i++){
                        PlantSlot plantSlot = new PlantSlot();
                        plantSlot.kind = packet.input().readByte();
                        plantSlot.name = packet.input().readUTF();
                        plantSlot.count = packet.input().readShort();
                        // The slot's state arrives as one UTF string, which parseState interprets.
                        plantSlot.parseState(packet.input().readUTF());
                        plantSlots.addElement(plantSlot);
                    }
                    GardenScreen.getInstance().showQuest(questNo, plantSlots, goal, progress, bonus, rewards);
                    break;
                // Both codes share one layout and end in the same claimRewards call.
                case -9:
                case -42:
                    // Four shorts are passed through unchanged to claimRewards ahead of the reward
                    // list.
                    short x = packet.input().readShort();
                    short y = packet.input().readShort();
                    short m = packet.input().readShort();
                    short n = packet.input().readShort();
                    short k = packet.input().readShort();
                    items = new Vector();
                    // The reward records use the same 5-byte layout and the same type-to-class
                    // mapping as the quest rewards in -8.
                    for(short i=0;i<k;i++){
                        byte type = packet.input().readByte();
                        short data = packet.input().readShort();
                        ShopItemBase shopItem;
                        switch(type){
                            case 0:
                                shopItem = new GrowingPlant();
                                break;
                            case 1:
                                shopItem = new AnimatedItem();
                                break;
                            case 2:
                                shopItem = new Bird(data);
                                break;
                            case 3:
                                shopItem = new AnimatedMarker();
                                break;
                            case 4:
                                shopItem = new Effect();
                                break;
                            case 5:
                                shopItem = new Npc();
                                break;
                            case 6:
                                shopItem = new ShopItemBase();
                                break;
                            default:
                                shopItem = new ShopItemBase();
                                break;
                        }
                        shopItem.kind=type;
                        shopItem.id=data;
                        shopItem.quantity=packet.input().readShort();
                        items.addElement(shopItem);
                    }
                    GardenScreen.getInstance().claimRewards(x,y,m,n,items);
                    break;
                case -10:
                    // Harvest result: a short level, then int experience and an int value passed
                    // as hp.
                    short level = packet.input().readShort();
                    int exp = packet.input().readInt();
                    int hp = packet.input().readInt();
                    GardenScreen.getInstance().onHarvestReward(level, exp, hp);
                    break;
                case -11:
                    // A leading int is discarded. Only the gem short and gold int reach the
                    // screen.
                    packet.input().readInt();
                    short gems = packet.input().readShort();
                    int gold = packet.input().readInt();
                    GardenScreen.getInstance().onYieldCollected(gems, gold);
                    break;
                case -13:
                    // The gem index byte is signed and is widened to int for the call, so a
                    // negative byte stays negative.
                    byte gemIndex = packet.input().readByte();
                    int gemAmount = packet.input().readInt();
                    GardenScreen.getInstance().onGemBought((int)gemIndex, gemAmount);
                    break;
                case -14:
                    // Purchase result: kind byte, two short coordinates, a slot byte and an int
                    // price, read in this order.
                    byte type = packet.input().readByte();
                    short x2 = packet.input().readShort();
                    short y2 = packet.input().readShort();
                    byte slot = packet.input().readByte();
                    int price = packet.input().readInt();
                    GardenScreen.getInstance().onItemBought(type, x2, y2, slot, price);
                    break;
                case -15:
                    x = packet.input().readShort();
                    y = packet.input().readShort();
                    short questId = packet.input().readShort();
                    GardenScreen.getInstance().onFertilized(x, y, questId);
                    break;
                case -16:
                    x = packet.input().readShort();
                    y = packet.input().readShort();
                    GardenScreen.getInstance().setSlotPot(x, y);
                    break;
                case -17:
                    x = packet.input().readShort();
                    y = packet.input().readShort();
                    questId = packet.input().readShort();
                    GardenScreen.getInstance().setSlotPlant(x, y, questId);
                    break;
                case -18:
                    x = packet.input().readShort();
                    y = packet.input().readShort();
                    GardenScreen.getInstance().setSlotAnimal(x, y);
                    break;
                case -19:
                    // The leading short is skipped. This case clears busy state with the first
                    // argument 1, and -20 uses 3 with the same layout.
                    packet.input().readShort();
                    questId = packet.input().readShort();
                    GardenScreen.getInstance().clearBusy(1, questId);
                    break;
                case -20:
                    packet.input().readShort();
                    questId = packet.input().readShort();
                    GardenScreen.getInstance().clearBusy(3, questId);
                    break;
                case -23:
                    x = packet.input().readShort();
                    y = packet.input().readShort();
                    GardenScreen.getInstance().onPestCaught(x, y);
                    break;
                case -24:
                    // The upgrade layout reuses the type, x2, y2 and price variables declared in
                    // -14, then adds two shorts for the new level and time.
                    type = packet.input().readByte();
                    x2 = packet.input().readShort();
                    y2 = packet.input().readShort();
                    price = packet.input().readInt();
                    short upgradeLevel = packet.input().readShort();
                    short upgradeTime = packet.input().readShort();
                    GardenScreen.getInstance().onUpgradeResult((byte)type, x2, y2, price, upgradeLevel, upgradeTime);
                    break;
                case -25:
                    // A single short feed amount is passed on.
                    short feedAmount = packet.input().readShort();
                    GardenScreen.getInstance().onFeedBirds(feedAmount);
                    break;
                case -30:
                    FriendEntry replyFriend = new FriendEntry();
                    replyFriend.id = packet.input().readInt();
                    replyFriend.name = packet.input().readUTF();
                    replyFriend.setExp(packet.input().readInt());
                    replyFriend.position[0] = packet.input().readInt();
                    replyFriend.position[1] = packet.input().readInt();
                    // The accept flag follows the requester's five-field record.
                    boolean accept = packet.input().readBoolean();
                    GardenScreen.getInstance().handleFriendReply(replyFriend, accept);
                    break;
                case -32:
                    FriendEntry requester = new FriendEntry();
                    requester.id = packet.input().readInt();
                    requester.name = packet.input().readUTF();
                    requester.setExp(packet.input().readInt());
                    requester.position[0] = packet.input().readInt();
                    requester.position[1] = packet.input().readInt();
                    // This record has no online flag, so a requester is always marked online.
                    requester.online = true;
                    GardenScreen.getInstance().askFriendRequest(requester);
                    break;
                case -34:
                    // Chat line: an int id, the sender name and the message text.
                    int noticeId = packet.input().readInt();
                    String name = packet.input().readUTF();
                    String message = packet.input().readUTF();
                    GardenScreen.getInstance().onChatReceived(noticeId, name, message);
                    break;
                case -35:
                    num = packet.input().readShort();
                    items = new Vector();
                    for(int i = 0; i<num; i++){
                        FriendEntry friend = new FriendEntry();
                        friend.id = packet.input().readInt();
                        friend.name = packet.input().readUTF();
                        friend.setExp(packet.input().readInt());
                        friend.position[0] = packet.input().readInt();
                        friend.position[1] = packet.input().readInt();
                        friend.online = packet.input().readBoolean();
                        // Offline results are read in full to keep the stream aligned but are left
                        // out of the search results.
                        if(friend.online){
                            items.addElement(friend);
                        }
                    }
                    GardenScreen.getInstance().showSearchResults(items);
                    break;
                case -36:
                    items = new Vector();
                    // No count is sent. Records are read until available() reports no bytes left,
                    // and each record is three UTF strings. A truncated last record throws
                    // EOFException, an IOException, so showRecharge is not called.
                    while(packet.input().available()>0){
                        SmsItem item = new SmsItem();
                        item.text = packet.input().readUTF();
                        item.phone = packet.input().readUTF();
                        item.recipient = packet.input().readUTF();
                        items.addElement(item);
                    }
                    GardenScreen.getInstance().showRecharge(items);
                    break;
                case -37:
                    byte currency = packet.input().readByte();
                    id = packet.input().readInt();
                    GardenScreen.getInstance().onCurrencyAdded(currency, id);
                    break;
                case -38:
                    String str = packet.input().readUTF();
                    // Server text is routed into chat under the fixed sender id -9999 and the name
                    // Admin. The notification counter then goes up by one.
                    ChatManager.getInstance().send(-9999, "Admin", str);
                    GardenScreen.notification++;
                    break;
                case -39:
                    // The diary count is read as a short, and each entry carries only a name.
                    int diaryCount = packet.input().readShort();
                    items = new Vector();
                    for (int i = 0; i < diaryCount; i++) {
                        ShopItemBase item = new ShopItemBase();
                        item.name = packet.input().readUTF();
                        items.addElement(item);
                    }
                    GardenScreen.getInstance().showDiary(items);
                    break;
                case -40:
                    byte cmd = packet.input().readByte(); // -1 carries no further data
                    // For any other cmd value the body follows: five ints, a reward list in the
                    // 5-byte layout, a limit flag, and a plant slot list laid out as in -8.
                    if (cmd != -1) {
                        int daily_1 = packet.input().readInt();
                        int daily_2 = packet.input().readInt();
                        int daily_3 = packet.input().readInt();
                        int daily_4 = packet.input().readInt();
                        int daily_5 = packet.input().readInt();
                        int numItm = packet.input().readShort();
                        Vector itm = new Vector();
                        for (int i = 0; i < numItm; i++) {
                            ShopItemBase item;
                            byte _type = packet.input().readByte();
                            short _data = packet.input().readShort();
                            switch (_type) {
                                case 0:
                                    item = new GrowingPlant();
                                    break;
                                case 1:
                                    item = new AnimatedItem();
                                    break;
                                case 2:
                                    item = new Bird(_data);
                                    break;
                                case 3:
                                    item = new AnimatedMarker();
                                    break;
                                case 4:
                                    item = new Effect();
                                    break;
                                case 5:
                                    item = new Npc();
                                    break;
                                case 6:
                                    item = new ShopItemBase();
                                    break;
                                default:
                                    item = new ShopItemBase();
                                    break;
                            }
                            item.kind = _type;
                            item.id = _data;
                            item.quantity = packet.input().readShort();
                            itm.addElement(item);
                        }
                        boolean isLimit = packet.input().readBoolean();
                        int count = packet.input().readShort();
                        Vector slotList = new Vector();
                        for (int i = 0; i < count; i++) {
                            PlantSlot s = new PlantSlot();
                            s.kind = packet.input().readByte();
                            s.name = packet.input().readUTF();
                            s.count = packet.input().readShort();
                            s.parseState(packet.input().readUTF());
                            slotList.addElement(s);
                        }
                        GardenScreen.getInstance().showDailyQuests(cmd, daily_1, daily_2, daily_3, daily_4, daily_5, itm, isLimit, slotList);
                    } else {
                        // The -1 form passes zeros and nulls, so showDailyQuests has to accept
                        // null lists when cmd is -1.
                        GardenScreen.getInstance().showDailyQuests(cmd, 0, 0, 0, 0, 0, null, false, null);
                    }
                    break;
                case -41:
                    // The leading short is skipped. Gold and the quest reward are two ints.
                    packet.input().readShort();
                    gold = packet.input().readInt();
                    int questReward = packet.input().readInt();
                    GardenScreen.getInstance().onQuestAccepted(gold, questReward);
                    break;
                case -44:
                    String sender = packet.input().readUTF();
                    String msg = packet.input().readUTF();
                    // Sender and message strings go to the login screen's SMS login step.
                    Game.loginScreen.sendLoginSms(sender, msg);
                    break;
                case -45:
                    // Both strings are stored before the flag is raised. If either read fails,
                    // hasPendingMessage is left unchanged.
                    GardenScreen.pendingMessage = packet.input().readUTF();
                    GardenScreen.statusText = packet.input().readUTF();
                    GardenScreen.hasPendingMessage = true;
                    break;
                case -50:
                    // One UTF string is shown as a message.
                    Game.showMessage(packet.input().readUTF());
                    break;
            }

        } catch (IOException e) {
            // Only IOException is caught. Anything a case already passed on before the failure
            // stays applied, and the remaining calls of that case are skipped.
            e.printStackTrace();
        }
    }

    /**
     * Sub-type 1 of -5: pot records. Each record's fields are read in this fixed order, and
     * type is fixed at 1 locally rather than read.
     */
    private static void readOneEntries(Packet packet) throws IOException {
        short num = packet.input().readShort();
        Vector items = new Vector();
        for (int i = 0; i < num; i++) {
            Pot item = new Pot();
            item.type = 1;
            item.id = packet.input().readShort();
            item.name = packet.input().readUTF();
            item.basePrice = packet.input().readShort();
            // The two position ints sit between basePrice and unlockLevel in this record.
            item.position[0] = packet.input().readInt();
            item.position[1] = packet.input().readInt();
            item.unlockLevel = packet.input().readByte();
            item.level = packet.input().readShort();
            item.count = packet.input().readShort();
            item.value = packet.input().readInt();
            item.cost = packet.input().readShort();
            item.stackLimit = packet.input().readShort();
            item.growthReductionPercent = (short) packet.input().readShort();
            item.expBonusPercent = (short) packet.input().readShort();
            item.goldBonusPercent = (short) packet.input().readShort();
            items.addElement(item);
        }
        // The table is handed over only after every record has been read, so a read failure
        // partway through leaves GameData's pot table untouched.
        GameData.getInstance().setPots(items);
    }

    /**
     * Sub-type 0: flowers, which -7 looks up by id.
     */
    private static void readZeroEntries(Packet packet) throws IOException {
        // Flower record: short id, name, short cost and level, two position ints, then seven
        // shorts ending with experience. -7 reads growTime and experience from these records.
        short num = packet.input().readShort();
        Vector resource = new Vector();
        for (int i = 0; i < num; i++) {
            Resource res = new Resource();
            res.type = 0;
            res.id = packet.input().readShort();
            res.name = packet.input().readUTF();
            res.cost = packet.input().readShort();
            res.level = packet.input().readShort();
            res.position[0] = packet.input().readInt();
            res.position[1] = packet.input().readInt();
            res.growTime = packet.input().readShort();
            // plantId becomes the farm slot's pestType when -7 places this flower.
            res.plantId = packet.input().readShort();
            res.sellPrice = (short) packet.input().readShort();
            res.stackLimit = (short) packet.input().readShort();
            res.harvestCount = (short) packet.input().readShort();
            res.experience = (short) packet.input().readShort();
            resource.addElement(res);
        }
        GameData.getInstance().setFlowers(resource);
    }

    /**
     * Sub-type 2: birds, which -7 looks up.
     */
    private static void readTwoEntries(Packet packet) throws IOException {
        short num = packet.input().readShort();
        Vector items = new Vector();
        for (int i = 0; i < num; i++) {
            Animal b = new Animal();
            b.type = 2;
            // Bird ids arrive as single signed bytes, while -7 looks birds up by a short id.
            b.id = packet.input().readByte();
            b.name = packet.input().readUTF();
            b.position[0] = packet.input().readInt();
            b.position[1] = packet.input().readInt();
            b.cost = packet.input().readShort();
            b.stackLimit = packet.input().readShort();
            b.level = packet.input().readByte();
            b.hungerTime = packet.input().readShort();
            b.rarity = packet.input().readByte();
            // Each upgrade entry is three shorts, read and dropped. For example, 2 upgrades skip
            // 12 bytes before the next bird record.
            byte upgrades = packet.input().readByte();
            for (int j = 0; j < upgrades; j++) {
                packet.input().readShort();
                packet.input().readShort();
                packet.input().readShort();
            }
            items.addElement(b);
        }
        // The bird table must be stored before any -7 farm packet that lists birds, because -7
        // reads name, hungerTime and cost from it.
        GameData.getInstance().setAnimals(items);
    }

    /**
     * Sub-type 3. After the server entries, one local entry with id -99 is always added at the
     * end.
     */
    private static void readThreeEntries(Packet packet) throws IOException {
        short num = packet.input().readShort();
        Vector items = new Vector();
        for (int i = 0; i < num; i++) {
            Toy sc = new Toy();
            sc.type = 3;
            // In this record cost comes before the name, unlike the bird record, where the name
            // follows the id directly.
            sc.id = packet.input().readByte();
            sc.cost = packet.input().readShort();
            sc.name = packet.input().readUTF();
            sc.position[0] = packet.input().readInt();
            sc.position[1] = packet.input().readInt();
            sc.stackLimit = packet.input().readShort();
            items.addElement(sc);
        }
        // The extra entry gets no cost, position or stackLimit from the wire, so those keep the
        // Toy defaults. It sits at index num, after every server entry.
        Toy sc = new Toy();
        sc.type = 3;
        sc.id = -99;
        sc.name = "Ngọc thần";
        items.addElement(sc);
        GameData.getInstance().setToys(items);
    }

    /**
     * Sub-type 4 records use the same layout as sub-type 3: byte id, short cost, name, two
     * position ints and stackLimit. They are tagged type 4 and stored with setWorms.
     */
    private static void readFourEntries(Packet packet) throws IOException {
        short num = packet.input().readShort();
        Vector items = new Vector();
        for (int i = 0; i < num; i++) {
            SoilPlot a = new SoilPlot();
            a.type = 4;
            a.id = packet.input().readByte();
            a.cost = packet.input().readShort();
            a.name = packet.input().readUTF();
            a.position[0] = packet.input().readInt();
            a.position[1] = packet.input().readInt();
            a.stackLimit = packet.input().readShort();
            items.addElement(a);
        }
        GameData.getInstance().setWorms(items);
    }

    /**
     * Sub-type 5: fertilizers. Unlike sub-type 4, a potency byte sits between the name and the position.
     */
    private static void readFiveEntries(Packet packet) throws IOException {
        short num = packet.input().readShort();
        Vector items = new Vector();
        for (int i = 0; i < num; i++) {
            Fertilizer a = new Fertilizer();
            a.type = 5;
            a.id = packet.input().readByte();
            a.cost = packet.input().readShort();
            a.name = packet.input().readUTF();
            a.potency = packet.input().readByte();
            a.position[0] = packet.input().readInt();
            a.position[1] = packet.input().readInt();
            a.stackLimit = packet.input().readShort();
            items.addElement(a);
        }
        GameData.getInstance().setFertilizers(items);
    }

    /**
     * Sub-type 6 records are a byte id, a name and a second UTF string. These go through
     * setSpecialItems, a different store call from the saveSpecialItems used for -4.
     */
    private static void readSixEntries(Packet packet) throws IOException {
        short num = packet.input().readShort();
        Vector items = new Vector();
        for (int i = 0; i < num; i++) {
            Item a = new Item();
            a.type = 6;
            a.id = packet.input().readByte();
            a.name = packet.input().readUTF();
            // The second string is read only to move past it and is not kept.
            packet.input().readUTF();
            items.addElement(a);
        }
        GameData.getInstance().setSpecialItems(items);
    }

    /**
     * Called when a connection cannot be opened. It only shows a fixed message through
     * Game.showMessage.
     */
    public final void onConnectFailed() {
        Game.showMessage("Không thể kết nối, kiểm tra đường truyền");
    }

    public final void onConnectionLost() {
        // The notice's listener is built with this handler, so acting on the notice can reach back
        // to it.
        Game.showNotice("Mất kết nối", new ConnectionListener(this));
    }
}
