package net.mivorio.dev421413.app550358;

/**
 * An empty marker interface.
 *
 */
public interface TouchEventMarker { }
