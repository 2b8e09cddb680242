package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageBank {
    public static ImageBank instance = new ImageBank();
    public Image soilImage;
    public Image[] cropImages;
    public Image plotImage;
    public Image[] sproutImages;
    public Image waterImage;
    public Image dirtImage;
    public Image[] shadowImages;
    public Image[] tallImages;
    public Image seedImage;
    public Image plowImage;
    public Image sunImage;
    public Image bladeImage;
    public Image ribbonImage;
    public Image stumpImage;
    public Image rockImage;
    public Image bushImage;
    public Image grassImage;
    public Image[] fruitImages;
    public Image[] frameImages;
    public Image cloudImage;
    public Image[] leafImages;
    public Image coinImage;
    public Image barnImage;
    public Image fenceImage;
    public Image treeImage;
    public Image bagImage;
    public Image flowerImage;
    public Image logoImage;
    private SpriteSheet potSprite;
    private SpriteSheet topSprite;
    private SpriteSheet backSprite;
    private SpriteSheet bottomSprite;
    private SpriteSheet flagSprite;
    public SpriteSheet sideSprite;
    private SpriteSheet markSprite;
    public SpriteSheet iconSprite;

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

	public final void drawIcon(Graphics graphics, int x, int y, int frame, int transform) {
		this.iconSprite.draw(x, y, frame, transform, graphics);
	}

    public ImageBank() {
		coinImage = ImageLoader.loadImage(26);
		cropImages = new Image[2];
		this.sproutImages = new Image[2];

		Image tempImage;
		int index;
		for (index = 0; index < 2; ++index) {
			this.cropImages[index] = ImageLoader.loadImage(index + 29);
			this.sproutImages[index] = ImageLoader.loadImage(index + 43);
		}

		this.waterImage = ImageLoader.loadImage(38);
		this.soilImage = ImageLoader.loadImage(18);
		this.plotImage = ImageLoader.loadImage(34);
		this.dirtImage = ImageLoader.loadImage(16);
		this.cloudImage = ImageLoader.loadImage(35);
		this.logoImage = ImageLoader.loadImage(0);
		this.tallImages = new Image[3];

		for (index = 0; index < 3; ++index) {
			this.tallImages[index] = ImageLoader.loadImage(index + 13);
		}

		this.seedImage = ImageLoader.loadImage(12);
		this.plowImage = ImageLoader.loadImage(11);
		this.bladeImage = ImageLoader.loadImage(25);
		this.ribbonImage = ImageLoader.loadImage(28);
		this.stumpImage = ImageLoader.loadImage(17);
		this.rockImage = ImageLoader.loadImage(39);
		this.bushImage = ImageLoader.loadImage(40);
		this.grassImage = ImageLoader.loadImage(41);
		this.fruitImages = new Image[3];

		for (index = 0; index < 3; ++index) {
			this.fruitImages[index] = ImageLoader.loadImage(index + 45);
		}

		this.frameImages = new Image[4];

		for (index = 0; index < 4; ++index) {
			this.frameImages[index] = ImageLoader.loadImage(index + 2);
		}

		this.leafImages = new Image[4];

		for (index = 0; index < 4; ++index) {
			this.leafImages[index] = ImageLoader.loadImage(index + 19);
		}

		this.shadowImages = new Image[1];
		this.shadowImages[0] = ImageLoader.loadImage(1);
		this.sunImage = ImageLoader.loadImage(27);
		this.treeImage = ImageLoader.loadImage(32);
		this.barnImage = ImageLoader.loadImage(6);
		this.fenceImage = ImageLoader.loadImage(9);
		this.bagImage = ImageLoader.loadImage(31);
		this.flowerImage = ImageLoader.loadImage(7);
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
