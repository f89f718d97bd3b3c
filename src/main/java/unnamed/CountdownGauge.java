/*
 * Keeps a countdown and draws it: the timed constructor sets remaining to the timer, tick() lowers
 * it by one down to zero, and drawGauge fills a pie sector for what is left. An untimed gauge
 * never counts and draws a cross instead.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class CountdownGauge extends Size {
    private int remaining;
    private int total;
    private boolean timed = false;

    public CountdownGauge(int width, int height) {
        super(width, height);

        this.remaining = -1;
        this.total = 0;
        this.timed = false;
    }

    public CountdownGauge(int width, int height, int timer) {
        super(width, height);

        this.remaining = timer;
        this.total = timer;
        this.timed = true;
    }

    public final void tick() {
        if (this.timed && (this.remaining > 0)) {
            --this.remaining;
        }
    }

    public final int getRemaining() {
        return this.remaining;
    }

    public final boolean isTimed() {
        return this.timed;
    }

    public final void drawGauge(Graphics g, int x, int y, int width, int height) {
        if (this.timed) {
            g.setColor(0x00, 0x00, 0x00);
            g.drawArc(x, y, width - 1, height - 1, 0, 360);

            if (this.remaining > 0) {
                // The sector angle is remaining*360/total, so 15 left of 60 gives 90 degrees;
                // total is positive whenever this runs, since remaining starts at it and only
                // falls.
                g.fillArc(x, y, width, height, 0, (this.remaining * 360) / this.total);
            } else {
                g.setColor(0xa0, 0xa0, 0xa0);
                g.fillArc(x, y, width, height, 0, 360);
            }
        } else {
            g.setColor(0x00, 0x00, 0x00);

            // Draw a cross.
            int rectSize = width / 3;

            int posX = x;
            int posY = y;

            // Each square is a third of the width, placed at the top, left, right and bottom
            // middle: width 30 gives offsets (10,0), (0,10), (20,10) and (10,20).
            g.fillRect(posX + rectSize, posY, rectSize, rectSize);
            g.fillRect(posX, posY + rectSize, rectSize, rectSize);
            g.fillRect(posX + (rectSize << 1), posY + rectSize, rectSize, rectSize);
            g.fillRect(posX + rectSize, posY + (rectSize << 1), rectSize, rectSize);
        }
    }
}
