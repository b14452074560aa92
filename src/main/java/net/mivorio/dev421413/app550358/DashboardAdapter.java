/*
 * Fills list rows from two parallel string arrays of titles and subtitles, each row also showing
 * an icon whose index equals its position. Rows reuse their child views through a ViewHolder kept
 * as the row's tag. Icons already in the loader's cache are set at once, and missing ones are
 * queued as requests on the loader's shared queue, whose worker thread is started or replaced
 * under the queue's lock. release and refreshResources act on that same loader.
 */
package net.mivorio.dev421413.app550358;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class DashboardAdapter extends BaseAdapter
{

	protected int rowLayout;
	protected int titleViewId;
	protected int subtitleViewId;
	protected int thumbnailViewId;
	private TypedArray typedArray;

	private IconLoader loader = null;

	protected final LayoutInflater inflater;
	private final Context context;
	private final boolean showSubtitles;

	private int secondaryColor = 0;
	private Bitmap placeholder = null;
	private String [] titles;
	private String [] subtitles;

	/**
	 * Titles, subtitles and the icon loader are set only when the context returns resources;
	 * otherwise only the default secondary color is set.
	 */
	public DashboardAdapter( final Context context )
	{
		this.context = context;

		//Cache the LayoutInflate to avoid asking for a new one each time.
		this.inflater = LayoutInflater.from( context );
		// set default layout id and view ids
		rowLayout = R.layout.mivorio_dashboard_list_row;
		thumbnailViewId = R.id.dashboard_thumbnail;
		titleViewId = R.id.dashboard_title;
		subtitleViewId = R.id.dashboard_subtitle;
		this.showSubtitles = true;

		Resources resources = context.getResources();
		if( resources != null )
		{
			titles = resources.getStringArray( R.array.activity_000_titles );
			subtitles = resources.getStringArray( R.array.activity_000_subtitles );
			loader = new IconLoader( new LruIconCache( context ), context );

			// Last step: get the secondary light color
			try
			{
				secondaryColor = resources.getColor( R.color.secondary_color );
				// Returning here skips the fallback below, so the default color is used only when
				// resources are null or the color lookup throws.
				return;
			}
			catch( Resources.NotFoundException ignored )
			{
			}
		}

		// no resources or no secondary color: use the default color
		secondaryColor = DEFAULT_SECONDARY_COLOR;
	}

	/** Release resources. */
	public final void release()
	{
		if( typedArray != null )
		{
			typedArray.recycle();
		}
		if( loader != null )
		{ 
			loader.recycleIcons();

		}
	}

	/**
	 * Reload the icons from the resources of this context.
	 * @param context
	 */
	public final void refreshResources( final Context context )
	{
		if( context != null && loader != null )
		{
			Resources resources = context.getResources();
			if( resources != null )
			{
				loader.reloadIcons( resources );
			}
		}
	}

	public int getCount()
	{
		// The row count follows the titles array, so the subtitles array must be at least as long,
		// since getView indexes both by position.
		return titles.length;
	}

	public Object getItem( final int i )
	{
		return null;
	}

	public long getItemId( final int i )
	{
		// The position doubles as the id; the arrays are assigned only in the constructor, so ids
		// stay stable.
		return i;
	}

	public boolean hasStableIds()
	{
		return true;
	}

	/*
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	public View getView( final int position, View convertView, final ViewGroup parent )
	{
		View view = convertView;
		/*
		 * convertView is non-null when the list recycles a row layout.
		 * In that case only its contents are updated instead of 
		 * inflating a new row layout. 
		 */
		ViewHolder holder;
		// A freshly inflated row caches its child views in a ViewHolder stored as its tag, so
		// recycled rows skip the findViewById lookups.
		if( view == null )
		{
			view = inflater.inflate( rowLayout, parent, false );
			if( view != null )
			{
				holder = new ViewHolder();
				holder.title = (TextView)view.findViewById( titleViewId );
				holder.subtitle = (TextView)view.findViewById( subtitleViewId );
				holder.thumbnail = (ImageView)view.findViewById( thumbnailViewId );
				view.setTag( holder );
			}
		}

		if( view != null )
		{
			holder = (ViewHolder)view.getTag();
			if( holder != null )
			{
				if( holder.thumbnail != null )
				{
					ImageViewCallback callback = new ImageViewCallback( holder.thumbnail, position );
					// The position tag marks the thumbnail as waiting for this row's icon, and it
					// is cleared below when a cached icon is set right away.
					holder.thumbnail.setTag( position );

					// use the cached icon if there is one, otherwise queue a load request
					Drawable drawable = null;
					if( loader.cache.hasIcon( position ) )
					{
						drawable = loader.cache.getIcon( position );
					}
					if( drawable == null )
					{
						IconRequest request = new IconRequest( loader, (byte) 0 );
						request.iconIndex = position;
						request.callback = callback;
						// Adding the request and checking the thread state under the queue's lock
						// stops two calls from starting the same thread; a finished Thread cannot
						// be started again, so a new one is built around the same task.
						synchronized( loader.requestQueue )
						{
							loader.requestQueue.add( request );
							if( loader.loaderThread.getState() == Thread.State.NEW )
							{
								loader.loaderThread.start();
							}
							else if( loader.loaderThread.getState() == Thread.State.TERMINATED )
							{
								loader.loaderThread = new Thread( loader.loaderTask );
								loader.loaderThread.start();
							}
						}
					}

					if( drawable != null )
					{
						holder.thumbnail.setImageDrawable( drawable );
						holder.thumbnail.setTag( null );
					}
					else
					{
						// Clearing the bitmap keeps a recycled row from showing the previous row's
						// icon while its own icon is queued.
						holder.thumbnail.setImageBitmap( null );
					}
				}
				if( holder.subtitle != null )
				{
					String subtitle = subtitles[ position ];
					holder.subtitle.setText( subtitle );
					// An empty subtitle hides the view entirely. For example, a position whose
					// subtitle is "" renders as a title-only row.
					if( showSubtitles && !subtitle.equals( "" ) )
					{
						holder.subtitle.setVisibility( View.VISIBLE );
					}
					else
					{
						holder.subtitle.setVisibility( View.GONE );
					}
				}
				if( holder.title != null )
				{
					holder.title.setText( titles[ position ] );
				}
			}
		}
		return view;
	}

	/**
	 * Used when resources are null or the secondary color resource cannot be found.
	 */
	private static final int DEFAULT_SECONDARY_COLOR = 0xff0084c1;
}
