package net.mivorio.dev421413.app550358;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Pinch gesture detector modeled after ScaleGestureDetector.
 */
public final class TwoPointerTracker
{
    float focusX = 0;
    float focusY = 0;

    float prevFocusX = 0;
    float prevFocusY = 0;

    long timeDelta = 0;

    float pressureSum = 0.0f;
    float prevPressureSum = 0.0f;

    private float spanX = 0;
    private float spanY = 0;

    boolean inProgress = false;
    boolean ready = false;

    float spanDelta = 0.0f;

    Context context;

    private float prevDeltaX = 0;
    private float prevDeltaY = 0;

    float edgeSlop;

    private float previousSpan;
    private float currentSpan;

    MotionEvent previousEvent;
    MotionEvent initialEvent;

    TwoPointerListener listener;

    /**
     * Construct tracker with a TwoPointerListener implementation to listen for 
     * changes in two touches.
     * 
     * @param context
     * @param listener
     */
    public TwoPointerTracker( final Context context, final TwoPointerListener listener )
    {
        ViewConfiguration config = ViewConfiguration.get( context );
        this.context = context;
        this.listener = listener;
        // The edge slop is scaled for screen density and given in pixels.
        this.edgeSlop = config.getScaledEdgeSlop();
    }

    /**
     * @return X of the second pointer, shifted by the offset between the event's X and raw X.
     */
    static float getFocusX( final MotionEvent event )
    {
        // Requires at least two pointers, because getX(1) reads the second pointer.
        float x1 = event.getX() - event.getRawX();
        float x2 = event.getX( 1 );
        return x1 + x2;
    }

    /**
     * @return Y of the second pointer, shifted by the offset between the event's Y and raw Y.
     */
    static float getFocusY( final MotionEvent event )
    {
        return event.getY() - event.getRawY() + event.getY( 1 );
    }

    /**
     * Empty out the pinch state.
     */
    final void reset()
    {
        // Release the recorded events
        if( this.initialEvent != null )
        {
            // Recycled events go back to the pool. The fields are nulled so a later reset or
            // update cannot recycle them twice.
            this.initialEvent.recycle();
            this.initialEvent = null;
        }

        if( this.previousEvent != null )
        {
            this.previousEvent.recycle();
            this.previousEvent = null;
        }

        this.ready = false;
        this.inProgress = false;
    }

    /**
     * @return Whether a two-pointer gesture is in progress.
     */
    public final boolean isInProgress()
    {
        return this.inProgress;
    }

    /**
     * Track a touch event. A second pointer going down starts a gesture, each move updates it and
     * tells the listener, and a pointer going up or a cancel ends it.
     *
     * @param event The touch event.
     */
    public final void onTouchEvent( final MotionEvent event )
    {
        switch( event.getActionMasked() )
        {
        case MotionEvent.ACTION_POINTER_DOWN:
            if( event.getPointerCount() == 2 )
            {
                reset();
                this.initialEvent = MotionEvent.obtain( event );
                this.inProgress = true;
                updateFromEvent( event );
            }
            break;
        case MotionEvent.ACTION_MOVE:
            if( this.inProgress )
            {
                updateFromEvent( event );
                if( this.listener.onGesture( this ) )
                {
                    // A handled move becomes the reference for the next one.
                    this.initialEvent.recycle();
                    this.initialEvent = MotionEvent.obtain( event );
                }
            }
            break;
        case MotionEvent.ACTION_POINTER_UP:
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            reset();
            break;
        default:
            break;
        }
    }

    /**
     * Return the current distance between the two pointers forming the 
     * gesture in progress.
     *
     * @return Distance between pinch pointers in pixels.
     */

    public final float getCurrentSpan()
    {
        // -1 marks the span as stale after an update. It is computed lazily: spanX 3 and spanY 4
        // give 5.
        if( this.currentSpan == -1.0f )
        {
            this.currentSpan = (float)Math.sqrt( this.spanX * this.spanX + this.spanY * this.spanY );
        }
        return this.currentSpan;
    }

    /**
     * Return the previous distance between the two pointers forming the 
     * gesture in progress.
     *
     * @return Previous distance between pinch pointers in pixels.
     */

    public final float getPreviousSpan()
    {
        if( this.previousSpan == -1.0f )
        {
            // The previous span is measured from initialEvent, the last event the listener
            // handled.
            this.previousSpan = (float)Math.sqrt( this.prevDeltaX * this.prevDeltaX + this.prevDeltaY * this.prevDeltaY );
        }
        return this.previousSpan;
    }

    /**
     * Given a motion event, update our state relative to the initial event.
     * 
     * @param event The current motion event.
     */
    final void updateFromEvent( final MotionEvent event )
    {
        // Reset the previous event reference
        if( this.previousEvent != null )
        {
            // The tracker owns previousEvent. It is recycled before being replaced by a fresh
            // copy, and reset releases it.
            this.previousEvent.recycle();
        }

        this.previousEvent = MotionEvent.obtain( event );

        // Reset span cache
        this.currentSpan = -1.0f;
        this.previousSpan = -1.0f;
        // -1 marks every derived span value as not yet computed for this event.
        this.spanDelta = -1.0f;

        // initialEvent must be set and hold two pointers. Every delta is taken against it: the
        // gesture's first event, or the last move the listener handled.
        MotionEvent prevEvent = this.initialEvent;

        float prevX0 = prevEvent.getX( 0 );
        float prevY0 = prevEvent.getY( 0 );
        float prevX1 = prevEvent.getX( 1 );
        float prevY1 = prevEvent.getY( 1 );

        float x0 = event.getX( 0 );
        float y0 = event.getY( 0 );
        float x1 = event.getX( 1 );
        float y1 = event.getY( 1 );

        float pX1 = x1 - x0;
        float pY1 = y1 - y0;

        float pX0 = prevX1 - prevX0;
        float pY0 = prevY1 - prevY0;

        this.prevDeltaX = pX0;
        this.prevDeltaY = pY0;

        this.spanX = pX1;
        this.spanY = pY1;

        // The focus is the midpoint between the pointers: x0 = 100 and x1 = 300 give pX1 = 200 and
        // focusX = 200.
        this.focusX = x0 + pX1 * 0.5f;
        this.focusY = y0 + pY1 * 0.5f;

        // Milliseconds since initialEvent.
        this.timeDelta = event.getEventTime() - prevEvent.getEventTime();

        this.pressureSum = event.getPressure( 0 ) + event.getPressure( 1 );
        // prevPressureSum holds initialEvent's pressure sum.
        this.prevPressureSum = prevEvent.getPressure( 0 ) + prevEvent.getPressure( 1 );
    }
}
