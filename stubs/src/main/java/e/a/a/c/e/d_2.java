/*
 * Stand-in for the AMap search SDK (no AMap network service is reachable here). It keeps the shrunk
 * names the app's code calls. This is RegeocodeAddress.
 */
package e.a.a.c.e;

public class d_2 {
    /**
     * Formatted address.
     */
    public String b;
    /**
     * City.
     */
    public String c;
    /**
     * District.
     */
    public String d;

    public d_2(String formatAddress, String city, String district) {
        this.b = formatAddress;
        this.c = city;
        this.d = district;
    }
}
