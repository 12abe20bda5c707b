/*
 * Stand-in for the AMap search SDK (no AMap network service is reachable here), under the names
 * the app's code uses. The point of a search query or result.
 */
package stubs.amap;

/**
 * Not Parcelable and has no getters, unlike the SDK's LatLonPoint.
 */
public class LatLonPoint {
    public double latitude;
    public double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
