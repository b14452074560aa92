/*
 * Animates a zoom of a view about a fixed point. Each run sets the scale linearly from the start
 * scale plus the rate times elapsed milliseconds, and reposts itself on the view's handler until
 * the duration has passed.
 */
package net.mivorio.dev421413.app550358;

/**
 * A runnable that will animate a {@link ImageViewTouchBase} zoom in or out by a specific zoom factor.
 *
 */
final class ImageViewTouchBaseZoomRunnable implements Runnable {

        final float duration;
        final long startTime;
        final float centerX, centerY; // center of zoom action
        final float startScale;
        /**
         * Scale change per millisecond; for example, going from 1.0 to 2.0 over 200 ms needs a
         * rate of 0.005.
         */
        final float scaleRate;

        final ImageViewTouchBase view;

        ImageViewTouchBaseZoomRunnable(final ImageViewTouchBase view,
                                                        final float duration,
                                                        final long startTime,
                                                        final float startScale,
                                                        final float scaleRate,
                                                        final float centerX, final float centerY) {
                this.view = view;
                this.duration = duration;
                this.startTime = startTime;
                this.startScale = startScale;
                this.scaleRate = scaleRate;
                this.centerX = centerX;
                this.centerY = centerY;
        }

        @Override
        public final void run() {
                final long now = System.currentTimeMillis();
                // Capping elapsed time at the duration keeps the final scale at startScale plus
                // scaleRate times duration, even when a run comes late.
                final float currentMs = Math.min(duration, now - startTime);
                final float targetScale = startScale + (scaleRate * currentMs);
                view.zoomTo(targetScale, centerX, centerY);
                if (currentMs < duration) {
                        view.handler.post(this);
                }
        }
}
