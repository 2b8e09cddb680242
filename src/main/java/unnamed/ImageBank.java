/*
 * Holds every image the UI draws, loaded by numeric resource index when the shared instance is
 * built, and wraps several of them in sprite sheets. Because instance is set in a static
 * initializer, the first use of ImageBank does all loading at once. The draw helpers forward to
 * the matching private sheet, so callers choose a sheet by method name; iconSprite stays public
 * and GrowingPlant reads its width directly.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageBank {
    public static ImageBank instance = new ImageBank();
    public Image fillTile;
    public Image[] birdFrames;
    public Image itemImage;
    public Image[] hillImages;
    public Image skyTile;
    public Image endTile;
    public Image[] coinIcons;
    public Image[] rowImages;
    public Image icon;
    public Image bannerRight;
    public Image newIcon;
    public Image expIcon;
    public Image notificationIcon;
    public Image stumpImage;
    public Image rockImage;
    public Image[] bushImages;
    public Image grassTile;
    public Image[] sparkSheets;
    public Image[] animFrames;
    public Image cloudImage;
    public Image[] birdSheets;
    public Image spriteSheet;
    public Image bannerLeft;
    public Image fenceTile;
    public Image checkboxSheet;
    public Image bannerMid;
    public Image logoImage;
    private SpriteSheet potSprite;
    private SpriteSheet topSprite;
    private SpriteSheet backSprite;
    private SpriteSheet bottomSprite;
    private SpriteSheet flagSprite;
    /**
     * Public, unlike most sheets, so outside code can reach it directly.
     */
    public SpriteSheet sideSprite;
    private SpriteSheet markSprite;
    public SpriteSheet iconSprite;

	/**
	 * Arguments are passed on in order, with graphics moved last and the fifth argument replaced
	 * by 0; callers here pass a sprite index second and pixel positions third and fourth.
	 */
	public final void drawTop(Graphics graphics, int x, int y, int frame, int transform) {
		this.topSprite.draw(x, y, frame, 0, graphics);
	}

	public final void drawBottom(Graphics graphics, int x, int y, int frame, int transform) {
		this.bottomSprite.draw(x, y, frame, 0, graphics);
	}

	public final void drawSide(Graphics graphics, int x, int y, int frame, int transform) {
		this.sideSprite.draw(x, y, frame, 0, graphics);
	}

	public final void drawPot(Graphics graphics, int x, int y, int frame, int transform) {
		this.potSprite.draw(x, y, frame, 0, graphics);
	}

	public final void drawBack(Graphics graphics, int x, int y, int frame, int transform) {
		this.backSprite.draw(x, y, frame, 0, graphics);
	}

	public final void drawFlag(Graphics graphics, int x, int y, int frame, int transform) {
		this.flagSprite.draw(x, y, frame, 0, graphics);
	}

	public final void drawMark(Graphics graphics, int x, int y, int frame, int transform) {
		this.markSprite.draw(x, y, frame, 0, graphics);
	}

	/**
	 * Only drawIcon forwards the caller's transform; the other helpers always pass 0.
	 */
	public final void drawIcon(Graphics graphics, int x, int y, int frame, int transform) {
		this.iconSprite.draw(x, y, frame, transform, graphics);
	}

    /**
     * The loops fetch consecutive runs of indices: birdFrames 29–30, hillImages 43–44, rowImages
     * 13–15, sparkSheets 45–47, animFrames 2–5 and birdSheets 19–22.
     */
    public ImageBank() {
		// spriteSheet, index 26, stays a plain Image rather than a SpriteSheet.
		spriteSheet = ImageLoader.loadImage(26);
		birdFrames = new Image[2];
		this.hillImages = new Image[2];

		Image tempImage;
		int index;
		for (index = 0; index < 2; ++index) {
			this.birdFrames[index] = ImageLoader.loadImage(index + 29);
			this.hillImages[index] = ImageLoader.loadImage(index + 43);
		}

		this.skyTile = ImageLoader.loadImage(38);
		this.fillTile = ImageLoader.loadImage(18);
		this.itemImage = ImageLoader.loadImage(34);
		this.endTile = ImageLoader.loadImage(16);
		this.cloudImage = ImageLoader.loadImage(35);
		this.logoImage = ImageLoader.loadImage(0);
		this.rowImages = new Image[3];

		for (index = 0; index < 3; ++index) {
			this.rowImages[index] = ImageLoader.loadImage(index + 13);
		}

		this.icon = ImageLoader.loadImage(12);
		this.bannerRight = ImageLoader.loadImage(11);
		this.expIcon = ImageLoader.loadImage(25);
		this.notificationIcon = ImageLoader.loadImage(28);
		this.stumpImage = ImageLoader.loadImage(17);
		this.rockImage = ImageLoader.loadImage(39);
		this.bushImages = new Image[2];
		// Only slot 0 is filled here; slot 1 gets index 32 further down, so the array is partly
		// empty until the constructor ends.
		this.bushImages[0] = ImageLoader.loadImage(40);
		this.grassTile = ImageLoader.loadImage(41);
		this.sparkSheets = new Image[3];

		for (index = 0; index < 3; ++index) {
			this.sparkSheets[index] = ImageLoader.loadImage(index + 45);
		}

		this.animFrames = new Image[4];

		for (index = 0; index < 4; ++index) {
			this.animFrames[index] = ImageLoader.loadImage(index + 2);
		}

		this.birdSheets = new Image[4];

		for (index = 0; index < 4; ++index) {
			this.birdSheets[index] = ImageLoader.loadImage(index + 19);
		}

		this.coinIcons = new Image[1];
		this.coinIcons[0] = ImageLoader.loadImage(1);
		this.newIcon = ImageLoader.loadImage(27);
		this.bushImages[1] = ImageLoader.loadImage(32);
		this.bannerLeft = ImageLoader.loadImage(6);
		this.fenceTile = ImageLoader.loadImage(9);
		this.checkboxSheet = ImageLoader.loadImage(31);
		this.bannerMid = ImageLoader.loadImage(7);
		// tempImage is reused for each sheet, and each SpriteSheet gets its image plus its own
		// pair of sizes, such as 33 and 30 for topSprite.
		tempImage = ImageLoader.loadImage(8);
		this.backSprite = new SpriteSheet(tempImage, 22, 22);
		tempImage = ImageLoader.loadImage(37);
		this.markSprite = new SpriteSheet(tempImage, 17, 17);
		tempImage = ImageLoader.loadImage(33);
		this.sideSprite = new SpriteSheet(tempImage, 21, 21);
		tempImage = ImageLoader.loadImage(36);
		this.flagSprite = new SpriteSheet(tempImage, 19, 15);
		tempImage = ImageLoader.loadImage(42);
		this.bottomSprite = new SpriteSheet(tempImage, 21, 21);
		tempImage = ImageLoader.loadImage(23);
		this.topSprite = new SpriteSheet(tempImage, 33, 30);
		tempImage = ImageLoader.loadImage(24);
		this.potSprite = new SpriteSheet(tempImage, 30, 20);
		tempImage = ImageLoader.loadImage(10);
		this.iconSprite = new SpriteSheet(tempImage, 21, 21);
	}
}
