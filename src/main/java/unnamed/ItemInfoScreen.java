/*
 * A modal panel that paints a friend's details over the screen it was opened from. showPlayer must
 * run first, because it sets the player and records the garden screen as the screen to return to.
 * close clears the buttons, turns off the scroller and shows that screen again.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.Game;

public final class ItemInfoScreen extends Screen {
   static ItemInfoScreen instance;
   private int panelHeight;
   private FriendEntry player;
   private MenuItem closeButton;
   private Screen previousScreen;

   public final void showPlayer(FriendEntry entry) {
      this.previousScreen = Game.gardenScreen;
      this.focusedButton = this.closeButton;
      this.player = entry;
      super.onShow();
   }

   public final void close() {
      this.leftButton = null;
      this.focusedButton = null;
      this.rightButton = null;
      Game.scroller.enabled = false;
      this.previousScreen.onShow();
   }

   public ItemInfoScreen() {

      this.width = Game.panelWidth;
      this.height = 160;
      this.x = (Game.screenWidth - this.width) / 2;
      this.y = (Game.screenHeight - this.height) / 2;
      // panelHeight is the screen width minus 30, clamped to 70-99, then forced to 80 on screens
      // up to 128 px wide. A 176 px screen gives 146, which is clamped to 99; a 128 px screen
      // gives 80.
      this.panelHeight = Game.screenWidth - 30;
      if(this.panelHeight < 70) {
         this.panelHeight = 70;
      }

      if(this.panelHeight > 99) {
         this.panelHeight = 99;
      }

      if(Game.screenWidth <= 128) {
         this.panelHeight = 80;
      }

      this.closeButton = new MenuItem("Đóng", new CloseItemInfoAction(this));
   }

   public final void update() {
   }

   public final void paint(Graphics g) {
      this.previousScreen.paint(g);
      // Undoes any translation left by the previous screen's paint, so the panel draws in absolute
      // coordinates.
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.setClip(this.x, this.y, this.width, this.height);
      Drawer.drawFrame(g, this.x, this.y, this.width, this.height, 14830356, 5512199, 0);
      // Rows are 20 px apart: the title sits at y+10, the icon at y+40, and six text rows run from
      // y+30 to y+130 inside the 160 px panel.
      int textY = this.y + 10;
      int textX = this.x + 40;
      TextRenderer.drawText(g, "Thông tin", this.x + this.width / 2, textY, 16711680, 0, 1);
      this.player.drawIcon(g, this.x + 20, textY + 30);
      textY += 20;
      TextRenderer.drawText(g, (new StringBuffer()).append("Tên: ").append(this.player.name).toString(), textX, textY, 16776960, 0, 4);
      textY += 20;
      TextRenderer.drawText(g, (new StringBuffer()).append("Cấp độ: ").append(this.player.getLevel()).toString(), textX, textY, 16776960, 0, 4);
      textY += 20;
      TextRenderer.drawText(g, "Giới tính: Nam", textX, textY, 16776960, 0, 4);
      textY += 20;
      TextRenderer.drawText(g, (new StringBuffer()).append("gold: ").append(this.player.position[0]).toString(), textX, textY, 16776960, 0, 4);
      textY += 20;
      TextRenderer.drawText(g, (new StringBuffer()).append("dina: ").append(this.player.position[1]).toString(), textX, textY, 16776960, 0, 4);
      textY += 20;
      TextRenderer.drawText(g, (new StringBuffer()).append("Kinh nghiệm: ").append(this.player.getExp()).toString(), textX, textY, 16776960, 0, 4);
      super.paint(g);
   }
}
