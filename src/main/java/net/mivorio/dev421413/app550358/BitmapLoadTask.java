package net.mivorio.dev421413.app550358;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * Worker loop. It takes requests from the front of the queue, serves cache hits first, and
 * otherwise decodes the asset. Results are posted to the main handler.
 */
final class BitmapLoadTask
implements Runnable {

    final BitmapLoader owner;

    private BitmapLoadTask(final BitmapLoader owner) {
        this.owner = owner;
    }

    BitmapLoadTask(final BitmapLoader owner, final byte marker) {
        this(owner);
    }

    @Override
    public final void run() {
        synchronized (this) {

            // The lock is this task, so two runs never drain at once; the queue itself is taken
            // under its own lock, shared with load. A null entry stops the drain early.
            while (true) {
                final BitmapRequest request;
                synchronized (owner.requestQueue) {
                    if (owner.requestQueue.isEmpty()) {
                        // This run ends; load starts the new thread for the next request.
                        owner.loaderThread = new Thread(this);
                        break;
                    }
                    request = owner.requestQueue.remove(0);
                }
                if (request != null) {

                    // Send cached drawable
                    if (owner.cache.containsBitmap(request.path)) {
                        final Bitmap bmp = owner.cache.getBitmap(request.path);
                        if (bmp != null) {
                            // BitmapCacheDelivery reads the cache again when it runs, and continue
                            // skips loading the asset.
                            final BitmapCacheDelivery r = new BitmapCacheDelivery(this, request);
                            owner.mainHandler.post(r);
                            continue;
                        }
                    }

                    // Load drawable from asset dir.
                    final Context context = (owner.contextRef != null) ? owner.contextRef.get() : null;
                    if (context != null) {
                        try {
                            // The path is relative to the app's assets directory.
                            final InputStream is = context.getResources().getAssets().open(request.path);
                            try {
                                // A null result means decoding failed, and no callback is sent.
                                final Bitmap bmp = ImageUtils.decodeSampledBitmap(is);
                                if (bmp != null) {
                                    // Cache all bitmaps
                                    owner.cache.putBitmap(request.path, bmp);
                                    // Send drawable to callback
                                    final BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bmp);
                                    final BitmapDeliveryRunnable r = new BitmapDeliveryRunnable(this, request, drawable);
                                    owner.mainHandler.post(r);
                                }
                            } finally {
                                // Closed in finally, so the stream is released even when decoding
                                // throws. An IOException drops the request without a callback.
                                is.close();
                            }
                        } catch (final IOException ignored) {

                        }
                    }

                } else {
                    break;
                }

            } // while

        } // synchronized

    } // run

}
