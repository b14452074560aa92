/*
 * Runnable that BitmapLoadTask posts to the loader's main handler when a queued path is already
 * cached; it reads the bitmap again from the cache when it runs on the handler's thread.
 */
package net.mivorio.dev421413.app550358;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

final class BitmapCacheDelivery
implements Runnable {

    final BitmapLoadTask loadTask;
    final BitmapRequest request;

    BitmapCacheDelivery(final BitmapLoadTask loadTask, final BitmapRequest request) {
        this.loadTask = loadTask;
        this.request = request;
    }

    @Override
    public final void run() {
        if (request.callback != null) {
            final Bitmap bmp = loadTask.owner.cache.getBitmap(request.path);
            // If the cache lost the bitmap between posting and running, the callback is not called
            // at all.
            if (bmp != null) {
                // Built with the context's Resources, like the drawable made in BitmapLoadTask.
                final Context context = loadTask.owner.contextRef.get();
                final BitmapDrawable drawable = new BitmapDrawable(context != null ? context.getResources() : null, bmp);
                request.callback.onBitmapLoaded(drawable);
            }
        }
    }

}
