/*
 * Drives the dashboard list and its icon pipeline. Rows are checked against the title and subtitle
 * string arrays. Each thumbnail's centre pixel is checked against a known colour per row once the
 * asynchronous icon load has reached the main looper. Other tests cover: the row click that starts
 * a gallery with CLEAR_TOP; an adapter that is released and then refreshed; the IconLoader queue
 * dropping an index past the icon array; ImageViewCallback's tag check against recycled views; and
 * LruIconCache turning a sizeless drawable into a one-pixel bitmap.
 */
package net.mivorio.dev421413.app550358;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    /** The colour of each icon's shape, row by row. */
    private static final int[] ICON_COLOURS = { 0xff6b7280, 0xff0284c7, 0xff15803d, 0xff7c3aed, 0xffd97706 };

    private static int iconColour(final ImageView thumbnail) {
        final Bitmap icon = ((BitmapDrawable) thumbnail.getDrawable()).getBitmap();
        // Only the middle pixel is compared, and a drawable that is not a BitmapDrawable fails
        // here with a ClassCastException.
        return icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2);
    }

    private static void waitFor(final ImageView... thumbnails) throws InterruptedException {
        // Polls up to 500 times at 10 ms, about five seconds, draining the main looper each round
        // so results from the loader arrive. If the icons never come, it simply returns and the
        // later assertions fail.
        for (int tries = 0; tries < 500; tries++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean all = true;
            for (final ImageView thumbnail : thumbnails) {
                // Using &= keeps every thumbnail in the check, and a single one without a decoded
                // bitmap keeps all false.
                all &= thumbnail.getDrawable() instanceof BitmapDrawable
                        && ((BitmapDrawable) thumbnail.getDrawable()).getBitmap() != null;
            }
            if (all) {
                return;
            }
            Thread.sleep(10);
        }
    }

    private static ImageView thumbnail(final View row) {
        return (ImageView) row.findViewById(R.id.dashboard_thumbnail);
    }

    @Test
    public void startListsRowsWithTextsAndTheirOwnIcons() throws Exception {
        final DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        final ListView list = activity.getListView();
        final Resources res = activity.getResources();
        final String[] titles = res.getStringArray(R.array.activity_000_titles);
        final String[] subtitles = res.getStringArray(R.array.activity_000_subtitles);
        // Every row must be attached as a child at once, so getChildAt(i) maps straight to
        // position i.
        assertEquals(titles.length, list.getChildCount());
        final ImageView[] thumbnails = new ImageView[titles.length];
        for (int i = 0; i < titles.length; i++) {
            thumbnails[i] = thumbnail(list.getChildAt(i));
        }
        waitFor(thumbnails);
        for (int i = 0; i < titles.length; i++) {
            final View row = list.getChildAt(i);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.dashboard_title)).getText().toString());
            final TextView subtitle = (TextView) row.findViewById(R.id.dashboard_subtitle);
            assertEquals(subtitles[i], subtitle.getText().toString());
            // An empty subtitle hides its TextView instead of leaving blank space.
            assertEquals(subtitles[i].isEmpty() ? View.GONE : View.VISIBLE, subtitle.getVisibility());
            assertEquals(ICON_COLOURS[i], iconColour(thumbnails[i]));
        }

        // A row recycled for another position shows that position's icon.
        final DashboardAdapter adapter = (DashboardAdapter) list.getAdapter();
        // Passing row 0 as convertView for position 3 simulates recycling. The icon must be
        // re-bound, and because position 3's icon was loaded above, it is expected at once with no
        // waitFor.
        final View recycled = adapter.getView(3, list.getChildAt(0), list);
        assertEquals(ICON_COLOURS[3], iconColour(thumbnail(recycled)));
    }

    @Test
    public void tappingARowStartsItsGalleryOnTop() {
        final DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        final ListView list = activity.getListView();
        // Position 2 is expected to open Gallery76877, which ties the row order to the gallery
        // classes.
        list.performItemClick(list.getChildAt(2), 2, 2);
        final Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Gallery76877.class.getName(), intent.getComponent().getClassName());
        // Only the CLEAR_TOP bit is checked, so other flags on the intent are allowed.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void releasedIconsAreServedAgainAfterRefresh() throws Exception {
        final DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        final ListView list = activity.getListView();
        // A separate adapter is used, so release and refresh do not disturb the rows the activity
        // shows.
        final DashboardAdapter adapter = new DashboardAdapter(activity);
        // After release, refreshResources must leave the adapter able to load icons again. getView
        // with a null convertView builds a new row.
        adapter.release();
        adapter.refreshResources(activity);
        final View row = adapter.getView(1, null, list);
        waitFor(thumbnail(row));
        assertEquals(ICON_COLOURS[1], iconColour(thumbnail(row)));
    }

    @Test
    public void iconIndexPastTheArrayIsDroppedWithoutCallback() throws Exception {
        final DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The queue is filled by hand and the loader task is run on this thread, so the test
        // controls exactly which requests are processed.
        final IconLoader loader = new IconLoader(new LruIconCache(activity), activity);
        final ImageView past = new ImageView(activity);
        final ImageView last = new ImageView(activity);
        // Each view's tag equals its request's index, as a bound row's would, so only the index
        // decides the outcome.
        past.setTag(5);
        last.setTag(4);
        final IconRequest pastRequest = new IconRequest(loader, (byte) 0);
        pastRequest.iconIndex = 5;
        pastRequest.callback = new ImageViewCallback(past, 5);
        final IconRequest lastRequest = new IconRequest(loader, (byte) 0);
        lastRequest.iconIndex = 4;
        lastRequest.callback = new ImageViewCallback(last, 4);
        // The out-of-range request goes first, so processing must continue to the next request
        // instead of stopping or throwing.
        loader.requestQueue.add(pastRequest);
        loader.requestQueue.add(lastRequest);
        loader.loaderTask.run();
        // Delivery is expected only through the main looper, so the looper is drained before
        // checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(past.getDrawable());
        // The tag is still 5, so the dropped request neither drew anything nor touched the view.
        assertEquals(5, past.getTag());
        assertEquals(ICON_COLOURS[4], iconColour(last));
    }

    @Test
    public void iconCallbackIgnoresAViewRetaggedForAnotherRow() {
        final DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        final ImageView view = new ImageView(activity);
        view.setTag(2);
        // A view tagged 2 with a callback for row 1 stands for a view recycled to another row, and
        // the late drawable must be discarded.
        new ImageViewCallback(view, 1).onDrawableLoaded(new ColorDrawable(Color.RED));
        assertNull(view.getDrawable());
        assertEquals(2, view.getTag());
    }

    @Test
    public void iconCacheStoresASizelessDrawableAsOnePixel() {
        final DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        final LruIconCache cache = new LruIconCache(activity);
        // A ColorDrawable has no intrinsic width or height, so the cache has to pick a size, and
        // it is expected to draw into a 1 x 1 bitmap.
        cache.putIcon(0, new ColorDrawable(Color.RED));
        final Bitmap bitmap = ((BitmapDrawable) cache.getIcon(0)).getBitmap();
        assertEquals(1, bitmap.getWidth());
        assertEquals(1, bitmap.getHeight());
        assertEquals(Color.RED, bitmap.getPixel(0, 0));
    }
}
