/*
 * Gives each thread its own empty pattern-to-format map, wrapped in a soft reference so the memory
 * can be reclaimed when memory runs low.
 */
package net.mivorio.dev421413.app550358;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

final class SoftMapThreadLocal extends ThreadLocal<SoftReference<Map<String, SimpleDateFormat>>>
{
	@Override
	protected final SoftReference<Map<String, SimpleDateFormat>> initialValue()
	{
		return new SoftReference<Map<String, SimpleDateFormat>>( new HashMap<String, SimpleDateFormat>() );
	}
}
