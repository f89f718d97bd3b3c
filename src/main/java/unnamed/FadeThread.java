/*
 * Animates a Widget2 in or out on its own thread by stepping an ARGB value, an offset, or both,
 * over a fixed number of 80 ms frames. The constructor computes the start values and per-frame
 * steps and pushes the start values to the target. It starts the thread only when at least one
 * animation is enabled. run updates the target each frame and asks the callback to repaint, and
 * its finally block hides the target.
 */
package unnamed;

public final class FadeThread extends Thread {

    private boolean fadeIn = true;
    private int frameDelayMs = 80;
    private int frameCount = 10;
    private Alert2 callback = null;
    private boolean animateAlpha = false;
    private int argbStep = 0;
    private int currentArgb = -16777216;
    private boolean animateOffset = false;
    private int currentOffset = 0;
    private int offsetStep = 0;
    private Widget2 target = null;

    public FadeThread(Alert2 messageBox, boolean fadeInEffect, Widget2 target, Alert2 callback, boolean withAlpha, boolean withOffset) {
        int durationMs;
        this.fadeIn = fadeInEffect;
        this.callback = callback;
        if (fadeInEffect) {
            durationMs = target.spacing;
        } else {
            durationMs = target.indent;
        }
        // Duration is target.spacing for a fade-in and target.indent otherwise; 800 ms gives 10
        // frames, and anything under 80 ms gives 0 frames, so run goes straight to its finally
        // block.
        this.frameCount = durationMs / this.frameDelayMs;
        this.animateAlpha = withAlpha;
        this.animateOffset = withOffset;
        this.currentOffset = target.preferredWidth;
        this.target = target;
        if (this.animateAlpha) {
            // Alpha moves by 255/(frames+1) per frame, shifted into the top byte. Example with 10
            // frames: a step of 23, so a fade-in from 0xFF000000 ends at alpha 25, while a
            // fade-out starts at 0 and climbs by the same amount.
            this.argbStep = -((255 / (this.frameCount + 1)) << 24);
            if (!this.fadeIn) {
                this.currentArgb = 0;
                this.argbStep = -this.argbStep;
            }
        }
        if (this.animateOffset) {
            // Example: preferredWidth 110 and 10 frames give steps of 10, so a fade-in goes 110
            // down to 10 and a fade-out goes 0 up to 100.
            this.offsetStep = -(this.currentOffset / (this.frameCount + 1));
            if (!this.fadeIn) {
                this.offsetStep = -this.offsetStep;
                this.currentOffset = 0;
            }
        }
        if (this.animateAlpha || this.animateOffset) {
            // Start values are set before start() so the target shows them before the first frame
            // step.
            this.target.setVisible2(true);
            this.target.setSelectedIndex(this.currentArgb);
            this.target.setHoverIndex(this.currentOffset);
            start();
        }
    }

    public final void run() {
        try {
            for (int i = 0; i < this.frameCount; i++) {
                if (this.animateAlpha) {
                    this.currentArgb += this.argbStep;
                    this.target.setSelectedIndex(this.currentArgb);
                }
                if (this.animateOffset) {
                    this.currentOffset += this.offsetStep;
                    this.target.setHoverIndex(this.currentOffset);
                }
                // false on every frame and true once at the end in finally.
                this.callback.repaintIfNeeded(false);
                Thread.sleep(this.frameDelayMs);
            }
        } catch (Exception e) {
        } finally {
            // Always runs, even if the sleep is interrupted. Only a fade-out then hands the target
            // to callback.removeItem.
            this.target.setVisible2(false);
            if (!this.fadeIn) {
                this.callback.removeItem(this.target);
            }
            this.callback.repaintIfNeeded(true);
        }
    }
}
