/*
 * Base for short-lived effects. start() marks the effect running at an origin and resets tick to
 * 0; subclasses then advance tick in update() and draw in render().
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public abstract class Animation {
    protected Vector points = new Vector();
    public boolean running = false;
    public Point origin = new Point();
    protected int tick;

    public void start(int x, int y) {
        this.running = true;

        this.origin.x = x;
        this.origin.y = y;

        this.tick = 0;
    }

    public abstract void update();

    public abstract void render(Graphics g);
}
