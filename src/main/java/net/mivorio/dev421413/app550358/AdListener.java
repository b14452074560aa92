/*
 * Three constants naming a banner slide direction; no behaviour is attached to them.
 */
package net.mivorio.dev421413.app550358;

/**
 * The side a sliding banner slides out to. NONE leaves it in place.
 */
public enum AdListener {
    UP,
    DOWN,
    NONE
}
