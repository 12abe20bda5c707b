/*
 * Stand-in for the AMap search SDK (no AMap network service is reachable here). It keeps the shrunk
 * names the app's code calls. This is the SDK's shared search thread.
 */
package e.a.a.a.a;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class i_2 {
    private static i_2 instance;

    /**
     * Runs the search tasks one after another, so results reach the listeners in request order.
     */
    public ExecutorService b = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "amap-search");
        thread.setDaemon(true);
        return thread;
    });

    public static synchronized i_2 a() {
        if (instance == null) {
            instance = new i_2();
        }
        return instance;
    }
}
