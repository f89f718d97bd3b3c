/*
 * A panel with an optional TitleBar header above a WidgetGroup body, using the inherited clipLeft
 * and clipTop as its width and height. Every resize (setBounds, scrollBy, setHeaderVisible) gives
 * the body the height left under the header, and getImage stacks the two images the same way.
 * Pointer events are made local and routed by height. Results from children go on to renderer,
 * some with this panel as the source.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ScrollPanel extends Widget2 implements Widget, ResultListener {
	private TitleBar header;
	private WidgetGroup body;
	private String title = "";
	private String subtitle = "";
	private boolean scrolled = false;
	private boolean headerVisible = true;
	/**
	 * These are the per-axis size limits for scrollBy; a maximum of 0 or less means there is no
	 * upper limit.
	 */
	private int[] minSize = new int[] {15, 15};
	private int[] maxSize = new int[] {0,0};

	public ScrollPanel(int x, int y, int w, int h, int alignment, Font font, String headerTitle,
			String title, String subtitle, int layout) {
		super(layout);
		this.x = x;
		this.y = y;
		clipLeft = w;
		clipTop = h;
		// The alignment argument is ignored and 5 is stored.
		this.alignment = 5;
		this.font = font;
		this.title = title;
		this.subtitle = subtitle;
		header = new TitleBar(this.font, TextRenderer.getGrayColors(6),
				this);
		header.setBounds(0, 0, clipLeft, this.header.getMinY());
		this.header.setAction((ResultListener) this);
		body = new WidgetGroup(clipLeft, clipTop
				- this.header.getMinY(), this);
		this.header.setTitle(headerTitle);
	}

	public final void setBounds(int x, int y, int w, int h, int alignment) {
		this.x = x;
		this.y = y;
		clipLeft = w;
		clipTop = h;
		this.alignment = 5;
		header.setBounds(0, 0, clipLeft, this.header.getMinY());
		if (this.headerVisible)
			h -= this.header.getMinY();
		body.setSize(clipLeft, h);
	}

	public final boolean isVisible() {
		return this.autoSize;
	}

	public final void setVisible(boolean b) {
		this.autoSize = b;
	}

	public final boolean isScrolled() {
		return this.scrolled;
	}

	public final void setScrolled(boolean b) {
		this.scrolled = b;
	}

	public final void setHeaderVisible(boolean b) {
		// Only a real change resizes the body, adding or removing the header's height.
		if (headerVisible != b)
			body.setSize(clipLeft, b ? clipTop
					- this.header.getMinY() : clipTop);
		headerVisible = b;
	}

	public final int getCode() {
		return body.getCode();
	}

	public final void setCallback(Widget2 widget) {
		
	}

	public final void addChild(Board panel) {
		body.focusItem(panel);
	}

	public final void drawAt(int x, int y, int alignment) {
		layout(clipTop, clipLeft, x, y, alignment);
	}

	public final void translate(int x, int y) {
		this.x += x;
		this.y += y;
	}

	/**
	 * This resizes the panel. Each axis changes only if the result stays within minSize and
	 * maxSize; for example, width 20 with x of -10 would give 10, which is under 15, so the width
	 * stays 20.
	 */
	public final void scrollBy(int x, int y) {
		if (clipLeft + x >= minSize[0]
				&& (clipLeft + x <= maxSize[0] || maxSize[0] <= 0)) {
			clipLeft += x;
			width += x;
		}
		if (clipTop + y >= minSize[1]
				&& (clipTop + y <= maxSize[1] || maxSize[1] <= 0)) {
			clipTop += y;
			height += y;
		}
		int h = clipTop;
		header.setBounds(0, 0, clipLeft, header.getMinY());
		if (headerVisible)
			h -= header.getMinY();
		body.setSize(clipLeft, h);
	}

	public final Object getItem(int index) {
		return null;
	}

	public final boolean handleKey(int index) {
		return body.handleKey(index);
	}

	public final boolean handlePointer(int x, int y, int alignment) {
		boolean b = false;
		// Coordinates become panel-relative, with paddingY taken from x and paddingX from y.
		// Points at or above the header's bar height go to the header, and the rest go to the
		// body, shifted up by that height.
		x = x - this.x - paddingY;
		y = y - this.y - paddingX;
		if (headerVisible && y <= header.getMinY())
			b = header.handlePointer(x, y, alignment);
		else {
			if (headerVisible)
				y -= header.getMinY();
			b = body.handlePointer(x, y, alignment);
		}

		return b;
	}

	public final String getTitle() {
		return title;
	}

	public final String getSubtitle() {
		return subtitle;
	}

	public final void setBody(Board panel) {
		body.addItem(panel);
	}

	public final Image getImage() {
		// The body is drawn under the header's bar height, the height the header is given in
		// setBounds.
		Image image = Image.createImage(clipLeft, clipTop);
		Graphics g = image.getGraphics();
		int i = 0;
		if (headerVisible) {
			Image image2 = header.getImage();
			g.drawImage(image2, 0, 0, 20);
			i += header.getMinY();
		}
		Image image1 = body.getImage();
		g.drawImage(image1, 0, i, 20);
		return image;
	}

	public static Class methodGetInstance() {
		try {
			return Class.forName("unnamed.ScrollPanel");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	public final void onResult(Object obj, Widget widget, int i) {
		// Objects of the class from ClassLookup.loadSelfClass() and Cursor objects are forwarded
		// with this panel as the source widget. A Cursor whose enabled flag is false is first
		// offset by this panel's position and padding.
		if (obj.getClass().equals(ClassLookup.loadSelfClass())) {
			widget = this;
		} else if (obj.getClass().equals(Cursor.typeClass())) {
			Cursor cursor = (Cursor) obj;
			// relative positions are shifted into the parent's coordinates
			if (!cursor.enabled) {
				cursor.x += x + paddingY;
				cursor.y += y + paddingX;
			}
			widget = this;
		}
		renderer.onResult(obj, widget, i);
	}
}
