/*
 * Animated login screen. The constructor pre-renders a layered landscape into one image, builds
 * three text fields prefilled from storage, and creates the action buttons. Each update slides the
 * fields in from the left, eases the logo down, bounces it and moves birds across the sky. paint
 * layers the background, birds, panel, logo, fields, labels and remember checkbox, then the base
 * screen draws on top. handleInput moves a three-row selection that decides which field keyPressed
 * feeds, while registerMode and forgotMode change which fields and which button are used.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.Game;
import main.SkyGardenMidlet;

public final class LoginScreen extends Screen {
    public TextField usernameField;
    public TextField passwordField;
    public TextField repeatPasswordField;

    /**
     * Rows are 0 username, 1 password and 2 the remember row, or the repeat field in register
     * mode. The wrapping in handleInput keeps the value within 0..2.
     */
    int selectedIndex;
    /**
     * Resting x of all three fields. resetFieldPositions moves them to its negative and update
     * pulls them back.
     */
    private int animOffset;
    private int boxWidth;
    /**
     * Current logo y, eased toward targetOffset. targetOffset also fixes the panel's y.
     */
    private int offsetY;
    private int targetOffset;

    boolean rememberMe = false;
    boolean registerMode = false;
    boolean forgotMode = false;

    private MenuItem loginButton;
    private MenuItem rememberButton;
    private MenuItem registerButton;
    private MenuItem forgotButton;

    public Image backgroundImage;
    /**
     * Seven birds. Each Point's speed also indexes birdFrames in paint, so it must stay a valid
     * frame index.
     */
    private Point[] particles;

    /**
     * Bounce state is set only here, so the logo bounce plays once per screen instance. swayOffset
     * is added to the logo's y.
     */
    private int swayStep = 2;
    private int swayVelocity = 0;
    private int swayOffset = -40;
    private int swayDirection = 1;

    /**
     * Only the username is checked, and an empty one shows a message and sends nothing. Otherwise
     * the connection opens first, then the provider byte and the forgot-password request are sent
     * in that order.
     */
    static void login(LoginScreen screen) {
        LoginScreen screen2 = screen;
        if (screen.usernameField.getText().equals("")) {
            Game.showMessage("Vui lòng nhập đầy đủ thông tin");
        } else {
            Connector2.getConnection().connect(SkyGardenMidlet.IP, SkyGardenMidlet.PORT);
            NetworkSender.getInstance().sendByte((int) SkyGardenMidlet.provider);
            NetworkSender.getInstance().sendForgotPassword();
        }
    }

    public final void onShow() {
        LoginScreen screen = this;
        // Moving the logo and fields back off-screen makes both entry animations replay each time
        // the screen is shown.
        screen.offsetY = -50;
        screen.resetFieldPositions();
        super.onShow();
    }

    public LoginScreen() {
        this.particles = new Point[7];
        int i = 0;
        while (i < 7) {
            // y is at least 20 below the top. The initial speed is taken modulo 3 here but modulo
            // 2 on respawn in update.
            this.particles[i] = new Point(RmsUtil.randomBelow(Game.screenWidth), RmsUtil.randomBelow(Game.menuY) + 20, Math.abs(RmsUtil.randomBelow(2)) % 3);
            i++;
        }
        ImageBank res = ImageBank.instance;
        Image bgGrass = res.grassTile;
        Image bgHill = res.hillImages[0];
        Image bgMount = res.hillImages[1];
        Image bgGrass2 = res.skyTile;
        // The height covers half a sky tile, one hill row and two grass rows, because the hills
        // are drawn over the sky tile's lower half. The second grass row ends exactly at bgHeight.
        int bgHeight = (bgGrass.getHeight() << 1) + bgHill.getHeight() + (bgGrass2.getHeight() / 2);
        this.backgroundImage = Image.createImage(Game.screenWidth, bgHeight);
        Graphics bgG = this.backgroundImage.getGraphics();
        int y = 0;
        i = 0;
        while (i < Game.screenWidth) {
            bgG.drawImage(bgGrass2, i, y, 0);
            i += bgGrass2.getWidth();
        }
        y += bgGrass2.getHeight() / 2;
        i = 0;
        while (i < Game.screenWidth) {
            bgG.drawImage(bgHill, i, y, 0);
            i += bgHill.getWidth();
        }
        // Mountains are raised so their bottoms line up with the hills' bottom. The third copy is
        // centred on the right edge, half off the image.
        y += bgHill.getHeight() - bgMount.getHeight();
        bgG.drawImage(bgMount, -10, y, 0);
        bgG.drawImage(bgMount, (-10 + bgMount.getWidth()), y, 0);
        bgG.drawImage(bgMount, Game.screenWidth - (bgMount.getWidth() / 2), y, 0);
        y += bgMount.getHeight();
        int baseY = y;
        i = 0;
        while (i < 2) {
            int x = 0;
            while (x < Game.screenWidth) {
                bgG.drawImage(bgGrass, x, y, 0);
                x += bgGrass.getWidth();
            }
            y += bgGrass.getHeight();
            i++;
        }
        bgG.drawImage(res.cloudImage, 20, baseY, 0);
        bgG.drawImage(res.bushImages[0], Game.centerX, baseY - 3, 0);
        bgG.drawImage(res.bushImages[1], Game.centerX / 2, baseY + 3, 0);
        Image fenceTile = res.fenceTile;
        // The fence row sits 2 pixels above the image's bottom and is tiled from Game.leftX.
        y = bgHeight - fenceTile.getHeight() - 2;
        i = Game.leftX;
        while (true) {
            int i2 = i;
            // The loop ends only through this else branch, which finishes the setup and returns
            // from the constructor.
            if (i2 < Game.screenWidth) {
                bgG.drawImage(fenceTile, i2, y, 0);
                i = i2 + fenceTile.getWidth();
            } else {
                LoginScreen screen2 = this;
                screen2.targetOffset = Game.menuY - 70;
                screen2.offsetY = -50;
                // Box width is screenWidth - 30 clamped to 70..99. For example, width 240 gives 99
                // and animOffset (141 >> 1) + 20 = 90. Screens 128 wide or less use 80 and a
                // 10-pixel shift instead, so 128 gives 34.
                screen2.boxWidth = Game.screenWidth - 30;
                if (screen2.boxWidth < 70) {
                    screen2.boxWidth = 70;
                }
                if (screen2.boxWidth > 99) {
                    screen2.boxWidth = 99;
                }
                screen2.animOffset = ((Game.screenWidth - screen2.boxWidth) >> 1) + 20;
                if (Game.screenWidth <= 128) {
                    screen2.boxWidth = 80;
                    screen2.animOffset = ((Game.screenWidth - screen2.boxWidth) >> 1) + 10;
                }
                screen2.usernameField = new TextField();
                screen2.usernameField.y = (Game.menuY - itemSize) - 10;
                screen2.usernameField.width = screen2.boxWidth;
                screen2.usernameField.height = itemSize + 2;
                screen2.usernameField.focused = true;
                screen2.usernameField.setInputType(3);
                // These are static and shared by every TextField, and they are set before any
                // field is drawn.
                TextField.midlet = SkyGardenMidlet.instance;
                TextField.font = Game.font;
                screen2.passwordField = new TextField();
                screen2.passwordField.y = Game.menuY - 5;
                screen2.passwordField.width = screen2.boxWidth;
                screen2.passwordField.height = itemSize + 2;
                screen2.passwordField.focused = false;
                screen2.passwordField.setInputType(2);
                screen2.repeatPasswordField = new TextField();
                screen2.repeatPasswordField.y = Game.menuY + 19;
                screen2.repeatPasswordField.width = screen2.boxWidth;
                screen2.repeatPasswordField.height = itemSize + 2;
                screen2.repeatPasswordField.focused = false;
                screen2.repeatPasswordField.setInputType(2);
                // A stored byte of 0 under this key turns remember on, and any other value turns
                // it off.
                if (RmsUtil.loadByte("oncheck") == 0) {
                    screen2.rememberMe = true;
                } else {
                    screen2.rememberMe = false;
                }
                // Saved credentials prefill the fields whatever the remember setting is.
                screen2.usernameField.setText(RmsUtil.loadString("onac"));
                screen2.passwordField.setText(RmsUtil.loadString("onpass"));
                screen2.resetFieldPositions();
                screen2.selectedIndex = 0;
                screen2.loginButton = new MenuItem("Đăng nhập", new LoginSubmitAction(screen2));
                screen2.rememberButton = new MenuItem("Nhớ", new ToggleFlagAction(screen2));
                screen2.leftButton = new MenuItem("Menu", new MainMenuAction(screen2));
                screen2.registerButton = new MenuItem("Đăng ký", new LoginAction(screen2));
                screen2.forgotButton = new MenuItem("Quên mật khẩu", new ResetAction2(screen2));
                screen2.focusedButton = screen2.loginButton;
                screen2.focus = screen2.usernameField.focusToken;
                return;
            }
        }
    }

    public final void update() {
        int diff;
        Point p;
        // With animOffset 90 and a start at -90, x runs 0, 45, 68, 79, 85, 88, 89, 90, settling in
        // eight frames.
        if (this.usernameField.x != this.animOffset) {
            diff = this.animOffset - this.usernameField.x;
            // Each step moves half the remaining gap toward animOffset. The +1 makes the last
            // pixel close when moving right, as the fields slide in from the left.
            this.usernameField.x += (diff + 1) >> 1;
        }
        if (this.passwordField.x != this.animOffset) {
            diff = this.animOffset - this.passwordField.x;
            this.passwordField.x += (diff + 1) >> 1;
        }
        if (this.repeatPasswordField.x != this.animOffset) {
            diff = this.animOffset - this.repeatPasswordField.x;
            this.repeatPasswordField.x += (diff + 1) >> 1;
        }
        this.usernameField.update();
        this.passwordField.update();
        if (this.registerMode) {
            this.repeatPasswordField.update();
        }
        if (this.targetOffset != this.offsetY) {
            this.offsetY += (this.targetOffset - this.offsetY) >> 1;
        }
        // Button priority is forgot mode, then register mode, then the remember row, else login.
        // The remember button's label switches with rememberMe.
        if (this.forgotMode) {
            this.focusedButton = this.forgotButton;
        } else if (this.registerMode) {
            this.focusedButton = this.registerButton;
        } else if (this.selectedIndex == 2) {
            this.focusedButton = this.rememberButton;
            if (this.rememberMe) {
                this.focusedButton.label = "Không";
            } else {
                this.focusedButton.label = "Nhớ";
            }
        } else {
            this.focusedButton = this.loginButton;
        }
        // logo bounce: velocity grows until the offset passes zero, then reverses
        if (this.swayVelocity >= 0) {
            // From -40 the offset rises to 2, then rebounds with lows of -28, -18, -10 and -4. The
            // velocity then turns negative and the offset stops at 2.
            this.swayOffset += this.swayDirection * this.swayVelocity;
            this.swayVelocity += this.swayDirection * this.swayStep;
            if (this.swayVelocity <= 0) {
                this.swayDirection = -this.swayDirection;
            }
            if (this.swayOffset > 0) {
                this.swayDirection = -this.swayDirection;
                this.swayVelocity -= 2 * this.swayStep;
            }
        }
        int i = 0;
        while (i < 7) {
            p = this.particles[i];
            // Birds move left by speed + 1 per frame. Once 50 pixels past the left edge, they
            // reappear 20 past the right with a new height and a speed of 0 or 1.
            p.x -= p.speed + 1;
            if (p.x < -50) {
                p.x = Game.screenWidth + 20;
                p.y = RmsUtil.randomBelow(Game.menuY) + 20;
                p.speed = Math.abs(RmsUtil.randomBelow(2)) % 2;
            }
            i++;
        }
    }

    public final void paint(Graphics g) {
        int factor;
        int i;
        g.setColor(4371711);
        g.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
        // The background is bottom-aligned just above the bottom bar, and the solid fill covers
        // the area above it.
        g.drawImage(this.backgroundImage, 0, (Game.screenHeight - this.backgroundImage.getHeight()) - Game.bottomBarHeight, 0);
        i = 0;
        while (i < 7) {
            Point p = this.particles[i];
            g.drawImage(ImageBank.instance.birdFrames[p.speed], p.x, p.y, 3);
            i++;
        }
        // The panel's left edge stays a fixed distance left of the username field, so it slides
        // with the fields, and screenWidth - 2 * factor keeps the margins equal. With x at 90 on a
        // 240-wide screen, the panel spans 22 to 218.
        factor = this.usernameField.x - 68;
        if (Game.screenWidth <= 200) {
            factor = this.usernameField.x - 48;
        }
        // The panel uses targetOffset rather than offsetY, so it stays still while the logo eases
        // in.
        Drawer.drawPanel(g, factor, this.targetOffset + 30, Game.screenWidth - (factor << 1), 100);
        Drawer.drawLogo(g, Game.centerX, this.offsetY + this.swayOffset);
        this.usernameField.draw(g);
        if (!this.forgotMode) {
            this.passwordField.draw(g);
        }
        if (this.registerMode) {
            this.repeatPasswordField.draw(g);
        }
        g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        // factor is reused as the checkbox and label shift: 10 on screens wider than 200, else 0.
        factor = 0;
        if (Game.screenWidth > 200) {
            // Wide screens get full labels 58 pixels left of each field, and narrow ones get short
            // labels 35 pixels left.
            TextRenderer.drawText(g, "Tài khoản", this.usernameField.x - 58, this.usernameField.y + 4, 3801118, 0);
            if (!this.forgotMode) {
                TextRenderer.drawText(g, "Mật khẩu", this.passwordField.x - 58, this.passwordField.y + 4, 3801118, 0);
            }
            if (this.registerMode) {
                TextRenderer.drawText(g, "Nhập lại", this.repeatPasswordField.x - 58, this.repeatPasswordField.y - 3, 3801118, 0);
                TextRenderer.drawText(g, "Mật khẩu", this.repeatPasswordField.x - 58, this.repeatPasswordField.y + 11, 3801118, 0);
            }
            factor = 10;
        } else {
            TextRenderer.drawText(g, "TK:", this.usernameField.x - 35, this.usernameField.y + 4, 3801118, 0);
            if (!this.forgotMode) {
                TextRenderer.drawText(g, "MK:", this.passwordField.x - 35, this.passwordField.y + 4, 3801118, 0);
            }
            if (this.registerMode) {
                TextRenderer.drawText(g, "NL", this.repeatPasswordField.x - 35, this.repeatPasswordField.y - 3, 3801118, 0);
                TextRenderer.drawText(g, "MK", this.repeatPasswordField.x - 35, this.repeatPasswordField.y + 11, 3801118, 0);
            }
        }
        if (!this.registerMode && !this.forgotMode) {
            // The sheet has 12-pixel rows: row 0 unselected, row 1 when the remember row is
            // selected, and row 2 a tick drawn on top when rememberMe is set. It is placed 11
            // below the repeat field's y even though that field is hidden here.
            g.drawRegion(ImageBank.instance.checkboxSheet, 0, (this.selectedIndex == 2 ? 1 : 0) * 12, 12, 12, 0, (this.usernameField.x - 30) + factor, this.repeatPasswordField.y + 11, 20);
            if (this.rememberMe) {
                g.drawRegion(ImageBank.instance.checkboxSheet, 0, 24, 12, 12, 0, (this.usernameField.x - 30) + factor, this.repeatPasswordField.y + 11, 20);
            }
            TextRenderer.drawText(g, "Nhớ thông tin", (this.usernameField.x - 15) + factor, this.repeatPasswordField.y + 10, 3801118, 0);
        }
        super.paint(g);
    }

    public final void handleInput() {
        if (Game.pointerPressed) {
            int boxRowHeight = 0;
            if (Game.screenWidth > 200) {
                boxRowHeight = 10;
            }
            // At rest this box covers the checkbox and its text, using the same 10-pixel
            // wide-screen shift. A first tap selects the row, and a tap while it is selected
            // toggles remember, except in register mode, where it only selects.
            if (Game.isTapped(this.animOffset - 30 + boxRowHeight, Game.menuY + 31, 93, 12)) {
                if (this.registerMode || this.selectedIndex != 2) {
                    this.selectedIndex = 2;
                } else {
                    this.rememberButton.action.perform();
                }
            } else {
                // Any tap outside the remember row selects and focuses the password row, whatever
                // was tapped.
                this.selectedIndex = 1;
                this.usernameField.focused = false;
                this.passwordField.focused = true;
                this.repeatPasswordField.focused = false;
                this.focus = this.passwordField.focusToken;
            }
        }
        // Slot 2 steps the selection back and slot 8 forward, wrapping within 0..2. consumeKeys
        // then clears them and focus follows the new row.
        if (Game.keysPressed[2]) {
            this.selectedIndex--;
            if (this.selectedIndex < 0) {
                this.selectedIndex = 2;
            }
        } else if (Game.keysPressed[8]) {
            this.selectedIndex++;
            if (this.selectedIndex > 2) {
                this.selectedIndex = 0;
            }
        }
        if (Game.keysPressed[2] || Game.keysPressed[8]) {
            Game.consumeKeys();
            if (this.selectedIndex == 1) {
                this.usernameField.focused = false;
                this.passwordField.focused = true;
                this.repeatPasswordField.focused = false;
                this.focus = this.passwordField.focusToken;
            } else if (this.selectedIndex == 0) {
                this.usernameField.focused = true;
                this.passwordField.focused = false;
                this.repeatPasswordField.focused = false;
                this.focus = this.usernameField.focusToken;
            } else {
                // On row 2 outside register mode no field is focused, so keyPressed feeds no
                // field.
                this.usernameField.focused = false;
                this.passwordField.focused = false;
                if (this.registerMode) {
                    this.repeatPasswordField.focused = true;
                    this.focus = this.usernameField.focusToken;
                }
            }
        }
        super.handleInput();
    }

    public final void keyPressed(int keyCode) {
        // Keys go to the first focused field in the order username, password, repeat. The repeat
        // field only counts in register mode.
        if (this.usernameField.focused) {
            this.usernameField.handleKey(keyCode);
        } else if (this.passwordField.focused) {
            this.passwordField.handleKey(keyCode);
        } else {
            if (this.registerMode && this.repeatPasswordField.focused) {
                this.repeatPasswordField.handleKey(keyCode);
            }
        }
        super.keyPressed(keyCode);
    }

    public final void resetFieldPositions() {
        // Each field goes as far left of zero as its resting x is right of it, for update to slide
        // back.
        this.usernameField.x = -this.animOffset;
        this.passwordField.x = -this.animOffset;
        this.repeatPasswordField.x = -this.animOffset;
    }

    public final void sendLoginSms(String msg, String phone) {
        // The SMS text is msg, a space and the username. Registration adds a space and the
        // password, and each callback gets this screen.
        SkyGardenMidlet.sendSMS(new StringBuffer().append(msg).append(" ").append(this.usernameField.getText()).toString(), phone, new ConfirmSendCallback(this), new SendFailedNoticeCallback(this));
    }

    public final void sendRegisterSms(String msg, String phone) {
        SkyGardenMidlet.sendSMS(new StringBuffer().append(msg).append(" ").append(this.usernameField.getText()).append(" ").append(this.passwordField.getText()).toString(), phone, new SendSuccessCallback(this), new SendFailedCallback(this));
    }
}
