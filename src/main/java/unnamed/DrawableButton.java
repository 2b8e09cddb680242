/*
 * A menu item that keeps its label and action but paints the given Npc's icon, centred on the
 * point passed to draw.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class DrawableButton extends MenuItem {

	private final Npc drawer;

	DrawableButton(ShowPlantsMenuAction owner,
		String label,
		ActionListener action,
		Npc drawer) {

		super(label, action);
		this.drawer = drawer;
	}

	public final void draw(Graphics g, int centerX, int centerY) {
		drawer.drawIcon(g, centerX, centerY);
	}
}
