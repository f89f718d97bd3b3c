/*
 * Draws a title bar for a ScrollPanel and turns pointer events on it into moving the panel or
 * closing it. The bar height is the font height plus padding on both sides. That same height sets
 * the square close area at the right end, which both painting and hit testing use. getImage needs
 * setTitle to have been called first, since drawing a null title throws.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TitleBar extends Item implements Board{
    //attributes
    private String title;//the title data
    private Font font;//the font used in drawing the text
    private ScrollPanel host;
    private int barHeight=0,padding=2;
    private int[] foreground={255,255,255},background={0,0,255},dragOrigin={0,0};
    private boolean closable=true;
    private Image closeIcon;
    
    //constructor
    public TitleBar(Font settings,int[] bg,ScrollPanel pane) {
        super(false);
        font=settings;
        background=bg;
        host=pane;
        closeIcon=null;
        try {closeIcon=Image.createImage("/v_gui_framework_img/closeIcon.png");} catch(Exception e) {}
        updateSettings(font,foreground,background,padding);
    }
    
    //methods
    public final void setTitle(String title) {
        this.title=title;//set a new title
    }
    
    /**
     * barHeight must be recomputed whenever the font or padding changes, because getImage and
     * handlePointer both read it; a 16-pixel font with padding 2 gives 20.
     */
    private void updateSettings(Font settings,int[] fg,int[] bg,int padding) {
        font=settings;
        foreground=fg;
        background=bg;
        this.padding=padding;
        barHeight=font.getHeight()+2*this.padding;
        setMinSize(2*this.padding,barHeight);//compute the minimum size enforced by this font
    }

    public final boolean handlePointer(int x, int y, int evt) {
        // Adding the host offset gives positions that do not shift when the panel moves, so each
        // event 2 yields only the pointer's own movement. The origin is reset after every move so
        // deltas are not applied twice.
        int px=x+host.x;
        int py=y+host.y;
        switch(evt) {
            case 1:
                dragOrigin[0]=px;
                dragOrigin[1]=py;
                break;
            case 2:
                host.translate(px-dragOrigin[0],py-dragOrigin[1]);
                dragOrigin[0]=px;
                dragOrigin[1]=py;
                break;
            case 3:
                if(closable) {
                    // Hits must fall in the right-end square inset by padding: with barHeight 20,
                    // padding 2 and clippedWidth 100, x must be 82..97 and y 2..17.
                    if(x>=clippedWidth-barHeight+padding && x<=clippedWidth-padding-1) {
                        if(y>=padding && y<=barHeight-padding-1) {
                            ClassLookup hub2=new ClassLookup();//create hub
                            listener.onResult(hub2,this,2);//tell the manager hub 
                        }
                    }
                }
                break;
        }
        return true;
    }
   

    
    /**
     * These Board methods return fixed answers, so the bar never takes focus or keys.
     */
    public final boolean isFocusable() {
        return false;
    }
    public final boolean hasFocus() {
        return false;
    }
    public final boolean isPaused() {
        return true;
    }
    public final boolean isSoundOn() {
        return true;
    }
    public final int getVisibleBottom() {
        return getHeight2();
    }
    public final int getVisibleTop() {
        return 0;
    }
    public final void setPaused(boolean b) {
        
    }
    public final void setSoundOn(boolean b) {
        
    }
    public final void releaseFocus() {
        
    }
    public final Object getItem(int col) {
        return null;
    }
    public final boolean handleKey(int col) {
        return false;
    }
    
    public final Image getImage() {
        Image img=Image.createImage(clippedWidth,clippedHeight);
        Graphics g=img.getGraphics();
        //fill
        int[] bg={background[0],background[1],background[2]};
        g.setColor(bg[0],bg[1],bg[2]);
        g.fillRect(0,0,clippedWidth,barHeight);
        //show title
        g.setColor(foreground[0],foreground[1],foreground[2]);
        g.setFont(font);
        g.drawString(title,padding,padding,Graphics.LEFT|Graphics.TOP);
        //draw the close icon
        g.setColor(bg[0],bg[1],bg[2]);
        // Repainting the right square covers any part of a long title that runs under the close
        // area.
        g.fillRect(clippedWidth-barHeight,0,barHeight,barHeight);
        if(closable) {
            if(closeIcon!=null) {
                // The icon is centred on the bar, and clamped at 0 when it is taller.
                int y=(barHeight-closeIcon.getHeight())/2;
                y=y<0?0:y;
                g.drawImage(closeIcon,clippedWidth-closeIcon.getWidth()-padding,y,Graphics.LEFT|Graphics.TOP); 
            }
            else {
                // Used when the constructor could not load the icon: a cross of two diagonals
                // inset by twice the padding.
                g.setColor(foreground[0],foreground[1],foreground[2]);
                g.drawLine(clippedWidth-barHeight+2*padding,2*padding,clippedWidth-2*padding-1,barHeight-2*padding-1);
                g.drawLine(clippedWidth-2*padding,2*padding,clippedWidth-barHeight+2*padding-1,barHeight-2*padding-1);
            }
        }
        return img;
    }
}
