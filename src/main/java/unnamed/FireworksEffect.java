/*
 * Burst effect: start() places 11 points at the origin and loads four 7×7 sprite sheets. Each
 * update() pushes the points outward on a circle whose radius is the current tick, and render()
 * draws them while cycling through the sheets.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class FireworksEffect extends Animation {
    private int maxRadius = 80;
    private int angleStep = 36;
    private SpriteSheet[] sprites;

    public final void start(int x, int y) {
        super.start(x, y);

        this.points.removeAllElements();

        // i runs from 0 to 10 inclusive, which gives 11 points.
        for (int i = 0; i <= 10; i++) {
            Point point = new Point(x, y);

            point.speed = 2;
            this.points.addElement(point);
        }

        this.sprites = new SpriteSheet[4];

        for (int i = 0; i < 4; i++)
            this.sprites[i] = new SpriteSheet(ImageBank.instance.animFrames[i], 7, 7);
    }

    public final void render(Graphics g) {
        if (this.running) {
            for (int i = 0; i < this.points.size(); i++) {
                Point point = (Point) this.points.elementAt(i);

                // Point i uses sheet i % 4, so the 11 points cycle through sheets 0 to 3; frame 3
                // of each sheet is drawn.
                this.sprites[(i % 4)].draw(3, point.x, point.y, 0, g);
            }
        }
    }

    public final void update() {
        if (this.running) {
            // Spread the points on a circle whose radius grows with the tick.
            for (int i = 0; i < this.points.size(); i++) {
                Point point = (Point) this.points.elementAt(i);

                // j goes to Math.sin and Math.cos as radians, so point 0 (j = 0) always sits
                // straight below the origin at (origin.x, origin.y + tick).
                int j = i * this.angleStep;
                point.x = ((int) (Math.sin(j) * this.tick + this.origin.x));
                point.y = ((int) (Math.cos(j) * this.tick + this.origin.y));
            }

            // The radius grows by 4 per update: 0, 4, …, 80. After the update drawn at 80, tick
            // becomes 84, which is over 80, so the effect stops.
            this.tick += 4;

            if (this.tick > this.maxRadius) {
                // Once stopped, points and sprites are null, so render() and update() rely on
                // running being false to skip them.
                this.running = false;

                this.points.removeAllElements();

                this.points = null;

                for (int i = 0; i < 4; i++) {
                    this.sprites[i] = null;
                }

                this.sprites = null;
            }
        }
    }
}
