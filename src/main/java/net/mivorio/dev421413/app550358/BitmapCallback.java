/*
 * Receives a loaded drawable from BitmapLoader's delivery runnables on the main handler.
 */
package net.mivorio.dev421413.app550358;

import android.graphics.drawable.BitmapDrawable;

public interface BitmapCallback {

    void onBitmapLoaded(final BitmapDrawable drawable);

}
