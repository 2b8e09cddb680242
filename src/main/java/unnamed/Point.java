/*
 * Mutable position with optional size and speed; any field a constructor does not set stays 0, as
 * with the no-argument form.
 */
package unnamed;

public final class Point {
    public int x;
    public int y;
    public int width;
    public int height;
    public int speed;

    public Point() {
        this.x = 0;
        this.y = 0;
    }

    public Point(int x, int y, int speed) {
        this.x = x;
        this.y = y;
        this.speed = speed;
    }

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
