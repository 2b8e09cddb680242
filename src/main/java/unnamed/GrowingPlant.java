/*
 * Tracks one planted pot's countdown and draws it; id -1 marks an empty slot, which tick, advance
 * and drawFocus skip. init and updateTime set time from maxTime and pick one of three states: -52
 * while more than half remains, -51 at half or less, -50 once time reaches 0. Each advance call is
 * one tick, and every 60 ticks it re-evaluates the state, counts stage steps in the second half
 * and decrements time. drawFocus stores the drawn height, which drawLabels then uses to place its
 * bubbles.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import main.Game;

public final class GrowingPlant extends ShopItemBase {
    public int state;
    public int maxTime;
    public int stage;
    public short interval;
    private int intervalCounter;
    private int time;
    public boolean halfway;
    public boolean showIcon;
    public boolean ticked;
    private int bobOffset;
    /**
     * Ticks of advance left before the next time step; 0 makes the next call step at once.
     */
    private int frameTicks;
    public short pestType;
    public boolean infested;
    public short sellPrice, plantId, experience;

	/**
	 * Example with maxTime 120: elapsed 30 gives time 90 and state -52, elapsed 70 gives 50 and
	 * -51, and elapsed 130 clamps to 0 and -50.
	 */
	public final void updateTime(int elapsed) {
		time = maxTime - elapsed;
		if (time <= 0) {
			frameTicks = 0;
			time = 0;
			state = -50;
		} else if (time <= maxTime / 2) {
			frameTicks = 0;
			state = -51;
		} else {
			frameTicks = 0;
			state = -52;
		}
	}

	public final int getTime() {
		return this.time;
	}

    public GrowingPlant() {
		this.state = -52;
		this.stage = 0;
		this.intervalCounter = 0;
		this.time = maxTime;
		this.halfway = false;
		this.showIcon = true;
		this.bobOffset = 0;
		this.frameTicks = 60;
		this.pestType = -1;
		this.id = -1;
    }

    public final void reset() {
        this.state = -1;
        this.time = maxTime;
        this.pestType = -1;
        this.id = -1;
        this.height = 0;
    }

    public final void init(Resource res, int growTime) {
        this.state = -52;
        this.id = res.id;
        this.name = res.name;
        this.maxTime = growTime;
        // Elapsed 0 leaves time equal to growTime, so a positive growTime starts at -52 and 0 or
        // less gives -50.
        this.updateTime(0);
        this.pestType = -1;
        this.interval = res.experience;
        this.ticked = false;
        this.frameTicks = 0;
    }

    public final void drawIcon(Graphics g, int x, int y) {
        ImageBank.instance.drawTop(g, this.id - 1, x - 16, y - 15, 0);
    }

    public final void tick() {
        if (this.id != -1) {
            ++super.animFrame;
            if (super.animFrame > 10) {
                // Flips bobOffset between 0 and 2 once every 11 ticks, making the drawn plant bob
                // by two pixels.
                this.bobOffset = 2 - this.bobOffset;
                super.animFrame = 0;
            }
        }
    }

    public final void drawOverlay(Graphics g, int x, int y, int width, int height) {
    }

    public final void clear() {
        this.time = maxTime;
        this.state = -1;
        this.pestType = -1;
        this.id = -1;
        this.height = 0;
        this.intervalCounter = 0;
        this.stage = 0;
    }

    public final void resetCounters() {
        this.intervalCounter = 0;
        this.stage = 0;
    }

	public final void advance() {
		if (id != -1) {
			if (frameTicks == 0) {
				// Reloaded to 60 here; the decrement below leaves 59, so the next step comes 60
				// calls later.
				frameTicks = 60;
				final int halfTime = maxTime / 2;
				if (time <= 0) {
					state = -50;
					time = 0;
				} else if (time <= halfTime) {
					state = -51;
					if (time == halfTime) {
						halfway = true;
						intervalCounter = 0;
					}

					// Example with interval 3: the steps at half, half-1 and half-2 count 1, 2 and
					// 3; the third step bumps stage and sets ticked for that step only.
					++intervalCounter;
					if (intervalCounter == interval) {
						intervalCounter = 0;
						ticked = true;
						++stage;
					} else {
						ticked = false;
					}
				}

				if (time > 0) {
					--time;
				}
			}

			--frameTicks;
		}
	}
	
	public final void drawFocus(Graphics g, int x, int y) {
		if (id == -1) {
			return;
		}
		
		// A pest shows only when pestType is positive, infested is set and the state is not -52.
		final int pestVisible = pestType > 0 && infested && state != -52 ? 1 : 0;
		
		switch (state) {
		case -52: {
			Image img = ImageBank.instance.stumpImage;
			
			// Anchor 3 is HCENTER|VCENTER, so the stump is centred on (x, y); its height is kept
			// for drawLabels.
			g.drawImage(img, x, y + bobOffset, 3);
			height = img.getHeight();
			break;
		}
		case -51:
		case -50:
			ImageBank.instance.drawPot(g, id % 4, x - 15, y - 10, 0);
			ImageBank.instance.drawTop(g, id - 1, x - 15, y + bobOffset - 38, 0);
			height = 48;
			width = 33;
			break;
		}
		
		if ((showIcon || pestVisible != 0) && state != -50) {
			ImageBank.instance.drawIcon(g, 15, x - ImageBank.instance.iconSprite.width / 2, y, 0);
		}
	}

	public final void drawLabels(Graphics g, int x, int y) {
		final int pestVisible = pestType > 0 && infested && state != -52 ? 1 : 0;
		int iconOffset = 20;
		int labelY = y - 48;
		if (state == -52) {
			iconOffset = 10;
			labelY = y - ImageBank.instance.stumpImage.getHeight();
		}
		
		// Bubble positions read height as last set by drawFocus.
		if (showIcon && state != -50) {
			int iconX = x + iconOffset;
			int iconY = y + bobOffset - height;
			g.setColor(255, 255, 255);
			g.fillArc(iconX, iconY, 19, 19, 0, 360);
			ImageBank.instance.drawIcon(g, 14, iconX, iconY, 0);
		}

		if (pestVisible != 0 && state != -50) {
			int iconX = x - iconOffset;
			int iconY = y + bobOffset - height;
			g.setColor(255, 255, 255);
			g.fillArc(iconX, iconY, 19, 19, 0, 360);
			ImageBank.instance.drawFlag(g, pestType - 1, iconX, iconY, 0);
		}

		if (state == -50) {
			if (Game.gardenScreen.visitingPlayer != null) {
				TextRenderer.drawText(g, "Ăn trộm", x, labelY, 16776960, 0, 1);
			} else {
				TextRenderer.drawText(g, "Thu hoạch", x, labelY, 16776960, 0, 1);
			}
		} else {
			// The char literal is 60; for example, time 125 with frameTicks 37 prints 2:5:37, with
			// no zero padding.
			int minutes = this.time / '\u003c';
			int seconds = this.time - minutes * '\u003c';
			
			if (this.state == -52) {
				TextRenderer.drawText(g, this.name, x, labelY - 10, 16776960, 0, 1);
			}

			TextRenderer.drawText(g, new StringBuffer().append(minutes).append(":").append(seconds).append(":")
					.append(this.frameTicks).toString(), x, labelY, 16776960, 0, 1);
		}
	}
}
