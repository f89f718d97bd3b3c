/*
 * A full-screen canvas that layers ListMenu panels and ScrollPanel windows over a WidgetGroup
 * background, with an optional sidebar on the right edge. onResult is the hub for these layers.
 * Depending on its caller, it opens a new Widget2 layer, starts closing layers, or only relays
 * out, and then it moves focus and updates the sidebar. Pointer and key input goes to the
 * background when it passes hitTest, and otherwise to the focused layer. A press on a ScrollPanel
 * edge resizes that window instead. Closing items go to lock-guarded lists and get a FadeThread,
 * and paint keeps drawing them until removeItem drops them.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Full-screen canvas that stacks ScrollPanel windows and ListMenu panels over a WidgetGroup
 * background, with an optional sidebar. Items that are closing stay in closingWindows or
 * closingPanels, under their own lock, and are still drawn until removeItem takes them out.
 */
public abstract class Alert2 extends Canvas implements ResultListener {		
	/**
	 * windows holds ScrollPanel items and panels holds ListMenu items, both in back-to-front
	 * order: the last element is the topmost, so handlePointer searches from the end and paint
	 * draws it last. closingWindows holds ListMenus that are being closed.
	 */
	private Vector windows, panels, closingWindows;
	private final Object windowLock;
	/**
	 * Holds ScrollPanels that are being closed. Every access in this class runs under panelLock,
	 * because removeItem may be called from another thread while paint iterates.
	 */
	private Vector closingPanels;
	private final Object panelLock;
	// [0] edge being dragged (0 = none), [1] and [2] last pointer x and y
	private int[] dragState;
	
	/**
	 * sidebarSide is 0 or 1, taken from the constructor. sidebarOpen is 1 while the sidebar is
	 * laid out as a column on the right edge.
	 */
	private int sidebarSide = 0;
	private int sidebarOpen = 0;
	/**
	 * frameCount counts paints since the last forced gc, and collectGarbage resets it.
	 */
	private long frameCount = 0, lastGcTime = 0;
	private Widget focus;
	/**
	 * While dirty is 1, paint skips drawing the background image once. paint resets it to 0.
	 */
	private int dirty = 0;
	
	private WidgetGroup buffer;
	private GameController sidebar;	
	private String title = "", subtitle = "";
	private InputManager inputHandler;	
	
	public Alert2(String title, String subtitle, final int sidebar) {
		inputHandler = InputManager.initInstance(this);
		buffer = new WidgetGroup(getWidth(), getHeight(), this);
		windows = new Vector();
		panels = new Vector();
		closingWindows = new Vector();
		this.windowLock = new Object();
		closingPanels = new Vector();
		this.panelLock = new Object();
		this.sidebar = null;
		setFocus(buffer);
		dragState = new int[3];
		this.title = title;
		this.subtitle = subtitle;
		switch (sidebar) {
			case 1: sidebarSide = 1; break;
			default: sidebarSide = 0; break;
		}		
		dragState[0] = 0;
		setFullScreenMode(true);
		layoutItems(getWidth(), getHeight());		
	}
	
	private void layoutItems(int cx, int cy) {
		if (sidebar != null) {
			int newOpen = 0;
			// The sidebar opens in landscape when sidebarSide is 0 and in portrait when it is 1,
			// and it never opens on a square screen. For example, a 320x240 screen with side 0
			// opens it.
			if (cx > cy && sidebarSide == 0) newOpen = 1;
			if (cx < cy && sidebarSide == 1) newOpen = 1;
			if (sidebarOpen != newOpen) {
				sidebar.setState(newOpen);
				// The visibility inside buffer comes from the old state. Going from closed to open
				// hides the sidebar item there, and going from open to closed shows it again.
				if (sidebarOpen == 0) buffer.setItemVisible(sidebar, false);
				else buffer.setItemVisible(sidebar, true);
				sidebarOpen = newOpen;
			}					
			if (sidebarOpen == 1) {
				sidebar.measure(sidebar.getMinX());
				// Reserves the sidebar's minimum width on the right. For example, with cx 320 and
				// getMinX 80, the sidebar is placed at x 240, 80 wide, and buffer gets 240.
				cx -= sidebar.getMinX();
				sidebar.setBounds(cx, 0, sidebar.getMinX(), cy);
				sidebar.layoutContent();
			}	
		}
		buffer.setSize(cx, cy);
	}
	
	public final void setOverlay(Board overlay) {
		buffer.addItem(overlay);
	}
	
	/**
	 * onResult calls sidebar methods without a null check whenever layers are open, so the sidebar
	 * is expected to be set before any layer is opened.
	 */
	public final void setSidebar(GameController sidebar) {
		this.sidebar = sidebar;
		inputHandler.setListener(sidebar);
		buffer.setHeader(sidebar);
		layoutItems(getWidth(), getHeight());
	}	

	
	/**
	 * Repaints only while some layer is open or closing, or while the caller reports filtering. A
	 * bare background is not repainted from here.
	 */
	public final void repaintIfNeeded(boolean filtering) {
		if (panels.size() > 0 || windows.size() > 0 || closingWindows.size() > 0 || closingPanels.size() > 0 || filtering)
			repaint();
	}
	
	private void collectGarbage() {
		// Forces gc when more than 12000 ms have passed since the last one, or after more than 20
		// paints.
		if (System.currentTimeMillis() - lastGcTime > 12000 || frameCount > 20) {
			Runtime.getRuntime().gc();
			lastGcTime = System.currentTimeMillis();
			frameCount = 0;
		}
	}
	
	/**
	 * Ends a close animation by dropping the item from its closing list: a ListMenu from
	 * closingWindows, a ScrollPanel from closingPanels. Any other class is ignored.
	 */
	public final void removeItem(Widget2 item) {
		if (item.getClass().equals(ListMenu.loadSelfClass())) {
			synchronized (windowLock) {
				closingWindows.removeElement(item);
			}
		}
		if (item.getClass().equals(ScrollPanel.methodGetInstance())) {
			synchronized (panelLock) {
				closingPanels.removeElement(item);
			}
			return;
		}
	}
	
	public void pointerPressed(int x, int y) { handlePointer(x, y, 1); }	
	public void pointerDragged(int x, int y) { handlePointer(x, y, 2); }		
	public void pointerReleased(int x, int y) { handlePointer(x, y, 3); }
	
	/**
	 * type is 1 for press, 2 for drag and 3 for release. Only a press picks a target, resize edge
	 * and focus. Drags and releases go to the resize logic, the background or the current focus.
	 */
	private void handlePointer(int x, int y, int type) {
		boolean refresh = true, filterDrag = false;
		if (type == 1) {
			Widget target = null;
			// The topmost window that contains the point wins, and setting i to -1 ends the
			// search.
			for (int i = windows.size() - 1; i >= 0; --i) {
				ScrollPanel panel = (ScrollPanel)windows.elementAt(i); 
				if (x < panel.x || x > panel.x + panel.width || y < panel.y || y > panel.y + panel.height) continue;
				target = panel;
				dragState[0] = 0;
				// paddingX serves as the vertical border and paddingY as the horizontal border.
				// The edge codes are: 1 bottom, 2 top, 3 left, 4 right, 5 bottom-right, 6
				// top-left, 7 top-right, 8 bottom-left.
				if (y > panel.y + panel.height - panel.paddingX) dragState[0] = 1;
				if (y < panel.y + panel.paddingX) dragState[0] = 2;
				if (x < panel.x + panel.paddingY) {
					switch(dragState[0]) {
						case 0: dragState[0] = 3; break;
						case 1: dragState[0] = 8; break;
						case 2: dragState[0] = 6; break;
					}
				}
				if (x > panel.x + panel.width - panel.paddingY) {
					switch(dragState[0]) {
						case 0: dragState[0] = 4; break;
						case 1: dragState[0] = 5; break;
						case 2: dragState[0] = 7; break;
					}
				}
				// The start point is stored only when an edge is grabbed, so later drags can
				// measure from it.
				if (dragState[0] != 0) {
					dragState[1] = x;
					dragState[2] = y;
				}
				i = -1;
			}
			// ListMenu panels are searched after windows, so a panel under the point replaces a
			// window as the target.
			for (int i = panels.size() - 1; i >= 0; --i) {
				ListMenu cursor = (ListMenu)panels.elementAt(i);
				if (x < cursor.x || x > cursor.x + cursor.width || y < cursor.y || y > cursor.y + cursor.height)
					continue;
				target = cursor;
				i = -1;
			}
			// When focus is a scrolled ScrollPanel and the press lands on nothing or on another
			// ScrollPanel, the press is filtered. The focused panel then does not receive it
			// unless the background claims the point.
			if (target != focus && focus != null && focus.getClass().equals(ScrollPanel.methodGetInstance())) {
				boolean dropEvent = false;
				if (target == null) dropEvent = true;
				else if (target.getClass().equals(ScrollPanel.methodGetInstance()))
					dropEvent = true;
				if (dropEvent && ((ScrollPanel)focus).isScrolled()) {
					filterDrag = true;
				}
			}
			if (!filterDrag || buffer.hitTest(x, y)) {
				boolean closeDialogs = false;
				if (target != null) {
					// A newly pressed layer is moved to the end of its list, so it is drawn on top
					// and found first next time.
					if (!target.equals(focus)) {
						if (target.getClass().equals(ListMenu.loadSelfClass())) {
							panels.removeElement(target);
							panels.addElement(target);
						} else { 
							windows.removeElement(target);
							windows.addElement(target);
						}
						if (focus.getClass().equals(ListMenu.loadSelfClass())) 
							closeDialogs = true;
					}
				} else {
					target = buffer;
					if (focus.getClass().equals(ListMenu.loadSelfClass())) 
						closeDialogs = true;
				}
				// Focus moves only for presses outside buffer.hitTest.
				if (!buffer.hitTest(x, y)) {
					if (closeDialogs) {
						((ListMenu)focus).onResult(new ClassLookup(), focus, 2);
					}
					setFocus(target);
				}
			}
		}
		// While a ScrollPanel has focus and an edge is grabbed, every event resizes it instead of
		// going anywhere else. A release clears the grab.
		if (focus.getClass().equals(ScrollPanel.methodGetInstance()) && dragState[0] > 0) {
			if (type == 3)
				dragState[0] = 0;
			else {
				int dx = 0, dy = 0, w = 0, h = 0;
				// For example, dragging the top edge (2) from y 100 to 90 gives dy -10 and h +10,
				// so the window moves up 10 and grows 10 taller. Dragging bottom-right (5) by
				// +10,+10 gives w 10 and h 10 with no move.
				switch (dragState[0]) {
					case 1: case 5: case 8: 
						h = y - dragState[2]; break;
					case 2: case 6: case 7: 
						h = -(dy = (y - dragState[2])); break;
				}
				switch (dragState[0]) {
					case 4: case 5: case 7:
						w = x - dragState[1]; break;
					case 3: case 6: case 8:
						w = -(dx = (x - dragState[1])); break;
				}
				((ScrollPanel)focus).scrollBy(w, h);
				((ScrollPanel)focus).translate(dx, dy);	
				// The last point is stored so each drag applies only the movement since the
				// previous event.
				dragState[1] = x;
				dragState[2] = y;
			}
		} else if (buffer.hitTest(x, y)) {
			refresh = buffer.handlePointer(x, y, type);
		} else if (!filterDrag) {
			refresh = focus.handlePointer(x, y, type);
		}
		if (refresh) {
			repaint();
			collectGarbage();
		}
	}
	
	public void keyPressed(int keyCode) { handleKey(keyCode); }
	public void keyRepeated(int keyCode) { handleKey(keyCode); }
	
	private void handleKey(int keyCode) {
		// Any key sent to a layer sets dirty, so the next paint leaves out the background image.
		if (!focus.equals(buffer)) dirty = 1;
		boolean refresh = focus.handleKey(keyCode);
		if (refresh) {
			collectGarbage();
			repaint();
		}		
	}
		
	protected void sizeChanged(int cx, int cy) {
		layoutItems(cx, cy);		
		// px and py are the area left beside the sidebar. Width shrinks when the sidebar is open
		// at the side, otherwise height shrinks. Windows are laid out in this area, but ListMenus
		// get the full screen.
		int px = cx, py = cy;
		if (sidebar != null) {
			if (sidebarOpen == 1) px = cx - sidebar.getWidth();
			else py = cy - sidebar.getHeight2();
		}
		for (int i = 0; i < windows.size(); ++i) {
			ScrollPanel panel = (ScrollPanel)windows.elementAt(i);
			// The callback is reset before each relayout so the item points back to itself.
			panel.listener.setCallback((Widget2)panel);
			panel.drawAt(py, px, panel.direction);
		}
		for (int i = 0; i < panels.size(); ++i) {
			ListMenu panel = (ListMenu)panels.elementAt(i);
			panel.listener.setCallback((Widget2)panel);
			panel.layoutItems(cy, cx, panel.direction);
		}		
		dirty = 0;
		repaint(); Runtime.getRuntime().gc();
	}
	
	public final int getCode() {
		return buffer.getCode();
	}
	
	/**
	 * The caller's class decides the action. A ClassLookup caller closes layers, and a Cursor
	 * caller only forces a repaint. Any other caller is a Widget2 to open, and a null caller just
	 * relays out.
	 */
	public final void onResult(Object caller, Widget target, int code) {
		boolean wasActive = hasItems();
		dirty = 0;
		boolean force = false;
		if (caller != null) {
			// For a ListMenu target, closeWindows closes the top ListMenu (code 2) or all of them.
			// For a ScrollPanel target, the window starts closing and leaves windows. Focus then
			// goes to the topmost window, or to buffer if there is none.
			if (caller.getClass().equals(ClassLookup.loadSelfClass())) {
				if (target.getClass().equals(ListMenu.loadSelfClass())) {
					closeWindows(code);
				} else if (target.getClass().equals(ScrollPanel.methodGetInstance())) {					
					activateItem((ScrollPanel)target, code);
					windows.removeElement((ScrollPanel)target);
				}
				if (windows.isEmpty()) setFocus(buffer);
				else setFocus((Widget)windows.lastElement());
			} else if (caller.getClass().equals(Cursor.typeClass())) {
				// A disabled cursor on a non-background target sets dirty, and serviceRepaints
				// below then paints at once without the background.
				if (!((Cursor)caller).enabled && !target.equals(buffer)) dirty = 1;
				force = true;
			} else {
				((Widget2)caller).setAction(this);
				((Widget2)caller).setListener(target);
				// A new ListMenu is laid out on the full screen. A new ScrollPanel gets the screen
				// minus the sidebar, takes focus, and closes open ListMenus with the same code.
				if (caller.getClass().equals(ListMenu.loadSelfClass())) {
					((ListMenu)caller).layoutItems(getHeight(), getWidth(), 1);
					panels.addElement(caller);
					setFocus((ListMenu)caller);
				}
				if (caller.getClass().equals(ScrollPanel.methodGetInstance())) {
					int height = getHeight();
					int width = getWidth();
					if (sidebar != null) {
						if (sidebarOpen == 1) width -= sidebar.getWidth();
						else height -= sidebar.getHeight2();
					}
					((ScrollPanel)caller).drawAt(height, width, 1);
					windows.addElement(caller);
					setFocus((ScrollPanel)caller);
					closeWindows(code);
				}
				// A fade-in runs only if focused or enabled is set on the new layer.
				if (((Widget2)caller).focused || ((Widget2)caller).enabled) {
					new FadeThread(
						this, true, (Widget2)caller, this, ((Widget2)caller).focused, ((Widget2)caller).enabled
					);
				}
			}
		} else {
			layoutItems(getWidth(), getHeight());			
		}
		boolean isActive = hasItems();
		// When the last layer closes, the sidebar gets onBack. While layers are open, it shows the
		// focused window's title, or this canvas's own title when a ListMenu or the background has
		// focus.
		if (wasActive != isActive && wasActive) {
			sidebar.onBack();
		}
		if (isActive) {
			if (focus.getClass().equals(ScrollPanel.methodGetInstance())) {
				ScrollPanel panel = (ScrollPanel)focus;
				sidebar.showScreen(panel.getTitle(), panel.getSubtitle(), focus);
			} else {
				sidebar.showScreen(this.title, this.subtitle, focus);
			}
		}
		repaint();
		if (force) serviceRepaints();
		collectGarbage();
	}
	
	private boolean hasItems() {
		boolean hasItems = false;
		if (panels.size() > 0 || windows.size() > 0)
			hasItems = true;
		return hasItems;
	}
	
	/**
	 * Code 2 closes only the topmost ListMenu, and any other code closes all of them from the top
	 * down.
	 */
	private void closeWindows(int code) {
		if (panels.size() > 0) {
			if (code == 2) {
				activateItem((ListMenu)panels.lastElement(), code);
				panels.removeElement((ListMenu)panels.lastElement());
			} else {
				while (panels.size() > 0) {
					activateItem((ListMenu)panels.lastElement(), code);
					panels.removeElement((ListMenu)panels.lastElement());
				}
			}
		}
	}
	
	/**
	 * Code 1 uses the pressed and selected flags with state 2, and code 2 uses dirty and active
	 * with state 3. With any other code, or no flag set, nothing is added to a closing list, so a
	 * caller that removes the item makes it vanish without a fade.
	 */
	private void activateItem(Widget2 panel, int code) {
		int newState = 0;
		boolean wasDirty = false, wasEnabled = false;
		boolean makeOffset = false;
		switch (code) {
			case 1:
				if (panel.pressed || panel.selected) {
					wasDirty = panel.pressed;
					wasEnabled = panel.selected;
					newState = 2;
					makeOffset = true;
				}
				break;
			case 2:
				if (panel.dirty || panel.active) {
					wasDirty = panel.dirty;
					wasEnabled = panel.active;
					newState = 3;
					makeOffset = true;
				}
				break;
		}
		if (makeOffset) {
			// The pairing here matches removeItem: ListMenus go into closingWindows and
			// ScrollPanels into closingPanels.
			if (panel.getClass().equals(ListMenu.loadSelfClass())) {
				synchronized (windowLock) {
					closingWindows.addElement(panel);
				}
			}
			if (panel.getClass().equals(ScrollPanel.methodGetInstance())) {
				synchronized (panelLock) {
					closingPanels.addElement(panel);
				}
			}
			// direction tells drawComposited which pair of flags to read.
			panel.direction = newState;			
			new FadeThread(this, false, panel, this, wasDirty, wasEnabled);
		}
	}
	
	protected void paint(Graphics g) {
		// The drawing order is: background, closing ScrollPanels, ScrollPanels, closing ListMenus,
		// sidebar, then ListMenus. Open ListMenus therefore cover the sidebar, and windows sit
		// beneath it.
		if (dirty == 0) g.drawImage(buffer.getImage(), 0, 0, Graphics.LEFT|Graphics.TOP);
		
		synchronized (panelLock) {
			for (int i = 0; i < closingPanels.size(); ++i) {
				ScrollPanel panel = (ScrollPanel)closingPanels.elementAt(i);
				if (panel.isVisible()) drawPanel(g, panel);
			}
		}
			
		for (int i = 0; i < windows.size(); ++i) {
			ScrollPanel panel = (ScrollPanel)windows.elementAt(i);
			if (panel.isVisible()) drawPanel(g, panel);
		}
		
		synchronized (windowLock) {
			for (int i = 0; i < closingWindows.size(); ++i) {
				drawWindow(g, (ListMenu)closingWindows.elementAt(i));
			}
		}
		
		if (sidebar != null) {
			g.drawRegion(sidebar.getImage(), 0, 0, sidebar.getWidth(), sidebar.getHeight2(), 
						 0, sidebar.getPosX(), sidebar.getPosY(), 
						 Graphics.LEFT|Graphics.TOP);
		}
		
		for (int i = 0; i < panels.size(); ++i) {
			ListMenu panel = (ListMenu)panels.elementAt(i);
			drawWindow(g, panel);
		}
		
		dirty = 0;
		frameCount++;
	}
	
	/**
	 * With a gap of 0 there is no border. A gap of 1 draws an outline, and a gap above 1 fills the
	 * whole shape in the border colour. The body is then filled inset by gap on each side: for
	 * example, a width of 100 with a gap of 2 gives a body 96 wide at x 2.
	 */
	private static void drawFrame(Graphics g, Widget2 window) {
		g.setFont(window.font);
		if (window.gap > 0) {
			g.setColor(window.borderColors[0], window.borderColors[1], window.borderColors[2]);
			if (window.gap > 1) {
				g.fillRoundRect(0, 0, window.width, window.height, window.cornerWidth, window.cornerHeight);
			} else {
				g.drawRoundRect(
					0, 0, window.width - 1, window.height - 1,
					window.cornerWidth, window.cornerHeight
				);
			}
		}
		g.setColor(window.colors[0], window.colors[1], window.colors[2]);
		g.fillRoundRect(
			window.gap, window.gap, window.width - window.gap*2, window.height - window.gap*2,
			window.cornerWidth, window.cornerHeight
		);	
	}

	private void drawWindow(Graphics g, ListMenu panel) {
		// A new offscreen image is built for every item on every paint.
		Image texture = Image.createImage(panel.width, panel.height);
		Graphics g2 = texture.getGraphics();
		drawFrame(g2, (Widget2)panel);
		// Content is inset by paddingY horizontally and paddingX vertically, matching the edge
		// zones in handlePointer.
		g2.drawImage(panel.getImage(), panel.paddingY, panel.paddingX, Graphics.LEFT|Graphics.TOP);
		drawComposited(g, (Widget2)panel, texture);
	}
	
	private void drawPanel(Graphics g, ScrollPanel panel) {
		Image texture = Image.createImage(panel.width, panel.height);
		Graphics g2 = texture.getGraphics();
		drawFrame(g2, (Widget2)panel);
		g2.drawImage(panel.getImage(), panel.paddingY, panel.paddingX, Graphics.LEFT|Graphics.TOP);
		drawComposited(g, (Widget2)panel, texture);
	}
	
	/**
	 * A hover offset from getHoverIndex shifts the item along its side. Any part beyond
	 * preferredHeight is clipped. For example, on side 3 with hover 30 and preferredHeight 20, dy
	 * grows by 30 and h shrinks by 10.
	 */
	private static void drawComposited(Graphics g, Widget2 panel, Image texture) {
		int dx = panel.x, dy = panel.y, bx = 0, by = 0, w = panel.width, h = panel.height;
		if (panel.getVisible()) {
			boolean doHover = false;
			int hoverSide = panel.sideModeLeft;
			switch (panel.direction) {
				case 1: doHover = panel.enabled; break;
				case 2: 
					hoverSide = panel.sideModeTop;
					doHover = panel.selected; break;
				case 3: 
					hoverSide = panel.sideModeRight;
					doHover = panel.active; break;
			}
			if (doHover) {		
				int hover = panel.getHoverIndex();
				int hideOffset = hover - panel.preferredHeight;
				switch (hoverSide) {
					case 1: case 2: {
						// For sides 1 and 2 with hover 30 and preferredHeight 20, the item moves
						// up 20 net, and its top 10 source rows are skipped.
						dy -= hover;
						if (hideOffset > 0) {
							dy += hideOffset;
							by += hideOffset;
							h -= hideOffset;						
						}
						} break;
					case 3: case 4: {
						dy += hover;
						if (hideOffset > 0) {
							h -= hideOffset;
						}
						} break;
					case 7: case 8: {
						dx += hover;
						if (hideOffset > 0) {
							w -= hideOffset;
						}
						} break;
					case 5: case 6: {
						dx -= hover;
						if (hideOffset > 0) {
							dx += hideOffset;
							bx += hideOffset;
							w -= hideOffset;
						}
						} break;						
				}
			}
		}
		// Nothing is drawn when clipping leaves no area.
		if (w * h > 0) {
			int[] pixels = new int[w * h];
			texture.getRGB(pixels, 0, w, bx, by, w, h);
			if (panel.getVisible()) {
				boolean doSelect = false;
				switch (panel.direction) {
					case 1: doSelect = panel.focused; break;
					case 2: doSelect = panel.pressed; break;
					case 3: doSelect = panel.dirty; break;
				}
				if (doSelect) {
					for (int i = 0; i < pixels.length; ++i) {
						// Selection highlighting XORs every pixel with getSelectedIndex.
						pixels[i] ^= panel.getSelectedIndex();
					}
				}
			}
			if (panel.cornerWidth > 0 || panel.cornerHeight > 0) {
				// Each corner mask is indexed by row then column, with cornerHeight rows and
				// cornerWidth columns. Pixels past the first cornerHeight rows or cornerWidth
				// columns on each side are never masked.
				for (int y = 0; y < h; ++y) {
					for (int x = 0; x < w; ++x) {
						boolean matched = false;						
						if (y < panel.cornerHeight && x < panel.cornerWidth) {
							if (panel.cornerTopLeft[y][x]) matched = true;
						} else if (y < panel.cornerHeight && x >= w - panel.cornerWidth) {
							if (panel.cornerTopRight[y][x - (w - panel.cornerWidth)]) matched = true;
						} else if (y >= h - panel.cornerHeight && x < panel.cornerWidth) {
							if (panel.cornerBottomLeft[y - (h - panel.cornerHeight)][x]) matched = true;
						} else if (y >= h - panel.cornerHeight && x >= w - panel.cornerWidth) {
							if (panel.cornerBottomRight[y - (h - panel.cornerHeight)][x - (w - panel.cornerWidth)]) matched = true;
						}
						// flip the alpha channel of pixels outside the rounded corners
						if (matched) pixels[y * w + x] ^= 0xff000000;
					}
				}
			}	
			// With processAlpha true, pixels whose alpha was flipped from opaque to zero are left
			// out. A mutable image starts fully opaque, so the masked corners show as transparent.
			g.drawRGB(pixels, 0, w, dx, dy, w, h, true);	
		}
	}
	
	private void notifyFocus(boolean focused) {
		if (focus != null) {
			if (focus.getClass().equals(ScrollPanel.methodGetInstance())) {
			}
		}
	}
	
	private void setFocus(Widget target) {
		notifyFocus(false);
		this.focus = target;
		notifyFocus(true);
	}
		
	/**
	 * Computes base/divider*multi rounded to the nearest integer using two decimal places of the
	 * quotient. For example, 7, 3, 10 gives 20, then adds 33*10/100 = 3, and since 330 % 100 = 30
	 * is under 50 the result is 23.
	 */
	public static int scaleRound(int base, int divider, int multi) {
		int result = base / divider * multi;
		result += base * 100 / divider % 100 * multi / 100;
		if (base * 100 / divider % 100 * multi % 100 >= 50) result++;
		return result;
	}
	
}
