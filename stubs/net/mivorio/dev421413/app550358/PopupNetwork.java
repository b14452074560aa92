package net.mivorio.dev421413.app550358;

/**
 * Stand-in for the Popup ad network, which this app does not include: it never shows.
 */
public final class PopupNetwork extends NullSlidingBanner
{
}
