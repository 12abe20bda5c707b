/*
 * Stand-in for the AMap search SDK (no AMap network service is reachable here), under the names
 * the app's code uses. An input tips query: the keyword and the city to search in.
 */
package stubs.amap;

/**
 * Has no city limit setting, unlike the SDK's query.
 */
public class InputtipsQuery {
    private final String keyword;
    private final String city;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getCity() {
        return city;
    }
}
