/*
 * A full-screen canvas that fills the background, centres the logo if it loaded, and puts the
 * version label below it. The label is drawn as an image no wider than the screen, and it moves up
 * when it would run past the bottom edge.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashCanvas extends Canvas {
    private MidletController app;
    private Image logoImage;

    public SplashCanvas(MidletController midlet) {
        this.app = midlet;
        try {
            // A failed load leaves logoImage null; paint then skips the logo and starts the label
            // at the vertical centre.
            this.logoImage = Image.createImage(AppResources.logoPath);
        } catch (Exception e) {
        }
        super.setFullScreenMode(true);
    }

    protected final void paint(Graphics g) {
        TextRenderer.applyColor(1, g);
        g.fillRect(0, 0, getWidth(), getHeight());
        int y = getHeight() / 2;
        if (this.logoImage != null) {
            int imgWidth = this.logoImage.getWidth();
            int imgHeight = this.logoImage.getHeight();
            g.drawImage(this.logoImage, (getWidth() - imgWidth) / 2, (getHeight() - imgHeight) / 2, 20);
            // The label starts 15 px below the logo's bottom edge.
            y = ((getHeight() - imgHeight) / 2) + imgHeight + 15;
        }
        g.setColor(0, 0, 0);
        Font versionFont = TextRenderer.getFont(1);
        int textWidth = versionFont.stringWidth(AppResources.versionLabel);
        if (textWidth > getWidth()) {
            textWidth = getWidth();
        }
        Image versionImg = TextRenderer.createTextImage(AppResources.versionLabel, versionFont, textWidth, false);
        // Example: screen height 320 with y 310 and a 20 px label moves y to 300, so the label's
        // bottom edge lies on the screen's bottom edge.
        if (y + versionImg.getHeight() > getHeight()) {
            y = getHeight() - versionImg.getHeight();
        }
        g.drawImage(versionImg, (getWidth() - versionImg.getWidth()) / 2, y, 20);
    }
}
