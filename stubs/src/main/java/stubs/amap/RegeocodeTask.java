/*
 * Stand-in for the AMap search SDK (no AMap network service is reachable here), under the names
 * the app's code uses. This task runs one reverse geocoding query and hands the result
 * to the listener on the main thread.
 */
package stubs.amap;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

public class RegeocodeTask implements Runnable {
    private final GeocodeSearchCore core;
    private final RegeocodeQuery query;

    public RegeocodeTask(GeocodeSearchCore core, RegeocodeQuery query) {
        this.core = core;
        this.query = query;
    }

    @Override
    public void run() {
        RegeocodeResult found;
        int code;
        try {
            found = core.getFromLocation(query);
            code = 1000;
        } catch (IOException ex) {
            found = null;
            code = 1902;
        }
        final RegeocodeResult result = found;
        final int rCode = code;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (core.listener != null) {
                core.listener.onRegeocodeSearched(result, rCode);
            }
        });
    }
}
