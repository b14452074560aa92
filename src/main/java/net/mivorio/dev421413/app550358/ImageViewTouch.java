/*
 * Touch layer over ImageViewTouchBase. Every event goes first to a TwoPointerTracker, and to a
 * GestureDetector driven by ImageViewTouchGestureListener only when no two-finger gesture is in
 * progress. Pinch steps come back through onGesture as a span ratio and are handed to
 * ImageViewTouchZoomListener. nextZoomLevel and fling are helpers that move the shared base-class
 * matrices.
 */
package net.mivorio.dev421413.app550358;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A photo view that zooms on a double tap or a pinch, pans on a drag and scrolls on a fling.
 *
 */
public final class ImageViewTouch extends ImageViewTouchBase implements TwoPointerListener {

        /** A scale this close to the maximum counts as the maximum. */
        private static final float ZOOM_TOLERANCE = 0.01f;

        final TwoPointerTracker scaleDetector;
        float scaleFactor = 1f;
        boolean scaled = false;
        int gestureState = 0;

        private final GestureDetector gestureDetector;
        private final OnScaleChangeListener scaleListener;

        public ImageViewTouch(final Context context, final AttributeSet attrs) {
                super(context, attrs);
                scaleDetector = new TwoPointerTracker(context, this);
                gestureDetector = new GestureDetector(context, new ImageViewTouchGestureListener(this));
                scaleListener = new ImageViewTouchZoomListener(this);
        }

        @Override
        public final boolean onTouchEvent(final MotionEvent event) {
                // The tracker sees every event, so a second finger can start a pinch at any point
                // in a gesture.
                scaleDetector.onTouchEvent(event);
                if (!scaleDetector.isInProgress()) {
                        // Withheld during a pinch so its moves are not also read as drags or
                        // flings.
                        gestureDetector.onTouchEvent(event);
                }
                // Always true so the view keeps receiving the rest of the gesture after
                // ACTION_DOWN.
                return true;
        }

        @Override
        public final boolean onGesture(final TwoPointerTracker tracker) {
                // The ratio is the change since the last event: a span of 220 after 200 gives 1.1,
                // about the focus point.
                return scaleListener.onScale(tracker.getCurrentSpan() / tracker.getPreviousSpan(), tracker.focusX, tracker.focusY);
        }

        /**
         * @return the double-tap zoom level: twice the scale, not past maxZoom; at maxZoom, back to 1.
         */
        final float nextZoomLevel(final float scale, final float maxZoom) {
                // With maxZoom 4, taps go 1 to 2 to 4; 3.995 counts as 4, so the next tap returns
                // to 1; 3 gives min(6, 4) = 4.
                if (scale >= maxZoom - ZOOM_TOLERANCE) {
                        return 1f;
                }
                return Math.min(scale * 2, maxZoom);
        }

        /**
         * Scrolls the photo by the given distance over 500 ms.
         */
        final void fling(final float dx, final float dy) {
                // Posted to the main-looper handler with the start time, which the runnable
                // measures its progress from.
                handler.post(new ImageViewTouchBaseScrollRunnable(this, System.currentTimeMillis(), dx, dy));
        }

        /**
         * Called after a long press has performed the long click.
         */
        static void afterLongPress() {
        }
}
