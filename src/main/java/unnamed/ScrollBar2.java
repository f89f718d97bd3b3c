/*
 * Vertical scrollbar item that maps a content length (totalSize) and a visible length (viewSize)
 * to a thumb drawn in an image as tall as the view. setSizes and setPosition keep position within
 * 0 to totalSize - viewSize. handlePointer turns pointer input into scrollBy, which moves position
 * until the recomputed thumb reaches the pointer. getImage calls updateThumb before drawing, and
 * the key, focus and state methods return fixed values.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScrollBar2 extends Item implements Scoreboard,Board
{
  private boolean dragging = false;
  private int totalSize = 0;
  private int viewSize = 0;
  private int position = 0;
  private int trackLength = 0;
  private int thumbSize = 0;
  private int thumbOffset = 0;
  /**
   * Last pointer x and y; vertical deltas for type 2 events are measured from here.
   */
  private int[] lastPoint = {0,0};
  private int barWidth = 12;
  private int thumbWidth = 8;
  private int margin = 1;
  private boolean largeMode = false;


  public ScrollBar2(boolean largeMode)
  {
    super(false);
    this.largeMode = largeMode;

    if(this.largeMode)
    {
      this.barWidth = 25;
      this.thumbWidth = 15;
    }
    else
    {
      this.barWidth = 12;
      this.thumbWidth = 8;
    }
  }


  /**
   * A negative argument leaves that stored size unchanged.
   */
  public final void setSizes(int total, int view)
  {
    if(total >= 0)
    {
      this.totalSize = total;
    }

    if(view >= 0)
    {
      this.viewSize = view;
    }

    // The upper limit comes first, so content shorter than the view still ends at 0.
    if(this.position > this.totalSize - this.viewSize)
    {
      this.position = this.totalSize - this.viewSize;
    }

    if(this.position < 0)
    {
      this.position = 0;
    }
  }

  public final int getPosition() {
    return this.position;
  }

  public final int getTotalSize() {
    return this.totalSize;
  }

  public final int getViewSize() {
    return this.viewSize;
  }

  public final void setPosition(int value)
  {
    this.position = value;
    if(this.position > this.totalSize - this.viewSize)
    {
      this.position = this.totalSize - this.viewSize;
    }

    if(this.position < 0)
    {
      this.position = 0;
    }

  }


  public final int getBarWidth() {
    return this.barWidth;
  }
  


  public final boolean handleKey(int keyCode)
  {
    return false;
  }

  public final boolean handlePointer(int x, int y, int type)
  {
    if(type == 2) {
      this.scrollBy(y - this.lastPoint[1]);
    }
    else if(type == 1) {
      // For type 1, a point above the thumb moves it so its top meets y, and a point below moves
      // it so its bottom meets y; a point on the thumb changes nothing.
      if(y < this.thumbOffset + this.margin) {
        this.scrollBy(y - this.margin - this.thumbOffset);
      }
      else if(y > this.thumbOffset + this.thumbSize + this.margin) {
        this.scrollBy(y - this.margin - this.thumbSize - this.thumbOffset);
      }
    }

    // Stored for every event type, so the next type 2 delta starts from this point.
    this.lastPoint[0] = x;
    this.lastPoint[1] = y;
    return true;
  }


  private void scrollBy(int delta)
  {
    if(delta != 0) {
      boolean atLimit = false;
      boolean reached = false;
      int target = this.thumbOffset + delta;
      // Only the first step comes from Alert2.scaleRound; later iterations move one unit at a time
      // toward the target.
      int step = Alert2.scaleRound(this.totalSize,this.viewSize,delta);

      // move until the thumb reaches the target offset or the content ends
      while(!atLimit && !reached) {
        this.position += step;
        if(this.position < 0) {
          this.position = 0;
          atLimit = true;
        }

        if(this.position > this.totalSize - this.viewSize) {
          this.position = this.totalSize - this.viewSize;
          atLimit = true;
        }

        this.updateThumb();
        // The loop stops at the first thumb offset at or past target, or once position has been
        // clamped at either end.
        if(delta > 0) {
          if(this.thumbOffset >= target) {
            reached = true;
          }

          step = 1;
        }
        else {
          if(this.thumbOffset <= target) {
            reached = true;
          }

          step = -1;
        }
      }
    }

  }


  private void updateThumb()
  {
    // Needs viewSize > 0 and totalSize * 100 / viewSize >= 1, or the divisions throw. Example:
    // total 300 and view 100 give trackLength 98 and ratio 300; size is 9800 / 300 = 32, and
    // 980000 / 300 % 100 = 66 rounds it up to 33.
    this.trackLength = this.viewSize - 2*this.margin;
    // content to view ratio in hundredths
    int ratio = (this.totalSize / this.viewSize) * 100 + this.totalSize * 100 / this.viewSize % 100;
    int scaledTrack = this.trackLength * 100;
    int size = scaledTrack / ratio;
    // round to the nearest pixel
    if(scaledTrack * 100 / ratio % 100 >= 50)
    {
      size++;
    }
    this.thumbSize = size;
    this.thumbOffset = Alert2.scaleRound(this.trackLength,this.totalSize,this.position);

    // At the last position the thumb is pinned to the end of the track, so rounding leaves no gap.
    if (this.position == this.totalSize - this.viewSize) {
      this.thumbOffset = this.trackLength - this.thumbSize;
    }
  }


  public final Image getImage()
  {
    this.updateThumb();
    Image image = Image.createImage(this.barWidth,this.viewSize);
    Graphics graphics = image.getGraphics();
    TextRenderer.applyColor(1,graphics);
    graphics.fillRect(0,0,this.barWidth,this.viewSize);
    graphics.setColor(0,0,0);
    // Centres the thumb in the bar, or starts it at 0 if the thumb is wider than the bar.
    int left = (this.barWidth - this.thumbWidth)/2;

    if(left < 0)
    {
      left = 0;
    }

    // Draws the track outline first, then the thumb fill and outline, both shifted down by margin.
    graphics.drawRoundRect(left,this.margin,this.thumbWidth - 1,this.viewSize - 1 - 2*this.margin,this.thumbWidth/2,this.thumbWidth/2);
    graphics.setColor(195,195,195);
    graphics.fillRoundRect(left,this.thumbOffset + this.margin,this.thumbWidth,this.thumbSize,this.thumbWidth/2,this.thumbWidth/2);
    graphics.setColor(0,0,0);
    graphics.drawRoundRect(left,this.thumbOffset + this.margin,this.thumbWidth - 1,this.thumbSize - 1,this.thumbWidth/2,this.thumbWidth/2);
    return image;
  }


  /**
   * The Board and Scoreboard members below hold no state: the bar is never focusable, and it
   * reports its whole height as visible.
   */
  public final boolean isPaused()
  {
    return false;
  }
  public final boolean isSoundOn()
  {
    return false;
  }
  public final void setPaused(boolean value)
  {
  
  }
  public final void setSoundOn(boolean value)
  {

  }
  public final boolean isFocusable()
  {
    return false;
  }
  public final boolean hasFocus()
  {
    return false;
  }
  public final void releaseFocus()
  {

  }
  public final Object getItem(int index)
  {
    return null;
  }
  public final int getVisibleTop()
  {
    return 0;
  }
  public final int getVisibleBottom()
  {
    return this.getHeight2();
  }
}
