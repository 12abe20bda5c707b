/*
 * Stand-in for the AMap search SDK (no AMap network service is reachable here). It keeps the shrunk
 * names the app's code calls. This is the reverse geocoding behind GeocodeSearch (e.a.a.c.e.c).
 */
package e.a.a.a.a;

import android.content.Context;

import java.io.IOException;

public class k_2 implements e.a.a.c.g.a {
    /**
     * The listener that receives the reverse geocoding results.
     */
    public e.a.a.c.e.c.a b;

    public k_2(Context context) {
    }

    /**
     * The address of the place nearest to the query's point: city, district and name, with the
     * city and the district as region names. Without any place the result has no address.
     */
    e.a.a.c.e.f_2 getFromLocation(e.a.a.c.e.e_2 query) throws IOException {
        e.a.a.c.c.b point = query.getPoint();
        Places.Place nearest = null;
        double best = Double.MAX_VALUE;
        for (Places.Place place : Places.all()) {
            double distance = Places.distance(point.b, point.c, place.latitude, place.longitude);
            if (distance < best) {
                best = distance;
                nearest = place;
            }
        }
        if (nearest == null) {
            return new e.a.a.c.e.f_2(null);
        }
        String formatAddress = nearest.city + nearest.district + nearest.name;
        return new e.a.a.c.e.f_2(new e.a.a.c.e.d_2(formatAddress, nearest.city, nearest.district));
    }
}
