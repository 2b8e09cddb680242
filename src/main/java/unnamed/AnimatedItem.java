/*
 * A 22-pixel garden slot that wraps a GrowingPlant and a small particle effect. update advances
 * the plant and moves the particles, and drawFocus paints the slot, the focus marker and the
 * particles. reset and restart switch every particle to rising before clearing the plant. Each
 * particle is a Point reused as state: width counts ticks since its last phase change, height
 * chooses falling (0) or rising (nonzero) motion, and speed scales the movement. An id of -1 marks
 * an empty slot.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class AnimatedItem extends ShopItemBase {
  public GrowingPlant item;
  /**
   * Both spawnParticles and update add particles only while fewer than five exist.
   */
  public Vector particles = new Vector();
  /**
   * Shared by all instances; frames are 11x11, and each particle is drawn 5 px up and left of its
   * point.
   */
  private static SpriteSheet sprite = new SpriteSheet(ImageBank.instance.spriteSheet, 11, 11);

  
  private int idleTicks = 0;
  
  
  public AnimatedItem() {
    width = 22;
    height = 22;
    item = new GrowingPlant();
  }
  
  public final void setFocused(boolean focused) {
    super.setFocused(focused);
    this.item.setFocused(focused);
  }
  
  public final void drawIcon(Graphics g, int cx, int cy) {
    g.drawImage(ImageBank.instance.itemImage, cx, cy, 3);
    // id is 1-based here; drawBack is called with id - 1.
    ImageBank.instance.drawBack(g, id - 1, cx - 11, cy - 15, 0);
  }
  
  public final void drawFocus(Graphics g, int cx, int cy) {
    if (selected) {
      // When selected, the back image blinks: animFrame runs from 1 to 11, the back is drawn only
      // on 1 to 4, then the counter wraps to 0.
      animFrame++;
      if (animFrame < 5) {
        ImageBank.instance.drawBack(g, id - 1, cx - 11, cy - 11, 0);
      }
      else {
        if (animFrame > 10) {
          animFrame = 0;
        }
      }
      
      if (focused) {
        ImageBank.instance.drawIcon(g, 1, cx - 10, cy - height / 2 - 21, 0);
      }
      
      return;
    }
    if (focused) {
      ImageBank.instance.drawIcon(g, 0, cx - 10, cy - height / 2 - 21 - item.height, 0);
    }
    
    if (id != -1) {
      ImageBank.instance.drawBack(g, id - 1, cx - 11, cy - 11, 0);
      item.drawFocus(g, cx, cy - 11);
    }

    int top = cy + height / 2;
    for (int i = 0; i < particles.size(); i++) {
      Point p = (Point)particles.elementAt(i);
      // A particle resting on the floor line shows frame 0; the others cycle through frames 0 to 4
      // by tick count.
      if (p.y == top) {
        sprite.draw(0, p.x - 5, p.y - 5, 0, g);
      }
      else {
        sprite.draw(p.width % 5 , p.x - 5, p.y - 5, 0, g);
      }
    }
  }
  
  public final void spawnParticles(int cx, int cy) {
    while (particles.size() < 5) {
      int n = RmsUtil.randomBelow(width / 2);
      Point p = new Point(cx + n, cy, -7);
      p.width = 0;
      particles.addElement(p);
    }
  }

  public final void update(int cx, int cy) {
      if (item.id != -1) {
        idleTicks++;
        item.tick();

        // each completed cycle of the item adds one more particle
        if (item.ticked) {
          if (particles.size() < 5) {
            int n = RmsUtil.randomBelow(width / 2);
            Point p = new Point(cx + n, cy, -7);
            p.width = 0;
            particles.addElement(p);
          }
          idleTicks = 0;
          item.ticked = false;
        }
      }

    int floor = cy + height / 2;

    for (int i = 0; i < particles.size(); i++) {
      Point p = (Point)particles.elementAt(i);
      if (p.height == 0) {
        // The step grows with the square of the tick count; for example, speed 9 at tick 10 gives
        // 9*100/200 = 4.5.
        p.y += (1.0 * p.speed * p.width * p.width) / 200;
        // Past 50 px above the floor the particle is clamped there and restarted with speed 9 and
        // tick 0, so it falls back.
        if (p.y < floor - 50) {
          p.speed = 9;
          p.y = floor - 50;
          p.width = 0;
        }
        // Reaching the floor stops it in place.
        if (p.y > floor) {
          p.speed = 0;
          p.y = floor;
        }
      }
      else {
        // Rising particles drop out once they are more than 80 px above the floor.
        p.y -= p.speed;
        if (p.y < floor - 80) {
          particles.removeElementAt(i);
        }
      }

      p.width++;
    }
  }
  
  public final void reset() {
    for (int i = 0; i < particles.size(); i++) {
      Point p = (Point)particles.elementAt(i);
      p.width = 0;
      p.height = 1;
      p.speed = 4 + RmsUtil.randomBelow(3) % 3;
    }
    item.clear();
  }
  
  public final void releaseItem() {
    if (item != null) {
      this.item.advance();
    }
  }
  public final void restart() {
    for (int i = 0; i < particles.size(); i++) {
      Point p = (Point)particles.elementAt(i);
      p.width = 0;
      p.height = 1;
      p.speed = 4 + RmsUtil.randomBelow(3) % 3;
    }
    item.resetCounters();
  }
  
  public final boolean hasItem() {
    if (this.item.stage > 0) {
      return true;
    }
    return false;
  }
  
  public final void stopItem() {
    item.reset();
  }
  
  public final void useOn(Resource obj, short slot) {
    item.init(obj, slot);
    particles.removeAllElements();
  }
  
  public final void setIndex(int index) {
    this.id = index;
  }
  
  public final void drawOverlay(Graphics g, int cx, int cy, int w, int h) {
  }
  
  public final int getTotalHeight() {
    return height + item.height;
  }
  
  public final void drawItem(Graphics g, int cx, int cy) {
    if (item.id != -1) {
      item.drawLabels(g, cx, cy - 11);
    }
  }
}
