/*
 * Stand-in for the AMap search SDK (no AMap network service is reachable here), under the names
 * the app's code uses. Reverse geocoding; its search core (GeocodeSearchCore) answers
 * from the place list shipped in amap-places.tsv.
 */
package stubs.amap;

import android.content.Context;

public class GeocodeSearch {
    public IGeocodeSearch searchCore;

    public GeocodeSearch(Context context) {
        searchCore = new GeocodeSearchCore(context);
    }

    /**
     * Receives reverse geocoding results on the main thread (rCode 1000 on success).
     */
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);
    }
}
