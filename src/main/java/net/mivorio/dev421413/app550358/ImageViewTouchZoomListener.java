/*
 * Applies pinch scaling to an image view. Each span multiplies the stored scale factor, the result
 * is clamped between 0.9 and the view's maximum zoom, and the view zooms about the given point.
 */
package net.mivorio.dev421413.app550358;

/**
 * This listener class handles zooming for the {@link ImageViewTouch} widget.
 *
 */
final class ImageViewTouchZoomListener implements OnScaleChangeListener {

    final ImageViewTouch imageView;

    ImageViewTouchZoomListener(final ImageViewTouch imageView) {
        this.imageView = imageView;
    }

    @Override
    public final boolean onScale(final float span, final float spanX, final float spanY) {
        imageView.scaled = true;
        float targetScale = imageView.scaleFactor;
        // For example, a stored factor of 1.0 times a span of 1.5 zooms to 1.5, unless the maximum
        // zoom is lower.
        targetScale = targetScale * span;
        targetScale = Math.min(imageView.getMaxZoom(), Math.max(targetScale, 0.9f));
        imageView.zoomTo(targetScale, spanX, spanY);
        imageView.scaleFactor = Math.min(imageView.getMaxZoom(), Math.max(targetScale, 0.9f));
        imageView.gestureState = 1;
        imageView.invalidate();
        return true;
    }
}
