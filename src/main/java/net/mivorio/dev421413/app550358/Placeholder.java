/*
 * Empty final class with no members or constructors declared.
 */
package net.mivorio.dev421413.app550358;

public final class Placeholder {
}
