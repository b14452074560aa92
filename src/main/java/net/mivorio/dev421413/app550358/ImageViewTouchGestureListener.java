package net.mivorio.dev421413.app550358;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gesture listener used by the {@link ImageViewTouch} widget.
 *
 */
final class ImageViewTouchGestureListener extends GestureDetector.SimpleOnGestureListener {

        final ImageViewTouch imageView;

        /**
         * Creates a new gesture listener that will enable gesture-based control of the {@link ImageViewTouch} widget.
         *
         * @param imageView The image view widget that the listener is controlling.
         */
        ImageViewTouchGestureListener(final ImageViewTouch imageView) {
                super();
                this.imageView = imageView;
        }
        @Override
        /**
         * Handles what needs to happen when the user double-taps the widget.
         */
        public final boolean onDoubleTap(final MotionEvent e) {
                float targetScale = imageView.getScale();
                // The next zoom level is clamped to between 0.9 and the maximum zoom; a result of
                // 0.5 becomes 0.9. If the maximum is below 0.9, the maximum wins.
                targetScale = imageView.nextZoomLevel(targetScale, imageView.getMaxZoom());
                targetScale = Math.min(imageView.getMaxZoom(), Math.max(targetScale, 0.9f));
                // The target is stored before animating so a later pinch multiplies from it rather
                // than from the mid-animation scale.
                imageView.scaleFactor = targetScale;

                // The zoom animates over 200 ms around the tap point.
                imageView.animateZoomTo(targetScale, e.getX(), e.getY(), 200);
                imageView.invalidate();
                return super.onDoubleTap(e);
        }

        @Override
        /**
         * Handles what needs to happen when the user flings the widget.
         */
        public final boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
                boolean result = false;
                // A fling involving more than one pointer is ignored and reports unhandled. The
                // first event may be null, as in onScroll; the fling then goes by the last one.
                if (e1 != null && e1.getPointerCount() > 1) {
                        return result; // ignore if more than one point involved in the flight
                }
                if (e2.getPointerCount() > 1) {
                        return result; // ignore if more than one point involved in the flight
                }

                // No fling starts during a pinch, and the velocity is divided by 3 to damp the
                // resulting scroll.
                if (!imageView.scaleDetector.isInProgress()) {
                        imageView.fling(velocityX / 3, velocityY / 3);
                        imageView.invalidate();
                        result = super.onFling(e1, e2, velocityX, velocityY);
                }
                return result;
        }
        @Override
        /**
         * Handles what needs to happen when the user long-presses the widget. Performs a long click unless the
         * widget has been scaled.
         */
        public final void onLongPress(final MotionEvent e) {
                super.onLongPress(e);
                // A long click fires only while the view has not been scaled; the zoom listener
                // sets scaled on the first pinch.
                if (!imageView.scaled) {
                        imageView.performLongClick();
                        ImageViewTouch.afterLongPress();
                }
        }
        @Override
        /**
         * Handles what needs to happen when the user drags the widget.
         */
        public final boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
                boolean result = false;
                // Either event may be null, in which case the drag is reported unhandled.
                if (e1 != null && e2 != null) {
                        if (e1.getPointerCount() > 1) {
                                return result; // ignore if more than one point involved in the drag
                        }
                        if (e2.getPointerCount() > 1) {
                                return result; // ignore if more than one point involved in the drag
                        }

                        if (imageView.scaleDetector.isInProgress()) return result;
                        // Dragging pans only when the scale is not exactly 1. At scale 1 this
                        // returns false.
                        if (imageView.getScale() != 1f) {
                                // The distances are negated because they measure the previous
                                // position minus the current one, so the image follows the finger.
                                imageView.panBy(-distanceX, -distanceY);
                                imageView.invalidate();
                                result = super.onScroll(e1, e2, distanceX, distanceY);
                        }
                }
                return result;
        }
        @Override
        /**
         * Handles what needs to happen when the user taps the widget. Performs a click on the widget.
         */
        public final boolean onSingleTapConfirmed(final MotionEvent e) {
                // The event counts as handled when the click was handled; otherwise the superclass
                // decides.
                return imageView.performClick() ? true : super.onSingleTapConfirmed(e);
        }
}
