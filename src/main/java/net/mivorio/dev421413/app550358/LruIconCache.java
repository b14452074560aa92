/*
 * IconCache backed by Picasso's LruCache that stores each icon as a Bitmap under its index written
 * in decimal, so index 7 uses the key "7". Drawables are rebuilt on each read with the context's
 * Resources, which is why the context is kept.
 */
package net.mivorio.dev421413.app550358;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.LruCache;

import java.lang.ref.WeakReference;

public final class LruIconCache
implements IconCache {

    private final LruCache cache;
    /**
     * Held weakly so the cache does not keep the context alive; once the context is gone, getIcon
     * returns null for every index.
     */
    private WeakReference<Context> contextRef = null;

    public LruIconCache(final Context context) {
        cache = new LruCache(context);
        contextRef = new WeakReference(context);
    }

    @Override
    public final Drawable getIcon(final int index) {
        final String keyString = Integer.toString(index);
        final Bitmap bitmap = cache.get(keyString);
        final Resources resources;
        if (contextRef != null) {
            final Context context = contextRef.get();
            if (context != null) {
                resources = context.getResources();
            } else {
                resources = null;
            }
        } else {
            resources = null;
        }
        // A cached bitmap still yields null without Resources, while hasIcon stays true for that
        // index.
        return (bitmap != null && resources != null) ? new BitmapDrawable(resources, bitmap) : null;
    }

    @Override
    public final void putIcon(final int index, final Drawable drawable) {
        Bitmap bitmap = null;
        final String keyString = Integer.toString(index);
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable)drawable).getBitmap();
        } else {
            // A drawable that is not a BitmapDrawable is drawn onto a new ARGB_8888 bitmap of its
            // intrinsic size, with sizes of 0 or less raised to 1, so a drawable reporting -1 by
            // 48 becomes a 1 by 48 bitmap.
            final int width = drawable.getIntrinsicWidth();
            final int adjustedWidth = (width > 0) ? width : 1;
            final int height = drawable.getIntrinsicHeight();
            final int adjustedHeight = (height > 0) ? height : 1;
            bitmap = Bitmap.createBitmap(adjustedWidth, adjustedHeight, Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        if (bitmap != null) {
            cache.set(keyString, bitmap);
        }
    }

    @Override
    public final boolean hasIcon(final int iconIndex) {
        final String keyString = Integer.toString(iconIndex);
        return cache.get(keyString) != null;
    }
}
