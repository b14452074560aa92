package net.mivorio.dev421413.app550358;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * This is the broadcast receiver that gets notified when a wallpaper is changed.  If the gallery is setting a
 * wallpaper, we display a message acknowledging that the wallpaper was changed successfully.
 */
final class Gallery76878WallpaperReceiver extends BroadcastReceiver {
    final Gallery76878 gallery;
    Gallery76878WallpaperReceiver(Gallery76878 gallery) {
        super();
        this.gallery = gallery;
    }
    @Override
    public final void onReceive(Context context, Intent unused) {
        // The intent is never inspected, so any broadcast that arrives while settingWallpaper is
        // set counts as success. Unregistering right after the toast shows it at most once per
        // registration.
        if (gallery.settingWallpaper) {
            Toast.makeText(context,
                           R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
            gallery.unregisterWallpaperReceiver();
        }
    }
}
