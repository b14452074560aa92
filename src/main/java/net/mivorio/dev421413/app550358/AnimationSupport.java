/*
 * Reads the global animator duration scale, taking 1 when the setting is absent, so only an
 * explicit scale of 0 counts as animations off.
 */
package net.mivorio.dev421413.app550358;

import android.app.Activity;
import android.provider.Settings;

final class AnimationSupport {

    /**
     * False when the device's animations are switched off.
     */
    static boolean isSupported(final Activity activity) {
        return Settings.Global.getFloat(activity.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f) != 0.0f;
    }

}
