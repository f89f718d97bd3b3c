/*
 * Builds a scrollable text list. layoutItems turns each string into a TextButton2, sizes the list
 * from the widest fitting item and the heights of the first visibleCount items, and hands every
 * button to a WidgetGroup that does scrolling and selection. Key and pointer input goes through
 * that group. Codes 224/225 or pointer event 3 send the item listener gives for the selected index
 * to renderer with direction 1. Code 223 sends a new ClassLookup with direction 2. Results coming
 * back from the group pass through onResult, which moves cursors into this widget's coordinates.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Scrollable list of text items shown through a WidgetGroup. At most visibleCount items are shown at
 * once, and item selections go to the renderer.
 */
public class ListMenu extends Widget2 implements Widget, ResultListener {
    private String[] items;
    /**
     * Also the number of items whose heights make up the list height; the constructor sets it to 4
     * again.
     */
    private int visibleCount = 4;
    private int scrollIndex = 0;
    private int lineSpacing = 3;
    private int itemMargin = 8;
    private WidgetGroup scrollBar;
    private boolean wrapText = false;

    public ListMenu(int x, int y, int width, Font font, String[] sampleTextarray, int maxWidth, int maxHeight, boolean dynamicChanges, int itemCount) {
        super(1);
        this.x = x;
        this.y = y;
        this.alignment = width;
        this.font = font;
        this.items = sampleTextarray;
        this.visibleCount = 4;
        this.scrollIndex = 0;
        // Built with the current clip size; layoutItems resizes it once the items are measured.
        this.scrollBar = new WidgetGroup(this.clipLeft, this.clipTop, this);
        this.wrapText = dynamicChanges;
    }

    public final void layoutItems(int maxHeight, int maxWidth, int cursorType) {
        TextButton2 listItem;
        int visibleItems = 0;
        int maxTextWidth = 0;
        Vector tempList = new Vector();
        int countIndex = 0;
        // Starts with a fresh WidgetGroup when something is already selected, so old items and
        // selection do not carry over into the rebuilt list.
        if (this.scrollBar.findSelectedIndex() >= 0) {
            this.scrollBar = new WidgetGroup(this.clipLeft, this.clipTop, this);
        }
        // Track width is reserved up front only when there are more items than visibleCount; it is
        // taken out of the space for text.
        if (this.items.length > this.visibleCount) {
            countIndex = this.scrollBar.getTrackSize();
        }
        for (int i = 0; i < this.items.length; i++) {
            listItem = new TextButton2(this.items[i], this.font, this.lineSpacing, this.itemMargin, this.wrapText);
            int listItemWidth = listItem.getPreferredWidth();
            // The text cap is maxWidth minus paddingY on both sides minus the track; for example
            // 200 - 8 - 6 = 186. A narrower item can raise maxTextWidth. An item at or over the
            // cap pins maxTextWidth to the cap and reserves the track even for a short list.
            if (listItemWidth > maxTextWidth && listItemWidth < (maxWidth - (this.paddingY * 2)) - countIndex) {
                maxTextWidth = listItemWidth;
            } else if (listItemWidth >= (maxWidth - (this.paddingY * 2)) - countIndex) {
                countIndex = this.scrollBar.getTrackSize();
                maxTextWidth = (maxWidth - (this.paddingY * 2)) - countIndex;
            }
            if (i < this.visibleCount) {
                visibleItems += listItem.getPreferredHeight();
            }
            tempList.addElement(listItem);
        }
        // Final width is text plus track; this first setSize uses the preferred heights, and the
        // height is recomputed below after each button's updateSize.
        this.clipLeft = maxTextWidth + countIndex;
        this.scrollBar.setSize(this.clipLeft, visibleItems);
        int totalClippedHeight = 0;
        // All buttons go to the scroll bar; only the first visibleCount count towards the height.
        for (int o = 0; o < tempList.size(); o++) {
            listItem = (TextButton2) tempList.elementAt(o);
            this.scrollBar.addItem(listItem);
            listItem.updateSize();
            if (o < this.visibleCount) {
                totalClippedHeight += listItem.measureHeight();
            }
        }
        // Caps the height so that it plus paddingX above and below fits maxHeight; example
        // maxHeight 100 with paddingX 5 caps it at 90.
        if (totalClippedHeight + (this.paddingX * 2) > maxHeight) {
            totalClippedHeight = maxHeight - (this.paddingX * 2);
        }
        this.clipTop = totalClippedHeight;
        // layout runs before the group is resized to the clipped size. The group is then set back
        // to scrollIndex, and its results are routed to onResult through setAction(this).
        layout(this.clipTop, this.clipLeft, maxHeight, maxWidth, cursorType);
        this.scrollBar.setSize(this.clipLeft, this.clipTop);
        this.scrollBar.selectIndex(this.scrollIndex);
        this.scrollBar.setAction(this);
    }

    public final int getCode() {
        return this.scrollBar.getCode();
    }



    /**
     * Returns the class ListMenu, or null if it cannot be loaded.
     */
    public static Class loadSelfClass() {
        try {
            return Class.forName("unnamed.ListMenu");
        } catch (ClassNotFoundException ex) {
            ClassNotFoundException e = ex;
            ex.printStackTrace();
            return null;
        }
   }

	public final boolean isVisible() {
		return this.autoSize;
	}

	public final void setVisible(boolean flag) {
		this.autoSize = flag;
	}

	public final Object getItem(int i) {
		return null;
	}

	public final boolean handleKey(int i) {
		boolean handled = true;
        boolean fireUp = false;
        boolean fireDown = false;
        // Codes -201 and -202 act only through the theme's mapped state: state 1 behaves like
        // 224/225 and state 2 like 223.
        if (this.theme.isKeyPressed(i, new int[]{-201, -202})) {
            switch (this.theme.getMappedState(i)) {
                case 1:
                    fireDown = true;
                    break;
                case 2:
                    fireUp = true;
                    break;
            }
        }
        // Only 221 and 222 reach the group, whose answer is returned; every other path returns
        // true.
        if (this.theme.isKeyPressed(i, new int[]{222})) {
            handled = this.scrollBar.handleKey(i);
        } else if (this.theme.isKeyPressed(i, new int[]{221})) {
            handled = this.scrollBar.handleKey(i);
        } else if (this.theme.isKeyPressed(i, new int[]{224, 225}) || fireDown) {
            int selectedIndex = this.scrollBar.findSelectedIndex();
            // A negative index means nothing is selected, so nothing is sent.
            if (selectedIndex >= 0) {
                Object fireItem = this.listener.getItem(selectedIndex);
                this.renderer.onResult(fireItem, this, 1);
            }
        } else if (this.theme.isKeyPressed(i, new int[]{223}) || fireUp) {
            this.renderer.onResult(new ClassLookup(), this, 2);
        }
        return handled;
	}

	public final boolean handlePointer(int pointerX, int pointerY, int eventType) {
		boolean handled = false;
        // Removes this widget's position and padding so the group gets its own coordinates;
        // paddingY is the horizontal inset and paddingX the vertical one, as in layoutItems.
        handled = this.scrollBar.handlePointer(pointerX - this.x - this.paddingY, pointerY - this.y - this.paddingX, eventType);
        // The group has already handled this event, so the selection read here may be one it just
        // changed.
        if (eventType == 3) {
            int selectedIndex = this.scrollBar.findSelectedIndex();
            if (selectedIndex >= 0) {
                Object bubbledData = this.listener.getItem(selectedIndex);
                this.renderer.onResult(bubbledData, this, 1);
            }
        }
        return handled;
	}

	public final Image getImage() {
		Image image = Image.createImage(this.clipLeft, this.clipTop);
        Graphics g = image.getGraphics();
        Image scrollBarImage = this.scrollBar.getImage();
        // Anchor 20 is Graphics.TOP | Graphics.LEFT.
        g.drawImage(scrollBarImage, 0, 0, 20);
        return image;
	}

	public final void onResult(Object data, Widget widget, int direction) {
		// data must not be null, since getClass is called on it. A Cursor from the group is
		// shifted in place into this widget's coordinates unless its enabled flag is set, and it
		// is re-sent as coming from this list.
		if (data.getClass().equals(Cursor.typeClass())) {
            Cursor selectedItemIndex = (Cursor) data;
            if (!selectedItemIndex.enabled) {
                selectedItemIndex.x += this.x + this.paddingY;
                selectedItemIndex.y += this.y + this.paddingX;
            }
            widget = this;
        }
        this.renderer.onResult(data, widget, direction);
	}

	public final void setCallback(Widget2 statusBar) {
	}
}
