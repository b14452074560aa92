/*
 * Lets an activity start be handed around and run later, as ActivityHelper.launch does; each run
 * starts the intent again.
 */
package net.mivorio.dev421413.app550358;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the intent from the activity it was built with.
 */
final class LaunchRequest
implements Runnable {

    final Activity activity;
    final Intent intent;

    LaunchRequest(final Activity activity, final Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void run() {
        activity.startActivity(intent);
    }

}
