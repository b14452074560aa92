/*
 * Pairs a drawable with an optional user matrix so ImageViewTouchBase can hold back a showImage
 * call until layout gives the view a size.
 */
package net.mivorio.dev421413.app550358;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

/**
 * An image waiting to be shown in a {@link ImageViewTouchBase}, with its user transform.
 */
final class ImageState {
        final Drawable image;
        private final Matrix transform;

        ImageState(final Drawable image, final Matrix transform) {
                this.image = image;
                this.transform = transform;
        }

        /**
         * @return the transform, or the identity when there is none.
         */
        final Matrix getTransform() {
                // Only the null case yields a fresh matrix; a given transform is returned as the
                // same object, not a copy.
                return (transform != null) ? transform : new Matrix();
        }
}
