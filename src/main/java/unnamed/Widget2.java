package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Base of the drawn controls: position, padding, colours, rounded-corner masks and three
 * separately locked state values.
 */
public class Widget2 {
    public int x = 0; //starting positions
    public int y = 0;
    public int alignment = 1;
    public Font font;
    public int paddingX = 4;
    public int paddingY = 4;
    public int cornerWidth = 8;
    public int cornerHeight = 8;
    public int[] colors = {0, 0, 0};
    public int gap = 0;
    public int[] borderColors = {0, 0, 0};
    public boolean[][] cornerTopLeft = null;
    public boolean[][] cornerTopRight = null;
    public boolean[][] cornerBottomLeft = null;
    public boolean[][] cornerBottomRight = null;
    public int height = 0;
    public int width = 0;
    public boolean focused = false;
    public boolean enabled = false;
    public boolean pressed = false;
    public boolean selected = false;
    public boolean dirty = false;
    public boolean active = false;
    public int spacing = 0;
    public int indent = 0;
    public int preferredWidth = 0;
    public int preferredHeight = 0;
    public int sideModeLeft = 0;
    public int sideModeTop = 0;
    public int sideModeRight = 0;
    public int direction = 0;

    // Index of currently selected item
    private final Object lockSelectedIndex;
    private int selectedIndex = 0;

    // Index of item currently under hover
    private final Object lockHoverIndex;
    private int hoverIndex = 0;

    // Internal visibility flag
    private final Object lockVisible;
    /**
     * Separate from autoSize, which ScrollPanel uses for its own visibility.
     */
    private boolean visible = false;

    // Theme definition for the control
    protected InputManager theme;
    // Offsets accumulated when the control is pushed back inside the outer area
    protected int clipLeft = 0;
    protected int clipTop = 0;
    protected boolean autoSize = true;
    // Action interface to handle user actions
    protected ResultListener renderer;
    // Text interface to render string
    protected Widget listener;

    // Widget2 type 
    private int kind;

    /**
     * Each of the three state fields below has its own monitor, so a setter for one never waits on
     * a reader of another.
     */
    public Widget2(final int kin) {
	kind = kin;
	colors = TextRenderer.getGrayColors(6);
	borderColors = TextRenderer.getGrayColors(6);
	lockSelectedIndex = new Object();
	lockVisible = new Object();
	lockHoverIndex = new Object();
	theme = InputManager.getInstance();
    }

    // Sets the visual style (colors, padding, corner radius) to be applied on the control
    public final void applyStyle(int widthOuter, int heightOuter, int widthInner, int heightInner, int[] colorsN, int gapN, int[] borderColorsN) {
	// Only the two colour arrays come from the arguments; padding 4, corners 4 and gap 0 are
	// fixed.
	paddingX = 4;
	paddingY = 4;
	cornerWidth = 4;
	cornerHeight = 4;
	colors = colorsN;
	gap = 0;
	borderColors = borderColorsN;
    }

    // Computes the layout of the control based on available width/height and direction
    protected final void layout(int heightInner, int widthInner, int heightOuter, int widthOuter, int dir) {
	// Padding goes on each side, paddingX into the height and paddingY into the width. Content of
	// 20 by 30 with padding 4 becomes 28 by 38.
	direction = dir;
	height = heightInner + 2 * paddingX;
	width = widthInner + 2 * paddingY;
	// 2 shifts y by the height, 3 shifts x by the width, 4 shifts both
	switch (alignment) {
	case 3:
	    x -= width;
	    break;
	case 2:
	    y -= height;
	    break;
	case 4:
	    y -= height;
	    x -= width;
	}

	// Overflow past the left edge is trimmed from the width and recorded in clipLeft. For example,
	// x = -5 and width = 30 give clipLeft -5, width 25 and x 0.
	if (x < 0) {
	    clipLeft += x;
	    width += x;
	    x = 0;
	}
	// Right overflow moves the control left without shrinking it. For example, widthOuter 100, x
	// 80 and width 30 give x 70. If the control is wider than the outer area, x becomes negative
	// here.
	if (x + width > widthOuter) {
	    x += widthOuter - (x + width);
	}
	if (y < 0) {
	    clipTop += y;
	    height += y;
	    y = 0;
	}
	if (y + height > heightOuter) {
	    // Same for the bottom edge: the control moves up, and y turns negative when it is taller
	    // than the area.
	    y += heightOuter - (y + height);
	}

	// 5 centers the control in the outer area
	if (alignment == 5) {
	    // Example: outer width 100 and width 38 give x 31.
	    x = (widthOuter - width) / 2;
	    y = (heightOuter - height) / 2;
	    if (x < 0) {
		x = 0;
	    }
	    if (y < 0) {
		y = 0;
	    }
	}

	// Calculate preferredWidth if needed 
	if (preferredWidth == -1) {
	    int sideMode = 0;

	    switch (direction) {
	    case 1:
		sideMode = sideModeLeft;
		break;
	    case 2:
		sideMode = sideModeTop;
		break;
	    case 3:
		sideMode = sideModeRight;
		break;
	    }

	    // Modes 1 to 4 take the height, 5 to 8 the width; any other mode keeps -1.
	    switch (sideMode) {
	    case 1:
	    case 2:
	    case 3:
	    case 4:
		preferredWidth = height;
		break;
	    case 5:
	    case 6:
	    case 7:
	    case 8:
		preferredWidth = width;
		break;
	    }

	}

	// Calculate preferredHeight from preferredWidth if needed
	if (preferredHeight == -1) {
	    // Runs after the width step, so it copies the computed width, or -1 when none was found.
	    preferredHeight = preferredWidth;
	}

	// Create a mask image for rounded corners
	if (cornerWidth > 0 || cornerHeight > 0) {
	    // The mask is rebuilt on every layout call. Corners of 4 by 4 give an 8 by 8 mask cut into
	    // four 4 by 4 quarters.
	    Image maskImg = Image.createImage(2 * cornerWidth, 2 * cornerHeight);
	    Graphics g = maskImg.getGraphics();
	    g.setColor(0xFFFFFF);
	    g.fillRect(0, 0, maskImg.getWidth(), maskImg.getHeight());
	    g.setColor(0x000000);
	    g.fillRoundRect(0, 0, maskImg.getWidth(), maskImg.getHeight(), cornerWidth, cornerHeight);
	    int[] rgb = new int[maskImg.getWidth() * maskImg.getHeight()];
	    maskImg.getRGB(rgb, 0, maskImg.getWidth(), 0, 0, maskImg.getWidth(), maskImg.getHeight());
	    boolean[] alphaMask = new boolean[maskImg.getWidth() * maskImg.getHeight()];
	    for (int i = 0; i < maskImg.getWidth() * maskImg.getHeight(); i++) {
		// True marks a pixel still opaque white after the black rounded fill, which is a pixel
		// outside the rounded shape. getRGB returns opaque pixels with alpha 0xFF, hence the full
		// 0xFFFFFFFF comparison.
		alphaMask[i] = rgb[i] == 0xFFFFFFFF;
	    }
	    // Each array has the full mask size but only its first quarter is filled; the rest stays
	    // false.
	    cornerBottomLeft = new boolean[maskImg.getHeight()][maskImg.getWidth()];
	    cornerBottomRight = new boolean[maskImg.getHeight()][maskImg.getWidth()];
	    cornerTopLeft = new boolean[maskImg.getHeight()][maskImg.getWidth()];
	    cornerTopRight = new boolean[maskImg.getHeight()][maskImg.getWidth()];

	    // get corners from maskImage
	    for (int yi = 0; yi < maskImg.getHeight(); yi++) {
		for (int xi = 0; xi < maskImg.getWidth(); xi++) {
		    // The mask is twice the corner size on each axis, so halving splits it exactly.
		    if (yi < (maskImg.getHeight() / 2) && xi < (maskImg.getWidth() / 2)) {
			cornerTopLeft[yi][xi] = alphaMask[yi * maskImg.getWidth() + xi];
		    }
		    if (yi < (maskImg.getHeight() / 2) && xi >= (maskImg.getWidth() / 2)) {
			cornerTopRight[yi][xi - (maskImg.getWidth() / 2)] = alphaMask[yi * maskImg.getWidth() + xi];
		    }
		    if (yi >= (maskImg.getHeight() / 2) && xi < (maskImg.getWidth() / 2)) {
			cornerBottomLeft[yi - (maskImg.getHeight() / 2)][xi] = alphaMask[yi * maskImg.getWidth() + xi];
		    }
		    if (yi >= (maskImg.getHeight() / 2) && xi >= (maskImg.getWidth() / 2)) {
			cornerBottomRight[yi - (maskImg.getHeight() / 2)][xi - (maskImg.getWidth() / 2)] = alphaMask[yi * maskImg.getWidth() + xi];
		    }
		}
	    }
	}

    }

    // Sets the text interface to provide text
    public final void setListener(final Widget path) {
	listener = path;
    }

    // Sets the action interface to handle user actions
    public final void setAction(final ResultListener act) {
	renderer = act;
    }

    // Sets the index of the selected item
    public final void setSelectedIndex(final int index) {
	synchronized (lockSelectedIndex) {
	    selectedIndex = index;
	}
    }

    // Returns the index of the currently selected item
    public final int getSelectedIndex() {
	int result;
	synchronized (lockSelectedIndex) {
	    result = selectedIndex;
	}
	return result;
    }

    // Sets hover index
    public final void setHoverIndex(final int index) {
	synchronized (lockHoverIndex) {
	    hoverIndex = index;
	}
    }

    // Returns hover index
    public final int getHoverIndex() {
	int result;
	synchronized (lockHoverIndex) {
	    result = hoverIndex;
	}
	return result;
    }

    // Sets visibility of the control
    public final void setVisible2(final boolean visibleN) {
	synchronized (lockVisible) {
	    visible = visibleN;
	}
    }

    // Returns visibility of the control
    public final boolean getVisible() {
	boolean result;
	synchronized (lockVisible) {
	    result = visible;
	}
	return result;
    }

    // Returns control type
    public final int getKind() {
	return kind;
    }
}
