/*
 * BitmapCache over a HashMap of soft references, so the bitmaps can be freed under memory
 * pressure.
 */
package net.mivorio.dev421413.app550358;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public final class MemoryBitmapCache
implements BitmapCache {

    private final HashMap<String, SoftReference<Bitmap>> bitmaps;

    public MemoryBitmapCache() {
        bitmaps = new HashMap();
    }

    @Override
    public final Bitmap getBitmap(String path) {
        final SoftReference<Bitmap> ref = bitmaps.get(path);
        return ref != null ? ref.get() : null;
    }

    @Override
    public final void putBitmap(String path, Bitmap bitmap) {
        bitmaps.put(path, new SoftReference(bitmap));
    }

    /**
     * Checks only the key, so it stays true after the bitmap is freed; getBitmap then returns null
     * and BitmapLoadTask decodes the asset again.
     */
    @Override
    public final boolean containsBitmap(String path) {
        return bitmaps.containsKey(path);
    }

}
