package net.mivorio.dev421413.app550358;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Loads asset images on a worker thread, keeps them in a memory cache, and delivers them through
 * callbacks on mainHandler.
 */
public class BitmapLoader {

    static final String TAG = BitmapLoader.class.getName();
    // Data
    final ArrayList<BitmapRequest> requestQueue;
    // Services
    final BitmapCache cache;
    /**
     * Bound to the looper of the thread that creates the loader.
     */
    final Handler mainHandler = new Handler();
    // Dependencies
    WeakReference<Context> contextRef = null;
    // Task thread; guarded by requestQueue
    Thread loaderThread;
    // Runnable executed by the task thread
    private final BitmapLoadTask loadTaskRunnable = new BitmapLoadTask(this, (byte) 0);

    private BitmapLoader(final BitmapCache cache, final Context context) {
        this.loaderThread = new Thread(loadTaskRunnable);
        this.cache = cache;

        this.requestQueue = new ArrayList();

        this.contextRef = new WeakReference(context);
    }

    public static BitmapLoader create(final Context context) {
        return new BitmapLoader(new MemoryBitmapCache(), context);
    }

    /**
     * A cache hit returns the drawable at once and the callback is never called. Otherwise the
     * request is queued, null is returned, and the callback fires later. The same path asked for
     * twice is queued twice.
     */
    public final BitmapDrawable load(final String path, final BitmapCallback callback) {
        if (this.cache.containsBitmap(path)) {
            final Bitmap bmp = this.cache.getBitmap(path);
            if (bmp != null) {
                // Built with the context's Resources, like the drawable in BitmapLoadTask, so it
                // has the display density.
                final Context context = this.contextRef.get();
                return new BitmapDrawable(context != null ? context.getResources() : null, bmp);
            }
        }

        final BitmapRequest request = new BitmapRequest(this, path, callback);
        synchronized (this.requestQueue) {
            this.requestQueue.add(request);
            // A thread can be started only once. A finished thread is replaced, because calling
            // start on it again throws. A worker that finds the queue empty leaves a new thread
            // here under this lock, so a request added as it exits is still served.
            if (loaderThread.getState() == Thread.State.NEW) {
                loaderThread.start();
            } else if (loaderThread.getState() == Thread.State.TERMINATED) {
                this.loaderThread = new Thread(loadTaskRunnable);
                this.loaderThread.start();
            }
        }
        return null;


    }

}
