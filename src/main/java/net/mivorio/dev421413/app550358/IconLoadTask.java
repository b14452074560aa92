/*
 * Body of IconLoader's loader thread, which drains the owner's request queue oldest first. A
 * cached index gets a CachedIconDelivery. Otherwise the drawable is read from the owner's icon
 * TypedArray, stored in the cache and sent with an IconDeliveryRunnable; both kinds of delivery
 * are posted to the owner's main handler. On an empty queue the task leaves an unstarted Thread
 * over itself in owner.loaderThread, because a finished thread cannot be started again.
 */
package net.mivorio.dev421413.app550358;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

final class IconLoadTask
implements Runnable {

    final IconLoader owner;

    private IconLoadTask(final IconLoader owner) {
        this.owner = owner;
    }

    IconLoadTask(final IconLoader owner, final byte marker) {
        this(owner);
    }

    @Override
    public final void run() {
        // The lock is this task, so it only keeps two runs of the same task from draining at once;
        // the queue itself is taken under its own lock, shared with DashboardAdapter.
        synchronized (this) {
            while (true) {
                final IconRequest request;
                synchronized (owner.requestQueue) {
                    if (owner.requestQueue.isEmpty()) {
                        // This run ends; the adapter starts the new thread for the next request.
                        owner.loaderThread = new Thread(this);
                        break;
                    }
                    // remove(0) takes the oldest request, so posts follow the order of the
                    // requests.
                    request = owner.requestQueue.remove(0);
                }
                // A null entry is skipped and the drain goes on; a request with no callback is
                // still loaded and cached.
                if (request != null) {
                    // Send cached drawable
                    if (owner.cache.hasIcon(request.iconIndex)) {
                        final Drawable d = owner.cache.getIcon(request.iconIndex);
                        // hasIcon can be true while getIcon returns null, as LruIconCache does
                        // once its context is gone; the icon is then loaded from the array again.
                        if (d != null) {
                            final CachedIconDelivery r = new CachedIconDelivery(this, request);
                            owner.mainHandler.post(r);
                            continue;
                        }
                    }

                    // Load drawable
                    final Context context = (owner.contextRef != null) ? owner.contextRef.get() : null;
                    // The array is held weakly and recycleIcons drops it, so it may be missing
                    // here and is then obtained again.
                    TypedArray iconArray = (owner.iconArray != null) ? owner.iconArray.get() : null;
                    if (iconArray == null && context != null) {
                        // Re-acquire icon array
                        owner.reloadIcons(context.getResources());
                        iconArray = (owner.iconArray != null) ? owner.iconArray.get() : null;
                    }
                    if (context != null && iconArray != null && request != null) {
                        // Indexes below 0, at or above 16777215, or past the array length are
                        // dropped with no callback.
                        if (request.iconIndex >= 0 && request.iconIndex < 16777215) {
                            if (request.iconIndex < iconArray.length()) {
                                try {
                                    // If getDrawable throws Resources.NotFoundException, the
                                    // request gets no callback and nothing is cached.
                                    final Drawable d = iconArray.getDrawable(request.iconIndex);
                                    if (d != null) {
                                        // Cache all icons
                                        owner.cache.putIcon(request.iconIndex, d);
                                        // Send drawable to callback
                                        final IconDeliveryRunnable r = new IconDeliveryRunnable(this, request, d);
                                        // Posting runs the callback on the thread whose Looper the
                                        // handler was built on, not on the loader thread.
                                        owner.mainHandler.post(r);
                                    }
                                } catch (final Resources.NotFoundException e) {

                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
