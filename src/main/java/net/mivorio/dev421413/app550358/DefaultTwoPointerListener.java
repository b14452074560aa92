/*
 * A listener that reports every two-pointer gesture as handled.
 */
package net.mivorio.dev421413.app550358;

public class DefaultTwoPointerListener implements TwoPointerListener
{
	@Override
	public boolean onGesture( TwoPointerTracker gesture )
	{
		return true;
	}

}
