/*
 * Exercises the ad banner layer against a FrameLayout added to a live dashboard activity's content
 * view. A LeadBoltNetwork banner attaches one TextView reading Ad. With UP or DOWN it stays
 * visible until the twenty-second mark, then slides away and ends GONE. NONE, a zero animator
 * duration scale, or a banner already hidden get no animation. The null and no-op networks report
 * false and add nothing, and fallback steps leave the parent empty even when the parent is null.
 */
package net.mivorio.dev421413.app550358;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdLayerTest {

    private Activity activity;
    private FrameLayout parent;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The parent sits under android.R.id.content, so the banner lives in the activity's real
        // view tree.
        parent = new FrameLayout(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(parent);
    }

    private View showBanner(final AdListener side) {
        assertTrue(new LeadBoltNetwork().show(activity, parent, side));
        assertEquals(1, parent.getChildCount());
        return parent.getChildAt(0);
    }

    @Test
    public void bannerSlidesOutUpOrDownAfterTwentySeconds() {
        for (final AdListener side : new AdListener[] { AdListener.UP, AdListener.DOWN }) {
            parent.removeAllViews();
            final View banner = showBanner(side);
            assertEquals("Ad", ((TextView) banner).getText().toString());
            // 19900 ms is just under the twenty-second delay, so no animation may have started
            // yet. The next 700 ms crosses the mark, and the slide must be over by 20600 ms in
            // total.
            TouchEvents.advance(19900);
            assertNull(banner.getAnimation());
            assertEquals(View.VISIBLE, banner.getVisibility());
            TouchEvents.advance(700);
            // The side's name labels the failure, telling which direction left the banner visible.
            assertEquals(side.name(), View.GONE, banner.getVisibility());
        }
    }

    @Test
    public void bannerStaysForNoSideOrWithAnimationsOff() {
        final View still = showBanner(AdListener.NONE);
        TouchEvents.advance(21000);
        assertNull(still.getAnimation());
        assertEquals(View.VISIBLE, still.getVisibility());

        parent.removeAllViews();
        // A zero animator scale is the system's animations-off setting, so the banner must skip
        // the slide and stay.
        Settings.Global.putFloat(activity.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        final View banner = showBanner(AdListener.DOWN);
        TouchEvents.advance(21000);
        assertNull(banner.getAnimation());
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void bannerHiddenBeforeTheSlideGetsNone() {
        final View banner = showBanner(AdListener.UP);
        // The banner is hidden by hand before the delay runs out, so the layer must not start an
        // animation on a view that is already gone.
        banner.setVisibility(View.GONE);
        TouchEvents.advance(21000);
        assertNull(banner.getAnimation());
    }

    @Test
    public void nullBannersNeverShow() {
        assertFalse(new NullSlidingBanner().show(activity, parent, AdListener.DOWN));
        assertFalse(new NoOpAdNetwork().show(activity, parent, AdListener.DOWN));
        assertEquals(0, parent.getChildCount());
    }

    @Test
    public void fallbackStepLeavesTheBaseAsItIs() {
        final FallbackNetworks networks = new FallbackNetworks();
        networks.resetFallbackIndex();
        networks.showNextFallback(activity, parent);
        // A null parent must be accepted without throwing or adding anything.
        networks.showNextFallback(activity, null);
        assertEquals(0, parent.getChildCount());
        // A second dashboard is taken all the way to destroy, and this must complete without
        // throwing after the fallback calls.
        Robolectric.buildActivity(DashboardActivity.class).setup().pause().stop().destroy();
    }
}
