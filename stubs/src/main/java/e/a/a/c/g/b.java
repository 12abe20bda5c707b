/*
 * Stand-in for the AMap search SDK (no AMap network service is reachable here). It keeps the shrunk
 * names the app's code calls. This is the input tips core's interface (IInputtipsSearch).
 */
package e.a.a.c.g;

public interface b {
}
