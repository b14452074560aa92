/*
 * Holds a view, a target image state and an animate flag, and on run shows that state's image in
 * the view.
 */
package net.mivorio.dev421413.app550358;

/**
 * A runnable that shows an {@link ImageState} in a {@link ImageViewTouchBase} widget.
 *
 */
final class ImageViewTouchBaseCenterRunnable implements Runnable {
        final boolean animate;
        final ImageState target;
        final ImageViewTouchBase base;

        ImageViewTouchBaseCenterRunnable(final ImageViewTouchBase base, final ImageState target, final boolean animate) {
                this.base = base;
                this.target = target;
                this.animate = animate;
        }

        @Override
        public final void run() {
                // The transform is read from the target when the runnable runs, not when it is
                // built.
                base.showImage(target.image, target.getTransform(), animate);
        }
}
