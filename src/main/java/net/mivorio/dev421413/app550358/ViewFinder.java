/*
 * Looks up a view by id anywhere in a given view's tree, as a thin static wrapper over
 * View.findViewById.
 */
package net.mivorio.dev421413.app550358;

import android.view.View;

final class ViewFinder {

    /**
     * The view with the given id in base's tree, base included, or null.
     */
    static View findView(final View base, final int id) {
        return base.findViewById(id);
    }

}
