/*
 * Builds multi-pointer touch events from flat x, y float arrays and dispatches them to a view,
 * moving Robolectric's main-looper clock between events so gesture detectors see real timing.
 * obtain makes each event and send dispatches and recycles it. The gesture helpers chain send and
 * advance, and every event of one gesture shares that gesture's down time. Time passes only
 * through advance, so each event's time is the current uptime of that clock.
 */
package net.mivorio.dev421413.app550358;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

/**
 * Builds touch events and sends them to a view, the way the device's input would.
 */
final class TouchEvents {

    /**
     * Pointer index 1 goes into the action's index bits, so these mark the second finger going
     * down or up; for example, ACTION_POINTER_DOWN (5) | (1 << 8) gives 0x105.
     */
    static final int SECOND_POINTER_DOWN = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    static final int SECOND_POINTER_UP = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);

    private TouchEvents() {
    }

    /** Sends an event with one pointer per x, y pair in points. */
    static void send(final View view, final long downTime, final int action, final float... points) {
        final MotionEvent event = obtain(downTime, action, points);
        view.dispatchTouchEvent(event);
        // The event is recycled right after dispatch, so nothing that handled it may keep a
        // reference.
        event.recycle();
    }

    /** An event at the current time with one pointer per x, y pair in points. */
    static MotionEvent obtain(final long downTime, final int action, final float... points) {
        // An odd trailing float is dropped, so five values give two pointers; ids follow array
        // order, 0, 1 and so on.
        final int count = points.length / 2;
        final MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        final MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[2 * i];
            coords[i].y = points[2 * i + 1];
            coords[i].pressure = 1f;
            coords[i].size = 1f;
        }
        // downTime comes from the gesture start while the event time is now, so the gap is what
        // detectors measure; meta state, button state, device, edge flags, source and flags are
        // all zero, with precision 1 on both axes.
        return MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, count, properties, coords,
                0, 0, 1f, 1f, 0, 0, 0, 0);
    }

    /** Lets the given time pass on the main looper. */
    static void advance(final long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A tap, confirmed once the double-tap time has passed. */
    static void tap(final View view, final float x, final float y) {
        final long down = SystemClock.uptimeMillis();
        send(view, down, MotionEvent.ACTION_DOWN, x, y);
        advance(50);
        send(view, down, MotionEvent.ACTION_UP, x, y);
        // Waiting 400 ms, past the framework's 300 ms double-tap timeout, lets a detector confirm
        // the single tap before this returns.
        advance(400);
    }

    /** The zoom it starts runs when the clock is advanced past it. */
    static void doubleTap(final View view, final float x, final float y) {
        long down = SystemClock.uptimeMillis();
        send(view, down, MotionEvent.ACTION_DOWN, x, y);
        advance(50);
        send(view, down, MotionEvent.ACTION_UP, x, y);
        // The second down comes 100 ms after the first up, inside the double-tap window; no time
        // passes after the final up, so work it posts waits for the caller.
        advance(100);
        down = SystemClock.uptimeMillis();
        send(view, down, MotionEvent.ACTION_DOWN, x, y);
        send(view, down, MotionEvent.ACTION_UP, x, y);
    }

    static void longPress(final View view, final float x, final float y) {
        final long down = SystemClock.uptimeMillis();
        send(view, down, MotionEvent.ACTION_DOWN, x, y);
        // Holding 1000 ms without movement is well past the framework's long-press timeout, so the
        // long press fires before the up.
        advance(1000);
        send(view, down, MotionEvent.ACTION_UP, x, y);
    }

    /** Two pointers on a horizontal line through centerY, from span fromSpan to span toSpan about centerX. */
    static void pinch(final View view, final float centerX, final float centerY, final float fromSpan, final float toSpan) {
        final long down = SystemClock.uptimeMillis();
        final float a = centerX - fromSpan / 2;
        final float b = centerX + fromSpan / 2;
        send(view, down, MotionEvent.ACTION_DOWN, a, centerY);
        // Every event lists all fingers that are down at that moment, so the second-pointer down
        // repeats the first finger at index 0.
        send(view, down, SECOND_POINTER_DOWN, a, centerY, b, centerY);
        advance(20);
        send(view, down, MotionEvent.ACTION_MOVE, centerX - toSpan / 2, centerY, centerX + toSpan / 2, centerY);
        advance(20);
        send(view, down, SECOND_POINTER_UP, centerX - toSpan / 2, centerY, centerX + toSpan / 2, centerY);
        // After the second finger lifts, only the left one remains. For example, centre 100 with
        // spans 40 to 80 moves the fingers from 80 and 120 to 60 and 140.
        send(view, down, MotionEvent.ACTION_UP, centerX - toSpan / 2, centerY);
    }

    /**
     * One finger from x0, y0 to x1, y1 in steps moves stepMillis apart. A settled drag rests before
     * lifting, so it makes no fling; an unsettled one flings, and its scroll runs when the clock is
     * advanced past it.
     */
    static void drag(final View view, final float x0, final float y0, final float x1, final float y1,
                     final int steps, final long stepMillis, final boolean settle) {
        final long down = SystemClock.uptimeMillis();
        send(view, down, MotionEvent.ACTION_DOWN, x0, y0);
        for (int i = 1; i <= steps; i++) {
            advance(stepMillis);
            // Step i lies i/steps of the way along; four steps from x 0 to 100 give 25, 50, 75 and
            // 100. With zero steps, no move is sent.
            send(view, down, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / steps, y0 + (y1 - y0) * i / steps);
        }
        if (settle) {
            // A 200 ms pause, then a move at the same spot, leaves little recent velocity, so the
            // up does not fling.
            advance(200);
            send(view, down, MotionEvent.ACTION_MOVE, x1, y1);
        }
        send(view, down, MotionEvent.ACTION_UP, x1, y1);
    }
}
