/*
 * Caches a row's child views so each is looked up only once.
 */
package net.mivorio.dev421413.app550358;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder
{

	TextView title = null;
	TextView subtitle = null;
	ImageView thumbnail = null;

	int index = 0;
}
