/*
 * SlidingBanner that is never enabled, has layout id 0 and returns false from every hook,
 * including show, without touching the activity or the views.
 */
package net.mivorio.dev421413.app550358;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpAdNetwork
extends SlidingBanner {

    @Override
    protected final boolean isEnabled() {
        return false;
    }

    @Override
    protected final int getLayoutId() {
        return 0;
    }

    @Override
    protected final boolean onViewInflated(Activity activity, View view) {
        return false;
    }

    @Override
    public final boolean show(final Activity activity, final ViewGroup viewGroup, final AdListener listener) {
        return false;
    }

}
