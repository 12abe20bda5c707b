/*
 * Stand-in for the AMap search SDK (no AMap network service is reachable here), under the names
 * the app's code uses. This is the reverse geocoding behind GeocodeSearch.
 */
package stubs.amap;

import android.content.Context;

import java.io.IOException;

public class GeocodeSearchCore implements IGeocodeSearch {
    /**
     * The listener that receives the reverse geocoding results.
     */
    public GeocodeSearch.OnGeocodeSearchListener listener;

    public GeocodeSearchCore(Context context) {
    }

    /**
     * The address of the place nearest to the query's point: city, district and name, with the
     * city and the district as region names. Without any place the result has no address.
     */
    RegeocodeResult getFromLocation(RegeocodeQuery query) throws IOException {
        LatLonPoint point = query.getPoint();
        Places.Place nearest = null;
        double best = Double.MAX_VALUE;
        for (Places.Place place : Places.all()) {
            double distance = Places.distance(point.latitude, point.longitude, place.latitude, place.longitude);
            if (distance < best) {
                best = distance;
                nearest = place;
            }
        }
        if (nearest == null) {
            return new RegeocodeResult(null);
        }
        // The address joins only city, district and place name, unlike AMap, whose formatted
        // reverse-geocoding address begins with the province.
        String formatAddress = nearest.city + nearest.district + nearest.name;
        return new RegeocodeResult(new RegeocodeAddress(formatAddress, nearest.city, nearest.district));
    }
}
