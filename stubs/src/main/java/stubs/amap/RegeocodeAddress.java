/*
 * Stand-in for the AMap search SDK (no AMap network service is reachable here), under the names
 * the app's code uses. The address that reverse geocoding found.
 */
package stubs.amap;

public class RegeocodeAddress {
    public String formatAddress;
    public String city;
    public String district;

    public RegeocodeAddress(String formatAddress, String city, String district) {
        this.formatAddress = formatAddress;
        this.city = city;
        this.district = district;
    }
}
