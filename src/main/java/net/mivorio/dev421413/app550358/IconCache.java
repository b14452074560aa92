/*
 * Icon store keyed by position in the icons array, which IconLoadTask checks before loading.
 */
package net.mivorio.dev421413.app550358;

import android.graphics.drawable.Drawable;

public interface IconCache {

    Drawable getIcon(final int iconIndex);

    void putIcon(final int iconIndex, final Drawable drawable);

    boolean hasIcon(final int iconIndex);

}
