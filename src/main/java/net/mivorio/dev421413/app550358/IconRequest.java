/*
 * Queue entry for IconLoadTask; callback and iconIndex are public and are set after construction.
 */
package net.mivorio.dev421413.app550358;

final class IconRequest {
    // Data
    public DrawableCallback callback;
    public int iconIndex;


    final IconLoader owner;

    private IconRequest(final IconLoader owner) {
        this.owner = owner;
    }

    IconRequest(final IconLoader owner, final byte marker) {
        this(owner);
    }

}
