/*
 * Stand-in for the AMap search SDK (no AMap network service is reachable here), under the names
 * the app's code uses. This is the input tips search behind Inputtips.
 */
package stubs.amap;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class InputtipsSearchCore implements IInputtipsSearch {
    /**
     * The listener that receives the tips.
     */
    public Inputtips.InputtipsListener listener;

    private final InputtipsQuery query;

    public InputtipsSearchCore(Context context, InputtipsQuery query) {
        this.query = query;
    }

    /**
     * Places whose name holds the keyword, in the query's city (in every city when it has none).
     */
    List<Tip> search() throws IOException {
        String keyword = query.getKeyword();
        String city = query.getCity();
        List<Tip> tips = new ArrayList<>();
        for (Places.Place place : Places.all()) {
            // The city always restricts the results here, while in the SDK it does so only when
            // city limit is set.
            boolean inCity = city == null || city.isEmpty() || place.city.startsWith(city);
            if (inCity && keyword != null && place.name.contains(keyword)) {
                tips.add(new Tip(place.id, place.name, new LatLonPoint(place.latitude, place.longitude)));
            }
        }
        return tips;
    }
}
