/*
 * A singleton shop overlay drawn over whichever screen was current when it was shown. open
 * installs the tab arrays for both modes and starts in mode 0. refreshItems recomputes the grid's
 * row count and reconfigures the shared Game.scroller. handleInput picks the mode, tab or slot
 * from taps, number keys or arrow keys, or changes quantity while the detail view is open. paint
 * draws the parent, the tabs, the mode buttons, the scrolled 4-column grid, the selected item's
 * info box and the quantity panel. update keeps the parent running and eases the slide-in offset.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.Game;

public final class ShopPanel extends Screen {

	/**
	 * Index into currentItems. selectTab keeps it in 0..tabCount-1.
	 */
	public int selectedTab;
	/**
	 * Grid index, row * 4 + column.
	 */
	public int selectedSlot = 0;
	private static ShopPanel instance;
	/**
	 * 0 shows buyItems, 1 shows sellItems.
	 */
	private int mode = 0;
	private int cellSize = 32;
	private int rowCount, tabCount;
	private Vector[] buyItems, sellItems;

	public Vector[] currentItems;
	public boolean detailOpen = false;
	private Screen parent;
	/**
	 * Kept in 1..99 by changeQuantity and used to multiply the prices shown.
	 */
	public int quantity = 1;
	private int blinkPhase = 2;

	public static ShopPanel getInstance() {
		if (instance == null) {
			instance = new ShopPanel();
		}
		return instance;
	}

	public final void onShow() {
		// Must be called while another screen is current, since paint and update forward to
		// parent.
		parent = Game.currentScreen;
		// Starts 50 px below the screen; update halves it toward 0.
		slideOffset = Game.screenHeight + 50;
		super.onShow();
	}

	public final void onBack() {
		Scroller hud;
		hud = Game.scroller;
		// Turns off the shared scroller that refreshItems configured, before the parent screen is
		// shown again.
		hud.enabled = false;
		parent.onShow();
	}

	public ShopPanel() {
		// With cellSize 32, the panel is 204x164, centred on screen.
		width = (cellSize * 5) + 2 + 12 + 30;
		height = (cellSize * 3) + 8 + 20 + 40;
		x = Game.centerX - (width >> 1);
		y = (Game.screenHeight - height) / 2;
		leftButton = new MenuItem("Đóng",
			new CloseButtonAction(this));
	}

	/**
	 * tabCount comes only from buyItems, so sellItems is indexed with the same tab numbers.
	 */
	public final void open(Vector[] buyItems, Vector[] sellItems, MenuItem returnButton) {
		selectedTab = 0;
		mode = 0;
		this.rightButton = null;
		this.rightButton = returnButton;
		this.buyItems = null;
		this.sellItems = null;
		this.currentItems = null;
		this.buyItems = buyItems;
		this.sellItems = sellItems;
		currentItems = this.buyItems;
		tabCount = this.buyItems.length;
		detailOpen = false;
		refreshItems();
	}

	private void refreshItems() {
		selectedSlot = 0;
		// Rows are size / 4 rounded up, with at least 3. For example, 9 items gives 3 and 13
		// items give 4.
		rowCount = (currentItems[selectedTab].size() + 3) / 4;
		if (rowCount < 3) {
			rowCount = 3;
		}
		// Configured from the grid origin, cellSize and rowCount, so it must be re-run whenever
		// rowCount or the item list changes.
		Game.scroller.configure(x + 5, y + 20 + 2, cellSize, cellSize,
			(cellSize << 2), cellSize * rowCount, (cellSize << 2), (cellSize * 3),
			1);
	}

	public final void update() {
		// The screen underneath keeps updating while the shop is open.
		parent.update();
		// Arithmetic shift shrinks a positive offset to 0 (for example 5, 2, 1, 0).
		if (slideOffset != 0) {
			slideOffset += -slideOffset >> 1;
		}
		// At -1, the step -(-1) >> 1 is 0, so the offset would never move again; it is snapped to
		// 0.
		if (slideOffset == -1) {
			slideOffset = 0;
		}
	}

	public final void handleInput() {
		int col, row, cx, cy, tabY;
		boolean tabSelected;
		if (!detailOpen) {
			if (Game.pointerPressed) {
				// The second mode button switches to sellItems and returns before any tab or grid
				// test.
				if (Game.isTapped(x + 55 + 70, y + 5, 70, 25)) {
					mode = 1;
					currentItems = sellItems;
					refreshItems();
					super.handleInput();
					return;
				}
				if (Game.isTapped(x + 5 + 50, y + 5, 70, 25)) {
					mode = 0;
					currentItems = buyItems;
					refreshItems();
				} else {
					// Tab buttons are 60x20, stacked every 22 px from y+25, matching paint.
					cy = 25;
					for (int i = 0; i < tabCount; i++) {
						if (Game.isTapped(x + 5, y + cy, 60, 20)) {
							selectTab(i);
							super.handleInput();
							return;
						}
						cy += 22;
					}
					// Cells sit at x+60 + col*(cellSize+2) and y+25 + row*(cellSize+2). They are
					// shifted up by Scroller.scrollStep so taps hit the scrolled drawing; slot 5
					// is at (x+94, y+59).
					for (int i = 0; i < rowCount << 2; i++) {
						col = i % 4;
						row = i / 4;
						cx = x + 60 + cellSize * col + col * 2;
						cy = y + 25 + cellSize * row + row * 2;
						if (Game.isTapped(cx,
							cy - Scroller.scrollStep,
							cellSize,
							cellSize)) {
							selectedSlot = i;
							super.handleInput();
							return;
						}
					}
				}
			}
			// Number-key tab shortcuts take precedence over the arrow keys.
			tabSelected = false;
			for (int tab = 0; tab < tabCount; tab++) {
				// Flag tab+1 selects tab tab, matching the number drawn on each tab. It is cleared
				// so one press acts once.
				if (Game.tapFlags[tab + 1]) {
					selectTab(tab);
					Game.tapFlags[tab + 1] = false;
					tabSelected = true;
					break;
				}
			}
			if (!tabSelected) {
				if (Game.keysPressed[2]) {
					// Moves up one row unless already in row 0, then scrolls that slot into view.
					if ((selectedSlot / 4) > 0) {
						selectedSlot -= 4;
					}
					Game.scroller.scrollTo(selectedSlot);
					Game.keysPressed[2] = false;
				} else if (Game.keysPressed[4]) {
					selectedSlot--;
					// Leaving column 0 either lands on column 3 of the row above (4 goes to 3) or
					// goes below 0. The explicit < 0 check is needed because -1 % 4 is -1 in Java.
					if ((selectedSlot % 4) == 3 || selectedSlot < 0) {
						switch (mode) {
							case 0:
								currentItems = buyItems;
								// selectTab wraps -1 to the last tab, and refreshItems resets the
								// slot to 0.
								selectTab(selectedTab - 1);
								break;
							case 1:
								mode = 0;
								currentItems = buyItems;
								refreshItems();
								break;
						}
					}
					Game.keysPressed[4] = false;
				} else if (Game.keysPressed[6]) {
					selectedSlot++;
					// Passing column 3 (3 goes to 4) switches mode 0 to sellItems, or moves mode 1
					// to the next tab, wrapping to 0.
					if ((selectedSlot % 4) == 0) {
						switch (mode) {
							case 0:
								mode = 1;
								currentItems = sellItems;
								refreshItems();
								break;
							case 1:
								currentItems = sellItems;
								selectTab(selectedTab + 1);
								break;
						}
					}
					Game.keysPressed[6] = false;
				} else if (Game.keysPressed[8]) {
					// Moves down only while another row exists.
					if ((selectedSlot / 4) + 1 < rowCount) {
						selectedSlot += 4;
					}
					Game.scroller.scrollTo(selectedSlot);
					Game.keysPressed[8] = false;
				}
			}
		} else {
			if (Game.pointerPressed) {
				// Two 40x10 buttons at screenHeight-130 sit either side of x + width/2 + 10: the
				// left one decreases the quantity, the right one increases it.
				tabY = Game.screenHeight - (80 + 50);
				cy = x + (width >> 1) + 10;
				if (Game.isTapped(cy - 40, tabY, 40, 10)) {
					changeQuantity(-1);
				} else if (Game.isTapped(cy, tabY, 40, 10)) {
					changeQuantity(1);
				}
			} else if (Game.keysPressed[4]) {
				Game.keysPressed[4] = false;
				changeQuantity(-1);
			} else if (Game.keysPressed[6]) {
				Game.keysPressed[6] = false;
				changeQuantity(1);
			}
		}
		super.handleInput();
	}

	/**
	 * Wraps within 1..99: 1 - 1 becomes 99, and 99 + 1 becomes 1.
	 */
	private void changeQuantity(int delta) {
		quantity += delta;
		if (quantity <= 0) {
			quantity = 99;
		}
		if (quantity > 99) {
			quantity = 1;
		}
	}

	private void selectTab(int tab) {
		selectedTab = tab;
		// Handles only one step past either end, so tab must be in -1..tabCount.
		if (this.selectedTab == tabCount) {
			this.selectedTab = 0;
		}
		if (this.selectedTab < 0) {
			this.selectedTab = tabCount - 1;
		}
		refreshItems();
	}

	public final void paint(Graphics g) {
		ChatMessage info;
		ListItem cell, item;
		String quantityText;
		int col, row, cx, cy, px, py, ix;
		int tx, textWidth;
		// The parent is drawn first so the shop overlays it; panel drawing then uses coordinates
		// relative to x and y.
		parent.paint(g);
		g.translate(x, y);
		Drawer.drawFrame(g, 0, 0, width, height, 0xE24B14, 0x541C07, 0);
		cy = 25;
		for (int i = 0; i < tabCount; i++) {
			if (i == selectedTab) {
				// The selected tab is drawn wider (from x 5, 60 wide) in the highlight colour; the
				// others start at x 25 and are 50 wide.
				Drawer.drawFrame(g, 5, cy, 60, 20, 0xE7FB34, 0x541C07, 2, 2);
				ImageBank.instance.drawMark(g, i, 30, cy, 0);
			} else {
				Drawer.drawFrame(g, 25, cy, 50, 20, 0xFB8D34, 0x541C07, 1, 2);
				ImageBank.instance.drawMark(g, i, 35, cy, 0);
			}
			TextRenderer.drawText(g, new StringBuffer().append("").
				append(i + 1).toString(), 20, cy + 2, 0xFFFF00, 0, 0);
			cy += 22;
		}
		// The button for the active mode gets the 0xE7FB34 fill.
		switch (mode) {
			case 0:
				Drawer.drawFrame(g, 55 + 70, 5, 70, 25, 0xFB8D34, 0x541C07, 1, 0);
				Drawer.drawFrame(g, 5 + 50, 5, 70, 25, 0xE7FB34, 0x541C07, 2, 0);
				break;
			case 1:
				Drawer.drawFrame(g, 5 + 50, 5, 70, 25, 0xFB8D34, 0x541C07, 1, 0);
				Drawer.drawFrame(g, 55 + 70, 5, 70, 25, 0xE7FB34, 0x541C07, 2, 0);
				break;
		}
		TextRenderer.drawText(g, "Cửa hàng", 90, 6, 0x3A001E, 5);
		TextRenderer.drawText(g, "Kho", 160, 6, 0x3A001E, 5);
		Drawer.drawFrame(g, 5 + 50, 20, 145, 140, 0xFB8D34, 0xA22B00, 1);
		if (currentItems[selectedTab] != null) {
			// The grid is clipped to a 120 px band and shifted by scrollStep, matching the tap
			// test in handleInput.
			g.setClip(0, 25, width, 120);
			g.translate(0, -Scroller.scrollStep);
			int selectedX = 0, selectedY = 0;
			for (int i = 0; i < rowCount << 2; i++) {
				col = i % 4;
				row = i / 4;
				cx = 60 + cellSize * col + col * 2;
				cy = 25 + cellSize * row + row * 2;
				Drawer.drawFrame(g, cx, cy, cellSize);
				if (i == selectedSlot) {
					g.setColor(0x22FF77);
					g.fillRect(cx + 1, cy + 1, cellSize - 2, cellSize - 2);
					selectedX = cx;
					selectedY = cy;
				}
				if (i < currentItems[selectedTab].size()) {
					((ListItem) currentItems[selectedTab].elementAt(i))
						.drawIcon(g, cx + (cellSize >> 1), cy + (cellSize >> 1));
				}
			}
			// Removes every translation, so the drawing below uses absolute coordinates and adds x
			// and y back itself.
			g.translate(-g.getTranslateX(), -g.getTranslateY());
			g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
			if (selectedSlot < currentItems[selectedTab].size()) {
				cell = (ListItem) currentItems[selectedTab].elementAt(selectedSlot);
				cell.drawInfoBox(g, x + selectedX, y + selectedY + cellSize);
			}
			// Only ChatMessage items get the quantity panel. Totals are unit price times quantity;
			// for example, position[0] 30 and quantity 3 show "90 gold".
			if (detailOpen) {
				item = (ListItem) currentItems[selectedTab].elementAt(selectedSlot);
				px = x;
				py = Game.screenHeight - (80 + 60);
				ix = px + (width >> 2);
				if (item instanceof ChatMessage) {
					g.translate(-g.getTranslateX(), -g.getTranslateY());
					g.setClip(px, py, width, 60);
					Drawer.drawPanel(g, ix, py, width / 2, 60);
					py += 30;
					ix += 20;
					info = (ChatMessage) item;
					info.drawIcon(g, ix, py);
					quantityText = new StringBuffer().append(quantity).append("").toString();
					tx = px + (width >> 1) + 10;
					textWidth = TextRenderer.smallFont.stringWidth(quantityText);
					TextRenderer.drawText(g, quantityText, tx, py - 25, 0xFFFF00, 0, 1);
					Drawer.drawFrame(g,
						tx - 10 - (textWidth >> 1),
						py - 25,
						textWidth + 20,
						blinkPhase);
					// Alternates between 2 and 0 on each paint.
					blinkPhase = 2 - blinkPhase;
					if (info.position[0] > 0) {
						TextRenderer.drawText(g, new StringBuffer().
							append(info.position[0] * quantity).append(" ").append("gold").toString(), tx,
							py - 10, 0xFFFF00, 0, 1);
					}
					if (info.position[1] > 0) {
						TextRenderer.drawText(g, new StringBuffer().
							append(info.position[1] * quantity).append(" ").append("dina").toString(), tx,
							py + 5, 0xFFFF00, 0, 1);
					}
				}
			}
		}
		// The base screen paints last, on top of everything above.
		super.paint(g);
	}
}
