/*
 * Wandering bird sprite. The constructor places it at a random point with a velocity held in
 * pos.width and pos.height (3 and 2), and update moves it, bouncing off the screen edges and off a
 * ceiling 50 px above the last ground level. When its bottom lands exactly on a ground level it
 * may switch to resting, and after about 100 ticks it may take off again. A hungry bird freezes on
 * its resting frame and gets a red label; groundLevels is static and must be filled before update
 * runs.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.Game;

public final class Bird extends ShopItemBase {
    public SpriteSheet sprite;
    private int facing, frameTimer, frameIndex;
    public Point pos = new Point();
    private int state, stateTimer = 0;
    private int maxX;
    public static int[] groundLevels;
    public short offsetX;
    public short offsetY;
    public boolean hungry;
    /**
     * Flight uses indices 0 to 3, cycled by frameIndex % 4; index 4 is the resting frame.
     */
    private static int[] frameSequence = new int[]{1, 2, 3, 2, 0};

    public final void setPosition(int x, int y) {
        pos.x = x;
        pos.y = y;
    }

    public final void drawIcon(Graphics g, int x, int y) {
        Image img = ImageBank.instance.birdSheets[id - 1];
        // Each sheet stacks four frames vertically; only the top one is drawn, centred on x and y,
        // with ids 3 and 4 raised by 10 and 30 px.
        int frameHeight = img.getHeight() / 4;
        if (id == 3)
            g.drawRegion(img, 0, 0, img.getWidth(), frameHeight, 0, x - img.getWidth() / 2, y - frameHeight / 2 - 10, 20);
        else if (id == 4)
            g.drawRegion(img, 0, 0, img.getWidth(), frameHeight, 0, x - img.getWidth() / 2, y - frameHeight / 2 - 30, 20);
        else
            g.drawRegion(img, 0, 0, img.getWidth(), frameHeight, 0, x - img.getWidth() / 2, y - frameHeight / 2, 20);


    }

    public final void drawOverlay(Graphics g, int x, int y, int width, int height) {
        drawIcon(g, 43, y + 18);
        TextRenderer.drawText(g, name, 71, y + 18, 0xffff00, 0, 6);
        // Status text sits 5 px right of the row width, red when hungry and green otherwise.
        if (hungry) TextRenderer.drawText(g, "Đói", width + 25 - 20, y + 18, 0xff0000, 0, 6);
        else TextRenderer.drawText(g, "No", width + 25 - 20, y + 18, 0x00ff00, 0, 6);

    }

    public Bird(int id) {
        Image img = ImageBank.instance.birdSheets[id - 1];
        sprite = new SpriteSheet(img, img.getWidth(), img.getHeight() / 4);
        facing = 1;
        frameTimer = 0;
        frameIndex = 0;
        pos.x = Math.abs(RmsUtil.randomBelow(Game.screenWidth));
        pos.y = Math.abs(RmsUtil.randomBelow(Game.screenHeight));
        pos.width = 3;
        pos.height = 2;
        state = 0;
        this.id = id;
        // Right-most x that keeps the sprite 10 px inside the screen.
        maxX = Game.screenWidth - sprite.width - 10;
    }

    public final void draw(Graphics g) {
        // Left-facing birds (facing 0) are drawn with transform 2 instead of 0.
        if (facing == 1)
            sprite.draw(frameSequence[frameIndex], pos.x, pos.y, 0, g);
        else
            sprite.draw(frameSequence[frameIndex], pos.x, pos.y, 2, g);

        if (hungry)
            TextRenderer.drawText(g, "Đói", pos.x + sprite.width / 2, pos.y, 0xff0000, 0, 3);

    }

    public final void update() {
        // Hungry birds return before the frame timer, so they neither move nor animate.
        if (hungry) {
            frameIndex = 4;
            return;
        }
        if (state == 0) {
            pos.x += pos.width;
            pos.y += pos.height;
            if (pos.x < 0) {
                pos.x = 0;
                pos.width = -pos.width;
                facing = 1;
            }

            if (pos.x > maxX) {
                pos.x = maxX;
                pos.width = -pos.width;
                facing = 0;
            }

            if (pos.y > Game.screenHeight - sprite.height) {
                pos.y = Game.screenHeight - sprite.height;
                pos.height = -pos.height;
            }

            if (pos.y < groundLevels[groundLevels.length - 1] - 50) {
                pos.y = groundLevels[groundLevels.length - 1] - 50;
                pos.height = -pos.height;
            }

            for (int i = 0; i < groundLevels.length; ++i) {
                // Only an exact match counts: with a vertical speed of 2 the bottom can step over
                // a level without landing. On a match a coin flip may choose resting, and the loop
                // stops at the first level hit.
                if (groundLevels[i] == pos.y + sprite.height) {
                    switch (RmsUtil.randomBelow(100) % 2) {
                        case 0:
                            state = 0;
                            break;
                        case 1:
                            state = 1;
                    }
                    break;
                }
            }
        }

        ++frameTimer;
        // Frames change every fourth tick; while resting, frameIndex is pinned to 4.
        if (frameTimer > 3) {
            ++frameIndex;
            switch (state) {
                case 0:
                    frameIndex %= 4;
                    break;
                case 1:
                    frameIndex = 4;
            }

            frameTimer = 0;
        }

        if (state == 1) {
            ++stateTimer;
            // After 101 resting ticks a coin flip decides between taking off with a fresh vertical
            // speed from randomRange(1, 5) and resting another 100 ticks.
            if (stateTimer > 100) {
                switch (RmsUtil.randomBelow(100) % 2) {
                    case 0:
                        state = 0;
                        pos.height = RmsUtil.randomRange(1, 5);
                        break;
                    case 1:
                        state = 1;
                }

                stateTimer = 0;
            }
        }

    }


}
