/*
 * A singleton MIDP screen that shows a farm as a grid of plot rows, six plots to a row, with a row
 * of animal slots between each pair of rows, and flying birds and one-shot effects drawn over it.
 * loadFarm installs the plots and slots from server data and builds the shared geometry (rowY,
 * colX, contentHeight, maxScroll). A one-second timer and the game loop then drive update, paint
 * and handleInput, which all read that geometry and so need loadFarm to have run first.
 * handleInput moves selectedIndex within the grid named by activeGrid, or drags an item when
 * dragging is set, and opens popup menus whose actions reach back through the static accessors.
 * The on* and show* callbacks apply server replies to the plots, the GameData inventory and the
 * player's pending currency, and queue visual effects.
 */
package unnamed;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.Game;
import main.SkyGardenMidlet;

/**
 * Sets leftButton and focusedButton for the base Screen, and hands over to super.paint and
 * super.handleInput at the end of its own versions of those methods.
 */
public final class GardenScreen extends Screen {
   /**
    * Largest scroll offset paint allows: contentHeight minus screenHeight, or 0 when the content
    * fits on the screen.
    */
   private int maxScroll;
   /**
    * Total pixel height of the drawn farm: base image, two row images per plot row, the top image
    * and 100 px of headroom.
    */
   private int contentHeight;
   /**
    * Number of plot rows already built. refreshLayout leaves this value alone; paint raises it by
    * one only when the row-growing animation ends.
    */
   private int rowCount = 1;
   private MenuItem menuItem;
   private MenuItem seedsButton;
   private MenuItem homeItem;
   private MenuItem closeItem;
   private MenuItem waterButton;
   private MenuItem plowButton;
   private MenuItem reapButton;
   private MenuItem fertilizeButton;
   private MenuItem decorItem;
   private MenuItem moveItem;
   private MenuItem removeStoreItem;
   private MenuItem removeItem;
   private MenuItem upgradeStoreItem;
   private MenuItem removePotItem;
   private MenuItem potBuyItem;
   private MenuItem plotBuyItem;
   private MenuItem loanItem;

   /**
    * Bird objects for the owner's own farm. update moves them and paint draws them every frame.
    */
   Vector animals = new Vector();
   /**
    * Running Animation effects. update removes each one once its running flag drops.
    */
   Vector effects = new Vector();
   /**
    * One row of slots for each gap between plot rows: slot row r is drawn just below plot row r+1,
    * so there are (rowCount-1)*6 slots.
    */
   AnimatedMarker[] animalSlots;
   /**
    * Plots in row-major order: index i sits in column i % 6 and row i / 6. An id of -1 means the
    * plot is empty.
    */
   AnimatedItem[] plots;
   int ownerId;
   // [0] selected plot, [1] selected animal slot
   int[] selectedIndex;
   /**
    * Y of each plot row in content coordinates. Index 0 is the lowest row on screen, and each
    * later row sits two row-image heights higher.
    */
   int[] rowY;
   /**
    * X of the centre of each of the six columns, filled in by loadFarm.
    */
   int[] colX;
   private Timer timer;
   /**
    * Non-null while another player's farm is shown. paint then draws that player's status bar in
    * place of the local one.
    */
   public FriendEntry visitingPlayer = null;
   // vertical offset of the animal slots below a row
   private int height = 20;
   /**
    * Current scroll offset. paint eases it toward targetScroll and adds it through translate, and
    * handleInput subtracts it from touch y.
    */
   private static int scrollY = 0;
   public Image backgroundImage;

   /**
    * Seven background birds. Point.speed sets how fast each one moves and also picks its frame in
    * birdFrames.
    */
   private Point[] birds;
   /**
    * Scroll offset that paint moves toward, kept within 0..maxScroll.
    */
   private int targetScroll = 0;

   private static GardenScreen instance = null;


   /**
    * Drops the network connection and shows the login screen again.
    */
   public static void resumeGame() {
      NetworkSender.getInstance().disconnect();
      Game.loginScreen.onShow();
      Game.refreshScreen();
   }

   /**
    * Acts on the shop panel's current selection. An index past the end of the current tab gives
    * null, and nothing happens. ShopItemBase entries are ignored. A Toy with id -99 asks to buy a
    * cloud floor. A Resource above the player's level is refused. Any other item first opens the
    * detail view. A second call, or any call for an Animal, builds a buy menu with a gold entry
    * when position[0] > 0 and a dina entry when position[1] > 0, plus a close entry.
    */
   public final void onItemSelected() {
      ShopPanel arenaTab = ShopPanel.getInstance();
      ListItem selectedItem = arenaTab.selectedSlot < arenaTab.currentItems[arenaTab.selectedTab].size() ? (ListItem)arenaTab.currentItems[arenaTab.selectedTab].elementAt(arenaTab.selectedSlot) : null;

      if(selectedItem instanceof ShopItemBase) {
         return;
      } else {
    	  ChatMessage item = (ChatMessage)selectedItem;
    	  int qty = ShopPanel.getInstance().quantity;
    	  if(item != null){
    		  Toy unlockInfo;
    		  if(item instanceof Toy && (unlockInfo = (Toy)item).id == -99) {
    			  Game.showMessage(new StringBuffer().append("Bạn có muốn mua ").append(unlockInfo.name).append(" dùng để mở tầng mây").toString(), new BuyCloudAction(this));
    			  return;
    		  }

    		  if(item instanceof Resource) {
    			  Resource resource = (Resource)item;
    			  if(SkyGardenMidlet.m_myPlayerInfo.getLevel() < resource.level) {
    				  Game.showMessage(new StringBuffer().append("Bạn chưa đủ cấp độ để mua ").append(resource.name).toString());
    				  return;
    			  }
    		  }

    		  if(!ShopPanel.getInstance().detailOpen && !(item instanceof Animal)) {
    			  ShopPanel.getInstance().detailOpen = true;
    		  } else {
    			  // Animals are always bought one at a time, whatever quantity the panel holds.
    			  if(item instanceof Animal) qty = 1;
    			  Vector buyOptions = new Vector();
    			  if(item.position[0] > 0) {
    				  buyOptions.addElement(new MenuItem("gold", new BuyWithGoldQuantityAction(this, item, qty)));
    			  }

    			  if(item.position[1] > 0) {
    				  buyOptions.addElement(new MenuItem("dina", new BuyWithDinaQuantityAction(this, item, qty)));
    			  }

    			  buyOptions.addElement(new MenuItem("Đóng", new CloseAndHideAction(this)));
    			  Game.showMenu("Mua vật phẩm", buyOptions);
    		  }
    	  }
      }
   }
   /**
    * Replaces the shown farm and rebuilds all geometry from it. rowCount is the plot count divided
    * by 6 and rounded up (14 plots give 3 rows). The particle loop below reads every index up to
    * rowCount*6-1, so farmPlots.length is expected to be a multiple of 6.
    */
   public final void loadFarm(int ownerId, AnimatedItem[] farmPlots, Vector animals, AnimatedMarker[] animalSlots) {
	      this.ownerId = ownerId;
	      this.selectedIndex[0] = this.selectedIndex[1] = 0;
	      this.targetScroll = 0;
	      this.rowCount = (int)Math.ceil(1.0D * (double)farmPlots.length / 6.0D);
	      int index;
	      // Clears the old plots' particle vectors and item links before the references are
	      // dropped, so that the old graph can be collected.
	      if(this.plots != null) {
	         for(index = 0; index < this.plots.length; ++index) {
	            this.plots[index].particles.removeAllElements();
	            this.plots[index].particles = null;
	            this.plots[index].item = null;
	            this.plots[index] = null;
	         }

	         this.plots = null;
	      }
	      this.plots = farmPlots;

	      if(this.animalSlots != null) {
	         for(index = 0; index < this.animalSlots.length; ++index) {
	            this.animalSlots[index] = null;
	         }

	         this.animalSlots = null;
	      }

	      this.animalSlots = animalSlots;
	      // Birds belong only to the local player's farm. For another owner the vector passed in
	      // is emptied.
	      if(ownerId == ((FriendEntry)SkyGardenMidlet.m_myPlayerInfo).id) {
	         this.animals = animals;
	         GameData.getInstance().animals = animals;
	      } else {
	         animals.removeAllElements();
	      }
	      this.rowY = null;
	      this.rowY = new int[this.rowCount];
	      // Walks upward from the bottom image. Example: screenHeight 320, row image 30 high,
	      // bottomMargin 20 give a start of 270. Row 0 then gets 270-60+20 = 230 and row 1 gets
	      // 170, matching the two-image step paint uses per row.
	      int topRowY = Game.screenHeight - ImageBank.instance.rowImages[0].getHeight() - Game.bottomMargin;
	      int baseHeight = ImageBank.instance.rowImages[0].getHeight();
	      this.contentHeight = baseHeight + Game.bottomMargin;

	      int rowHeight;
	      for(index = 0; index < this.rowCount; ++index) {
	         rowHeight = ImageBank.instance.rowImages[0].getHeight();
	         topRowY -= rowHeight;
	         this.contentHeight += rowHeight;
	         topRowY -= rowHeight;
	         this.contentHeight += rowHeight;
	         this.rowY[index] = topRowY + 20;
	      }

	      // Adds room for the top image and 100 px above it, so the last row can be scrolled clear
	      // of the top margin.
	      this.contentHeight += ImageBank.instance.rowImages[2].getHeight();
	      this.contentHeight += 100;

	      int colWidth;
	      // The grid fills the width to the right of the row's left-side image. Example: width 240
	      // and a side image 30 wide give gridWidth 200 and colWidth 33, so colX is 40, 73, ...
	      // 205. The same values are rewritten on every row pass.
	      int gridWidth = Game.screenWidth - 10 - ImageBank.instance.rowImages[1].getWidth();
	      colWidth = gridWidth / 6;

	      int slot;
	      for(index = 0; index < this.rowCount; ++index) {
	         for(int col = 0; col < 6; ++col) {
	            this.colX[col] = Game.screenWidth - gridWidth + col * colWidth;
	            slot = index * 6 + col;
	            // Only plots whose item stage is above 0 get particles at their current screen
	            // position.
	            if(this.plots[slot].item.stage > 0) {
	               this.plots[slot].spawnParticles(this.colX[col], this.rowY[index]);
	            }
	         }
	      }

	      // Birds land on the same row heights the plots use.
	      Bird.groundLevels = this.rowY;
	      int direction = -1;

	      // Hungry birds are put at a random x inside the screen, standing on a random row. The
	      // pos width and height of every other bird, starting with the first, are negated.
	      for(index = 0; index < this.animals.size(); ++index) {
	         Bird bird;
	         if((bird = (Bird)this.animals.elementAt(index)).hungry) {
	            bird.setPosition(RmsUtil.randomRange(bird.sprite.width, Game.screenWidth - bird.sprite.width), this.rowY[RmsUtil.randomRange(0, this.rowY.length - 1)] - bird.sprite.height);
	         }

	         bird.pos.width *= direction;
	         bird.pos.height *= direction;
	         direction = -direction;
	      }

	      if(this.contentHeight > Game.screenHeight) {
	         this.maxScroll = this.contentHeight - Game.screenHeight;
	      } else {
	         this.maxScroll = 0;
	      }
	      Game.refreshScreen();
	      // A message queued before the farm loaded is shown once, here, and then cleared.
	      if(hasPendingMessage) {
	         Game.showMessage(pendingMessage, new OpenUrlAndExitAction(this));
	         hasPendingMessage = false;
	      }
	      System.gc();
	   }
	   /**
	    * Lazily creates the single shared instance. The constructor also starts its refresh timer.
	    */
	   public static GardenScreen getInstance() {
		      return instance == null?(instance = new GardenScreen()):instance;
		   }
   /**
    * Unread chat count shown as a badge by paint.
    */
   public static int notification = 0;
   public static String pendingMessage;
   public static String statusText;
   /**
    * When true, loadFarm shows pendingMessage once and then clears this flag.
    */
   public static boolean hasPendingMessage = false;
   /**
    * Counts messages that arrive while the chat screen is not current, and resets the count when
    * it is. The message is passed on to ChatManager either way.
    */
   public static void onChatReceived(int type, String message, String time) {
	      if(Game.currentScreen != ChatManager.getInstance()) {
	         ++notification;
	      } else {
	         notification = 0;
	      }

	      ChatManager.getInstance().send(type, message, time);
	   }

   /**
    * True while paint animates the row added by refreshLayout.
    */
   private boolean expanding = false;
   /**
    * Right edge of the growing row's tiles. It advances 3 px per frame and resets to 20.
    */
   private int expandX = 20;
   /**
    * Inset of the two black bars drawn while flashing. It grows 15 px per frame up to topMargin.
    */
   private int flashOffset = 0;
   /**
    * Adds one plot row above the others. Geometry, arrays and contentHeight grow at once, but
    * rowCount is raised only at the end of paint's animation. rowHeight comes from the gap between
    * rows 0 and 1, so at least two rows must already exist.
    */
   public final void refreshLayout() {
		      // Scrolls so the current top row sits at the top margin. The first value is at least
		      // topMargin and then capped by contentHeight-topMargin, giving a target of 0 or
		      // more.
		      int newIndex = Math.max(Game.screenHeight - this.rowY[this.rowCount - 1], Game.topMargin);
		      this.targetScroll = Math.min(newIndex, this.contentHeight - Game.topMargin) - Game.topMargin;
		      int rowHeight = this.rowY[0] - this.rowY[1];
		      int[] rowsY = new int[this.rowCount + 1];

		      int slotHeight;
		      AnimatedItem[] itemSlots;
		      for(newIndex = 0; newIndex < this.rowCount; ++newIndex) {
		         rowsY[newIndex] = this.rowY[newIndex];
		      }

		      rowsY[this.rowCount] = rowsY[this.rowCount - 1] - rowHeight;
		      this.rowY = null;
		      this.rowY = rowsY;
		      slotHeight = ImageBank.instance.rowImages[0].getHeight();
		      this.contentHeight += slotHeight;
		      this.contentHeight += slotHeight;
		      if(this.contentHeight > Game.screenHeight) {
		         this.maxScroll = this.contentHeight - Game.screenHeight;
		      } else {
		         this.maxScroll = 0;
		      }

		      // New plots get id -1, so they show as empty and are open targets when dragging.
		      itemSlots = new AnimatedItem[(this.rowCount + 1) * 6];

		      for(newIndex = 0; newIndex < this.rowCount * 6; ++newIndex) {
		         itemSlots[newIndex] = this.plots[newIndex];
		      }

		      for(; newIndex < (this.rowCount + 1) * 6; ++newIndex) {
		         itemSlots[newIndex] = new AnimatedItem();
		         itemSlots[newIndex].id = -1;
		      }

		      this.plots = null;
		      this.plots = itemSlots;
		      // Slot rows grow by one as well: the (rowCount-1)*6 existing slots are kept and a
		      // new empty row is appended.
		      AnimatedMarker[] animalSlots = new AnimatedMarker[this.rowCount * 6];

		      for(newIndex = 0; newIndex < (this.rowCount - 1) * 6; ++newIndex) {
		         animalSlots[newIndex] = this.animalSlots[newIndex];
		      }

		      for(; newIndex < this.rowCount * 6; ++newIndex) {
		         animalSlots[newIndex] = new AnimatedMarker();
		         animalSlots[newIndex].id = -1;
		      }

		      this.animalSlots = null;
		      this.animalSlots = animalSlots;
		      this.expanding = true;
		      this.expandX = 20;
		      Bird.groundLevels = null;
		      Bird.groundLevels = this.rowY;
		      System.gc();
		   }

   /**
    * Swaps only the ids of two slots, leaving all other state in place. It marks the target as
    * selected and the source as not selected, and returns the target so the caller can move its
    * selection. Dragging onto an id -1 slot therefore leaves -1 behind at the source.
    */
   private static int swapSlots(ShopItemBase[] items, int fromIndex, int toIndex) {
	      int temp = items[toIndex].id;
	      items[toIndex].id = items[fromIndex].id;
	      items[fromIndex].id = temp;
	      items[toIndex].selected = true;
	      items[fromIndex].selected = false;
	      return toIndex;
	   }
   // 0 = plots, 1 = animal slots
   int activeGrid;

/**
 * Builds the fixed popup-menu entries once. Each one holds a callback bound to this screen, and
 * handleInput picks among them by slot state.
 */
public GardenScreen() {
		      this.selectedIndex = new int[2];
		      this.selectedIndex[0] = this.selectedIndex[1] = 0;
		      this.activeGrid = 0;
		      this.waterButton = new IconButtonThree(this, "Tưới nước", new PlaceItemCallback(this));
		      this.fertilizeButton = new IconMenuItem(this, "Phân bón", new ShowPlantsMenuAction(this));
		      this.plowButton = new WaterMenuItem(this, "Làm đất", new PlantTreeConfirmAction(this));
		      this.reapButton = new HarvestMenuItem(this, "Bắt sâu", new PestTreatAction(this));
		      this.decorItem = new ShovelMenuItem(this, "Trang trí", new SeedMenuAction(this));
		      this.moveItem = new FertilizeMenuItem(this, "Di chuyển", new SelectSlotAction(this));
		      this.removeStoreItem = new IconButtonThirteen(this, "Cất vào kho", new OpenSecondSlotCallback(this));
		      this.removeItem = new IconButtonNine(this, "Di chuyển", new SelectFirstSlotCallback(this));
		      this.upgradeStoreItem = new IconButton10(this, "Nâng cấp", new UseFirstSlotAction(this));
		      this.removePotItem = new IconButton13(this, "Cất vào kho", new RemoveFirstSlotAction(this));
		      this.potBuyItem = new IconButton8(this, "Hoa", new ShowShopListAction(this));
		      this.plotBuyItem = new PotMenuItem(this, "Chậu", new Farm(this));
		      this.loanItem = new CollectCoinsMenuItem(this, "Lượm tiền", new CollectCoinsAction(this));
		      this.colX = new int[6];
		      this.birds = new Point[7];

		      for(int i = 0; i < 7; ++i) {
		         // Birds start at a random x and at a y inside the top margin plus 20.
		         this.birds[i] = new Point(RmsUtil.randomBelow(Game.screenWidth), RmsUtil.randomBelow(Game.topMargin) + 20, Math.abs(RmsUtil.randomBelow(2)) % 3);
		      }

		      this.seedsButton = new MenuItem("Menu", new MainMenuCallback(this));
		      this.homeItem = new MenuItem("Về nhà", new ReconnectCallback(this));
		      this.closeItem = new MenuItem("Đóng", new ResetStateCallback(this));
		      this.menuItem = new MenuItem("Chọn", new DecorMenuCallback(this));
		      this.leftButton = this.seedsButton;
		      this.focusedButton = this.menuItem;
		      this.timer = new Timer();
		      // Fires RefreshTask straight away and then once per second until the Timer is
		      // cancelled.
		      this.timer.schedule(new RefreshTask(this), 0L, 1000L);
		   }
   /**
    * Opens the shop with six GameData category lists, paired index by index with six further
    * GameData vectors in the same order (animals, toys, pots, flowers, fertilizers, worms).
    */
   public final void showShop() {
		      ShopPanel.getInstance().onShow();
		      ShopPanel.getInstance().open(new Vector[]{GameData.getInstance().getAnimals(), GameData.getInstance().getToys(), GameData.getInstance().getPots(), GameData.getInstance().getFlowers(), GameData.getInstance().getFertilizers(), GameData.getInstance().getWorms()}, new Vector[]{GameData.getInstance().animals, GameData.getInstance().toys, GameData.getInstance().pots, GameData.getInstance().flowers, GameData.getInstance().fertilizers, GameData.getInstance().worms}, new MenuItem("Chọn", new RefreshCallback(this)));
		   }


/**
 * Advances one frame. Plots and slots get their position and whether they are focused, birds drift
 * left, animals and effects step, and pending currency is applied last. Only the selected slot of
 * the active grid is focused.
 */
public final void update() {
		      boolean focused = this.activeGrid == 0;
		      int row;

		      int x;
		      for(row = 0; row < this.plots.length; ++row) {
		         x = this.colX[row % 6];
		         int y = this.rowY[row / 6];
		         this.plots[row].update(x, y);
		         this.plots[row].setFocused(row == this.selectedIndex[0] & focused);
		         // halfway is a one-shot flag: a fireworks effect is spawned and the flag
		         // cleared in the same tick.
		         if(this.plots[row].item.halfway) {
		            FireworksEffect fireworks = new FireworksEffect();
		            this.effects.addElement(fireworks);
		            fireworks.start(x - 5, y - 20);
		            this.plots[row].item.halfway = false;
		         }
		      }
		      focused = this.activeGrid == 1;
		      for(row = 0; row < this.animalSlots.length; ++row) {
		         this.animalSlots[row].update();
		         this.animalSlots[row].setFocused(row == this.selectedIndex[1] & focused);
		      }


		      for(row = 0; row < 7; ++row) {
		         Point bird;
		         (bird = this.birds[row]).x -= bird.speed + 1;
		         // A bird leaving at the left re-enters at the right. Its new y is shifted by
		         // -scrollY so that, after paint's translate, it shows inside the top margin
		         // whatever the scroll.
		         if(bird.x < -50) {
		            bird.x = Game.screenWidth + 20;
		            bird.y = RmsUtil.randomBelow(Game.topMargin) + 20 - scrollY;
		            bird.speed = Math.abs(RmsUtil.randomBelow(2)) % 2;
		         }
		      }
		      for(row = 0; row < this.animals.size(); ++row) {
		         Bird animal;
		         (animal = (Bird)this.animals.elementAt(row)).update();
		      }

		      for(row = 0; row < this.effects.size(); ++row) {
		         Animation effect;
		         (effect = (Animation)this.effects.elementAt(row)).update();
		         if(!effect.running) {
		            this.effects.removeElement(effect);
		         }
		      }

		      SkyGardenMidlet.m_myPlayerInfo.applyPending();
		   }

   /**
    * Eases the scroll, draws the farm bottom-up in content coordinates shifted by scrollY, then
    * resets the translation and draws the status bar, chat badge and flash bars in screen
    * coordinates.
    */
   public final void paint(Graphics graphics) {
		      if(scrollY != this.targetScroll) {
		         // Fixed-point easing, 4 fractional bits kept in scrollVelocity. Example: scrollY
		         // 0, target 100, velocity 0 gives velocity 200, scrollY 12 and a remainder of 200
		         // & 15 = 8. The next frame adds (100-12)*2 = 176, so each frame covers about an
		         // eighth of the gap that is left.
		         scrollDelta = (this.targetScroll - scrollY) * 2;
		         scrollVelocity += scrollDelta;
		         scrollY += scrollVelocity >> 4;
		         scrollVelocity &= 15;
		         // An overshoot past either end snaps both scrollY and targetScroll to the limit.
		         if(scrollY > this.maxScroll) {
		            scrollY = this.targetScroll = this.maxScroll;
		         }

		         if(scrollY < 0) {
		            scrollY = this.targetScroll = 0;
		         }
		      }

		      graphics.setClip(0, 0, Game.screenWidth, Game.screenHeight);
		      graphics.setColor(4371711);
		      graphics.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
		      graphics.translate(0, scrollY);
		      Graphics gScreen = graphics;
		      GardenScreen garden1 = this;

		      for(int i = 0; i < 7; ++i) {
		         Point birdPoint = garden1.birds[i];
		         // Anchor 3 is HCENTER|VCENTER, so x and y give the bird's centre.
		         gScreen.drawImage(ImageBank.instance.birdFrames[birdPoint.speed], birdPoint.x, birdPoint.y, 3);
		      }
		      graphics.drawImage(this.backgroundImage, 0, Game.screenHeight - this.backgroundImage.getHeight() - Game.bottomMargin, 0);
		      // Base image at the bottom. Each loop pass then stacks two more row images upward,
		      // with the side image on the upper one, and tiles fillTile from the side image to
		      // the right edge, finishing with endTile.
		      int row1Y = Game.screenHeight - ImageBank.instance.rowImages[0].getHeight() - Game.bottomMargin;
		      graphics.drawImage(ImageBank.instance.rowImages[0], 5, row1Y, 0);

		      int rowRender;
		      int lowerY;
		      int tileX;
		      int tileY;
		      for(rowRender = 0; rowRender < this.rowCount; ++rowRender) {
		         lowerY = row1Y - ImageBank.instance.rowImages[0].getHeight();
		         graphics.drawImage(ImageBank.instance.rowImages[0], 5, lowerY, 0);
		         row1Y = lowerY - ImageBank.instance.rowImages[0].getHeight();
		         graphics.drawImage(ImageBank.instance.rowImages[0], 5, row1Y, 0);
		         graphics.drawImage(ImageBank.instance.rowImages[1], 5, row1Y, 0);
		         Image fillTile = ImageBank.instance.fillTile;
		         Image endTile = ImageBank.instance.endTile;
		         tileX = 5 + ImageBank.instance.rowImages[1].getWidth();
		         // Tiles are centred vertically 30 px below the top of the upper row image.
		         tileY = row1Y + 30 - (fillTile.getHeight() >> 1);

		         for(; tileX + endTile.getWidth() + 5 < Game.screenWidth; tileX += fillTile.getWidth()) {
		            graphics.drawImage(fillTile, tileX, tileY, 0);
		         }

		         graphics.drawImage(endTile, tileX, tileY, 0);
		      }

		      // Draws the row added by refreshLayout with its tiles stopping at expandX. When
		      // expandX passes the screen width, the animation ends and rowCount grows, which
		      // makes the new slot row and geometry fully live.
		      if(this.expanding) {
		         row1Y = row1Y - ImageBank.instance.rowImages[0].getHeight();
		         graphics.drawImage(ImageBank.instance.rowImages[0], 5, row1Y, 0);
		         row1Y = row1Y - ImageBank.instance.rowImages[0].getHeight();
		         graphics.drawImage(ImageBank.instance.rowImages[0], 5, row1Y, 0);
		         graphics.drawImage(ImageBank.instance.rowImages[1], 5, row1Y, 0);
		         Image fillTile = ImageBank.instance.fillTile;
		         Image endTile = ImageBank.instance.endTile;
		         tileX = 5 + ImageBank.instance.rowImages[1].getWidth();
		         tileY = row1Y + 30 - fillTile.getHeight() / 2;

		         for(; tileX + endTile.getWidth() + 5 < this.expandX; tileX += fillTile.getWidth()) {
		            graphics.drawImage(fillTile, tileX, tileY, 0);
		         }

		         graphics.drawImage(endTile, tileX, tileY, 0);
		         this.expandX += 3;
		         if(this.expandX > Game.screenWidth) {
		            this.expandX = 20;
		            this.expanding = false;
		            ++this.rowCount;
		         }
		      }
		      row1Y = row1Y - ImageBank.instance.rowImages[2].getHeight();
		      graphics.drawImage(ImageBank.instance.rowImages[2], 5, row1Y, 0);

		      Graphics gOverlay = graphics;
		      GardenScreen garden2 = this;

		      // Slot row r is drawn height pixels below plot row r+1, in the gap under that row.
		      for(rowRender = 0; rowRender < garden2.rowCount - 1; ++rowRender) {
		         for(int col = 0; col < 6; ++col) {
		            garden2.animalSlots[rowRender * 6 + col].drawFocus(gOverlay, garden2.colX[col], garden2.rowY[rowRender + 1] + garden2.height);
		         }
		      }

		      Graphics gItems = graphics;
		      GardenScreen garden3 = this;

		      // Plots are drawn from the highest index down, so lower rows paint over the bottoms
		      // of rows above them.
		      for(rowRender = garden3.plots.length - 1; rowRender >= 0; --rowRender) {
		         garden3.plots[rowRender].drawFocus(gItems, garden3.colX[rowRender % 6], garden3.rowY[rowRender / 6]);
		      }

		      // The selected plot's item is drawn again last, so it stays on top of its
		      // neighbours.
		      rowRender = garden3.selectedIndex[0];
		      garden3.plots[rowRender].drawItem(gItems, garden3.colX[rowRender % 6], garden3.rowY[rowRender / 6]);
		      Graphics gBirds = graphics;
		      GardenScreen garden4 = this;

		      for(rowRender = 0; rowRender < garden4.animals.size(); ++rowRender) {
		         Bird bird;
		         (bird = (Bird)garden4.animals.elementAt(rowRender)).draw(gBirds);
		      }
		      Graphics gEffects = graphics;
		      GardenScreen garden5 = this;

		      for(rowRender = 0; rowRender < garden5.effects.size(); ++rowRender) {
		         Animation effect;
		         (effect = (Animation)garden5.effects.elementAt(rowRender)).render(gEffects);
		      }
		      // Removes every translation, whatever its value, so the overlays below use screen
		      // coordinates.
		      graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
		      int notifX;
		      // The badge goes on the side opposite the status bar: x 20 when a visitor's bar is
		      // on the right, otherwise 20 px from the right edge.
		      if(this.visitingPlayer != null) {
		         this.visitingPlayer.drawStatusBar(graphics, Game.rightX - 2, 2);
		         notifX = 20;
		      } else {
		    	  SkyGardenMidlet.m_myPlayerInfo.drawStatusBar(graphics, 2, 2);
		    	  notifX = Game.screenWidth - 20;
		      }

		      if(notification > 0) {
		         TextRenderer.drawText(graphics, new StringBuffer().append(notification).append(" ").toString(), notifX, 10, 16776960, 0, 10);
		         graphics.drawImage(ImageBank.instance.notificationIcon, notifX, 5, 0);
		      }

		      // Two bands 15 px per frame thinner each time, starting at the top edge and at
		      // topMargin, until the offset reaches topMargin.
		      if(flashing) {
		         graphics.setColor(1);
		         graphics.fillRect(0, 0, Game.screenWidth, Game.topMargin - flashOffset);
		         graphics.fillRect(0, Game.topMargin + flashOffset, Game.screenWidth, Game.topMargin - flashOffset);
		         flashOffset += 15;
		         if(flashOffset >= Game.topMargin) {
		            flashOffset = 0;
		            flashing = false;
		         }
		      }

		      super.paint(graphics);
		   }
/**
 * Turns touches and key flags into selection moves, drag swaps or popup menus, consuming each key
 * flag it handles. Any selection change sets dirtyFlag, which rescrolls to the selected row before
 * base-class input runs.
 */
public final void handleInput() {
		      int dirtyFlag = 0;
		      int i;
		      AnimatedMarker slot;
		      AnimatedItem plot;
		      if(Game.pointerPressed) {
		         int tempY = Game.touchY;
		         // Hit tests use content coordinates, so the touch is shifted by the scroll here
		         // and restored after the tests.
		         Game.touchY -= scrollY;
		         if(this.activeGrid == 1) {
		            for(i = 0; i < this.animalSlots.length; ++i) {
		               slot = this.animalSlots[i];
		               int col = i % 6;
		               int row = i / 6;
		               // Slot hit box: centred on the column and starting height pixels below plot
		               // row row+1, matching paint.
		               if(Game.isTapped(this.colX[col] - slot.width / 2, this.rowY[row + 1] + this.height, slot.width, slot.height)) {
		                  // While dragging, tapping the held slot confirms through key 5, and
		                  // tapping an empty slot swaps the item into it. An occupied slot is
		                  // refused. Without a drag, tapping the selected slot confirms and
		                  // tapping any other slot selects it.
		                  if(this.dragging) {
		                	  if(this.selectedIndex[1] == i) {
		                		  Game.keysPressed[5] = true;
		                	  } else if(this.animalSlots[i].id == -1) {
		                		  this.selectedIndex[1] = swapSlots(this.animalSlots, this.selectedIndex[1], i);
		                		  dirtyFlag = 1;
		                	  } else Game.showMessage("Không di chuyển được đến vị trí này");
		                  } else if(this.selectedIndex[1] == i) Game.keysPressed[5] = true;
		                  else {
		                	  this.selectedIndex[1] = i;
		                	  dirtyFlag = 1;
		                  }
		                  break;
		               }
		            }
		         } else
		         {
		            for(i = 0; i < this.plots.length; ++i) {
		               plot = this.plots[i];
		               int col = this.colX[i % 6];
		               int y = this.rowY[i / 6];
		               // Plot hit box: centred on the column and the row y, as tall as the plot's
		               // total height.
		               if(Game.isTapped(col - plot.width / 2, y - plot.getTotalHeight() / 2, plot.width, plot.getTotalHeight())) {
		                  if(this.dragging) {
		                	  if(this.selectedIndex[0] == i) {
		                		  Game.keysPressed[5] = true;
		                	  } else if(this.plots[i].id == -1) {
		                		  this.selectedIndex[0] = swapSlots(this.plots, this.selectedIndex[0], i);
		                		  dirtyFlag = 1;
		                	  } else Game.showMessage("Không di chuyển được đến vị trí này");
		                  } else if(this.selectedIndex[0] == i) {
		                	  Game.keysPressed[5] = true;
		                  } else {
		                	  this.selectedIndex[0] = i;
		                	  dirtyFlag = 1;
		                  }
		                  break;
		               }
		            }
		         }

		         Game.touchY = tempY;
		      }
		      // Both grids are viewed as ShopItemBase arrays, so the search code below serves
		      // either one.
		      ShopItemBase[] gridItems;
		      if(this.activeGrid == 0) {
		         gridItems = this.plots;
		      } else {
		         gridItems = this.animalSlots;
		      }
		      int found;
		      int current;
		      if(Game.keysPressed[8]) {
		         if(this.dragging) {
		            // first empty slot in the rows above
		            current = this.selectedIndex[this.activeGrid];
		            found = -1;
		            search:
		            for(int row = current / 6 - 1; row >= 0; --row) {
		               for(int col = 0; col < 6; ++col) {
		                  i = row * 6 + col;
		                  if(gridItems[i].id == -1) {
		                     found = i;
		                     break search;
		                  }
		               }
		            }

		            if(found != -1) {
		               this.selectedIndex[this.activeGrid] = swapSlots(gridItems, this.selectedIndex[this.activeGrid], found);
		               dirtyFlag = 1;
		            }
		         } else if(this.selectedIndex[this.activeGrid] >= 6) {
		        	 this.selectedIndex[this.activeGrid] -= 6;
		        	 dirtyFlag = 1;
		         }
		         Game.keysPressed[8] = false;
		      } else if(Game.keysPressed[2]) {
		         if(this.dragging) {
		            // first empty slot in the rows below
		            current = this.selectedIndex[this.activeGrid];
		            // Searched from the next row up to the last one. No empty slot leaves the item
		            // where it is.
		            int rows = gridItems.length / 6;
		            found = -1;
		            search:
		            for(int row = current / 6 + 1; row < rows; ++row) {
		               for(int col = 0; col < 6; ++col) {
		                  i = row * 6 + col;
		                  if(gridItems[i].id == -1) {
		                     found = i;
		                     break search;
		                  }
		               }
		            }

		            if(found != -1) {
		               this.selectedIndex[this.activeGrid] = swapSlots(gridItems, this.selectedIndex[this.activeGrid], found);
		               dirtyFlag = 1;
		            }
		         } else if(this.selectedIndex[this.activeGrid] + 6 < gridItems.length) {
		        	 this.selectedIndex[this.activeGrid] += 6;
		        	 dirtyFlag = 1;
		         }

		         Game.keysPressed[2] = false;
		      } else if(Game.keysPressed[4]) {
		         if(this.dragging) {
		            // nearest empty slot to the left, wrapping around from the end
		            current = this.selectedIndex[this.activeGrid];
		            found = -1;

		            // The search starts at the current index, but that slot holds the dragged item
		            // and is skipped unless its id is -1.
		            for(i = current; i >= 0; --i) {
		               if(gridItems[i].id == -1) {
		                  found = i;
		                  break;
		               }
		            }

		            if(found == -1) {
		               for(i = gridItems.length - 1; i > current; --i) {
		                  if(gridItems[i].id == -1) {
		                     found = i;
		                     break;
		                  }
		               }
		            }

		            if(found != -1) {
		               this.selectedIndex[this.activeGrid] = swapSlots(gridItems, this.selectedIndex[this.activeGrid], found);
		               dirtyFlag = 1;
		            }
		         } else {
		        	 // Left and right run linearly through the indexes and cross row edges.
		        	 // Example: index 6 goes left to 5, the end of the row below. The value is
		        	 // clamped to 0..length-1.
		        	 this.selectedIndex[this.activeGrid] -= 1;
		        	 if(this.selectedIndex[this.activeGrid] < 0) this.selectedIndex[this.activeGrid] = 0;
		        	 dirtyFlag = 1;
		         }
		         Game.keysPressed[4] = false;
		      } else if(Game.keysPressed[6]) {
		         if(this.dragging) {
		            // nearest empty slot to the right, wrapping around from the start
		            current = this.selectedIndex[this.activeGrid];
		            found = -1;

		            for(i = current; i < gridItems.length; ++i) {
		               if(gridItems[i].id == -1) {
		                  found = i;
		                  break;
		               }
		            }

		            if(found == -1) {
		               for(i = 0; i < current; ++i) {
		                  if(gridItems[i].id == -1) {
		                     found = i;
		                     break;
		                  }
		               }
		            }

		            if(found != -1) {
		               this.selectedIndex[this.activeGrid] = swapSlots(gridItems, this.selectedIndex[this.activeGrid], found);
		               dirtyFlag = 1;
		            }
		         } else {
		        	 ++this.selectedIndex[this.activeGrid];
		        	 if(this.selectedIndex[this.activeGrid] >= gridItems.length) this.selectedIndex[this.activeGrid] = gridItems.length - 1;
		        	 dirtyFlag = 1;
		         }
		         Game.keysPressed[6] = false;
		      } else if(Game.keysPressed[5]) {
		         Vector dropdownItems;
		         // Confirm. While dragging, a changed position is sent to the server and dragging
		         // stays set until clearBusy. Dropping back on the starting slot just cancels the
		         // drag.
		         if(this.activeGrid == 1) {
		            if(this.dragging) {
		               if(this.dragFromIndex != this.selectedIndex[1]) {
		                  NetworkSender.getInstance().sendMoveDecoration(this.dragFromIndex, this.selectedIndex[1]);
		               } else {
		                  this.dragging = false;
		                  this.animalSlots[this.selectedIndex[1]].selected = false;
		               }
		               dirtyFlag = 1;
		            } else if(this.animalSlots[this.selectedIndex[1]].id == -1) {
		               (dropdownItems = new Vector()).addElement(this.decorItem);
		               Game.popupMenu.show(dropdownItems, Game.menuX, Game.screenHeight - 65, 32);
		            } else {
		               (dropdownItems = new Vector()).addElement(this.removeStoreItem);
		               dropdownItems.addElement(this.moveItem);
		               Game.popupMenu.show(dropdownItems, Game.menuX, Game.screenHeight - 65, 32);
		            }
		         } else {
		            if(this.dragging) {
		               if(this.dragFromIndex != this.selectedIndex[0]) {
		                  NetworkSender.getInstance().sendMovePot(this.dragFromIndex, this.selectedIndex[0]);
		               } else {
		                  this.dragging = false;
		                  this.plots[this.selectedIndex[0]].selected = false;
		               }
		               dirtyFlag = 1;
		            } else if((plot = this.plots[this.selectedIndex[0]]).id == -1 && this.ownerId == SkyGardenMidlet.m_myPlayerInfo.id) {
		               (dropdownItems = new Vector()).addElement(this.plotBuyItem);
		               Game.popupMenu.show(dropdownItems, Game.menuX, Game.screenHeight - 65, 32);
		            } else {
		               // A pot with no plant (id -1) offers the pot actions to the owner
		               // only.
		               if(plot.item.id == -1 && this.ownerId == SkyGardenMidlet.m_myPlayerInfo.id) {
		                  (dropdownItems = new Vector()).addElement(this.potBuyItem);
		                  dropdownItems.addElement(this.removeItem);
		                  dropdownItems.addElement(this.upgradeStoreItem);
		                  dropdownItems.addElement(this.removePotItem);
		                  Game.popupMenu.show(dropdownItems, Game.menuX, Game.screenHeight - 65, 32);
		               } else if(plot.item.id >= 0) {
		                  dropdownItems = new Vector();
		                  if(this.ownerId == ((FriendEntry)SkyGardenMidlet.m_myPlayerInfo).id) {
		                     // On the player's own farm, state -52 and state -51 each get a
		                     // different action menu. State -50 sends a harvest at once and adds
		                     // nothing, so no menu opens.
		                     switch(plot.item.state) {
		                     case -52:
		                        dropdownItems.addElement(this.waterButton);
		                        dropdownItems.addElement(this.fertilizeButton);
		                        dropdownItems.addElement(this.plowButton);
		                        break;
		                     case -51:
		                        dropdownItems.addElement(this.loanItem);
		                        dropdownItems.addElement(this.waterButton);
		                        dropdownItems.addElement(this.reapButton);
		                        dropdownItems.addElement(this.plowButton);
		                        break;
		                     case -50:
		                        NetworkSender.getInstance().sendHarvest(this.selectedIndex[0]);
		                        break;
		                     default:
		                        break;
		                     }
		                  } else {
		                     // A visitor gets coin collecting and the pest action unless the state
		                     // is -52, and can always water.
		                     if(plot.item.state != -52) {
		                        dropdownItems.addElement(this.loanItem);
		                        dropdownItems.addElement(this.reapButton);
		                     }
		                     dropdownItems.addElement(this.waterButton);
		                  }

		                  if(dropdownItems.size() > 0) {
		                     Game.popupMenu.show(dropdownItems, Game.menuX, Game.screenHeight - 65, 32);
		                  }
		               }
		            }
		         }
		         Game.keysPressed[5] = false;
		      }

		      // Brings the selected row to the top margin, using the same clamping as
		      // refreshLayout. Slot row r sits under plot row r+1, so activeGrid is added to the
		      // row index.
		      if(dirtyFlag != 0) {
		         int curr;
		         this.targetScroll = Math.min(curr = Math.max(Game.screenHeight - this.rowY[this.selectedIndex[this.activeGrid] / 6 + this.activeGrid], Game.topMargin), this.contentHeight - Game.topMargin) - Game.topMargin;
		      }
		      super.handleInput();
		   }
public final void setSlotPot(short slot, short cropId) {
		      // cropId -1 empties the plot and puts its old pot back in the inventory. Any other id
		      // uses that pot from the inventory and resets the plant to none.
		      if(cropId == -1) {
		    	  GameData.getInstance().addItem(1, this.plots[slot].id, 1);
		    	  this.plots[slot].id = -1;
		      } else {
		    	  GameData.getInstance().consumeItem(1, cropId, 1);
		    	  this.plots[slot].item.id = -1;
		    	  this.plots[slot].id = cropId;
		      }

		   }

   /**
    * animalId -1 empties the slot and returns its old item to inventory kind 3. Any other id
    * places it and takes one from that kind.
    */
   public final void setSlotAnimal(short slot, short animalId) {
      if(animalId == -1) {
         GameData.getInstance().addItem(3, this.animalSlots[slot].id, 1);
         this.animalSlots[slot].id = -1;
      } else {
         this.animalSlots[slot].id = animalId;
         GameData.getInstance().consumeItem(3, animalId, 1);
      }

   }

   public final void onCurrencyAdded(byte type, int amount) {
      String currencyName = "gold";
      if(type == 2) {
         currencyName = "dina";
      }

      // type 1 maps to currency index 0 and type 2 to index 1. The amount is added as pending and
      // applied by update() through applyPending.
      SkyGardenMidlet.m_myPlayerInfo.addPending(amount, type - 1);
      // Shows "+amount" floating near the top and logs a notice in chat. The badge count goes up
      // whatever screen is current.
      FloatingText floatingText;
      (floatingText = new FloatingText()).start(new StringBuffer().append("+").append(amount).toString(), Game.menuX, Game.topMargin, 16776960, 0);
      this.effects.addElement(floatingText);
      ChatManager.getInstance().send(-9999, "Admin", new StringBuffer().append("Bạn vừa nạp ").append(amount).append(" ").append(currencyName).append(" vào tài khoản").toString());
      ++notification;
   }
   /**
    * Takes the price from pending funds in the given currency and adds quantity of the item to
    * inventory kind.
    */
   public final void onItemBought(byte kind, short itemId, short quantity, byte currency, int price) {
		      SkyGardenMidlet.m_myPlayerInfo.subPending(price, currency);
		      GameData.getInstance().addItem(kind, itemId, quantity);

		   }
   /**
    * Server reply that ends a drag. busy 1 clears the plot's selection flag and busy 3 clears the
    * slot's. Every call stops dragging, which lets a new move start.
    */
   public final void clearBusy(int busy, short slotIndex) {
		      if(busy == 1) {
		         this.plots[slotIndex].selected = false;
		      } else if(busy == 3) {
		         this.animalSlots[slotIndex].selected = false;
		      }

		      this.dragging = false;
		   }
   /**
    * Sets the plant's time to maxTime - getTime() + improvement. Example: maxTime 100, getTime 40,
    * improvement 10 give 70. One kind-5 item is used up, and a burst and smoke play above the
    * plot.
    */
   public final void onFertilized(short slotIndex, short improvement, short resourceId) {
		      AnimatedItem slot = this.plots[slotIndex];
		      slot.item.updateTime(slot.item.maxTime - slot.item.getTime() + improvement);
		      GameData.getInstance().consumeItem(5, resourceId, 1);
		      int col = slotIndex % 6;
		      int row = slotIndex / 6;
		      Burst burst;
		      (burst = new Burst()).start(2, this.colX[col] + 8, this.rowY[row] - 50);
		      Smoke smoke;
		      (smoke = new Smoke()).lifetime = 10;
		      smoke.start(this.colX[col], this.rowY[row] - 50, 0, 3);
		      this.effects.addElement(burst);
		      this.effects.addElement(smoke);
		   }

   /**
    * Negative gold is clamped to 0 before being added as pending gold (currency 0). setExp
    * returning true triggers the level-up message. The plot is reset and gold and experience float
    * up from it.
    */
   public final void onHarvestReward(short slotIndex, int gold, int experience) {
      if(gold < 0) {
         gold = 0;
      }

      SkyGardenMidlet.m_myPlayerInfo.addPending(gold, 0);
      if(SkyGardenMidlet.m_myPlayerInfo.setExp(SkyGardenMidlet.m_myPlayerInfo.getExp() + experience)) {
         Game.showMessage(new StringBuffer().append("Chúc mừng bạn đã được lên cấp ").append(SkyGardenMidlet.m_myPlayerInfo.getLevel()).toString());
      }

      this.plots[slotIndex].reset();
      int col = slotIndex % 6;
      int row = slotIndex / 6;
      FloatingText goldText;
      (goldText = new FloatingText()).start(new StringBuffer().append("+").append(gold).toString(), this.colX[col], this.rowY[row] - 20, 16776960, 0);
      this.effects.addElement(goldText);
      FloatingText experienceText;
      (experienceText = new FloatingText()).start(new StringBuffer().append("+").append(experience).toString(), this.colX[col] + 10, this.rowY[row] - 10, 65280, 0);
      this.effects.addElement(experienceText);
   }

   /**
    * A positive amount adds pending gold and restarts the plot's cycle. Zero only shows an "empty"
    * text, and a negative amount does nothing.
    */
   public final void onYieldCollected(short slotIndex, int amount) {
		      int col = slotIndex % 6;
		      int row = slotIndex / 6;
		      if(amount > 0) {
		         SkyGardenMidlet.m_myPlayerInfo.addPending(amount, 0);
		         FloatingText text1;
		         (text1 = new FloatingText()).start("+" + amount, this.colX[col], this.rowY[row] - 20, 16776960, 0);
		         Smoke smoke;
		         (smoke = new Smoke()).start(this.colX[col], this.rowY[row] - 50, 2, 3);
		         this.effects.addElement(text1);
		         this.effects.addElement(smoke);
		         this.plots[slotIndex].restart();
		      } else if(amount == 0) {
		         FloatingText text1;
		         (text1 = new FloatingText()).start("Hết rồi", this.colX[col] - 20, this.rowY[row] - 20, 16711680, 0);
		         this.effects.addElement(text1);
		      }

		   }

   /**
    * Every bird whose id matches stops being hungry and uses one kind-4 item whose id is the
    * bird's offsetX. The confirmation shows even if no bird matches.
    */
   public final void onFeedBirds(short sourceId) {
		      for(int index = 0; index < this.animals.size(); ++index) {
		         Bird animal;
		         if((animal = (Bird)this.animals.elementAt(index)).id == sourceId) {
		            animal.hungry = false;
		            GameData.getInstance().consumeItem(4, animal.offsetX, 1);
		         }
		      }
		      Game.showMessage("Đã cho chim ăn");
		   }
   /**
    * With gemAmount 0 the second argument is a price, and the player is asked to buy. Any other
    * value means the purchase went through, and that value is taken from pending gold.
    */
   public final void onGemBought(int gemAmount, int success) {
		      if(gemAmount == 0) {
		    	  String buyMessage = new StringBuffer().append("Giá của viên ngọc là ").append(success).append("Bạn có muốn mua ").toString();
		    	  Game.showMessage(buyMessage, new SelectTabOneAction(this));
		      } else {
		    	  SkyGardenMidlet.m_myPlayerInfo.subPending(success, 0);
		    	  Game.showNotice("Bạn đã mở thành công tầng mây mới", new ResumeGameAction(this));
		      }

		   }
   /**
    * Keeps the list in GameData for the list-screen actions and shows it with a choose button and
    * a menu button.
    */
   public final void showFriends(Vector friendsList) {
		      GameData.getInstance().friends = friendsList;
		      ItemListScreen.getInstance().setItems(friendsList);
		      MenuItem viewProfileItem = new MenuItem("Chọn", new VisitFriendAction(this));
		      MenuItem menuItem = new MenuItem("Menu", new FriendMenuAction(this));
		      ItemListScreen.getInstance().show("Bạn bè", menuItem, viewProfileItem);
		      Game.refreshScreen();
		   }
   /**
    * An accepted request marks the friend online and adds them to the friend list. A refusal only
    * shows a message.
    */
   public static void handleFriendReply(FriendEntry friend, boolean accepted) {
      if(accepted) {
         Game.showMessage(new StringBuffer().append(friend.name).append(" đã nhận lời kết bạn").toString());
         friend.online = true;
         GameData.getInstance().friends.addElement(friend);
         System.out.println(new StringBuffer().append("accept add friend ").append(friend.name).toString());
      } else {
         Game.showMessage(new StringBuffer().append(friend.name).append(" không đồng ý").toString());
      }

   }
   /**
    * Result 0 asks the player to confirm the upgrade's gold and material cost. Result 1 pays it,
    * switches the plot to itemId, uses up the materials and plays fireworks. Any other result
    * shows an error.
    */
   public final void onUpgradeResult(byte result, short slotIndex, short itemId, int goldCost, short materialId, short materialCount) {
		      Pot itemInfo = GameData.getInstance().findPot(itemId);
		      if(result == 0) {
		    	  SoilPlot animal = GameData.getInstance().findWorm(materialId);
		    	  String message = new StringBuffer().append("Nâng cấp ").append(itemInfo.name).append(" cần ").append(goldCost).append("gold").append(" và").append(materialCount).append(" ").append(animal.name).toString();
		    	  Game.showMessage(message, new SelectIndexAction(this, slotIndex));
		      } else if(result == 1) {
		    	  SkyGardenMidlet.m_myPlayerInfo.subPending(goldCost, 0);
		    	  AnimatedItem slot;
		    	  (slot = this.plots[slotIndex]).setIndex(itemId);
		    	  GameData.getInstance().consumeItem(4, materialId, materialCount);
		    	  int col = slotIndex % 6;
		    	  int row = slotIndex / 6;
		    	  FireworksEffect fireworks;
		    	  (fireworks = new FireworksEffect()).start(this.colX[col], this.rowY[row]);
		    	  this.effects.addElement(fireworks);
		      } else Game.showMessage("Có lỗi xảy ra");

		   }
   /**
    * Shows a success notice whose callback carries on with the given quest index and plot count.
    */
   public final void onQuestAccepted(int questIndex, int plotCount) {
      Game.showNotice("Nhận nhiệm vụ thành công", new QuestAcceptedAction(this, questIndex, plotCount));
   }
   /**
    * Adds each reward to inventory, then empties the caller's vector before showing the reward
    * dialog.
    */
   public final void claimRewards(short dialogType, short rewardGold, short rewardExp, short rewardItem, Vector rewards) {
		      for(int i = 0; i < rewards.size(); ++i) {
		         ShopItemBase item = (ShopItemBase)rewards.elementAt(i);
		         GameData.getInstance().addItem(item.kind, item.id, item.quantity);
		      }

		      rewards.removeAllElements();
		      Game.showDialog(dialogType, rewardGold, rewardExp, rewardItem, null, new MenuItem("OK", new FriendLevelUpNotifier(this, rewardGold, rewardExp, rewardItem)));
		   }
   /**
    * Clears the plant's pest and adds one kind-4 item whose id is the amount argument.
    */
   public final void onPestCaught(short slot, short amount) {
		      this.plots[slot].item.pestType = -1;
		      GameData.getInstance().addItem(4, amount, 1);
		   }

   /**
    * Replaces any earlier results, emptying the old vector first. An empty result gives only a
    * "not found" message.
    */
   public final void showSearchResults(Vector results) {
      if(results.size() > 0) {
         if(GameData.getInstance().searchResults != null) {
            GameData.getInstance().searchResults.removeAllElements();
            GameData.getInstance().searchResults = null;
         }

         GameData.getInstance().searchResults = results;
         ItemListScreen.getInstance().setItems(results);
         MenuItem addFriendItem = new MenuItem("Kết bạn", new AddFriendAction(this));
         ItemListScreen.getInstance().show("Tìm kiếm", null, addFriendItem);
         Game.refreshScreen();
      } else {
         Game.showMessage("Không tìm thấy bạn");
      }
   }

   /**
    * Keeps the packages in GameData so the SMS action can read the chosen one.
    */
   public final void showRecharge(Vector rechargeOptions) {
		      GameData.getInstance().rechargePackages = rechargeOptions;
		      ItemListScreen.getInstance().setItems(rechargeOptions);
		      MenuItem sendSmsItem = new MenuItem("Chọn", new SendSmsAction(this));
		      Game.refreshScreen();
		      ItemListScreen.getInstance().show("Nạp Tiền", null, sendSmsItem);
		   }
   /**
    * Empties the previous diary vector before storing the new one and showing it with no buttons.
    */
   public static void showDiary(Vector diary) {
	      Game.refreshScreen();
	      if(GameData.getInstance().diary != null) {
	         GameData.getInstance().diary.removeAllElements();
	         GameData.getInstance().diary = null;
	      }

	      GameData.getInstance().diary = diary;
	      ItemListScreen.getInstance().setItems(diary);
	      ItemListScreen.getInstance().show("Nhật ký", null, null);
	   }
   /**
    * rounds -1 means all daily quests are done. With minimize set, the dialog shows without the
    * accept button.
    */
   public final void showDailyQuests(byte rounds, int displayMode, int talkPointX, int talkPointY, int questIndex, int plotCount, Vector questNames, boolean minimize, Vector rewards) {
		      Game.refreshScreen();
		      if(rounds != -1) {
		         MenuItem claimItem = null;
		         if(!minimize) {
		        	 claimItem = new MenuItem("Nhận nhiệm vụ", new ShopScreen(this, questIndex, plotCount));
		         }

		         QuestDialog.getInstance().show(new StringBuffer().append("Nhiệm vụ mỗi ngày ").append(rounds).toString(), rewards, questNames, displayMode, talkPointX, talkPointY, null, claimItem);
		      } else {
		         Game.showMessage("Bạn đã hoàn thành hết nhiệm vụ trong ngày!");
		      }

		   }
   public static void showQuest(short questIndex, Vector extraQuestNames, short displayMode, short talkPointX, short talkPointY, Vector rewards) {
	      QuestDialog.getInstance().show(new StringBuffer().append("Nhiệm vụ ").append(questIndex).toString(), extraQuestNames, rewards, displayMode, talkPointX, talkPointY, null, null);
	      Game.refreshScreen();
	   }
   /**
    * Offers yes and no entries, each bound to the requesting friend.
    */
   public final void askFriendRequest(FriendEntry friend) {
      Vector items;
      (items = new Vector()).addElement(new MenuItem("Có", new AcceptFriendAction(this, friend)));
      items.addElement(new MenuItem("Không", new DeclineFriendAction(this, friend)));
      Game.showMenu(new StringBuffer().append(friend.name).append(" muốn kết bạn với bạn").toString(), items);
   }
   /**
    * Index the dragged item started from. On confirm, a value that differs from the current
    * selection sends a move.
    */
   int dragFromIndex;
   /**
    * True while an item is being moved. The arrow keys and taps then relocate it into empty slots
    * and do not just move the selection.
    */
   private boolean dragging = false;
   /**
    * quantity -1 removes the plant with a burst and restarts the plot. Otherwise quantity is used
    * as the flower id: one is taken from inventory kind 0 and planted with the given icon.
    */
   public final void setSlotPlant(short slot, short quantity, short iconIndex) {
       if(quantity == -1) {
          int col = slot % 6;
          int row = slot / 6;
          Burst burst;
          (burst = new Burst()).start(0, this.colX[col] - 10, this.rowY[row] - 40);
          this.effects.addElement(burst);
          this.plots[slot].stopItem();
          this.plots[slot].restart();
       } else {
          GameData.getInstance().consumeItem(0, quantity, 1);
          Resource resource = GameData.getInstance().findFlower(quantity);
          this.plots[slot].useOn(resource, iconIndex);
       }

    }
   /**
    * Static accessors let the callback classes reach this screen's private buttons and state.
    */
   static MenuItem getSelectButton(GardenScreen garden) {
      return garden.menuItem;
   }

   static MenuItem getMenuButton(GardenScreen garden) {
      return garden.seedsButton;
   }

   static MenuItem getCloseButton(GardenScreen garden) {
      return garden.closeItem;
   }

   /**
    * Sets dragging to true whatever the second argument is, and returns true.
    */
   static boolean setDragging(GardenScreen garden, boolean test) {
      return garden.dragging = true;
   }

   static MenuItem getHomeButton(GardenScreen garden) {
      return garden.homeItem;
   }

}
