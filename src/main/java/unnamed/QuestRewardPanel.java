/*
 * Shows a centred quest-completion panel. show builds the message from the quest number, stores
 * the gold, dina and experience amounts, takes the reward items, and sizes and centres the panel.
 * paint draws the frame, the text lines, a row of item icons with quantities, and the close
 * button's label. handleInput runs that button's action when the label area is tapped. paint reads
 * button.label, so setCloseButton must be called before the first paint.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.Game;

/**
 * Displays quest completion rewards with items and gold
 */
public final class QuestRewardPanel extends BaseScreen {
	/**
	 * Built once per show call, so paint does no string work for the header.
	 */
	private String rewardMessage;
	private int panelWidth, panelHeight, panelX, panelY;
	private int gold, dina, exp;
	private Vector items;

	public final void setCloseButton(MenuItem closeButton) {
		this.button = closeButton;
	}

	public final void show(int questNumber,
		int gold,
		int dina,
		int exp,
		Vector rewards) {

		this.rewardMessage = new StringBuffer()
			.append("Nhiệm vụ ")
			.append(questNumber)
			.append(" hoàn thành").toString();

		this.gold = gold;
		this.dina = dina;
		this.exp = exp;

		// Base height is 120, plus 50 when any reward items exist, giving 170.
		panelHeight = 120;
		// Empties the previously held vector before switching to the new one, so a vector passed
		// to an earlier show call is cleared here.
		if (this.items != null) {
			this.items.removeAllElements();
			this.items = null;
		}
		this.items = rewards;

		if (this.items != null && this.items.size() > 0) {
			panelHeight += 50;
		}

		panelWidth = Game.panelWidth;
		// Shift binds looser than minus, so this is (screenWidth - panelWidth) / 2. For example,
		// 240 and 200 give 20.
		panelX = Game.screenWidth - panelWidth >> 1;
		panelY = Game.screenHeight - panelHeight >> 1;
	}

	public final void paint(Graphics g) {
		int centerX, y, itemX;
		Drawer.drawFrame(g, panelX, panelY, panelWidth, panelHeight, 0xFB8D34, 0x541C07, 1);
		y = panelY + 20;
		centerX = panelX + (panelWidth >> 1);
		TextRenderer.drawText(g, rewardMessage, centerX, y, 0xFF0000, 0, 3);
		y += 20;
		TextRenderer.drawText(g, "Bạn nhận được ", centerX, y, 0xFFFF00, 0, 3);
		y += 20;
		TextRenderer.drawText(g,
			new StringBuffer()
			.append("gold: ")
			.append(gold)
			.append(" ")
			.append("dina")
			.append(": ")
			.append(dina).toString(),
			panelX + 10, y, 0xFFFF00, 0, 6);
		y += 20;
		TextRenderer.drawText(g,
			new StringBuffer()
			.append("Kinh nghiệm: ")
			.append(exp).toString(),
			panelX + 10, y, 0xFFFF00, 0, 6);
		// Items run left to right from 15 px in. Each one advances 15 px past its icon, then by
		// its quantity text width plus 20.
		itemX = panelX + 15;
		y += 20;

		if (items != null) {
			for (int i = 0; i < items.size(); i++) {
				ShopItemBase item;
				item = (ShopItemBase) items.elementAt(i);
				item.drawIcon(g, itemX, y);
				itemX += 15;
				String itemName = new StringBuffer().append(" ").append(item.quantity).toString();
				TextRenderer.drawText(g, itemName, itemX, y, 0xFF0000, 0, 4);
				itemX += TextRenderer.smallFont.stringWidth(itemName) + 20;
			}
		}

		// Same y as tapY in handleInput, so the drawn label and its tap area line up.
		y = panelY + panelHeight - 20;
		TextRenderer.drawText(g, button.label, Game.centerX, y, 0x3A001E, 1);
	}

	public final void handleInput() {
		int tapWidth, tapY;
		if (Game.pointerPressed) {
			// The tap area is the label's bold-font width plus 17 wide and 20 tall, centred on
			// Game.centerX.
			tapWidth = TextRenderer.boldFont.stringWidth(button.label) + 17;
			tapY = panelY + panelHeight - 20;
			if (button != null) {
				if (Game.isTapped(Game.centerX - (tapWidth >> 1), tapY, tapWidth, 20)) {
					button.action.perform();
				}
			}
		}
		// The base screen's input handling still runs after any button action.
		super.handleInput();
	}
}
