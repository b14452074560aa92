/*
 * Receives an icon drawable from IconLoadTask's deliveries on IconLoader's main handler.
 */
package net.mivorio.dev421413.app550358;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {

    void onDrawableLoaded(final Drawable drawable);

}
