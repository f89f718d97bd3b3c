/*
 * A text button item whose single pressed flag backs isPaused, isSoundOn and hasFocus and both
 * setters. Pointer presses set the flag, releaseFocus clears it, and getImage fills a rounded
 * rectangle only while it is set. The text wraps to the width last seen in updateSize.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TextButton2 extends Item implements Board {
	private String text;
	private Font font;
	private boolean pressed = false;
	private int minWidth = 30;
	private int paddingY = 3;
	private int paddingX = 8;
	private boolean wrap = false;

	public TextButton2(String text, Font font, int paddingY, int paddingX,
			boolean wrapHeight) {
		super(false);
		this.text = text;
		this.font = font;
		this.paddingY = paddingY;
		this.paddingX = paddingX;
		wrap = wrapHeight;
		// The first minimum is 30 wide and the font height plus vertical padding tall; for
		// example, 12 + 2*3 = 18.
		setMinSize(minWidth, this.font.getHeight() + 2 * this.paddingY);
	}

	public final boolean isPaused() {
		return pressed;
	}

	public final boolean isSoundOn() {
		return pressed;
	}

	public final void setPaused(boolean b) {
		pressed = b;
	}

	public final void setSoundOn(boolean b) {
		pressed = b;
	}

	public final boolean isFocusable() {
		return true;
	}

	public final boolean hasFocus() {
		return pressed;
	}

	public final void releaseFocus() {
		pressed = false;
	}

	public final int getVisibleTop() {
		return 0;
	}

	public final int getVisibleBottom() {
		return getHeight2();
	}

	public final Object getItem(int index) {
		return null;
	}

	public final boolean handleKey(int index) {
		return true;
	}

	public final boolean handlePointer(int x, int y, int alignment) {
		pressed = true;
		return true;
	}

	public final int getPreferredWidth() {
		return font.stringWidth(text) + 2 * paddingX;
	}

	public final int getPreferredHeight() {
		return font.getHeight() + 2 * paddingY;
	}

	public final void updateSize() {
		// minWidth caches the width the text was last laid out for. A new clippedWidth recomputes
		// the height and notifies the listener with code 1.
		if (minWidth != clippedWidth) {
			minWidth = clippedWidth;
			setMinSize(getMinX(), measureHeight());
			listener.onResult(null, this, 1);
		}
	}

	public final Image getImage() {
		// The layout is refreshed before the image is allocated, so its size matches the current
		// width.
		updateSize();
		Image image = Image.createImage(clippedWidth, clippedHeight);
		Graphics g = image.getGraphics();
		TextRenderer.applyColor(1, g);
		g.fillRect(0, 0, clippedWidth, clippedHeight);
		if (pressed) {
			TextRenderer.applyColor(4, g);
			g.fillRoundRect(0, 0, clippedWidth, clippedHeight, 8, 8);
			TextRenderer.applyColor(1, g);
		} else {
			TextRenderer.applyColor(3, g);
		}
		TextRenderer.drawText(text, font, minWidth - 2
				* paddingX, g, paddingX, paddingY, wrap);
		return image;
	}

	public final int measureHeight() {
		Counter i = TextRenderer.createTextLayout(text, font, minWidth
				- 2 * paddingX, wrap);
		return i.value + 2 * paddingY;
	}
}
