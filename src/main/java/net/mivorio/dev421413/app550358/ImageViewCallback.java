/*
 * Sets a loaded drawable on an ImageView only while the view's tag is still the Integer given as
 * expectedTag, so a view re-tagged for another icon ignores a late result. For example, a view
 * tagged 5 ignores a callback made for 3, and clearing the tag blocks a repeat delivery.
 */
package net.mivorio.dev421413.app550358;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ImageViewCallback
implements DrawableCallback {

    private final SoftReference<ImageView> viewRef;
    private final int expectedTag;

    public ImageViewCallback(final ImageView view, final int expectedTag) {
        this.viewRef = new SoftReference(view);
        this.expectedTag = expectedTag;
    }

    @Override
    public final void onDrawableLoaded(final Drawable drawable) {
        final ImageView imageView = viewRef.get();
        if (imageView != null) {
            final Object value = imageView.getTag();
            if (value != null && value instanceof Integer) {
                if (((Integer) value) == expectedTag) {
                    // Remove tag - no longer needed
                    imageView.setTag(null);
                    // Set drawable
                    imageView.setImageDrawable(drawable);
                }
            }
        }
    }

}
