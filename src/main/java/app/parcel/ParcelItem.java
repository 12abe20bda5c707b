/*
 * Writes nothing and reads nothing, so unparcelling always produces a new, empty ParcelItem.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds no state; it is the Parcelable type that ParcelData carries.
 */
public class ParcelItem implements Parcelable {

    /**
     * The platform looks up CREATOR by this exact name when it rebuilds objects from a Parcel.
     */
    public static final Parcelable.Creator<ParcelItem> CREATOR = new Parcelable.Creator<ParcelItem>() {
        public ParcelItem createFromParcel(Parcel in) {
            return new ParcelItem();
        }

        public ParcelItem[] newArray(int size) {
            return new ParcelItem[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {}
}
