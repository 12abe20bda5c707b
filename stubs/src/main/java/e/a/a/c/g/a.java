/*
 * Stand-in for the AMap search SDK (no AMap network service is reachable here). It keeps the shrunk
 * names the app's code calls. This is the reverse geocoding core's interface (IGeocodeSearch).
 */
package e.a.a.c.g;

public interface a {
}
