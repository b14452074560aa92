/*
 * Pages through photos listed in three parallel string arrays from the gallery's resources,
 * building a viewer fragment for each position with the gallery's current overlay and viewer-mode
 * state. Fragments that the state pager instantiates are remembered by position through weak
 * references. This lets the gallery reach a page's live fragment without keeping it from being
 * collected, and each entry is cleared when its page is destroyed.
 */
package net.mivorio.dev421413.app550358;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class PhotoPagerAdapter extends FragmentStatePagerAdapter
{

	public PhotoPagerAdapter( final Gallery76875 gallery, final FragmentManager mgr )
	{
		super( mgr );
		this.gallery = gallery;
	}

	final Gallery76875 gallery;
	private Map<Integer, WeakReference<Fragment>> fragments = new HashMap<Integer, WeakReference<Fragment>>();

	/**
	 * Returns null when no fragment was recorded for the index, or when that fragment has been
	 * collected or its page destroyed.
	 */
	public final Fragment getCachedFragment(final int index )
	{
		Fragment frag = null;
		WeakReference<Fragment> ref = this.fragments.get( index );
		if( ref != null )
		{
			frag = ref.get();
		}
		return frag;
	}

	@Override
	public final void destroyItem( final ViewGroup container, final int position, final Object object )
	{
		super.destroyItem( container, position, object );
		WeakReference<Fragment> ref = fragments.get( position );
		if( ref != null )
		{
			ref.clear();
		}
	}

	@Override
	public final int getCount()
	{
		// The count comes from the files array, so the titles and captions arrays must be at least
		// as long, since getItem indexes all three.
		return this.gallery.getResources().getStringArray( R.array.Gallery76875_photo_files ).length;
	}

	@Override
	public final Fragment getItem( final int position )
	{
		PhotoViewerFragment frag = null;
		Resources resources = this.gallery.getResources();
		if( resources != null )
		{
			String [] files = resources.getStringArray( R.array.Gallery76875_photo_files ); 
			String [] titles= resources.getStringArray( R.array.Gallery76875_photo_titles ); 
			String [] captions = resources.getStringArray( R.array.Gallery76875_photo_captions ); 
			if( files != null && titles != null && captions != null )
			{
				// Each page's path is a fixed gallery folder prefix followed by the file name at
				// the same position.
				frag = PhotoViewerFragment.newInstance( "Gallery76875/gallery_550358_421413_76875/" + files[ position ], 
						titles[ position ], captions[ position ], this.gallery.overlayVisible, this.gallery.viewerMode );
			}
		}
		return frag;
	}

	@Override
	public final Object instantiateItem( final ViewGroup container, final int position )
	{

		Object object = super.instantiateItem( container, position );
		if( object != null )
		{
			PhotoViewerFragment frag = (PhotoViewerFragment)object;
			WeakReference<Fragment> ref = this.fragments.get( position );
			if( ref != null )
			{
				ref.clear();
			}
			this.fragments.put( position, new WeakReference<Fragment>( frag ) );
		}
		return object;
	}

}
