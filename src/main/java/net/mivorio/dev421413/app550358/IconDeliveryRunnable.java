/*
 * Carries an icon drawable loaded on the loader thread to IconLoader's main handler, where it
 * calls the request's callback if one is set.
 */
package net.mivorio.dev421413.app550358;

import android.graphics.drawable.Drawable;

final class IconDeliveryRunnable
implements Runnable {

    final IconLoadTask loadTask;
    final IconRequest request;
    final Drawable drawable;

    IconDeliveryRunnable(final IconLoadTask loadTask, final IconRequest request, final Drawable d) {
        this.loadTask = loadTask;
        this.request = request;
        this.drawable = d;
    }

    @Override
    public final void run() {
        if (request.callback != null) {
            request.callback.onDrawableLoaded(drawable);
        }
    }
}
