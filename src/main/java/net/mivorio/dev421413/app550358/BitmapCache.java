/*
 * Path-keyed bitmap store that BitmapLoader and BitmapLoadTask check before they decode assets.
 */
package net.mivorio.dev421413.app550358;

import android.graphics.Bitmap;

public interface BitmapCache {

    Bitmap getBitmap(final String path);

    void putBitmap(final String path, final Bitmap bitmap);

    boolean containsBitmap(final String path);

}
