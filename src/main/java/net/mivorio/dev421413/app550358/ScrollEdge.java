package net.mivorio.dev421413.app550358;

/**
 * Defines what edge, if any, the image has hit during a scrolling operation.
 *
 */
enum ScrollEdge {
	/**
	 * NONE means no edge was hit; only horizontal edges are tracked.
	 */
	NONE, LEFT, RIGHT
}
