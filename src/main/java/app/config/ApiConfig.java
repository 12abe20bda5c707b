/*
 * Each getter reads the system property on every call, so setting it later changes the addresses
 * built afterwards. When the property is set, every host becomes that one server.
 */
package app.config;

/**
 * Service addresses and the response encryption switch. Each address keeps its default unless the
 * system property bluenotebook.server (for example http://127.0.0.1:8080/) names another server.
 */
public class ApiConfig {
    private static final String SERVER_PROPERTY = "bluenotebook.server";

    /** Responses that hold no JSON are Base64-decoded by JsonResponseBodyConverter when set. */
    public static boolean encrypted;

    public static String apiBase() {
        // Nothing is cached: a null property falls through to the built-in default on each call.
        String server = System.getProperty(SERVER_PROPERTY);
        return server != null ? server : "http://api.notes.example/";
    }

    public static String appV2() {
        String server = System.getProperty(SERVER_PROPERTY);
        return server != null ? server + "app/v2/" : "https://api.notebook.example/app/v2/";
    }

    public static String imageHost() {
        String server = System.getProperty(SERVER_PROPERTY);
        return server != null ? server : "http://images.example/";
    }

    public static String uploadHost() {
        // There is no default, so this returns null when the property is unset. uploadToQiniu then
        // keeps the upload library's own zone.
        return System.getProperty(SERVER_PROPERTY);
    }
}
