package unnamed;

import javax.microedition.lcdui.Image;

/// <summary>
/// This interface is the base for the GUI widgets of the game.
/// </summary>
public interface Widget
{
    public boolean isVisible();
    
    public void setVisible(boolean visible);

    /**
     * flags selects the item to return.
     */
    public Object getItem(int flags);

    public void setCallback(Widget2 callback);

    public boolean handleKey(int keyCode);

    public boolean handlePointer(int x, int y, int type);
    
    public Image getImage();
    
    public void setAction(ResultListener listener);
}
