/*
 * Stand-in for the AMap search SDK (no AMap network service is reachable here), under the names
 * the app's code uses. This is the SDK's shared search thread.
 */
package stubs.amap;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SearchThreadPool {
    private static SearchThreadPool instance;

    /**
     * Runs the search tasks one after another, so results reach the listeners in request order.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "amap-search");
        thread.setDaemon(true);
        return thread;
    });

    public static synchronized SearchThreadPool getInstance() {
        if (instance == null) {
            instance = new SearchThreadPool();
        }
        return instance;
    }
}
