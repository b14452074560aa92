package net.mivorio.dev421413.app550358;

import android.view.View;

/**
 * Interface for a single method that is applied to some view. 
 */
public interface ViewAction
{

	/**
	 * Implementations act only through effects on the given view.
	 */
	public void apply( View view );

}
