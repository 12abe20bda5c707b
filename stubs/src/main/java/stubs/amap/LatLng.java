/*
 * Stand-in for the AMap search SDK (no AMap network service is reachable here), under the names
 * the app's code uses. A map position.
 */
package stubs.amap;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
