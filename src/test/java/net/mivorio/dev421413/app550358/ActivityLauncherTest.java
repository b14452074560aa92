/*
 * Checks how ActivityLauncher starts screens from a dashboard activity built through its full
 * lifecycle. A name that resolves to no class starts nothing. A class that is not an activity gets
 * its runIntent hook called with the activity instead of being started. launchIntent must hand the
 * exact Intent object to startActivity.
 */
package net.mivorio.dev421413.app550358;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityLauncherTest {

    /**
     * JUnit creates a new test instance for each test method, so every test gets a fresh activity
     * and an empty queue of started activities.
     */
    private final Activity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();

    @Test
    public void unknownNameStartsNothing() {
        ActivityLauncher.launchActivityByName(activity, "NoSuchScreen", "Nothing");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void classThatIsNoActivityGetsItsRunIntentCalled() {
        RunIntentProbe.calledWith = null;
        ActivityLauncher.launchActivityByName(activity, "RunIntentProbe", "Probe");
        assertSame(activity, RunIntentProbe.calledWith);
        // Nothing may be started as well, so the probe path must not also fall through to
        // startActivity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void launchIntentStartsTheGivenIntent() {
        final Intent intent = new Intent(activity, Gallery76879.class);
        ActivityLauncher.launchIntent(activity, intent);
        assertSame(intent, shadowOf(activity).getNextStartedActivity());
    }
}
