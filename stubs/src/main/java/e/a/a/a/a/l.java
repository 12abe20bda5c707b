/*
 * Stand-in for the AMap search SDK (no AMap network service is reachable here). It keeps the shrunk
 * names the app's code calls. This task runs one input tips search and hands the tips to the
 * listener on the main thread.
 */
package e.a.a.a.a;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class l implements Runnable {
    private final m core;

    public l(m core) {
        this.core = core;
    }

    @Override
    public void run() {
        List<e.a.a.c.f.c> found;
        int code;
        try {
            found = core.search();
            code = 1000;
        } catch (IOException ex) {
            found = new ArrayList<>();
            code = 1902;
        }
        final List<e.a.a.c.f.c> tips = found;
        final int rCode = code;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (core.b != null) {
                core.b.a(tips, rCode);
            }
        });
    }
}
