/*
 * Writes nothing to a Parcel and reads nothing back, so a round trip yields a fresh empty
 * instance.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds no state; it is the Parcelable type that ParcelData carries.
 */
public class ParcelEntry implements Parcelable {

    /**
     * Android finds this public static field by the exact name CREATOR when it unparcels the
     * object.
     */
    public static final Parcelable.Creator<ParcelEntry> CREATOR = new Parcelable.Creator<ParcelEntry>() {
        public ParcelEntry createFromParcel(Parcel in) {
            return new ParcelEntry();
        }

        public ParcelEntry[] newArray(int size) {
            return new ParcelEntry[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the contents carry no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {}
}
