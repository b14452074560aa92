/*
 * Two calls: reset the position, then show the next network over a base view.
 */
package net.mivorio.dev421413.app550358;

import android.app.Activity;
import android.view.View;

/**
 * Steps through the fallback ad networks.
 */
public interface FallbackListener {

    void resetFallbackIndex();

    void showNextFallback(final Activity activity, final View base);

}
