/*
 * Checks two small helpers. DateFormatCache hands back one SimpleDateFormat per pattern and per
 * thread, formatting in UTC. AudioItem survives a round trip through a Parcel via its CREATOR.
 */
package net.mivorio.dev421413.app550358;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AudioItemAndDateFormatTest {

    @Test
    public void dateFormatIsOneInstanceAPatternAndThreadInUtc() throws Exception {
        final SimpleDateFormat format = DateFormatCache.getFormat("yyyy-MM-dd HH:mm", false);
        assertSame(format, DateFormatCache.getFormat("yyyy-MM-dd HH:mm", false));
        // Epoch zero prints as midnight on 1970-01-01 only if the format's zone is UTC, whatever
        // the default zone of the machine running the test.
        assertEquals("1970-01-01 00:00", format.format(new Date(0)));

        final AtomicReference<SimpleDateFormat> other = new AtomicReference<SimpleDateFormat>();
        final Thread thread = new Thread(new FormatFetcher(other));
        thread.start();
        // join waits for the fetch and also makes the other thread's write to the AtomicReference
        // visible here.
        thread.join();
        // A different instance on another thread shows the cache is kept per thread, since
        // SimpleDateFormat instances must not be shared across threads.
        assertNotSame(format, other.get());
        assertEquals("1970-01-01 00:00", other.get().format(new Date(0)));
    }

    @Test
    public void audioItemComesBackFromAParcel() {
        final Parcel parcel = Parcel.obtain();
        new AudioItem((byte) 0).writeToParcel(parcel, 0);
        // The parcel must be rewound to zero before reading, or createFromParcel would start at
        // the end of the written data.
        parcel.setDataPosition(0);
        assertTrue(AudioItem.CREATOR.createFromParcel(parcel) instanceof AudioItem);
        assertEquals(3, AudioItem.CREATOR.newArray(3).length);
        parcel.recycle();
    }

    private static final class FormatFetcher implements Runnable {
        private final AtomicReference<SimpleDateFormat> result;

        FormatFetcher(final AtomicReference<SimpleDateFormat> result) {
            this.result = result;
        }

        @Override
        public void run() {
            result.set(DateFormatCache.getFormat("yyyy-MM-dd HH:mm", false));
        }
    }
}
