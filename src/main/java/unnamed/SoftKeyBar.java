/*
 * Draws and handles a bar with a left label, a right label and an optional middle number-pad
 * image. It is laid out horizontally, or vertically after setState(1). showScreen temporarily
 * replaces the default labels and sends all key and pointer input to another Widget until onBack
 * restores them. Otherwise, key -201 and the left pointer area call onLeftPressed, and key -202
 * and the right area call onRightPressed; both do nothing here and are left for subclasses.
 * measure sizes the bar from options. layoutContent splits the width and picks a font, and
 * getImage paints from the contentX, itemWidth and label heights it leaves behind.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SoftKeyBar extends Item implements GameController {

    protected Font baseFont;
    private Font currentFont;
    private Font smallFont;

    /**
     * Minimum size from the constructor; measure goes back to it before growing to fit the
     * options.
     */
    private int width2 = 10;
    private int height2 = 10;
    private String defaultLeftLabel = "";
    private String defaultRightLabel = "";
    private String leftLabel = "";
    private String rightLabel = "";
    /**
     * Must be non-null before measure runs; setOptions or the first setDefaultLeftLabel provides
     * it.
     */
    private String[] options = null;
    private int leftLabelHeight = 5;
    private int rightLabelHeight = 5;
    private int padding = 5;
    private Widget listener2;
    private boolean overrideActive = false;
    /**
     * In horizontal layout, the width of each side label area and the x where the middle area
     * starts; in vertical layout, the full width.
     */
    private int contentX = 10;
    /**
     * Width of the middle area: image width plus iconPadding on both sides, or 0 without the
     * image.
     */
    private int itemWidth = 0;
    private int iconPadding = 5;
    private InputManager keyMapper;
    protected MidletController host;
    protected AppResources screenManager;
    protected boolean verticalLayout;
    private Image backgroundTile = null;
    protected Image numberPadImage = null;
    
    public SoftKeyBar(int width, int height, boolean scrollEnabled, Font font, MidletController midlet) {
        super(scrollEnabled);
        this.setMinSize(width, height);
        this.width2 = width;
        this.height2 = height;
        this.host = midlet;
        this.screenManager = this.host.getMenu();
        this.baseFont = font;
        this.currentFont = this.baseFont;
        this.smallFont = this.currentFont;
        this.keyMapper = InputManager.getInstance();
        this.verticalLayout = false;
        try {
            // A failed load leaves backgroundTile null, and getImage then skips the tiles.
            this.backgroundTile = Image.createImage("/v_gui_framework_img/bg_buttom.png");
        } catch (Exception e) {
        }
        // The pad image is loaded only on pointer devices; without it itemWidth stays 0 and there
        // is no middle area.
        if (this.keyMapper.supportsPointer()) {
            try {
                this.numberPadImage = Image.createImage("/v_gui_framework_img/number_pad.png");
            } catch (Exception e2) {
            }
            if (this.numberPadImage != null) {
                this.itemWidth = this.numberPadImage.getWidth() + (this.iconPadding * 2);
            }
        }
    }

    /**
     * Shows a temporary pair of labels and routes all input to the listener until onBack.
     * layoutContent runs again because label heights and fonts depend on the new text.
     */
    public final void showScreen(String leftLabel, String rightLabel, Widget listener) {
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
        this.listener2 = listener;
        this.overrideActive = true;
        layoutContent();
    }

    public final void onBack() {
        this.leftLabel = this.defaultLeftLabel;
        this.rightLabel = this.defaultRightLabel;
        this.overrideActive = false;
        layoutContent();
    }

    /**
     * While an override is showing, only the default is stored; the visible label changes on
     * onBack. The first default left label also seeds options when none were set, so measure has at
     * least one string to measure.
     */
    public final void setDefaultLeftLabel(String label) {
        this.defaultLeftLabel = label;
        if (!this.overrideActive) {
            this.leftLabel = this.defaultLeftLabel;
        }
        if (this.options == null) {
            this.options = new String[1];
            this.options[0] = label;
        }
    }

    public final void setDefaultRightLabel(String label) {
        this.defaultRightLabel = label;
        if (!this.overrideActive) {
            this.rightLabel = this.defaultRightLabel;
        }
    }

    public final void setOptions(String[] options) {
        this.options = options;
    }

	public final void setState(int controllerState) {
        if (controllerState == 1) {
            // Only state 1 selects vertical layout; measure, layoutContent, handlePointer and
            // getImage all read this flag, so a change shows when they next run.
            this.verticalLayout = true;
        } else {
            this.verticalLayout = false;
        }
    }

    public final void setPaused(boolean z) {
    }

    public final void setSoundOn(boolean z) {
    }

    /**
     * Fixed answers: the bar keeps no pause, sound or focus state of its own.
     */
    public final boolean isPaused() {
        return true;
    }

    public final boolean isFocusable() {
        return false;
    }

    public final boolean hasFocus() {
        return false;
    }

    public final boolean isSoundOn() {
        return true;
    }

    public Object getItem(int keyCode) {
        return null;
    }

    public final boolean handleKey(int keyCode) {
        boolean consumed = true;
        // Outside an override every key is reported as consumed, including keys that are neither
        // -201 nor -202. During an override the listener's answer is returned.
        if (!overrideActive) {
            if (keyMapper.isKeyPressed(keyCode, new int[]{-201})) {
                onLeftPressed();
            } else if (keyMapper.isKeyPressed(keyCode, new int[]{-202})) {
                onRightPressed();
            }
        } else {
            consumed = this.listener2.handleKey(keyCode);
        }
        return consumed;
    }

    public final boolean handlePointer(int pointerX, int pointerY, int eventType) {
        boolean consumed = true;
        if (eventType == 3) {
            // Only event 3 acts, and presses inside the middle area do nothing. Vertically, the
            // upper part counts as right and the lower part as left; for example height 100 and
            // itemWidth 20 give right for y < 40 and left for y >= 60.
            if (this.verticalLayout) {
                int top = (getHeight2() / 2) - (this.itemWidth / 2);
                if (pointerY < top) {
                    if (!this.overrideActive) {
                        onRightPressed();
                    } else {
                        // During an override the mapped key value is sent to listener2 in place of
                        // calling the press handlers.
                        consumed = this.listener2.handleKey(this.keyMapper.getKeyValue(-202));
                    }
                } else if (pointerY >= top + this.itemWidth) {
                    if (!this.overrideActive) {
                        onLeftPressed();
                    } else {
                        consumed = this.listener2.handleKey(this.keyMapper.getKeyValue(-201));
                    }
                }
            } else if (pointerX < this.contentX) {
                if (!this.overrideActive) {
                    onLeftPressed();
                } else {
                    consumed = this.listener2.handleKey(this.keyMapper.getKeyValue(-201));
                }
            } else if (pointerX >= this.contentX + this.itemWidth) {
                if (!this.overrideActive) {
                    onRightPressed();
                } else {
                    consumed = this.listener2.handleKey(this.keyMapper.getKeyValue(-202));
                }
            }
        }
        return consumed;
    }

    public void onLeftPressed() {
    }

    public void onRightPressed() {
    }

    public void setCallback(Widget2 menu) {
    }

	public final void measure(int parentWidth) {
        // Each side gets half the width left over after the middle area. Example: width 240 and a
        // 40 px area give 100, so labels wrap at 90 with padding 5; in vertical layout they wrap
        // at 10.
        int parentWidth2 = (parentWidth - getButtonAreaWidth()) / 2;
        Font myFont = pickFont(parentWidth2);
        this.setMinSize(this.width2, this.height2);
        int labelWidth = parentWidth2 - (2 * this.padding);
        if (this.verticalLayout) {
            labelWidth = 10;
        }
        for (int i = 0; i < this.options.length; i++) {
            String currentString = this.options[i];
            if (currentString.length() > 0) {
                Image labelImage = TextRenderer.createTextImage(currentString, myFont, labelWidth, this.screenManager.isOnlineMode());
                // The bar grows to the tallest wrapped option and to the widest option plus
                // padding on both sides; empty strings are skipped.
                if (labelImage.getHeight() > getMinY()) {
                    this.setMinSize(getMinX(), labelImage.getHeight());
                }
                if (labelImage.getWidth() > getMinX() - (2 * this.padding)) {
                    this.setMinSize(labelImage.getWidth() + (2 * this.padding), getMinY());
                    // In horizontal layout a wider option raises the wrap width for the options
                    // after it, so their order can change the result.
                    if (labelImage.getWidth() > labelWidth && !this.verticalLayout) {
                        labelWidth = labelImage.getWidth();
                    }
                }
            }
        }
    }

	public final void layoutContent() {
        this.itemWidth = getButtonAreaWidth();
        if (this.verticalLayout) {
            this.contentX = getWidth();
        } else {
            // Example: width 241 with itemWidth 40 gives contentX 100, and 100 * 2 + 40 < 241, so
            // itemWidth becomes 41 and the three areas fill the width exactly.
            this.contentX = (getWidth() - this.itemWidth) / 2;
            if (((this.contentX * 2) + this.itemWidth) < getWidth() && this.numberPadImage != null) {
                this.itemWidth++;
            }
        }
        // The font is picked for contentX. Label heights are then measured at the same wrap width
        // getImage uses, contentX minus padding on both sides. An empty label keeps its previous
        // height.
        this.currentFont = pickFont(this.contentX);
        if (this.leftLabel.length() > 0) {
            this.leftLabelHeight = TextRenderer.createTextImage(this.leftLabel, this.currentFont, this.contentX - (this.padding * 2), this.screenManager.isOnlineMode()).getHeight();
        }
        if (this.rightLabel.length() > 0) {
            this.rightLabelHeight = TextRenderer.createTextImage(this.rightLabel, this.currentFont, this.contentX - (this.padding * 2), this.screenManager.isOnlineMode()).getHeight();
        }
    }

    private int getButtonAreaWidth() {
        int width = 0;
        if (this.numberPadImage != null) {
            width = this.numberPadImage.getWidth() + (this.iconPadding * 2);
        }
        return width;
    }

    /**
     * Labels are measured in the current font. smallFont starts as the constructor's font.
     */
    private Font pickFont(int maxWidth) {
        Font selectedFont = this.smallFont;
        // Switches to TextRenderer font 4 when either label is wider than maxWidth minus both
        // paddings, or when layout is vertical.
        if (this.currentFont.stringWidth(this.rightLabel) > maxWidth - (this.padding * 2) || this.currentFont.stringWidth(this.leftLabel) > maxWidth - (this.padding * 2) || this.verticalLayout) {
            selectedFont = TextRenderer.getFont(4);
        }
        return selectedFont;
    }

    public final Image getImage() {
        Image screenImage = Image.createImage(this.clippedWidth, this.clippedHeight);
        Graphics g = screenImage.getGraphics();
        TextRenderer.applyColor(1, g);
        if (this.verticalLayout) {
            // Fill colour 1 in horizontal layout and 7 in vertical layout.
            TextRenderer.applyColor(7, g);
        }
        g.fillRect(0, 0, this.clippedWidth, this.clippedHeight);
        if (!(this.backgroundTile == null || this.verticalLayout)) {
            int anchor = 0;
            int increment;
            int margin;
            int maxTile;
            if (this.verticalLayout) {
                anchor = 6;
                increment = backgroundTile.getHeight();
                margin = this.clippedWidth - increment;
                maxTile = this.clippedHeight;
            } else {
                // Tiles are repeated along the width at the tile's own width, with their bottom on
                // the bar's bottom edge.
                increment = this.backgroundTile.getWidth();
                margin = this.clippedHeight - this.backgroundTile.getHeight();
                maxTile = this.clippedWidth;
            }
            for (int max = 0; max < maxTile; max += increment) {
                int startX;
                int startY;
                if (this.verticalLayout) {
                    startX = margin;
                    startY = max;
                } else {
                    startX = max;
                    startY = margin;
                }
                // Transform 0 is Sprite.TRANS_NONE, so each tile is copied unrotated, with a
                // top-left anchor.
                g.drawRegion(this.backgroundTile, 0, 0, this.backgroundTile.getWidth(), this.backgroundTile.getHeight(), anchor, startX, startY, 20);
            }
        }
        TextRenderer.applyColor(2, g);
        if (this.verticalLayout) {
            // Separator line along the left edge in vertical layout, or along the top edge
            // otherwise.
            g.drawLine(0, 0, 0, this.clippedHeight);
        } else {
            g.drawLine(0, 0, this.clippedWidth, 0);
        }
        g.setFont(this.currentFont);
        if (this.leftLabel.length() > 0) {
            // Centred vertically; in vertical layout it sits padding above the bottom instead. Any
            // negative result is clamped to 0.
            int leftTextY = (this.clippedHeight - this.leftLabelHeight) / 2;
            int anchor2 = 0;
            if (this.verticalLayout) {
                leftTextY = (this.clippedHeight - this.leftLabelHeight) - this.padding;
                anchor2 = 1;
            }
            if (leftTextY < 0) {
                leftTextY = 0;
            }
            int tempLabelWidth = this.currentFont.stringWidth(this.leftLabel);
            // A label wider than its area wraps from x = padding. A label that fits is drawn on
            // one line at padding, or right-aligned with padding in vertical layout.
            if (this.currentFont.stringWidth(this.leftLabel) > this.contentX - (this.padding * 2)) {
                int i = leftTextY;
                TextRenderer.drawWrappedText(this.leftLabel, this.currentFont, null, null, this.contentX - (this.padding * 2), g, this.padding, i, anchor2, this.screenManager.isOnlineMode());
            } else {
                int tempLabelWidth2 = 0;
                if (!this.verticalLayout) {
                    tempLabelWidth2 = this.padding;
                } else {
                    tempLabelWidth2 = (this.clippedWidth - tempLabelWidth) - this.padding;
                }
                if (tempLabelWidth2 < 0) {
                    tempLabelWidth2 = 0;
                }
                g.drawString(this.leftLabel, tempLabelWidth2, leftTextY, 20);
            }
        }
        if (this.rightLabel.length() > 0) {
            // Centred vertically, or padding from the top in vertical layout.
            int tempLabelWidth3 = (this.clippedHeight - this.rightLabelHeight) / 2;
            int tempLabelWidth4 = 0;
            if (this.verticalLayout) {
                tempLabelWidth3 = this.padding;
            }
            if (tempLabelWidth3 < 0) {
                tempLabelWidth3 = 0;
            }
            int tempLabelWidth5 = this.currentFont.stringWidth(this.rightLabel);
            if (tempLabelWidth5 > this.contentX - (this.padding * 2)) {
                // A wrapped right label starts padding inside its area, which begins at
                // clippedWidth - contentX; for example width 240 and contentX 100 give x 145.
                int i2 = (this.clippedWidth - this.contentX) + this.padding;
                if (this.verticalLayout) {
                    i2 = this.padding;
                }
                if (i2 < 0) {
                    i2 = 0;
                }
                TextRenderer.drawWrappedText(this.rightLabel, this.currentFont, null, null, this.contentX - (this.padding * 2), g, i2, tempLabelWidth3, 1, this.screenManager.isOnlineMode());
            } else {
                if (!this.verticalLayout) {
                    // Right-aligned, leaving padding at the right edge and clamped at 0.
                    tempLabelWidth4 = this.clippedWidth - (this.padding + tempLabelWidth5);
                } else {
                    tempLabelWidth4 = (this.clippedWidth - tempLabelWidth5) - this.padding;
                }
                if (tempLabelWidth4 < 0) {
                    tempLabelWidth4 = 0;
                }
                g.drawString(this.rightLabel, tempLabelWidth4, tempLabelWidth3, 20);
            }
        }
        if (this.numberPadImage != null) {
            // Centred vertically and placed iconPadding into the middle area; in vertical layout
            // it is centred horizontally.
            int tempLabelWidth6 = (this.clippedHeight - this.numberPadImage.getHeight()) / 2;
            int offsetX = this.contentX + this.iconPadding;
            if (this.verticalLayout) {
                offsetX = (this.clippedWidth - this.numberPadImage.getWidth()) / 2;
            }
            if (tempLabelWidth6 < 0) {
                tempLabelWidth6 = 0;
            }
            g.drawImage(this.numberPadImage, offsetX, tempLabelWidth6, 20);
        }
        return screenImage;
    }

	public final int getState(int keyCode) {
        // 1 for key -201 and 2 for any other key.
        return this.keyMapper.isKeyPressed(keyCode, new int[]{-201}) ? 1 : 2;
    }

	public final void releaseFocus() {
    }

	public final int getVisibleTop() {
        return 0;
    }

	public final int getVisibleBottom() {
        return getHeight2();
    }
}
