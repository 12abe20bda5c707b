/*
 * Carries a title, a nested ParcelItem and a list of ParcelEntry through an Android Parcel.
 * writeToParcel and the Parcel constructor must handle the three fields in the same order, title
 * then item then items, because a Parcel is read back sequentially.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** 在这里实现 Parcel 的通信接口，用于传递业务数据 */
public class ParcelData implements Parcelable {
    public String title;
    public ParcelItem item;
    public List<ParcelEntry> items;

    /**
     * Parcelable requires this static CREATOR to rebuild instances; newArray only allocates an
     * empty array of the given size.
     */
    public static final Parcelable.Creator<ParcelData> CREATOR
            = new Parcelable.Creator<ParcelData>() {
        public ParcelData  createFromParcel(Parcel in) {
            return new ParcelData(in);
        }

        public ParcelData [] newArray(int size) {
            return new ParcelData[size];
        }
    };

    public ParcelData() {}

    public ParcelData (Parcel in) {
        title = in.readString();
        item = in.readParcelable(ParcelItem.class.getClassLoader());
        items = in.createTypedArrayList(ParcelEntry.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeParcelable(item, flags);
        dest.writeTypedList(items);
    }
}
