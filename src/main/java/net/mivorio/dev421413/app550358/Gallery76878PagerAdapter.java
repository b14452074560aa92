package net.mivorio.dev421413.app550358;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * This is the adapter that manages the state of the pager. It manages the fragments used to show the photos.
 */
public final class Gallery76878PagerAdapter extends FragmentStatePagerAdapter {
	/**
	 * The owning gallery supplies the resources, the visibility flag and the viewer settings
	 * passed to each new fragment.
	 */
	final Gallery76878 gallery;

	/** Weak references to the fragments instantiated for each position, so the gallery can look them up later. */
	private Map<Integer, WeakReference<Fragment>> fragmentCache = new HashMap<Integer, WeakReference<Fragment>>();

	public Gallery76878PagerAdapter(Gallery76878 gallery, FragmentManager fm) {
		super(fm);
		this.gallery = gallery;
	}

	/**
	 * Returns the cached fragment for the given position.  A value of null will be returned if no fragment is
	 * cached for the position or the fragment has already been released.
	 * @param position The position for which to find the fragment.
	 * @return The fragment used to display the photo at the specified position.
	 */
	public final Fragment getCachedFragment(int position) {
		// A position that was never instantiated has no entry, so this yields null.
		WeakReference<Fragment> wf = fragmentCache.get(position);
		return (wf != null) ? wf.get() : null;
	}
	@Override
	/**
	 * Overrides superclass method but always calls the superclass method first.  Because
	 * this adapter saves fragments in the cache when they are are created, making sure we stay consistent with the
	 * pager adapter is important to ensure we don't wind up with stale references.
	 */
	public final void destroyItem(ViewGroup container, int position, Object object) {
		// The superclass goes first so it can save and remove the fragment. The entry is then
		// cleared, not removed, so getCachedFragment returns null for this position until it is
		// instantiated again.
		super.destroyItem(container, position, object);
		WeakReference<Fragment> wf = fragmentCache.get(position);
		if (wf != null) {
			wf.clear();
		}
	}
	@Override
	public final int getCount() {
		// The page count is the length of the file-name array. getItem indexes titles and captions
		// with the same position, so those arrays need at least as many entries.
		final String[] names = gallery.getResources().getStringArray(R.array.Gallery76878_photo_files);
		return names.length;
	}
	@Override
	public final Fragment getItem(int position) {
        PhotoViewerFragment fragment = null;
        Resources res = gallery.getResources();
        // If the resources or any array are unavailable, the fragment stays null and null is
        // returned.
        if (res != null) {
        	String[] fileNames = res.getStringArray(R.array.Gallery76878_photo_files);
        	String[] titles = res.getStringArray(R.array.Gallery76878_photo_titles);
        	String[] captions = res.getStringArray(R.array.Gallery76878_photo_captions);
        	if (fileNames != null && titles != null && captions != null) {
                // The asset path is the gallery folder, a slash, then the file name; a file
                // "a.jpg" ends the path with "/a.jpg".
                fragment = PhotoViewerFragment.newInstance("Gallery76878/gallery_550358_421413_76878" + "/" + fileNames[position],
                								   titles[position],
                								   captions[position],
                								   gallery.visible,
                								   gallery.viewerSettings);
        	}
        }
        return fragment;
    }
	@Override
	/**
	 * Overrides superclass method but always calls the superclass method first.  Because
	 * this adapter saves fragments in the cache when they are are created, making sure we stay consistent with the
	 * pager adapter is important to ensure we don't wind up with stale references.
	 */
	public final Object instantiateItem(ViewGroup container, int position) {
		// The superclass hands back the fragment it already holds for this position, or builds one
		// through getItem.
		final Object oFragment = super.instantiateItem(container, position);
		if (oFragment != null) {
			// The cast holds because getItem only ever creates PhotoViewerFragment instances.
			final PhotoViewerFragment fragment = (PhotoViewerFragment)oFragment;
			WeakReference<Fragment> wf = fragmentCache.get(position);
			if (wf != null) {
				// Any earlier reference for this position is cleared and replaced, so the cache
				// keeps at most one fragment per position.
				wf.clear();
			}
			fragmentCache.put(Integer.valueOf(position), new WeakReference<Fragment>(fragment));
		}
		return oFragment;
	}
}
