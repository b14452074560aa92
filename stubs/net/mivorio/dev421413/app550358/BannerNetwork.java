package net.mivorio.dev421413.app550358;

/**
 * Stand-in for the Banner ad network, which this app does not include: it never shows.
 */
public final class BannerNetwork extends NullSlidingBanner
{
}
