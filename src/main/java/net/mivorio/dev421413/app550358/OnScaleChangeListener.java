/*
 * ImageViewTouch forwards each pinch step's span ratio here and returns the result to its tracker.
 */
package net.mivorio.dev421413.app550358;

/**
 * Told how far a pinch changed: span is the factor, spanX and spanY its focus point.
 */
public interface OnScaleChangeListener {

    boolean onScale(final float span, final float spanX, final float spanY);

}
