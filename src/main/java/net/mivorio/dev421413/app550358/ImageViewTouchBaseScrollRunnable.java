/*
 * Animates a pan of a view toward a fixed total offset over 500 ms with an eased curve. Each run
 * moves the view by the eased step since the last run and reposts itself on the view's handler
 * until the time is up. It then pans out any offset still left from the center.
 */
package net.mivorio.dev421413.app550358;

import android.graphics.RectF;

/**
 * A runnable that will animate a {@link ImageViewTouchBase} scrolling by a specific distance.
 *
 */
final class ImageViewTouchBaseScrollRunnable implements Runnable {

        final float duration;
        final long startTime;
        final float targetX, targetY;

        /**
         * Eased offset already applied; starting at 0 makes the first step the whole eased offset
         * reached so far.
         */
        float lastX, lastY;

        final ImageViewTouchBase view;

        ImageViewTouchBaseScrollRunnable(final ImageViewTouchBase view, final long startTime, final float targetX, final float targetY) {
                this.view = view;
                duration = 500;
                this.startTime = startTime;
                this.targetX = targetX;
                this.targetY = targetY;

                lastX = 0;
                lastY = 0;
        }

        @Override
        public final void run() {
                final long now = System.currentTimeMillis();
                // Elapsed time is capped at the duration, so a late run still reaches currentMs ==
                // duration and stops reposting.
                final float currentMs = Math.min(duration, now - startTime);
                final float currentX = EaseOutCubic.ease(currentMs, targetX, duration);
                final float currentY = EaseOutCubic.ease(currentMs, targetY, duration);
                final float deltaX = currentX - lastX;
                final float deltaY = currentY - lastY;
                view.translateBy(deltaX, deltaY);
                lastX = currentX;
                lastY = currentY;
                if (currentMs < duration) {
                        view.handler.post(this);
                } else {
                        final RectF centerRF = view.getCenter();
                        // once the animation is over, pan by any offset still left from the center
                        if (centerRF.left != 0 || centerRF.top != 0) {
                                view.panBy(centerRF.left, centerRF.top);
                        }
                }
        }
}
