/*
 * Draws small black icons into a Graphics context: a plain or rounded filled rectangle, or one of
 * several block shapes built from filled rectangles. The public drawIcon chooses the background
 * mode, and any mode other than 0 or 1 goes to the private shape painter. That painter treats the
 * width as the side of a square and reads the public style field to pick variants of shape 5 and
 * of the fallback shape.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class IconPainter extends Size{
    //attributes
    public int style=0;
    
    //constructor
    public IconPainter(int width,int height,int Style) {
        super(width,height);
        style=Style;
    }
    
    //methods
    public final void drawIcon(Graphics g,int x,int y,int width,int height,int bgStyle,int shape) {
        // Only modes 0 and 1 use the height; shapes are drawn in a width-by-width square anchored
        // at the top-left corner.
        switch(bgStyle) {
            case 0:
                g.setColor(0,0,0);
                g.fillRect(x,y,width,height);
                break;
            case 1:
                g.setColor(0,0,0);
                g.fillRoundRect(x,y,width,height,5,5);
                break;
            default:
                drawIcon(g,x,y,width,shape);
                break;
        }
    }
    
    //shapes are built from blocks sized in fractions of the icon size
    private void drawIcon(Graphics g,int x,int y,int size,int shape) {
        // Each block edge is size minus a truncated fraction, so the units round up.
        // size-(int)(size*3/4) is the quarter, size-(int)(size*5/6) the sixth and
        // size-(int)(size*2/3) the third. For size 12 these are 3, 2 and 4; for size 10 the
        // quarter is 10-7=3.
        g.setColor(0,0,0);
        switch(shape) {
            // Shapes 1 to 4 share a horizontal bar a quarter plus a sixth tall at y+quarter, plus
            // a stub touching its top or bottom edge. For size 12, shape 1 draws the bar at
            // (x+3,y+3) sized 9x5 and a 5x3 stub at (x+3,y) that ends where the bar begins.
            case 1:
                g.fillRect(x+(size-(int)(size/4f*3f)),y+(size-(int)(size/4f*3f)),size-(size-(int)(size/4f*3f)),(size-(int)(size/4f*3f))+(size-(int)(size/6f*5f)));
                g.fillRect(x+(size-(int)(size/4f*3f)),y,(size-(int)(size/4f*3f))+(size-(int)(size/6f*5f)),size-(int)(size/4f*3f));
                break;
            // The stub moves below the bar: for size 12 it starts at y+3+3+2=y+8, and its height
            // 12-8=4 reaches the bottom edge.
            case 2:
                g.fillRect(x+(size-(int)(size/4f*3f)),y+(size-(int)(size/4f*3f)),size-(size-(int)(size/4f*3f)),(size-(int)(size/4f*3f))+(size-(int)(size/6f*5f)));
                g.fillRect(x+(size-(int)(size/4f*3f)),y+(size-(int)(size/4f*3f))+(size-(int)(size/4f*3f))+(size-(int)(size/6f*5f)),(size-(int)(size/4f*3f))+(size-(int)(size/6f*5f)),size-((size-(int)(size/4f*3f))+(size-(int)(size/4f*3f))+(size-(int)(size/6f*5f))));
                break;
            // Shapes 3 and 4 start the bar at the left edge with width two quarters plus a sixth
            // (8 for size 12), then place the stub below or above as shapes 2 and 1 do.
            case 3:
                g.fillRect(x,y+(size-(int)(size/4f*3f)),(size-(int)(size/4f*3f))+(size-(int)(size/4f*3f))+(size-(int)(size/6f*5f)),(size-(int)(size/4f*3f))+(size-(int)(size/6f*5f)));
                g.fillRect(x+(size-(int)(size/4f*3f)),y+(size-(int)(size/4f*3f))+(size-(int)(size/4f*3f))+(size-(int)(size/6f*5f)),(size-(int)(size/4f*3f))+(size-(int)(size/6f*5f)),size-((size-(int)(size/4f*3f))+(size-(int)(size/4f*3f))+(size-(int)(size/6f*5f))));
                break;
            case 4:
                g.fillRect(x,y+(size-(int)(size/4f*3f)),(size-(int)(size/4f*3f))+(size-(int)(size/4f*3f))+(size-(int)(size/6f*5f)),(size-(int)(size/4f*3f))+(size-(int)(size/6f*5f)));
                g.fillRect(x+(size-(int)(size/4f*3f)),y,(size-(int)(size/4f*3f))+(size-(int)(size/6f*5f)),size-(int)(size/4f*3f));
                break;
            // Style 1 and style 3 end with a full-width strip one sixth tall at y plus two
            // quarters. Style 2 and the default end with a full-height strip one sixth wide at x
            // plus two quarters.
            case 5:
                switch(style) {
                    case 1:
                        g.fillRect(x+(int)(size/12f*5f),y,size-(int)(size/4f*3f),size-(int)(size/4f*3f));
                        g.fillRect(x+size-(size-(int)(size/3f*2f)),y+(size-(int)(size/4f*3f)),size-(int)(size/3f*2f),size-(int)(size/4f*3f));
                        g.fillRect(x+size/4,y+(size-(int)(size/4f*3f)),size-(int)(size/6f*5f),size-(int)(size/4f*3f));
                        g.fillRect(x,y+(size-(int)(size/4f*3f))+(size-(int)(size/4f*3f)),size,size-(int)(size/6f*5f));
                        break;
                    case 2:
                        g.fillRect(x,y+(int)(size/12f*5f),size-(int)(size/4f*3f),size-(int)(size/4f*3f));
                        g.fillRect(x+(size-(int)(size/4f*3f)),y+(int)(size/12f*5f)+(size-(int)(size/4f*3f)),size-(int)(size/4f*3f),size-(int)(size/3f*2f));
                        g.fillRect(x+(size-(int)(size/4f*3f)),y+(int)(size/12f*5f)-(size-(int)(size/6f*5f)),size-(int)(size/4f*3f),size-(int)(size/6f*5f));
                        g.fillRect(x+(size-(int)(size/4f*3f))+(size-(int)(size/4f*3f)),y,size-(int)(size/6f*5f),size);
                        break;
                    case 3:
                        g.fillRect(x+(size-(int)(size/3f*2f)),y,size-(int)(size/4f*3f),size-(int)(size/4f*3f));
                        g.fillRect(x,y+(size-(int)(size/4f*3f)),size-(int)(size/3f*2f),size-(int)(size/4f*3f));
                        g.fillRect(x+(size-(int)(size/3f*2f))+(size-(int)(size/4f*3f)),y+(size-(int)(size/4f*3f)),size-(int)(size/6f*5f),size-(int)(size/4f*3f));
                        g.fillRect(x,y+(size-(int)(size/4f*3f))+(size-(int)(size/4f*3f)),size,size-(int)(size/6f*5f));
                        break;
                    default:
                        g.fillRect(x,y+(size-(int)(size/3f*2f)),size-(int)(size/4f*3f),size-(int)(size/4f*3f));
                        g.fillRect(x+(size-(int)(size/4f*3f)),y,size-(int)(size/4f*3f),size-(int)(size/3f*2f));
                        g.fillRect(x+(size-(int)(size/4f*3f)),y+(size-(int)(size/3f*2f))+(size-(int)(size/4f*3f)),size-(int)(size/4f*3f),size-(int)(size/6f*5f));
                        g.fillRect(x+(size-(int)(size/4f*3f))+(size-(int)(size/4f*3f)),y,size-(int)(size/6f*5f),size);
                        break;
                }
                break;
            // Any other shape value, including 0 and negatives, lands here. For size 12 the
            // default style draws a 3x8 column at x+3 and a 2x10 column at (x+6,y+2).
            default:
                switch(style) {
                    case 1:
                        g.fillRect(x+size/3,y+(size-(int)(size/4f*3f)),size-size/3,size-(int)(size/4f*3f));
                        g.fillRect(x,y+(size-(int)(size/4f*3f))+(size-(int)(size/4f*3f)),size-size/6,size-(int)(size/6f*5f));
                        break;
                    case 2:
                        g.fillRect(x+(size-(int)(size/4f*3f)),y+size/3,size-(int)(size/4f*3f),size-size/3);
                        g.fillRect(x+(size-(int)(size/4f*3f))+(size-(int)(size/4f*3f)),y,size-(int)(size/6f*5f),size-size/6);
                        break;
                    case 3:
                        g.fillRect(x,y+(size-(int)(size/4f*3f)),size-size/3,size-(int)(size/4f*3f));
                        g.fillRect(x+size/6,y+(size-(int)(size/4f*3f))+(size-(int)(size/4f*3f)),size-size/6,size-(int)(size/6f*5f));
                        break;
                    default:
                        g.fillRect(x+(size-(int)(size/4f*3f)),y,size-(int)(size/4f*3f),size-size/3);
                        g.fillRect(x+(size-(int)(size/4f*3f))+(size-(int)(size/4f*3f)),y+size/6,size-(int)(size/6f*5f),size-size/6);
                        break;
                }
                break;
        }
    }
}
