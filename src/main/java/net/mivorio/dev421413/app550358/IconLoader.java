/*
 * Holds the shared state for loading icons: a request queue, a cache, a handler, one reusable
 * IconLoadTask with its thread, and weak references to the context and the icon TypedArray.
 * IconLoadTask reads all of this from the loader thread. Requests must be added under
 * requestQueue's lock, which is the lock the task drains under.
 */
package net.mivorio.dev421413.app550358;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class IconLoader {

    // Data
    final ArrayList<IconRequest> requestQueue;

    // Services
    final IconCache cache;
    /**
     * new Handler() binds to the Looper of the constructing thread, so that thread must have one.
     */
    final Handler mainHandler;
    final IconLoadTask loaderTask;

    // Dependencies
    WeakReference<Context> contextRef = null;
    WeakReference<TypedArray> iconArray = null;
    private int iconArrayResId = 0;

    // Task thread
    Thread loaderThread;

    /**
     * context must be non-null, since its Resources are read at once.
     */
    IconLoader(final IconCache cache, final Context context) {
        this.mainHandler = new Handler();
        this.loaderTask = new IconLoadTask(this, (byte) 0);
        this.cache = cache;

        this.requestQueue = new ArrayList();
        this.loaderThread = new Thread(loaderTask);

        this.contextRef = null;
        this.iconArray = null;

        this.iconArrayResId = R.array.activity_000_icons;
        // Save resources for icons
        this.contextRef = new WeakReference(context);
        final Resources resources = context.getResources();
        if (resources != null) {
            this.iconArray = new WeakReference(resources.obtainTypedArray(R.array.activity_000_icons));
        }
    }

    public final void recycleIcons() {
        if (this.iconArray != null) {
            final TypedArray array = this.iconArray.get();
            if (array != null) {
                array.recycle();
            }
            // Dropped, so a second recycle cannot throw and a later load obtains a new array.
            this.iconArray = null;
        }
    }

    /**
     * Recycles the current array before it obtains a new one from iconArrayResId; a null res
     * leaves no array.
     */
    public final void reloadIcons(final Resources res) {
        recycleIcons();
        if (res != null) {
            this.iconArray = new WeakReference(res.obtainTypedArray(iconArrayResId));
        }
    }

}
