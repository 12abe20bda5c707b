/*
 * Stand-in for the AMap search SDK (no AMap network service is reachable here). It keeps the shrunk
 * names the app's code calls. This is RegeocodeQuery.
 */
package e.a.a.c.e;

public class e_2 {
    private final e.a.a.c.c.b point;

    /**
     * The nearest place answers, so the radius and the coordinate type do not narrow the search.
     */
    public e_2(e.a.a.c.c.b point, float radius, String latLonType) {
        this.point = point;
    }

    public e.a.a.c.c.b getPoint() {
        return point;
    }
}
