package app.base;

import android.os.Parcelable;

public abstract class ParcelableBase implements Parcelable {
    public ParcelableBase() {
    }

    /**
     * Zero declares no file descriptors in parcels; final for subclasses.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    public ParcelableBase(int i) {
    }
}
