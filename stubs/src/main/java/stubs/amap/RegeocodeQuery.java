/*
 * Stand-in for the AMap search SDK (no AMap network service is reachable here), under the names
 * the app's code uses. A reverse geocoding query.
 */
package stubs.amap;

public class RegeocodeQuery {
    private final LatLonPoint point;

    /**
     * The nearest place answers, so the radius and the coordinate type do not narrow the search.
     */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
