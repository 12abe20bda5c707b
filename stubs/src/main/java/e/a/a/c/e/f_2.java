/*
 * Stand-in for the AMap search SDK (no AMap network service is reachable here). It keeps the shrunk
 * names the app's code calls. This is RegeocodeResult.
 */
package e.a.a.c.e;

public class f_2 {
    /**
     * The address found, or null.
     */
    public d_2 a;

    public f_2(d_2 address) {
        this.a = address;
    }
}
