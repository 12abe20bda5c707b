/*
 * Stand-in for the AMap search SDK (no AMap network service is reachable here). It keeps the shrunk
 * names the app's code calls. This is LatLng.
 */
package e.a.a.b.b;

public class a {
    /**
     * Latitude.
     */
    public final double b;
    /**
     * Longitude.
     */
    public final double c;

    public a(double latitude, double longitude) {
        this.b = latitude;
        this.c = longitude;
    }
}
