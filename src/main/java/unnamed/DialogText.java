/*
 * Renders a message as an item image, with an optional icon picked by iconId on the left and text
 * laid out by TextRenderer in the remaining width, both centred vertically. measure and
 * layoutContent size the item from the text height at a given width, and layoutContent also keeps
 * that height in textHeight for getImage. handleKey reports results to the inherited listener and
 * moves a scroll window that a container such as WidgetGroup reads through getVisibleTop and
 * getVisibleBottom.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class DialogText extends Item implements Board {
    private int scrollOffset = 0;
    private int textHeight = 0;
    private MidletController controller = null;
    private boolean showNickname = false;
    private String text;
    private Image icon;
    private int iconType;
    private ResultListener resultSource = null;
    private boolean started = false;
    private Font font;
    private InputManager inputManager = null;
    private boolean wrap = false;

    public DialogText(int width, int height, boolean defaultHeight, ResultListener action,
            String message, int iconId, Font fontObj, boolean wordWrap) {            
        super(true);

        font = fontObj;
        resultSource = action;
        // Placeholder minimum until measure or layoutContent sets the real size from the text.
        setMinSize(20, 20);

        text = message;
        iconType = iconId;
        wrap = wordWrap;
        inputManager = InputManager.getInstance();

        // If an image can't be loaded the exception is swallowed and icon stays null, so the text
        // starts at the 3-pixel margin with no icon gap.
        try {
            // iconId 0 picks the information icon, 1 the failure icon, 3 no icon, and every other
            // value the true icon.
            switch(iconType) {
                case 0:
                {
                    icon = Image.createImage(AppResources.informationIconPath);
                    break;
                }
                case 1:
                {
                    icon = Image.createImage(AppResources.failureIconPath);
                    break;
                }
                case 3:
                {
                    // Just leave it out.
                    icon = null;
                    break;
                }
                default:
                {
                    icon = Image.createImage(AppResources.trueIconPath);
                    break;
                }
            }
        }
        catch(Exception ex) {

        }
    }

    /**
     * controller is set only here, so this must run before a state-2 key press in online mode,
     * which uses it to show the nickname form.
     */
    public final void configure(boolean online, MidletController target) {
        showNickname = online;
        controller = target;
    }

    public final Object getItem(int type) {
        return null;
    }

    /**
     * Always returns true. For keys -201 and -202, mapped state 1 reports code 2 to the listener,
     * and state 2 does the same only when online and then opens the nickname form; key 225 also
     * reports code 2, and 221 and 222 move the scroll window 20 pixels up or down.
     */
    public final boolean handleKey(int code) {
        if(inputManager.isKeyPressed(code, new int[] {-201, -202})) {
            switch(inputManager.getMappedState(code)) {
                case 1:
                    listener.onResult(new ClassLookup(), this, 2);
                    break;
                case 2:
                    if(showNickname) {                    
                        listener.onResult(new ClassLookup(), this, 2);
                        controller.show(new NicknameForm(controller, controller.getHandlerContext()));
                    }

                    break;
            }
        }
        else if(inputManager.isKeyPressed(code, new int[] {225})) {
            listener.onResult(new ClassLookup(), this, 2);
        }
        else if(inputManager.isKeyPressed(code, new int[] {221})) {
            scrollBy(-20);
        }
        else if(inputManager.isKeyPressed(code, new int[] {222})) {
            scrollBy(20);
        }

        return true;
    }

    /**
     * Keeps the offset within 0 to getHeight2() - visibleSize(), snapping anything up to 4 to 0.
     * Example: height 100 and visible 90, offset 0 plus 20 gives 20, cut back to 10; 10 minus 20
     * gives -10, which becomes 0.
     */
    private void scrollBy(int pixels) {
        scrollOffset += pixels;
        
        if(scrollOffset <= 4) {
            scrollOffset = 0;
        }
        if(scrollOffset >= getHeight2() - visibleSize()) {
            scrollOffset = getHeight2() - visibleSize();
        }
    }
    
    public final boolean handlePointer(int x, int y, int code) {
        return false;
    }

    public final void measure(int width) {
        // Left margin of 3, plus the icon width and a 6-pixel gap when there is an icon; the text
        // gets the rest.
        int iconSignal = 3;

        if(icon != null) {
            iconSignal += icon.getWidth() + 6;
        }

        Counter sizeSignal = TextRenderer.createTextLayout(text, font,
            width - iconSignal, wrap);
        setMinSize(width, sizeSignal.value);
    }

    public final void layoutContent() {
        int textOffset = 3;

        if(icon != null) {
            textOffset += icon.getWidth() + 6;
        }

        Counter rendered = TextRenderer.createTextLayout(text, font,
            getWidth() - textOffset, wrap);

        textHeight = rendered.value;
        setMinSize(getWidth(), rendered.value);
    }

    /**
     * Both setters only set the focus flag, and releaseFocus clears it.
     */
    public final void setPaused(boolean value) {
        started = value;
    }

    public final void setSoundOn(boolean value) {
        started = value;
    }
    
    public final boolean isFocusable() {
        return true;
    }

    public final boolean isPaused() {
        return false;
    }

    public final boolean isSoundOn() {
        return false;
    }
    
    public final boolean hasFocus() {
        return started;
    }
    
    public final void releaseFocus() {
        started = false;
    }
    
    public final int getVisibleTop() {
        return scrollOffset;
    }

    public final int getVisibleBottom() {
        return scrollOffset + visibleSize();
    }

    private int visibleSize() {
        // Takes the smaller of the action's getCode (for WidgetGroup, its viewport height) and
        // this item's height, so the scroll limit in scrollBy is zero or more.
        if (resultSource.getCode() > getHeight2()) {
            // The whole text fits into the view.
            return getHeight2();
        }
        else {
            return resultSource.getCode();
        }
    }

    public final Image getImage() {
        int iconOffset = 3;

        Image canvas = Image.createImage(getWidth(), getHeight2());
        Graphics paint = canvas.getGraphics();

        TextRenderer.applyColor(1, paint);
        paint.fillRect(0, 0, getWidth(), getHeight2());

        if(icon != null) {
            // Clamped to 0 when the icon is taller than the item; for example height 40 and icon
            // 16 give y 12.
            int iconYPos = (getHeight2() - icon.getHeight()) / 2;

            if(iconYPos < 0) {
                iconYPos = 0;
            }

            // Anchor 20 is Graphics.TOP | Graphics.LEFT.
            paint.drawImage(icon, 3, iconYPos,
                20);

            iconOffset += icon.getWidth() + 6;
        }
        
        int textYPos = (getHeight2() - textHeight) / 2;

        if(textYPos < 0) {
            textYPos = 0;
        }

        TextRenderer.applyColor(2, paint);
        TextRenderer.drawText(text, font, getWidth() - iconOffset,
            paint, iconOffset, textYPos, wrap);
        return canvas;
    }
}
