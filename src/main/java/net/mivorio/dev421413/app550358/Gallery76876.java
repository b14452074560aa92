/*
 * Hosts a ViewPager whose Gallery76876PagerAdapter builds the pages; each PhotoViewerFragment page
 * sends its taps and long presses here. A tap flips one overlay flag and pushes it to the pages
 * around the current one. A long press registers a Gallery76876WallpaperReceiver for the
 * wallpaper-changed broadcast, then hands the bitmap to WallpaperManager;
 * unregisterWallpaperReceiver ends the wait, and onDestroy calls it if a receiver is still held.
 */
package net.mivorio.dev421413.app550358;

import android.app.WallpaperManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;

/**
 * A photo gallery: pages through its photos, shows or hides their overlay on a tap and sets the
 * photo on show as the wallpaper on a long press.
 */
public final class Gallery76876 extends FragmentActivity implements View.OnClickListener, View.OnLongClickListener {
	/** Whether the title and caption overlay is shown. */
	boolean visible = true;
	/** The photo's scale mode, from the gallery's viewer mode resource. */
	int viewerSettings;
	/** Set while a wallpaper set by this gallery is awaited. */
	boolean settingWallpaper = false;

	private ViewPager pager;
	private Gallery76876PagerAdapter adapter;
	/**
	 * Non-null only while a registration is outstanding, which is what onDestroy tests.
	 */
	private Gallery76876WallpaperReceiver receiver = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		viewerSettings = getResources().getInteger(R.integer.Gallery76876_viewer_mode);
		setContentView(R.layout.gallery);
		adapter = new Gallery76876PagerAdapter(this, getSupportFragmentManager());
		pager = (ViewPager) findViewById(R.id.gallery_pager);
		pager.setAdapter(adapter);
		FallbackNetworks.notifyCreate(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		FallbackNetworks.notifyResume(this);
	}

	@Override
	protected void onPause() {
		FallbackNetworks.notifyPause(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Leaving with the receiver still registered would leak it; the call also clears
		// settingWallpaper.
		if (receiver != null) {
			unregisterWallpaperReceiver();
		}
		super.onDestroy();
	}

	/** A tap on the photo shows or hides the overlay of every page the adapter still holds. */
	public final void onClick(View view) {
		visible = !visible;
		final int current = pager.getCurrentItem();
		// Covers the current page and one on each side, the pages a ViewPager keeps by default; on
		// page 0 it asks for -1, 0 and 1, and the null check skips positions without a cached
		// fragment.
		for (int position = current - 1; position <= current + 1; position++) {
			final PhotoViewerFragment fragment = (PhotoViewerFragment) adapter.getCachedFragment(position);
			if (fragment != null) {
				fragment.setOverlayVisible(visible);
			}
		}
	}

	/** A long press on the photo sets it as the wallpaper. */
	public final boolean onLongClick(View view) {
		final Drawable drawable = ((ImageView) view).getDrawable();
		// The long press is left unhandled when the drawable is not a bitmap, including null
		// before the photo loads.
		if (!(drawable instanceof BitmapDrawable)) {
			return false;
		}
		settingWallpaper = true;
		receiver = new Gallery76876WallpaperReceiver(this);
		// Registered before setBitmap so the broadcast that call triggers is not missed.
		registerReceiver(receiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
		try {
			WallpaperManager.getInstance(this).setBitmap(((BitmapDrawable) drawable).getBitmap());
		} catch (IOException e) {
			// setBitmap failed, so no broadcast will come and the wait ends here.
			unregisterWallpaperReceiver();
		}
		return true;
	}

	/** Clears the request and unregisters the receiver. */
	final void unregisterWallpaperReceiver() {
		settingWallpaper = false;
		// Both callers hold a registered receiver here; unregisterReceiver throws
		// IllegalArgumentException for one that is not registered.
		unregisterReceiver(receiver);
		receiver = null;
	}
}
