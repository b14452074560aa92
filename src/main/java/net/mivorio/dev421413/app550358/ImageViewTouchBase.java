/*
 * The photo is drawn through the base matrix followed by the user matrix; every change rebuilds
 * the display matrix from the two and sets it as the image matrix. showImage computes the base
 * from the photo's intrinsic size and the view size, deferring through onLayout while the view has
 * no size. Zoom and pan change only the user matrix, and after each change getCenter measures the
 * mapped photo bounds so panBy can centre it or close a gap at an edge. Animated zoom and scroll
 * run as runnables posted to a main-looper handler.
 */
package net.mivorio.dev421413.app550358;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that draws its photo through a base matrix, which places the photo in the view by
 * the scale mode, and a user matrix, which holds the zoom and the pan.
 *
 */
public class ImageViewTouchBase extends ImageView {

        /** Scale mode that fits the whole photo in the view. */
        static final int SCALE_FIT = 0;
        /** Scale mode that fills the view with the photo. */
        static final int SCALE_FILL = 1;

        /**
         * Main looper, so posted animation steps run on the UI thread.
         */
        final Handler handler = new Handler(Looper.getMainLooper());
        /**
         * Read only in showImage, so a change takes effect at the next showImage.
         */
        int scaleMode = SCALE_FIT;

        private final Matrix baseMatrix = new Matrix();
        private final Matrix userMatrix = new Matrix();
        private final Matrix displayMatrix = new Matrix();
        /**
         * Scratch buffer for getValues, reused instead of allocating on each getScale.
         */
        private final float[] values = new float[9];

        /**
         * Only the latest deferred call waits; a second one before layout replaces the first.
         */
        private ImageState pendingState;
        private boolean pendingAnimate;

        public ImageViewTouchBase(final Context context, final AttributeSet attrs) {
                super(context, attrs);
                // MATRIX makes ImageView draw with the matrix from setImageMatrix rather than its
                // own scaling.
                setScaleType(ScaleType.MATRIX);
        }

        /**
         * Shows the image placed by the scale mode, with transform as the user matrix. Until the view
         * has a size the image waits, and is shown once the view is laid out.
         */
        public final void showImage(final Drawable image, final Matrix transform, final boolean animate) {
                // Set even when deferred, so getDrawable already returns it for getMaxZoom and
                // getCenter.
                setImageDrawable(image);
                // A zero view size would give a zero fit scale, so the call is parked until
                // onLayout.
                if (getWidth() <= 0 || getHeight() <= 0) {
                        pendingState = new ImageState(image, transform);
                        pendingAnimate = animate;
                        return;
                }
                baseMatrix.reset();
                // A null image leaves the base as identity.
                if (image != null) {
                        final float width = image.getIntrinsicWidth();
                        final float height = image.getIntrinsicHeight();
                        final float widthScale = getWidth() / width;
                        final float heightScale = getHeight() / height;
                        // Example, a 2000x1000 photo in a 1000x1000 view: widthScale 0.5,
                        // heightScale 1; fit takes 0.5 so the whole photo shows with bands above
                        // and below, fill takes 1 so the height fills and the sides are cropped.
                        final float scale = (scaleMode == SCALE_FILL) ? Math.max(widthScale, heightScale) : Math.min(widthScale, heightScale);
                        baseMatrix.postScale(scale, scale);
                        // Centres the scaled photo: at scale 0.5 it is 1000x500, so it moves (1000
                        // - 500) / 2 = 250 down and 0 across.
                        baseMatrix.postTranslate((getWidth() - width * scale) / 2, (getHeight() - height * scale) / 2);
                }
                // A null transform resets the user matrix to identity, as Matrix.set does for
                // null.
                userMatrix.set(transform);
                applyMatrix();
                final RectF center = getCenter();
                // A non-zero shift means the user transform leaves the photo off centre or with a
                // gap; it is closed by a scroll animation or at once.
                if (center.left != 0 || center.top != 0) {
                        if (animate) {
                                handler.post(new ImageViewTouchBaseScrollRunnable(this, System.currentTimeMillis(), center.left, center.top));
                        } else {
                                panBy(center.left, center.top);
                        }
                }
        }

        @Override
        protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
                super.onLayout(changed, left, top, right, bottom);
                // Taken into a local so the field can be cleared before the runnable is built.
                final ImageState state = pendingState;
                if (state != null && getWidth() > 0 && getHeight() > 0) {
                        // Cleared first so a later layout pass does not post the same state again.
                        pendingState = null;
                        // Posted rather than run here, so the photo is placed after the current
                        // layout pass rather than inside it.
                        handler.post(new ImageViewTouchBaseCenterRunnable(this, state, pendingAnimate));
                }
        }

        /**
         * @return the user zoom, 1 as placed.
         */
        public final float getScale() {
                userMatrix.getValues(values);
                // Only the user matrix is read, not the base fit; zoomTo scales both axes equally,
                // so MSCALE_X stands for both.
                return values[Matrix.MSCALE_X];
        }

        /**
         * @return 4 times the larger of the photo's width and height over the view's.
         */
        public final float getMaxZoom() {
                final Drawable image = getDrawable();
                if (image == null || getWidth() <= 0 || getHeight() <= 0) {
                        // With no photo or no size there is nothing to measure, so zoom is capped
                        // at 1.
                        return 1f;
                }
                final float widthRatio = (float) image.getIntrinsicWidth() / getWidth();
                final float heightRatio = (float) image.getIntrinsicHeight() / getHeight();
                // Example: a 4000x3000 photo in a 1000x1000 view gives ratios 4 and 3, so max zoom
                // 16.
                return Math.max(widthRatio, heightRatio) * 4;
        }

        /**
         * Sets the user zoom to scale about the given point, then centres the photo.
         */
        public final void zoomTo(final float scale, final float centerX, final float centerY) {
                // The factor is relative to the current zoom: at 2, a target of 3 posts 1.5, and 2
                // x 1.5 = 3.
                final float delta = scale / getScale();
                userMatrix.postScale(delta, delta, centerX, centerY);
                // A zero move only re-centres, closing gaps the zoom opened and applying the
                // matrix.
                panBy(0, 0);
        }

        /**
         * Animates the zoom from the current scale to scale over durationMs.
         */
        public final void animateZoomTo(final float scale, final float centerX, final float centerY, final float durationMs) {
                final float startScale = getScale();
                // Linear rate per millisecond: 1 to 3 over 300 ms is about 0.0067 per ms.
                final float scaleRate = (scale - startScale) / durationMs;
                handler.post(new ImageViewTouchBaseZoomRunnable(this, durationMs, System.currentTimeMillis(), startScale, scaleRate, centerX, centerY));
        }

        /**
         * Moves the photo by the given distance.
         */
        public final void translateBy(final float dx, final float dy) {
                userMatrix.postTranslate(dx, dy);
                // No centring here, so the photo may be left with gaps; panBy adds that step.
                applyMatrix();
        }

        /**
         * Moves the photo by the given distance, then centres it.
         */
        public final void panBy(final float dx, final float dy) {
                translateBy(dx, dy);
                // Measured after the move, so the second translate undoes any gap the move opened.
                final RectF center = getCenter();
                translateBy(center.left, center.top);
        }

        /**
         * @return in left and top, the shift that centres a photo smaller than the view on that axis, or
         * that brings a larger one back to the edge where a gap shows; 0 where nothing is needed.
         */
        public final RectF getCenter() {
                final Drawable image = getDrawable();
                if (image == null) {
                        return new RectF(0, 0, 0, 0);
                }
                // The photo's bounds in its own pixels, mapped through base then user matrix into
                // view coordinates.
                final RectF rect = new RectF(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
                getDisplayMatrix().mapRect(rect);
                // Only left and top carry the shift; right and bottom are always 0.
                return new RectF(centerDelta(rect.left, rect.right, getWidth()), centerDelta(rect.top, rect.bottom, getHeight()), 0, 0);
        }

        private static float centerDelta(final float start, final float end, final int viewSize) {
                // Example, view size 1000: a photo at 100..700 is smaller, so it shifts by (1000 -
                // 600) / 2 - 100 = 100 to 200..800; at 50..1250 it shifts -50 to the left edge; at
                // -400..800 it shifts 200 so its right edge meets 1000; at -100..1100 it needs 0.
                if (end - start < viewSize) {
                        return (viewSize - (end - start)) / 2 - start;
                } else if (start > 0) {
                        return -start;
                } else if (end < viewSize) {
                        return viewSize - end;
                }
                return 0;
        }

        /**
         * Returns the one shared matrix, rebuilt on every call, so a caller must not keep it
         * across calls.
         */
        private Matrix getDisplayMatrix() {
                displayMatrix.set(baseMatrix);
                // Base first, then user, so zoom and pan act in view coordinates after placement.
                displayMatrix.postConcat(userMatrix);
                return displayMatrix;
        }

        private void applyMatrix() {
                setImageMatrix(getDisplayMatrix());
        }
}
