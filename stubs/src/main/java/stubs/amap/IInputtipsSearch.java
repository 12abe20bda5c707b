/*
 * Stand-in for the AMap search SDK (no AMap network service is reachable here), under the names
 * the app's code uses. The input tips core's interface.
 */
package stubs.amap;

/**
 * Declares no methods, unlike the SDK's interface, which declares the tips request calls.
 */
public interface IInputtipsSearch {
}
