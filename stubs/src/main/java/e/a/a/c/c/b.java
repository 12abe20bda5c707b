/*
 * Stand-in for the AMap search SDK (no AMap network service is reachable here). It keeps the shrunk
 * names the app's code calls. This is LatLonPoint.
 */
package e.a.a.c.c;

public class b {
    /**
     * Latitude.
     */
    public double b;
    /**
     * Longitude.
     */
    public double c;

    public b(double latitude, double longitude) {
        this.b = latitude;
        this.c = longitude;
    }
}
