package net.mivorio.dev421413.app550358;

/**
 * Stand-in for the Text ad network, which this app does not include: it never shows.
 */
public final class TextNetwork extends NullSlidingBanner
{
}
