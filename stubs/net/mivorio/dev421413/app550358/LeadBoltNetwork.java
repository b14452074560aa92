package net.mivorio.dev421413.app550358;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the LeadBolt ad network, which this app does not include: it shows a plain
 * placeholder banner.
 */
public final class LeadBoltNetwork extends SlidingBanner
{

    @Override
    protected final boolean isEnabled()
    {
        return true;
    }

    @Override
    protected final int getLayoutId()
    {
        return R.layout.leadbolt_banner;
    }

    @Override
    protected final boolean onViewInflated(Activity activity, View inflatedLayout)
    {
        return true;
    }

}
