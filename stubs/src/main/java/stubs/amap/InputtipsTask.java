/*
 * Stand-in for the AMap search SDK (no AMap network service is reachable here), under the names
 * the app's code uses. This task runs one input tips search and hands the tips to the
 * listener on the main thread.
 */
package stubs.amap;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class InputtipsTask implements Runnable {
    private final InputtipsSearchCore core;

    public InputtipsTask(InputtipsSearchCore core) {
        this.core = core;
    }

    @Override
    public void run() {
        List<Tip> found;
        int code;
        try {
            found = core.search();
            code = 1000;
        } catch (IOException ex) {
            found = new ArrayList<>();
            code = 1902;
        }
        final List<Tip> tips = found;
        final int rCode = code;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (core.listener != null) {
                core.listener.onGetInputtips(tips, rCode);
            }
        });
    }
}
