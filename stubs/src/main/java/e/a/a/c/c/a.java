/*
 * Stand-in for the AMap search SDK (no AMap network service is reachable here). It keeps the shrunk
 * names the app's code calls. This is AMapException.
 */
package e.a.a.c.c;

public class a extends Exception {
    public a(String message) {
        super(message);
    }
}
