/*
 * Stacks Board items vertically in a fixed area and acts as their action, passing their results on
 * to its own listener. Each add, visibility change, resize or null result reruns layoutItems,
 * which narrows the boards and adds a scroll bar (scrollItem, used through Scoreboard) when they
 * overflow, and stretches boards whose isVisible2 is true when there is height to spare. getImage
 * draws all content into one image and, while scrolling, crops it at the scroll position. Keys go
 * to a board registered in itemsByKey, else to the focused board, with focus stepping between
 * focusable visible boards; pointer events go to the board under the point.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class WidgetGroup implements Widget, ResultListener {
    private Vector items;
    /**
     * Board hit by the last press; only pointer codes 1 and 2 hit-test, so any other code goes to
     * this same board.
     */
    private Board pressedItem = null;
    private int width = 0;
    private int height = 0;
    private InputManager inputManager;
    private Hashtable itemsByKey;
    // Scroll bar, added to the items only while they don't fit.
    private Board scrollItem;
    /**
     * True exactly while scrollItem is in items; layoutItems adds and removes it together with
     * this flag.
     */
    private boolean scrollActive = false;
    /**
     * Set by the 221 and 222 keys and cleared by a pointer on the scroll bar; while set, getImage
     * moves the scroll position to keep the focused board's visible window on screen.
     */
    private boolean keyScrolling;
    /**
     * Also kept in items; layoutItems pins it to the bottom edge when content overflows, and
     * getImage doesn't draw it.
     */
    private GameController header;
    private ResultListener listener;
    
    public WidgetGroup(int width, int height, ResultListener action) {
        this.width = width;
        this.height = height;
        items = new Vector();
        inputManager = InputManager.getInstance();
        listener = action;
        itemsByKey = new Hashtable();
        // Created up front but placed in items only while content overflows.
        scrollItem = new ScrollBar2(inputManager.supportsPointer());
        keyScrolling = false;
    }
    
    public final void addItem(Board item) {
        items.addElement(item);
        item.setAction(this);
        
        // The first focusable board added takes focus if nothing has it yet.
        if(getFocused() == null && item.isFocusable()) {
            item.setPaused(true);
        }
        
        layoutItems();
    }
    
    public final void setHeader(GameController header) {
        this.header = header;
        addItem((Board)header);
    }
    
    public final void focusItem(Board item) {
        Board itemObj = null;
        
        // Matches by equals; a board not in items leaves focus unchanged.
        for(int ctr = 0; ctr < items.size() && itemObj == null; ctr++) {
            Board focusCandidate = (Board)items.elementAt(ctr);
            
            if(focusCandidate.equals(item)) {
                itemObj = focusCandidate;
            }
        }

        if(itemObj != null) {
            Board focused = getFocused();
            
            if(focused != null) {
                focused.releaseFocus();
            }
            
            itemObj.setPaused(true);
        }
    }

    /**
     * pos counts only focusable visible boards. Example: with items label, A, B and label not
     * focusable, pos 1 focuses B. An out-of-range pos, or one past the last candidate, changes
     * nothing.
     */
    public final void selectIndex(int pos) {
        if(pos >= 0 && pos < items.size()) {
            Board focused = getFocused();

            int ctr = 0;

            for(int itemctr = 0; itemctr < items.size(); itemctr++) {
                if(((Board)items.elementAt(itemctr)).isFocusable()
                   && ((Board)items.elementAt(itemctr)).isVisible()) {
                    if(ctr == pos) {
                        // The old focus is released only when a board takes it.
                        if(focused != null) {
                            focused.releaseFocus();
                        }

                        ((Board)items.elementAt(itemctr)).setPaused(true);
                        itemctr = items.size();
                    }

                    ctr++;
                }
            }
        }
    }

    public final void setItemVisible(Board item, boolean visible) {
        if(!visible) {
            // Focus is moved before the board is hidden, while it is still visible and so still a
            // candidate for findNext.
            if(item.hasFocus()) {
                int nextPos = 1;
                boolean selectable = false;
                Board selectCandidate = null;

                // Finds the last focusable visible board; if its isSoundOn is true, focus steps
                // backward from the hidden board, otherwise forward.
                for(int ctr = items.size() - 1; ctr >= 0; ctr--) {
                    if(((Board)items.elementAt(ctr)).isFocusable()
                        && ((Board)items.elementAt(ctr)).isVisible()) {
                        selectCandidate = (Board)items.elementAt(ctr);
                        ctr = -1;
                    }
                }

                if(selectCandidate != null) {
                    selectable = selectCandidate.isSoundOn();
                }
                else {
                    selectable = false;
                }
                
                if(selectable) {
                    nextPos = 2;
                }                
                
                item.releaseFocus();
                findNext(nextPos, item).setPaused(true);
            }
        }
        
        item.setVisible(visible);
        layoutItems();
    }
    
    public final void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        layoutItems();
    }
    
    /**
     * Viewport height the boards see: the scroll bar's view size while scrolling, else the full
     * height; DialogText takes its scroll window height from this.
     */
    public final int getCode() {
        if(scrollActive) {
            return ((Scoreboard)scrollItem).getViewSize();
        }
        else {
            return height;
        }
    }
    
    /**
     * First pass stacks every visible board except the scroll bar at full width from y 0, counting
     * the isVisible2 boards as expandable and laying out content only for the others, which the
     * later passes do for the expandable ones.
     */
    private void layoutItems() {
        int offset = 0;
        int expandable = 0;
        
        for(int ctr = 0; ctr < items.size(); ctr++) {
            Board item = (Board)items.elementAt(ctr);
            
            if(item.isVisible() && !item.equals(scrollItem)) {
                if(item.isVisible2()) {
                    expandable++;
                }
                
                item.measure(width);
                item.setBounds(0, offset, width, item.getMinY());
                
                if(!item.isVisible2()) {
                    item.layoutContent();
                }
                
                offset += item.getMinY();
            }
        }
        
        // Overflow: the header moves to the bottom edge, and the other boards are measured again
        // at the width left beside the scroll bar and restacked from 0.
        if(height - offset < 0) {
            int newOffset = 0;
            // Next free y for the narrowed boards, which are stacked again at their new heights.
            int stackOffset = 0;
            
            for(int ctr = 0; ctr < items.size(); ctr++) {
                Board item = (Board)items.elementAt(ctr);
                
                if(item == header) {
                    if(item.isVisible()) {
                        item.setBounds(item.getPosX(), height - item.getHeight2(),
                            item.getWidth(), item.getHeight2());

                        newOffset += item.getHeight2();
                    }
                }
                else if(item.isVisible() && !item.equals(scrollItem)) {
                    item.measure(width - ((Scoreboard)scrollItem).getBarWidth());
                    item.setBounds(item.getPosX(), stackOffset,
                        width - ((Scoreboard)scrollItem).getBarWidth(),
                        item.getMinY());

                    item.layoutContent();
                    newOffset += item.getHeight2();
                    stackOffset += item.getHeight2();
                }
            }
            
            // Still too tall: the scroll bar gets the content height and the viewport height, both
            // without the header, and sits at the right edge; it is appended once, so it is the
            // last item and wins pointer hit tests.
            if(height - newOffset < 0) {
                int scrollHeight = height;
                
                if(header != null && header.isVisible()) {
                    scrollHeight -= header.getHeight2();
                    newOffset -= header.getHeight2();
                }
                
                ((Scoreboard)scrollItem).setSizes(newOffset, scrollHeight);
                scrollItem.setBounds(width - ((Scoreboard)scrollItem).getBarWidth(),
                    0,
                    ((Scoreboard)scrollItem).getBarWidth(), scrollHeight);
                
                if(!scrollActive) {
                    scrollActive = true;
                    items.addElement(scrollItem);
                    scrollItem.setAction(this);
                }
            }
            else {
                // Narrowing was enough: the scroll bar is dropped and the boards shift right by
                // half its width, so the gap is split between both sides.
                if(scrollActive) {
                    items.removeElement(scrollItem);
                    scrollActive = false;
                }
                
                for(int ctr = 0; ctr < items.size(); ctr++) {
                    Board item = (Board)items.elementAt(ctr);
                    
                    if(item.isVisible() && !item.equals(scrollItem) && item != header) {
                        item.setBounds(item.getPosX() + ((Scoreboard)scrollItem).getBarWidth() / 2,
                            item.getPosY(), item.getWidth(), item.getHeight2());
                    }
                }
            }
        }
        else {
            // Spare height is shared among the expandable boards, the first also taking the
            // remainder; for example 10 spare pixels over 3 boards give 4, 3 and 3. Other boards
            // are restacked at their current heights.
            if(expandable > 0 && height - offset > 0) {
                int increment = (height - offset) / expandable;
                int excess = (height - offset) % expandable;
                offset = 0;
                int expandCount = 0;
                
                for(int ctr = 0; ctr < items.size(); ctr++) {
                    Board item = (Board)items.elementAt(ctr);
                    
                    if(item.isVisible()) {
                        if(item.isVisible2()) {
                            if(expandCount == 0) {
                                item.measure(item.getWidth());
                                item.setBounds(0, offset, item.getWidth(),
                                    item.getHeight2() + increment + excess);
                                
                                item.layoutContent();
                            }
                            else {
                                item.measure(item.getWidth());
                                item.setBounds(0, offset, item.getWidth(),
                                    item.getHeight2() + increment);
                                
                                item.layoutContent();
                            }

                            expandCount++;
                        }
                        else {
                            item.setBounds(0, offset, item.getWidth(),
                                item.getHeight2());
                        }
                        
                        offset += item.getHeight2();
                    }
                }
            }
            
            // Content fits at full width, so a scroll bar left from an earlier layout is removed.
            if(scrollActive) {
                items.removeElement(scrollItem);
                scrollActive = false;
            }
        }
    }
    
    /**
     * Returns the first focused board, or null when none has focus.
     */
    private Board getFocused() {
        Board focused = null;
        
        for(int ctr = 0; ctr < items.size(); ctr++) {
            if(((Board)items.elementAt(ctr)).hasFocus()) {
                focused = (Board)items.elementAt(ctr);
                ctr = items.size();
            }
        }
        
        return focused;
    }
    
    /**
     * Inverse of selectIndex: the focused board's position among focusable visible boards, or -1
     * when no such board has focus.
     */
    public final int findSelectedIndex() {
        int candidate = -1;
        int realIdx = 0;
        
        for(int ctr = 0; ctr < items.size(); ctr++) {
            if(((Board)items.elementAt(ctr)).isFocusable()
                && ((Board)items.elementAt(ctr)).isVisible()) {
                if(((Board)items.elementAt(ctr)).hasFocus()) {
                    candidate = realIdx;
                    ctr = items.size();
                }

                realIdx++;
            }
        }
        
        return candidate;
    }
    
    /**
     * direction 1 steps forward and 2 backward, wrapping at both ends, until a focusable visible
     * board is found; the start board itself can come back if it is the only one.
     */
    private Board findNext(int direction, Widget item) {
        int searchPos = items.indexOf(item);
        Board match = null;
        
        while(match == null) {
            if(direction == 1) {
                if(searchPos == items.size() - 1) {
                    searchPos = 0;
                }
                else {
                    searchPos++;
                }
            }
            else if(direction == 2) {
                if(searchPos == 0) {
                    searchPos = items.size() - 1;
                }
                else {
                    searchPos--;
                }
            }
            
            if(((Board)items.elementAt(searchPos)).isFocusable()
                && ((Board)items.elementAt(searchPos)).isVisible()) {
                match = (Board)items.elementAt(searchPos);
            }
        }
        
        return match;
    }
    
    public final void setCallback(Widget2 action) {
    }
    
    public final Object getItem(int key) {
        return null;
    }
    
    public final boolean handleKey(int key) {
        // Stays true when no board receives the key.
        boolean callSuper = true;
        boolean processed = false;
        String itemKey = String.valueOf(key);
        
        // itemsByKey is keyed by the key code as a string; a board found there gets the key
        // instead of the focused one.
        if(itemsByKey.containsKey(itemKey)) {
            Board item = (Board)itemsByKey.get(itemKey);
            
            if(item != null) {
                callSuper = item.handleKey(key);
                processed = true;
            }
        }
        
        if(!processed) {
            Board target = getFocused();
            
            if(target != null) {
                // 222 moves forward: if the focused board's isSoundOn is true, that flag is
                // cleared and the next board gets setPaused(true); otherwise the board handles the
                // key itself, for example DialogText scrolling its text.
                if(inputManager.isKeyPressed(key,
                    new int[] {222})) {
                    keyScrolling = true;
                    
                    if(target.isSoundOn()) {
                        target.setSoundOn(false);
                        findNext(1, target).setPaused(true);
                    }
                    else {
                        callSuper = target.handleKey(key);
                    }
                }
                else if(inputManager.isKeyPressed(key,
                    new int[] {221})) {
                    // 221 mirrors this backward, leaving on isPaused and calling setSoundOn(true)
                    // on the previous board.
                    keyScrolling = true;
                    
                    if(target.isPaused()) {
                        target.setPaused(false);
                        findNext(2, target).setSoundOn(true);
                    }
                    else {
                        callSuper = target.handleKey(key);
                    }
                }
                else if(inputManager.isKeyPressed(key,
                    new int[] {-201, -202})) {
                    // -201 and -202 go to the header when there is one, else to the focused board.
                    if(header != null) {
                        target = header;
                    }
                    
                    callSuper = target.handleKey(key);
                }
                else {
                    callSuper = target.handleKey(key);
                }
            }
        }
        
        return callSuper;
    }
    
    public final boolean handlePointer(int x, int y, int code) {
        boolean key = true;
        
        if(code == 1 || code == 2) {
            // Searches from the last item, so the scroll bar, appended last, wins over boards
            // under it; content boards are tested at y plus the scroll position.
            for(int ctr = items.size() - 1; ctr >= 0; ctr--) {
                Board item = (Board)items.elementAt(ctr);
                // Boards other than the scroll bar and the header are placed in content space.
                int itemY = y;

                if(scrollActive && item != scrollItem && item != header) {
                    itemY = y + ((Scoreboard)scrollItem).getPosition();
                }

                if((item.isVisible() || item == header)
                   && itemY >= item.getPosY() && itemY <= item.getPosY() + item.getHeight2()
                   && x >= item.getPosX() && x <= item.getPosX() + item.getWidth()) {
                    pressedItem = item;
                    ctr = -1;
                }
            }
        }

        // The old focus is released only when a different focusable board is pressed.
        if(getFocused() != pressedItem && getFocused() != null
            && pressedItem != null && pressedItem.isFocusable()) {
            getFocused().releaseFocus();
        }

        // Each board gets coordinates relative to its own top, in content space unless it is the
        // header; the scroll bar gets its y without the scroll position.
        if(pressedItem == scrollItem) {
            key = pressedItem.handlePointer(x, y - pressedItem.getPosY(), code);
            keyScrolling = false;
        }
        else if(pressedItem != null) {
            int scrollOffset = 0;
            
            if(scrollActive && pressedItem != header) {
                scrollOffset = ((Scoreboard)scrollItem).getPosition();
            }
            
            key = pressedItem.handlePointer(x, y + scrollOffset - pressedItem.getPosY(), code);
        }
        
        return key;
    }
        
    /**
     * True only inside the header's bounds; header must have been set.
     */
    public final boolean hitTest(int x, int y) {
        if(y >= header.getPosY() && y <= header.getPosY() + header.getHeight2()
            && x >= header.getPosX() && x <= header.getPosX() + header.getWidth()) {
            return true;
        }
            
        return false;
    }
    
    public final Image getImage() {
        int imageHeight = height;
        int imageWidth = width;
        
        if(scrollActive) {
            // While scrolling the frame holds the full content height, and the visible part is cut
            // out below.
            imageHeight = ((Scoreboard)scrollItem).getTotalSize();
        }
        
        Image frame = Image.createImage(imageWidth, imageHeight);
        Graphics paint = frame.getGraphics();

        TextRenderer.applyColor(1, paint);
        paint.fillRect(0, 0, imageWidth + 1, imageHeight + 1);

        // Any exception ends drawing, and the frame as drawn so far is returned.
        try {
            for(int ctr = 0; ctr < items.size(); ctr++) {
                Board item = (Board)items.elementAt(ctr);

                if(item.isVisible() && !item.equals(header) && !item.equals(scrollItem)) {
                    paint.drawRegion(item.getImage(), 0, 0, item.getWidth(),
                        item.getHeight2(), 0, item.getPosX(), item.getPosY(),
                        20);
                }
            }

            if(scrollActive) {
                Image canvasCopy = Image.createImage(width, height);
                Graphics canvasGraphics = canvasCopy.getGraphics();
                int scrollHeight = height;

                if (header != null && header.isVisible()) {
                    scrollHeight -= header.getHeight2();
                }

                // Keeps the focused board's visible window on screen with a 5-pixel margin.
                // Example: board at y 200 showing rows 0 to 40, position 100, viewport 120: bottom
                // 240 is past 220, so the position becomes 240 - 120 + 5 = 125.
                if(keyScrolling) {
                    Board focused = getFocused();
                    int top = focused.getPosY() + focused.getVisibleTop();
                    int bottom = focused.getPosY() + focused.getVisibleBottom();
                    int scrollPos = ((Scoreboard)scrollItem).getPosition();

                    if(top < scrollPos) {
                        ((Scoreboard)scrollItem).setPosition(top - 5);
                    }
                    else if(bottom > scrollPos + scrollHeight) {
                        ((Scoreboard)scrollItem).setPosition(bottom - scrollHeight + 5);
                    }
                }
                
                // Copies viewport rows starting at the scroll position to the top, then draws the
                // bar over the right edge.
                canvasGraphics.drawRegion(frame, 0, ((Scoreboard)scrollItem).getPosition(),
                    width, scrollHeight, 0, 0,
                    0, 20);

                canvasGraphics.drawRegion(scrollItem.getImage(), 0, 0,
                    scrollItem.getWidth(), scrollItem.getHeight2(), 0,
                    scrollItem.getPosX(), scrollItem.getPosY(), 20);

                frame = canvasCopy;
            }
        }
        catch(Exception ex) {
            
        }
        
        return frame;
    }
    
    public final boolean isVisible() {
        return true;
    }
    
    public final void setVisible(boolean visible) {
        
    }
    
    public final int getTrackSize() {
        return ((Scoreboard)scrollItem).getBarWidth();
    }
    
    public final void onResult(Object result, Widget item, int code) {
        // A null result only triggers a new layout and isn't forwarded.
        if(result == null) {
            layoutItems();
        }
        else {
            if(result.getClass().equals(Cursor.typeClass())) {
                Cursor area = (Cursor)result;
                
                // Disabled Cursor results get negative coordinates raised to 0 and non-positive
                // sizes replaced by the group's size, and are reported with the group as their
                // source.
                if(!area.enabled) {
                    if(area.x < 0) {
                        area.x = 0;
                    }
                    
                    if(area.y < 0) {
                        area.y = 0;
                    }
                    
                    if(area.width <= 0) {
                        area.width = width;
                    }
                    
                    if(area.height <= 0) {
                        area.height = height;
                    }
                }
                
                item = this;
            }

            listener.onResult(result, item, code);
        }
    }
    
    /**
     * Replaces the listener given to the constructor.
     */
    public final void setAction(ResultListener action) {
        listener = action;
    }
}
