/*
 * Parcelable creator for AudioItem that reads nothing from the parcel and returns a fresh item
 * built with the byte-marker constructor.
 */
package net.mivorio.dev421413.app550358;

import android.os.Parcel;
import android.os.Parcelable;

final class AudioItemCreator
implements Parcelable.Creator<AudioItem> {

    @Override
    public final AudioItem[] newArray(final int size) {
        return new AudioItem[size];
    }

    @Override
    public final AudioItem createFromParcel(final Parcel in) {
        return new AudioItem((byte) 0);
    }

}
