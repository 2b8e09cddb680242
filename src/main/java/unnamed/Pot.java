/*
 * Holds a pot's price and bonus stats. reset rebuilds its info box of name, cost and three bonus
 * lines, sized to the widest line. drawIcon layers the pot sprite over a shared item image.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Pot extends Item {
    public int value;
    public short basePrice;
    public byte unlockLevel;
    public short cost;
    public short level;
    public short count;
    public short growthReductionPercent;
    public short expBonusPercent;
    public short goldBonusPercent;

    public final void renderSlot(Graphics g, int x, int y, int w, int h) {
    }

    public final void reset() {
        if (this.lines != null) {
            this.lines.removeAllElements();
            this.lines = null;
        }
        // The old list is replaced, so each call yields exactly five lines.
        this.lines = new Vector();
        this.lines.addElement(this.name);
        String cost = "";
        int i = 0;
        while (i < 2) {
            // position[0] shows as gold and position[1] as dina, each only when positive. So {100,
            // 5} gives "gold 100 dina 5" and {0, 5} gives " dina 5".
            if (this.position[i] > 0) {
                cost = new StringBuffer().append(cost).append(i == 0 ? "gold " : " dina ").append(this.position[i]).toString();
            }
            i++;
        }
        this.lines.addElement(cost);
        this.lines.addElement(new StringBuffer().append("Giảm ").append(this.growthReductionPercent).append("% ").append("Phát triển").toString());
        this.lines.addElement(new StringBuffer().append("Tăng ").append(this.expBonusPercent).append("% ").append("Kinh nghiệm").toString());
        this.lines.addElement(new StringBuffer().append("Tăng ").append(this.goldBonusPercent).append("% ").append("gold").toString());
        int maxWidth = -999;
        int i2 = 0;
        while (i2 < this.lines.size()) {
            int w = TextRenderer.wrapper.measure((String) this.lines.elementAt(i2));
            if (w > maxWidth) {
                maxWidth = w;
            }
            i2++;
        }
        // The box is 20 pixels wider than the widest line and always 85 high.
        this.width = maxWidth + 20;
        this.height = 85;
    }

    public final void drawIcon(Graphics g, int x, int y) {
        g.drawImage(ImageBank.instance.itemImage, x, y, 3);
        // Sprite index is id - 1, drawn 11 left of and 15 above the icon centre.
        ImageBank.instance.drawBack(g, this.id - 1, x - 11, y - 15, 0);
    }
}
