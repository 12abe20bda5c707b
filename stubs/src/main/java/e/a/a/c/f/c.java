/*
 * Stand-in for the AMap search SDK (no AMap network service is reachable here). It keeps the shrunk
 * names the app's code calls. This is Tip; it is Parcelable because it travels in an Intent.
 */
package e.a.a.c.f;

import android.os.Parcel;
import android.os.Parcelable;

public class c implements Parcelable {
    /**
     * POI id.
     */
    public String b;
    /**
     * Location.
     */
    public e.a.a.c.c.b c;
    /**
     * Name.
     */
    public String d;

    public c(String poiID, String name, e.a.a.c.c.b point) {
        this.b = poiID;
        this.d = name;
        this.c = point;
    }

    protected c(Parcel in) {
        b = in.readString();
        d = in.readString();
        c = new e.a.a.c.c.b(in.readDouble(), in.readDouble());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(b);
        dest.writeString(d);
        dest.writeDouble(c.b);
        dest.writeDouble(c.c);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<c> CREATOR = new Creator<c>() {
        @Override
        public c createFromParcel(Parcel in) {
            return new c(in);
        }

        @Override
        public c[] newArray(int size) {
            return new c[size];
        }
    };
}
