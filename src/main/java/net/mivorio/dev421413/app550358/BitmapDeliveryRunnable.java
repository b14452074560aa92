/*
 * Carries a drawable decoded on the loader thread to the main handler, where it calls the
 * request's callback; a request with no callback gets nothing.
 */
package net.mivorio.dev421413.app550358;

import android.graphics.drawable.BitmapDrawable;

final class BitmapDeliveryRunnable
implements Runnable {

    final BitmapLoadTask loadTask;
    final BitmapRequest request;
    final BitmapDrawable drawable;

    BitmapDeliveryRunnable(final BitmapLoadTask loadTask, final BitmapRequest request, final BitmapDrawable drawable) {
        this.loadTask = loadTask;
        this.request = request;
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        if (request.callback != null) {
            request.callback.onBitmapLoaded(drawable);
        }
    }
}
