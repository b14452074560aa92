/*
 * Opens each of the five galleries the way a dashboard tap does and checks their pages, photos,
 * overlay and wallpaper handling. Helpers find resources by the gallery class's simple name plus a
 * suffix. They locate a page by matching its title text, because the pager's child order need not
 * follow positions. Photos load asynchronously, so waitForPhoto polls the main looper. The last
 * tests call BitmapLoader and ImageUtils directly: a cached path is served at once without a
 * second callback, a missing file gives no callback and no cache entry, and a 3000 x 2000 image
 * decodes at a quarter of its size.
 */
package net.mivorio.dev421413.app550358;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /**
     * Matches the five dashboard rows, so the loops open rows 0 to 4.
     */
    private static final int GALLERIES = 5;

    /** Opens the gallery of the dashboard's row as the user's tap does. */
    private static FragmentActivity openGallery(final int row) throws Exception {
        final DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        final ListView list = dashboard.getListView();
        list.performItemClick(list.getChildAt(row), row, row);
        final Intent intent = shadowOf(dashboard).getNextStartedActivity();
        // The started intent is replayed into a fresh controller, so the gallery receives exactly
        // what the dashboard sent. asSubclass fails fast if the target is not a FragmentActivity.
        final Class<? extends FragmentActivity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(FragmentActivity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String gallery(final FragmentActivity activity) {
        return activity.getClass().getSimpleName();
    }

    private static String[] array(final FragmentActivity activity, final String suffix) {
        final Resources res = activity.getResources();
        // getIdentifier returns 0 for an unknown name and getStringArray then throws. Every
        // gallery therefore needs arrays named after its class, e.g. Gallery76877_photo_titles.
        return res.getStringArray(res.getIdentifier(gallery(activity) + suffix, "array", activity.getPackageName()));
    }

    /** The page view showing the photo at the position, found by its title, or null. */
    private static View page(final FragmentActivity activity, final int position) {
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.gallery_pager);
        final String title = array(activity, "_photo_titles")[position];
        // Only pages the pager currently holds as children are searched, so a position outside its
        // offscreen range gives null.
        for (int i = 0; i < pager.getChildCount(); i++) {
            final View child = pager.getChildAt(i);
            if (title.equals(((TextView) child.findViewById(R.id.photo_title)).getText().toString())) {
                return child;
            }
        }
        return null;
    }

    private static ImageView photo(final FragmentActivity activity, final int position) {
        return (ImageView) page(activity, position).findViewById(R.id.photo_image);
    }

    private static Bitmap waitForPhoto(final ImageView image) throws InterruptedException {
        // Polls up to 500 times at 10 ms, idling the main looper after each sleep so a decoded
        // photo can be set. If none arrives, the cast after the loop fails with a
        // NullPointerException.
        for (int tries = 0; tries < 500 && image.getDrawable() == null; tries++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    private static int overlay(final FragmentActivity activity, final int position) {
        final View page = page(activity, position);
        // Title and caption must always share one visibility, so a single value stands for the
        // whole overlay.
        assertEquals(page.findViewById(R.id.photo_title).getVisibility(), page.findViewById(R.id.photo_caption).getVisibility());
        return page.findViewById(R.id.photo_title).getVisibility();
    }

    @Test
    public void eachGalleryPagesThroughItsPhotos() throws Exception {
        for (int row = 0; row < GALLERIES; row++) {
            final FragmentActivity activity = openGallery(row);
            final ViewPager pager = (ViewPager) activity.findViewById(R.id.gallery_pager);
            final String[] files = array(activity, "_photo_files");
            assertEquals(files.length, pager.getAdapter().getCount());

            final View first = page(activity, 0);
            assertNotNull(gallery(activity), first);
            final TextView caption = (TextView) first.findViewById(R.id.photo_caption);
            assertEquals(array(activity, "_photo_captions")[0], caption.getText().toString());
            assertEquals(View.VISIBLE, caption.getVisibility());

            final Bitmap shown = waitForPhoto(photo(activity, 0));
            // Assets live under a folder named after the class, plus a subfolder built from the
            // text after the first seven characters. For Gallery76876 that gives
            // Gallery76876/gallery_550358_421413_76876/.
            final String path = gallery(activity) + "/gallery_550358_421413_" + gallery(activity).substring(7) + "/" + files[0];
            final InputStream in = activity.getAssets().open(path);
            final Bitmap asset = BitmapFactory.decodeStream(in);
            in.close();
            assertTrue(shown.getWidth() <= 1024);
            // A width over 1024 is expected halved, e.g. a 1600 px asset shows at 800 px, while
            // narrower ones keep their size. Matching centre pixels show the right file was
            // decoded.
            assertEquals(asset.getWidth() > 1024 ? asset.getWidth() / 2 : asset.getWidth(), shown.getWidth());
            assertEquals(asset.getPixel(asset.getWidth() / 2, asset.getHeight() / 2), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        }
    }

    @Test
    public void tapHidesAndShowsTheOverlayOnHeldAndNewPages() throws Exception {
        for (int row = 0; row < GALLERIES; row++) {
            final FragmentActivity activity = openGallery(row);
            final ViewPager pager = (ViewPager) activity.findViewById(R.id.gallery_pager);
            // Tapping page 0 must also hide the overlay on page 1, which the pager already holds
            // as a neighbour.
            TouchEvents.tap(photo(activity, 0), 10, 10);
            assertEquals(View.GONE, overlay(activity, 0));
            assertEquals(View.GONE, overlay(activity, 1));
            if (pager.getAdapter().getCount() > 2) {
                // Page 2 is created after the tap, so a new page must take the current hidden
                // state rather than start visible.
                pager.setCurrentItem(2, false);
                assertEquals(View.GONE, overlay(activity, 2));
            }
            // Tapping a held page shows the overlay again on every held page, including the
            // current one.
            TouchEvents.tap(photo(activity, 1), 10, 10);
            assertEquals(View.VISIBLE, overlay(activity, 1));
            assertEquals(View.VISIBLE, overlay(activity, pager.getCurrentItem()));
        }
    }

    @Test
    public void longPressSetsTheWallpaperAndToastsOnce() throws Exception {
        for (int row = 0; row < GALLERIES; row++) {
            final FragmentActivity activity = openGallery(row);
            final Bitmap bitmap = waitForPhoto(photo(activity, 0));
            // Toasts from earlier rows are cleared so the count below covers this gallery only.
            ShadowToast.reset();
            TouchEvents.longPress(photo(activity, 0), 10, 10);
            // assertSame requires the exact bitmap on screen to reach WallpaperManager, not a copy
            // or a second decode.
            assertSame(bitmap, shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));

            // The toast text is checked once the wallpaper-changed broadcast has been delivered on
            // the main looper.
            activity.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(activity.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
            // A second broadcast must not add a toast, so a single long press yields exactly one.
            activity.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, ShadowToast.shownToastCount());
        }
    }

    @Test
    public void pagerAdaptersForgetDestroyedPages() throws Exception {
        for (int row = 0; row < GALLERIES; row++) {
            final FragmentActivity activity = openGallery(row);
            final ViewPager pager = (ViewPager) activity.findViewById(R.id.gallery_pager);
            final PagerAdapter adapter = pager.getAdapter();
            // The method is found by reflection on the adapter's runtime class, so every gallery's
            // adapter must have a public getCachedFragment(int).
            final Fragment fragment = (Fragment) adapter.getClass().getMethod("getCachedFragment", int.class).invoke(adapter, 0);
            assertSame(page(activity, 0), fragment.getView());

            // destroyItem is bracketed by startUpdate and finishUpdate, as ViewPager itself
            // brackets it.
            adapter.startUpdate(pager);
            adapter.destroyItem(pager, 0, fragment);
            adapter.finishUpdate(pager);
            // After destroyItem, the adapter must no longer hand out a fragment for position 0.
            assertNull(adapter.getClass().getMethod("getCachedFragment", int.class).invoke(adapter, 0));
        }
    }

    @Test
    public void bitmapLoaderServesLoadedPathsAtOnceAndSkipsMissingOnes() throws Exception {
        // Any gallery serves as context here, since the paths below name Gallery76876's assets
        // directly.
        final FragmentActivity activity = openGallery(1);
        final BitmapLoader loader = BitmapLoader.create(activity);
        final RecordingBitmapCallback missing = new RecordingBitmapCallback();
        final RecordingBitmapCallback found = new RecordingBitmapCallback();
        final String path = "Gallery76876/gallery_550358_421413_76876/beach.png";
        // load returns null while a bitmap is not yet cached. A missing file must later neither
        // call back nor leave a cache entry.
        assertNull(loader.load("Gallery76876/no_such_photo.png", missing));
        assertNull(loader.load(path, found));
        for (int tries = 0; tries < 500 && found.count == 0; tries++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, found.count);
        assertEquals(0, missing.count);
        assertNull(loader.cache.getBitmap("Gallery76876/no_such_photo.png"));

        // A second load of the same path is served from the cache at once, with the very Bitmap
        // the callback received, and no extra callback follows.
        final BitmapDrawable again = loader.load(path, found);
        assertSame(found.drawable.getBitmap(), again.getBitmap());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, found.count);
    }

    @Test
    public void largePhotoDecodesWithSampleSizeFour() throws Exception {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A 3000 x 2000 ARGB_8888 PNG is encoded in memory, so no asset file is needed.
        Bitmap.createBitmap(3000, 2000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        final Bitmap bitmap = ImageUtils.decodeSampledBitmap(new ByteArrayInputStream(out.toByteArray()));
        // A sample size of 4 gives 3000 / 4 = 750 by 2000 / 4 = 500.
        assertEquals(750, bitmap.getWidth());
        assertEquals(500, bitmap.getHeight());
        // Both stream types support mark and reset, and both must give the same size.
        final Bitmap buffered = ImageUtils.decodeSampledBitmap(new BufferedInputStream(new ByteArrayInputStream(out.toByteArray())));
        assertEquals(750, buffered.getWidth());
    }

    private static final class RecordingBitmapCallback implements BitmapCallback {
        /**
         * Counts deliveries and keeps the last drawable, so a missing callback and a repeated one
         * can be told apart.
         */
        int count;
        BitmapDrawable drawable;

        @Override
        public void onBitmapLoaded(final BitmapDrawable loaded) {
            count++;
            drawable = loaded;
        }
    }
}
