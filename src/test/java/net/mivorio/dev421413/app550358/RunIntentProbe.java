/*
 * Keeps the last activity passed to runIntent in a shared static field; each call overwrites the
 * previous one.
 */
package net.mivorio.dev421413.app550358;

import android.app.Activity;

/**
 * A class that is no Activity: ActivityLauncher calls its runIntent with the launching activity.
 */
public final class RunIntentProbe {

    static Activity calledWith;

    public void runIntent(final Activity activity) {
        calledWith = activity;
    }
}
