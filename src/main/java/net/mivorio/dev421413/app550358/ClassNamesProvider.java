/*
 * Supplies an array of class name strings for a given Android Context.
 */
package net.mivorio.dev421413.app550358;

import android.content.Context;

public interface ClassNamesProvider
{

	public String[] getClassNamesArray( Context context );

}
