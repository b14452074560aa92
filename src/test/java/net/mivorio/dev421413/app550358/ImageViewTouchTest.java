/*
 * Checks ImageViewTouch zooming, panning and flinging on a 400 x 400 view showing an 800 x 400
 * bitmap. Positions are read by mapping the bitmap's full rectangle through the image matrix, so
 * every assertion is in view pixels. Gestures come from TouchEvents, and TouchEvents.advance moves
 * the clock so animated zooms and flings can finish. The last tests cover TwoPointerTracker's span
 * and focus bookkeeping and the EaseOutCubic curve.
 */
package net.mivorio.dev421413.app550358;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageViewTouchTest {

    private static final int SIZE = 400;
    private Context context;
    private ImageViewTouch view;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        view = new ImageViewTouch(context, null);
        layOut(view);
        // An 800 x 400 photo fits a 400 x 400 view at half size: 400 x 200, centred at y 100.
        view.showImage(photo(), null, false);
    }

    private static void layOut(final View view) {
        // An exact 400 x 400 measure and layout gives the view the size the fitted image is
        // computed from.
        view.measure(View.MeasureSpec.makeMeasureSpec(SIZE, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(SIZE, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, SIZE, SIZE);
    }

    private BitmapDrawable photo() {
        return new BitmapDrawable(context.getResources(), Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888));
    }

    private RectF shown() {
        final RectF rect = new RectF(0, 0, 800, 400);
        // The matrix maps bitmap coordinates to view coordinates, so the mapped 800 x 400
        // rectangle is where the photo appears on screen.
        view.getImageMatrix().mapRect(rect);
        return rect;
    }

    private void assertShown(final float left, final float top, final float right, final float bottom) {
        final RectF rect = shown();
        // Half a pixel of tolerance absorbs float rounding in the matrix.
        assertEquals(left, rect.left, 0.5f);
        assertEquals(top, rect.top, 0.5f);
        assertEquals(right, rect.right, 0.5f);
        assertEquals(bottom, rect.bottom, 0.5f);
    }

    private void assertNoGap() {
        final RectF rect = shown();
        // The photo must cover the view from edge to edge horizontally, which holds only while its
        // scaled width is at least SIZE.
        assertTrue("left edge " + rect.left, rect.left <= 0.5f);
        assertTrue("right edge " + rect.right, rect.right >= SIZE - 0.5f);
    }

    @Test
    public void doubleTapZoomsToNextLevelAndBackFromMaximum() {
        // A double tap at scale 1 steps to 2, and advancing 300 ms lets the animated zoom finish.
        assertEquals(8f, view.getMaxZoom(), 0.001f);
        TouchEvents.doubleTap(view, 200, 200);
        TouchEvents.advance(300);
        assertEquals(2f, view.getScale(), 0.01f);

        // From the maximum of 8, a double tap returns to scale 1 and the fitted position instead
        // of stepping further.
        view.zoomTo(8f, 200, 200);
        TouchEvents.doubleTap(view, 200, 200);
        TouchEvents.advance(300);
        assertEquals(1f, view.getScale(), 0.01f);
        assertShown(0, 100, SIZE, 300);
    }

    @Test
    public void pinchScalesAboutItsMidpointWithinLimits() {
        final boolean[] longClicked = { false };
        view.setOnLongClickListener(new RecordingLongClick(longClicked));

        // Spreading the fingers from 100 to 150 px apart gives 150 / 100 = 1.5.
        TouchEvents.pinch(view, 200, 200, 100, 150);
        assertEquals(1.5f, view.getScale(), 0.01f);
        // Scaled about x 200: the 400 px wide photo becomes 600 px wide from -100.
        assertEquals(-100f, shown().left, 0.5f);
        // scaled records that a pinch has changed the scale.
        assertTrue(view.scaled);

        TouchEvents.pinch(view, 200, 200, 100, 50);
        // A halving pinch from 1.5 would give 0.75, and the view is expected to stop at 0.9.
        assertEquals(0.9f, view.getScale(), 0.01f);

        // Going from 10 to 300 px apart would be a thirtyfold change, far past the limit, so the
        // scale ends at getMaxZoom.
        TouchEvents.pinch(view, 200, 200, 10, 300);
        assertEquals(view.getMaxZoom(), view.getScale(), 0.01f);

        // A long press after pinching must not reach the long-click listener.
        TouchEvents.longPress(view, 200, 200);
        assertFalse(longClicked[0]);
    }

    @Test
    public void dragPansOnlyWhenZoomedAndKeepsEdges() {
        // At the fitted scale the photo is no wider than the view, so a 50 px drag must not move
        // it.
        TouchEvents.drag(view, 200, 200, 250, 200, 5, 50, true);
        assertShown(0, 100, SIZE, 300);

        view.zoomTo(2f, 200, 200);
        final float left = shown().left;
        TouchEvents.drag(view, 200, 200, 230, 200, 3, 50, true);
        // At scale 2 about x 200, the photo is 800 px wide and spans -200 to 600, so a 30 px drag
        // moves its left edge by exactly 30.
        assertEquals(left + 30, shown().left, 0.5f);

        // A 250 px drag would move the left edge from -170 to +80, so it is clamped to 0, leaving
        // no gap.
        TouchEvents.drag(view, 100, 200, 350, 200, 5, 50, true);
        assertEquals(0f, shown().left, 0.5f);
        assertNoGap();
    }

    @Test
    public void flingScrollsEasedAndEndsWithoutGap() {
        view.zoomTo(2f, 200, 200);
        // A fling whose down went elsewhere reaches the listener without its first event.
        final long down = SystemClock.uptimeMillis();
        // Sends a 200 px leftward swipe as moves 10 ms apart, followed by an up.
        for (int x = 300; x >= 100; x -= 50) {
            TouchEvents.advance(10);
            TouchEvents.send(view, down, MotionEvent.ACTION_MOVE, x, 200);
        }
        TouchEvents.send(view, down, MotionEvent.ACTION_UP, 100, 200);
        TouchEvents.advance(600);
        // However fast the fling, the right edge must stop at the view's right border, 400, and go
        // no further left.
        assertEquals(SIZE, shown().right, 0.5f);

        view.zoomTo(2f, 200, 200);
        // The same swipe is repeated as a drag that includes its down event, after resetting the
        // zoom so both runs start alike.
        TouchEvents.drag(view, 300, 200, 100, 200, 4, 10, false);
        TouchEvents.advance(600);
        assertEquals(SIZE, shown().right, 0.5f);
        assertNoGap();

        view.zoomTo(2f, 200, 200);
        final float left = shown().left;
        view.fling(40, 0);
        TouchEvents.advance(600);
        // fling(40, 0) must move the photo 40 px right in total once the eased scroll ends, well
        // within the 200 px of room on the left.
        assertEquals(left + 40f, shown().left, 0.5f);
        assertNoGap();
    }

    @Test
    public void photoShownBeforeLayoutIsPlacedOnceLaidOut() {
        final ImageViewTouch fresh = new ImageViewTouch(context, null);
        // The image is given before any layout, when the view has no size, so it must still be
        // placed correctly once layout happens.
        fresh.showImage(photo(), null, false);
        layOut(fresh);
        shadowOf(Looper.getMainLooper()).idle();
        // Swapping the field lets shown and assertShown read the fresh view.
        view = fresh;
        assertShown(0, 100, SIZE, 300);
    }

    private static final class RecordingLongClick implements View.OnLongClickListener {
        private final boolean[] clicked;

        RecordingLongClick(final boolean[] clicked) {
            this.clicked = clicked;
        }

        @Override
        public boolean onLongClick(final View v) {
            clicked[0] = true;
            return true;
        }
    }

    @Test
    public void trackerMeasuresFromTheLastHandledMove() {
        final TwoPointerTracker tracker = new TwoPointerTracker(context, new DefaultTwoPointerListener());
        tracker.onTouchEvent(TouchEvents.obtain(0, MotionEvent.ACTION_DOWN, 0, 0));
        // The first pointer stays at 0,0 and the second is at 3,4, so the span is the 3-4-5
        // distance, 5, and the focus is the midpoint 1.5, 2.
        tracker.onTouchEvent(TouchEvents.obtain(0, TouchEvents.SECOND_POINTER_DOWN, 0, 0, 3, 4));
        assertTrue(tracker.isInProgress());
        assertEquals(5f, tracker.getCurrentSpan(), 0.001f);
        assertEquals(1.5f, tracker.focusX, 0.001f);
        assertEquals(2f, tracker.focusY, 0.001f);

        // Moving the second pointer to 6,8 makes the span 10, but getPreviousSpan still reports 5,
        // the span before this move.
        tracker.onTouchEvent(TouchEvents.obtain(0, MotionEvent.ACTION_MOVE, 0, 0, 6, 8));
        assertEquals(5f, tracker.getPreviousSpan(), 0.001f);
        tracker.onTouchEvent(TouchEvents.obtain(0, MotionEvent.ACTION_MOVE, 0, 0, 9, 12));
        // At 9,12 the span is 15 and the previous one is 10, so the previous span trails by
        // exactly one handled move.
        assertEquals(10f, tracker.getPreviousSpan(), 0.001f);
        assertEquals(15f, tracker.getCurrentSpan(), 0.001f);

        // Lifting the second pointer ends the two-pointer gesture.
        tracker.onTouchEvent(TouchEvents.obtain(0, TouchEvents.SECOND_POINTER_UP, 0, 0, 9, 12));
        assertFalse(tracker.isInProgress());
    }

    @Test
    public void easeOutCubicCoversMostOfTheChangeByHalfTime() {
        // Halfway through a 100 unit change over 100 ms, the ease-out cubic gives 1 - (1 - 0.5)^3
        // = 0.875, so 87.5, and at the full time it reaches 100.
        assertEquals(87.5f, EaseOutCubic.ease(50, 100, 100), 0.001f);
        assertEquals(100f, EaseOutCubic.ease(100, 100, 100), 0.001f);
    }
}
