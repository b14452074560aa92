/*
 * List screen whose row positions index two parallel string arrays, titles and class names; a tap
 * hands the class name and title for that position to ActivityLauncher. It forwards create, resume
 * and pause to FallbackNetworks, and releases its adapter on destroy.
 */
package net.mivorio.dev421413.app550358;

import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

/**
 * The launcher screen: a row a screen, each opening the class named in the classes array.
 */
public final class DashboardActivity extends ListActivity implements ClassNamesProvider
{

	private DashboardAdapter adapter;

	@Override
	protected void onCreate( final Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		adapter = new DashboardAdapter( this );
		setListAdapter( adapter );
		FallbackNetworks.notifyCreate( this );
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		FallbackNetworks.notifyResume( this );
	}

	@Override
	protected void onPause()
	{
		FallbackNetworks.notifyPause( this );
		super.onPause();
	}

	@Override
	protected void onDestroy()
	{
		adapter.release();
		super.onDestroy();
	}

	public String[] getClassNamesArray( final Context context )
	{
		return context.getResources().getStringArray( R.array.activity_000_classes );
	}

	@Override
	protected void onListItemClick( final ListView list, final View view, final int position, final long id )
	{
		// Position indexes both the titles and the classes arrays, so the two resources must keep
		// the same length and order; a titles array shorter than the classes array throws
		// ArrayIndexOutOfBoundsException for the extra rows.
		final String title = getResources().getStringArray( R.array.activity_000_titles )[ position ];
		ActivityLauncher.launchActivityByName( this, getClassNamesArray( this )[ position ], title );
	}

}
