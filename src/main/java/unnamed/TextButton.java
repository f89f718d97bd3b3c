/*
 * Button item that draws a label. When confirmed by key or pointer, it passes designId to a
 * GameScreen2 and reports to listener. One selected flag serves as focus, pause and sound state
 * alike. measure sets the height from the laid-out text, and getImage highlights the background
 * while selected.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A focusable item that shows a label and, when activated, stores its design id with the board
 * and asks its listener to close the panel.
 */
public final class TextButton extends Item implements Board {
  private boolean selected = false;
  private String label;
  private Font font;
  /**
   * Current content width; text is laid out in width3 - 2*margin, leaving margin on each side.
   */
  private int width3 = 10;
  private int padding = 3;
  private int margin = 8;
  private boolean wordWrap = false;
  private GameScreen2 board;
  private int designId;
  private InputManager keys;


  public TextButton(String label, GameScreen2 board, int designId, Font font, boolean wordWrap) {
    super(false);
    this.label = label;
    this.font = font;
    this.wordWrap = wordWrap;
    this.board = board;
    this.designId = designId;

    // Height is one font line plus padding above and below; measure later recomputes it for the real
    // width.
    super.setMinSize(this.width3,this.font.getHeight() + 2*this.padding);

    this.keys = InputManager.getInstance();
  }


  public final boolean isPaused() {
    return this.selected;
  }
  public final boolean isSoundOn() {
    return this.selected;
  }
  public final void setPaused(boolean value) {
    this.selected = value;
  }
  public final void setSoundOn(boolean value) {
    this.selected = value;
  }
  public final boolean isFocusable() {
    return true;
  }
  public final boolean hasFocus() {
    return this.selected;
  }
  public final void releaseFocus() {
    this.selected = false;
  }
  public final int getVisibleTop() {
    return 0;
  }
  public final int getVisibleBottom() {
    return this.getHeight2();
  }
  public final Object getItem(int index) {
    return null;
  }
  

  public final boolean handleKey(int keyCode) {

    boolean confirmPressed = false;
    boolean backPressed = false;

    // soft keys are mapped to confirm (1) or back (2)
    if(this.keys.isKeyPressed(keyCode,new int[]{-201,-202}))
    {
      // Only mapped states 1 and 2 matter; any other value leaves both flags false.
      int mapped = this.keys.getMappedState(keyCode);
      switch(mapped)
      {
        case 1:
        {
          confirmPressed = true;
          break;
        }
        case 2:
        {
          backPressed = true;
          break;
        }
      }
    }

    // Confirm stores designId with the board before switching; back switches without storing
    // it.
    if(this.keys.isKeyPressed(keyCode,new int[]{224,225}) || confirmPressed == true) {
      this.board.setDesign(this.designId);
      // Both branches report the same result; only confirm calls setDesign first.
      listener.onResult(new ClassLookup(), this, 1);
    }
    else if (backPressed == true) {
      listener.onResult(new ClassLookup(), this, 1);
    }

    // Every key counts as handled, even one that matched nothing.
    return true;
  }


  public final boolean handlePointer(int x, int y, int type) {
    // Any pointer event selects the button; only type 3 also applies the design and reports.
    this.selected = true;
    
    if(type == 3) {
      this.board.setDesign(this.designId);
      listener.onResult(new ClassLookup(), this, 1);
    }
    
    return true;
  }


  public final void measure(int width) {
    this.width3 = width;

    // Example: width 100 with margin 8 leaves 84 pixels for the text; the height is the layout's
    // value plus 3 pixels of padding above and below.
    this.setMinSize(width,TextRenderer.createTextLayout(this.label,this.font,this.width3 - 2*this.margin,this.wordWrap).value + 2*this.padding);
  }


  public final void layoutContent() {
    // Keeps width3 in step with the width actually assigned, which getImage uses for text layout.
    this.width3 = this.getWidth();
  }


  public final Image getImage() {
    Image image = Image.createImage(this.clippedWidth,this.clippedHeight);
    Graphics graphics = image.getGraphics();
    TextRenderer.applyColor(1,graphics);
    graphics.fillRect(0,0,this.clippedWidth + 1,this.clippedHeight + 1);

    // A selected button gets a rounded color 4 background with color 1 text; otherwise the text
    // uses color 3 on the plain color 1 fill.
    if(this.selected)
    {
      TextRenderer.applyColor(4,graphics);
      graphics.fillRoundRect(0,0,this.clippedWidth,this.clippedHeight,8,8);
      TextRenderer.applyColor(1,graphics);
    }
    else
      TextRenderer.applyColor(3,graphics);

    // Text starts margin pixels from the left and padding pixels from the top.
    TextRenderer.drawText(this.label,this.font,this.width3 - 2*this.margin,graphics,this.margin,this.padding,this.wordWrap);
    return image;
  }


}
