/*
 * Declares the board contract on top of Widget: position, size and visible-range queries, a
 * measure step taking a width, pause and sound switches, and focus handling. Only signatures are
 * declared here, so any call order is left to implementers.
 */
package unnamed;

/**
 *
 * This interface describes the game board.
 */
public interface Board extends Widget {
    /**
     * Lays the content out again at the current size.
     */
    public void layoutContent();
    
    public void measure(int width);
    
    public int getMinX();
    
    public int getMinY();
    
    public int getHeight2();
    
    public int getWidth();
   
    public int getPosX();
    
    public int getPosY();
    
    public void setBounds(int x, int y, int width, int height);
    
    public boolean isPaused();
    
    public boolean isVisible2();
    
    public void setPaused(boolean paused);
    
    public void setSoundOn(boolean soundOn);
    
    public boolean isSoundOn();
    
    public boolean hasFocus();
    
    public void releaseFocus();
    
    public boolean isFocusable();
    
    public int getVisibleTop();
    
    public int getVisibleBottom();
    
}
