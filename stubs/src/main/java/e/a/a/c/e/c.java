/*
 * Stand-in for the AMap search SDK (no AMap network service is reachable here). It keeps the shrunk
 * names the app's code calls. This is GeocodeSearch; its search core (e.a.a.a.a.k_2) answers
 * from the place list shipped in amap-places.tsv.
 */
package e.a.a.c.e;

import android.content.Context;

public class c {
    public e.a.a.c.g.a a;

    public c(Context context) {
        a = new e.a.a.a.a.k_2(context);
    }

    /**
     * OnGeocodeSearchListener: receives reverse geocoding results on the main thread (rCode 1000 on
     * success).
     */
    public interface a {
        void a(f_2 result, int rCode);
    }
}
