package net.mivorio.dev421413.app550358;

/**
 * Listener for two-pointer gestures tracked by a TwoPointerTracker.
 */
public interface TwoPointerListener
{
    /**
     * Respond to the given pinch gesture. 
     * 
     * @param gesture  Pinch gesture details
     * @return true if the gesture was handled
     */
    boolean onGesture( TwoPointerTracker gesture );
}
