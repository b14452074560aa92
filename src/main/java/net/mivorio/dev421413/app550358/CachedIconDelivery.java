/*
 * Icon counterpart of BitmapCacheDelivery: it is posted when the index is cached, reads the cache
 * again on the handler's thread and calls back only with a non-null drawable.
 */
package net.mivorio.dev421413.app550358;

import android.graphics.drawable.Drawable;

final class CachedIconDelivery
implements Runnable {

    final IconLoadTask loadTask;
    final IconRequest request;

    CachedIconDelivery(final IconLoadTask loadTask, final IconRequest request) {
        this.loadTask = loadTask;
        this.request = request;
    }

    @Override
    public final void run() {
        if (request.callback != null) {
            final Drawable d = loadTask.owner.cache.getIcon(request.iconIndex);
            if (d != null) {
                request.callback.onDrawableLoaded(d);
            }
        }
    }

}
