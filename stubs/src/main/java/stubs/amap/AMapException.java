/*
 * Stand-in for the AMap search SDK (no AMap network service is reachable here), under the names
 * the app's code uses. A search error with its message.
 */
package stubs.amap;

public class AMapException extends Exception {
    public AMapException(String message) {
        super(message);
    }
}
