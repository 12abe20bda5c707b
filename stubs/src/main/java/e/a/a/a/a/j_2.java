/*
 * Stand-in for the AMap search SDK (no AMap network service is reachable here). It keeps the shrunk
 * names the app's code calls. This task runs one reverse geocoding query and hands the result to
 * the listener on the main thread.
 */
package e.a.a.a.a;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

public class j_2 implements Runnable {
    private final k_2 core;
    private final e.a.a.c.e.e_2 query;

    public j_2(k_2 core, e.a.a.c.e.e_2 query) {
        this.core = core;
        this.query = query;
    }

    @Override
    public void run() {
        e.a.a.c.e.f_2 found;
        int code;
        try {
            found = core.getFromLocation(query);
            code = 1000;
        } catch (IOException ex) {
            found = null;
            code = 1902;
        }
        final e.a.a.c.e.f_2 result = found;
        final int rCode = code;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (core.b != null) {
                core.b.a(result, rCode);
            }
        });
    }
}
