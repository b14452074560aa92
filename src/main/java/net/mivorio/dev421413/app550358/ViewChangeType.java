package net.mivorio.dev421413.app550358;

/**
 * An enumeration for specifying why the widget state has changed.
 *
 */

public enum ViewChangeType {
	/**
	 * Constant order fixes each ordinal, so append new reasons at the end.
	 */
	Center,
	Move,
	Zoom,
	Layout,
	Reset
}
