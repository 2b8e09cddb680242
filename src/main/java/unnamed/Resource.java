/*
 * Plant data shown in shop info boxes. buildInfo rebuilds the text lines: name, price, grow time,
 * level, harvest gold, experience, and whether a worm is attracted (looked up by plantId). It then
 * sizes the box to the widest line. drawIcon draws this plant's 32x30 image from ImageBank, and
 * paintNone draws nothing.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Resource extends ChatMessage {
	public short level;
	public short growTime;
	public short plantId;
	public short sellPrice;
	public short harvestCount;
	public short experience;

	public Resource() {
	}

	public final void paintNone(Graphics g, int x0, int y0, int w, int h) {

	}

	/**
	 * Must run again after any field it reads changes, because lines, width and height are only
	 * computed here.
	 */
	public final void buildInfo() {
		int maxWidth, textWidth, minutes;
		if (lines != null) {
			lines.removeAllElements();
			lines = null;
		}
		lines = new Vector();
		lines.addElement(name);
		// Gold comes first, then dina, each only when positive. For example, position {50, 0}
		// gives "gold 50".
		String info = "";
		if (position[0] > 0) {
			info = new StringBuffer()
				.append(info)
				.append("gold ")
				.append(position[0]).toString();
		}

		if (position[1] > 0) {
			info = new StringBuffer()
				.append(info)
				.append(" dina ")
				.append(position[1]).toString();
		}
		lines.addElement(info);
		// Splits growTime into a quotient and remainder by 60. For example, 135 gives "2:15".
		minutes = growTime / 60;
		lines.addElement(new StringBuffer()
			.append("Phát triển ")
			.append(minutes)
			.append(":")
			.append(growTime - (minutes * 60))
			.append(" ")
			.append("giờ").toString());

		lines.addElement(new StringBuffer()
			.append("Cấp độ ")
			.append(level).toString());

		lines.addElement(new StringBuffer()
			.append("Thu hoạch ")
			.append(sellPrice)
			.append("gold").toString());

		lines.addElement(new StringBuffer()
			.append("Kinh nghiệm ")
			.append(experience).toString());

		SoilPlot animal;
		// A non-null result from findWorm names the creature this plant attracts; null gives the
		// fixed "does not attract" line.
		if ((animal = GameData.getInstance().findWorm(plantId)) != null) {
			lines.addElement(new StringBuffer()
				.append("Thu hút ")
				.append(animal.name).toString());
		} else {
			lines.addElement("Không thu hút sâu");
		}

		// Starting below any real width lets the first line's width always win the first
		// comparison.
		maxWidth = -999;
		for (int i = 0; i < lines.size(); i++) {
			if ((textWidth = TextRenderer.smallFont
				.stringWidth((String) lines.elementAt(i))) > maxWidth) {
				maxWidth = textWidth;
			}
		}
		// Width is the widest line plus 20 px of padding; height is fixed at 120 whatever the line
		// count.
		width = maxWidth + 20;
		height = 120;
	}

	public final void drawIcon(Graphics g, int centerX, int centerY) {
		// -32 >> 1 = -16 and -30 >> 1 = -15 centre a 32x30 icon. id is 1-based.
		ImageBank.instance.drawTop(g,
			id - 1,
			centerX + (-32 >> 1),
			centerY + (-30 >> 1),
			0);
	}
}
