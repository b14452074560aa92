/*
 * An empty Parcelable with no fields, so writeToParcel writes nothing.
 */
package net.mivorio.dev421413.app550358;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds no state, so nothing is written to the parcel and AudioItemCreator reads nothing back.
 */
public final class AudioItem
implements Parcelable {

    public static final Parcelable.Creator<AudioItem> CREATOR = new AudioItemCreator();

    /**
     * The marker byte is not stored.
     */
    AudioItem(final byte marker) {
    }

    @Override
    public final int describeContents() {
        // No file descriptors are among its contents.
        return 0;
    }

    @Override
    public final void writeToParcel(final Parcel out, final int flags) {
    }

}
