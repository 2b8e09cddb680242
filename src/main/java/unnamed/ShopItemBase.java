/*
 * A base list entry that holds size, an animation counter, selection and focus flags, quantity and
 * kind, with default drawing that subclasses override.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.Game;

public class ShopItemBase extends ListItem {
  public int width;
  public int height;
  protected int animFrame = 0;
  
  public boolean selected;
  protected boolean focused = false;
  
  public int quantity;
  
  public byte kind;
  
  
  public void setFocused(boolean focused) {
    this.focused = focused;
  }
  
  public void drawFocus(Graphics g, int cx, int cy) {
  }
  
  public void drawIcon(Graphics g, int cx, int cy) {
  }
  
  public void drawOverlay(Graphics g , int cx, int cy, int w, int h) {
    // Names that wrap into two or more lines start 7 px higher and step 15 px per line; the x
    // position is fixed at 27.
    String[] lines = TextRenderer.wrapper.wrap(name, w - 4);
    int dy = cy + 18;
    if (lines.length >= 2) {
      dy -= 7;
      for (int i = 0; i < lines.length; i++) {
        TextRenderer.drawText(g, lines[i], 27, dy, 3801118, 6);
        dy += 15;
      }
    }
    else {
      TextRenderer.drawText(g, name, 27, dy, 3801118, 6);
    }
  }

  
  
  public void drawInfoBox(Graphics g, int ox, int oy) {
    boolean adjusted = false;
    // Keeps the 120x50 box on screen. A bottom past screenHeight-20 moves it up and 32 px right;
    // for example, oy 170 on a 208 px screen becomes 138. A right overflow then pulls it left and
    // also undoes that shift.
    if (oy + 50 > Game.screenHeight - 20) {
      oy -= oy + 50 - (Game.screenHeight - 20);
      ox += 32;
      adjusted = true;
    }
    if (ox + 120 > Game.screenWidth) {
      ox -= ox + 120 - Game.screenWidth;
      if (adjusted) {
        ox -= 32;
      }
    }
    Drawer.drawFrame(g, ox, oy, 120, 50, 16485684, 10627840, 1);
    oy += 5;
    TextRenderer.drawText(g, name, ox + 60 - TextRenderer.font.stringWidth(name) / 2, oy, 0xff0000, 0, 4);
    oy += 15;
    TextRenderer.drawText(g, "Số lượng " +  String.valueOf(quantity), ox + 5 , oy, 0xffff00, 0, 4);
  }
}
