/*
 * Static entry points: prepare loads the fallback ad networks, and launch runs a LaunchRequest,
 * which starts its intent.
 */
package net.mivorio.dev421413.app550358;

import android.app.Activity;

/**
 * Readies the ad layer for the next screen and runs launch requests.
 */
final class ActivityHelper {

    static void prepare() {
        FallbackNetworks.loadNetworks();
    }

    static void launch(final Activity activity, final LaunchRequest request) {
        request.run();
    }

}
