/*
 * A banner that is never enabled and never inflates or adds a layout, so callers get a no-op in
 * place of a real banner.
 */
package net.mivorio.dev421413.app550358;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * A sliding banner that never shows.
 */
public class NullSlidingBanner extends SlidingBanner
{

    @Override
    protected final int getLayoutId()
    {
        return 0;
    }

    @Override
    protected final boolean isEnabled()
    {
        return false;
    }

    @Override
    protected final boolean onViewInflated(Activity activity, View inflatedLayout)
    {
        return false;
    }

    @Override
    public final boolean show(Activity activity, ViewGroup parent,final  AdListener side )
    {
        // Overriding show skips the base class's inflation and slide animation for any arguments.
        return false;
    }

}
