/*
 * Stand-in for the AMap search SDK (no AMap network service is reachable here), under the names
 * the app's code uses. The result of a reverse geocoding query.
 */
package stubs.amap;

public class RegeocodeResult {
    /**
     * The address found, or null.
     */
    public RegeocodeAddress address;

    public RegeocodeResult(RegeocodeAddress address) {
        this.address = address;
    }
}
