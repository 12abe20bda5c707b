/*
 * Stand-in for the AMap search SDK (no AMap network service is reachable here), under the names
 * the app's code uses. One input tip; it is Parcelable because it travels in an Intent.
 */
package stubs.amap;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries only id, name and point, while the SDK's Tip also has district, adcode, address and type
 * code.
 */
public class Tip implements Parcelable {
    public String poiId;
    public LatLonPoint point;
    public String name;

    public Tip(String poiId, String name, LatLonPoint point) {
        this.poiId = poiId;
        this.name = name;
        this.point = point;
    }

    protected Tip(Parcel in) {
        poiId = in.readString();
        name = in.readString();
        point = new LatLonPoint(in.readDouble(), in.readDouble());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(poiId);
        dest.writeString(name);
        dest.writeDouble(point.latitude);
        dest.writeDouble(point.longitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Tip> CREATOR = new Creator<Tip>() {
        @Override
        public Tip createFromParcel(Parcel in) {
            return new Tip(in);
        }

        @Override
        public Tip[] newArray(int size) {
            return new Tip[size];
        }
    };
}
