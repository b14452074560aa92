/*
 * Reacts to a broadcast: while the gallery has a wallpaper request pending, it shows a success
 * toast and notifies the gallery.
 */
package net.mivorio.dev421413.app550358;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/*package*/ final class WallpaperReceiver extends BroadcastReceiver
{

	final Gallery76875 gallery;
	
	WallpaperReceiver( final Gallery76875 gallery )
	{
		super();
		this.gallery = gallery;
	}

	@Override
	public final void onReceive( final Context context, final Intent intent )
	{
		// A broadcast that arrives with no request pending is ignored.
		if( this.gallery.wallpaperRequested )
		{
			Toast.makeText( context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG ).show();
			this.gallery.onWallpaperSet();
		}
	}
}
