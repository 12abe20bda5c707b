/*
 * Stand-in for the AMap search SDK (no AMap network service is reachable here). It keeps the shrunk
 * names the app's code calls. This is Inputtips; its search core (e.a.a.a.a.m) answers from the
 * place list shipped in amap-places.tsv.
 */
package e.a.a.c.f;

import android.content.Context;

import java.util.List;

public class a {
    public e.a.a.c.g.b a;

    public a(Context context, b query) {
        a = new e.a.a.a.a.m(context, query);
    }

    /**
     * InputtipsListener: receives the tips on the main thread (rCode 1000 on success; an empty list
     * when nothing matches).
     */
    public interface a_2 {
        void a(List<c> tips, int rCode);
    }
}
