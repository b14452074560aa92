/*
 * Hands out SimpleDateFormat instances cached per thread and per pattern, all set to UTC, so each
 * thread reuses its own formats.
 */
package net.mivorio.dev421413.app550358;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/* package private */
final class DateFormatCache
{
	private static final ThreadLocal<SoftReference<Map<String, SimpleDateFormat>>> cache = new SoftMapThreadLocal();

	public static SimpleDateFormat getFormat( final String fmt, final boolean localized )
	{
		SimpleDateFormat format;

		Map<String, SimpleDateFormat> map = DateFormatCache.cache.get().get();
		// A null map means the soft reference was cleared, and a fresh map is stored in its place.
		if( map == null )
		{
			map = new HashMap<String, SimpleDateFormat>();
			DateFormatCache.cache.set( new SoftReference<Map<String, SimpleDateFormat>>( map ) );
		}

		format = map.get( fmt );
		if( format == null )
		{
			if( localized )
			{
				format = new SimpleDateFormat( fmt, Locale.getDefault() );
			}
			else
			{
				format = new SimpleDateFormat( fmt, Locale.US );
			}
			format.setTimeZone( TimeZone.getTimeZone( "UTC" ) );
			map.put( fmt, format );
		}
		return format;
	}
}
