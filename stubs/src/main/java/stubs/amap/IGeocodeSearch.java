/*
 * Stand-in for the AMap search SDK (no AMap network service is reachable here), under the names
 * the app's code uses. The reverse geocoding core's interface.
 */
package stubs.amap;

/**
 * Declares no methods, unlike the SDK's interface, which declares the geocoding calls.
 */
public interface IGeocodeSearch {
}
