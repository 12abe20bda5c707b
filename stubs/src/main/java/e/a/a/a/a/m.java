/*
 * Stand-in for the AMap search SDK (no AMap network service is reachable here). It keeps the shrunk
 * names the app's code calls. This is the input tips search behind Inputtips (e.a.a.c.f.a).
 */
package e.a.a.a.a;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class m implements e.a.a.c.g.b {
    /**
     * The listener that receives the tips.
     */
    public e.a.a.c.f.a.a_2 b;

    private final e.a.a.c.f.b query;

    public m(Context context, e.a.a.c.f.b query) {
        this.query = query;
    }

    /**
     * Places whose name holds the keyword, in the query's city (in every city when it has none).
     */
    List<e.a.a.c.f.c> search() throws IOException {
        String keyword = query.getKeyword();
        String city = query.getCity();
        List<e.a.a.c.f.c> tips = new ArrayList<>();
        for (Places.Place place : Places.all()) {
            boolean inCity = city == null || city.isEmpty() || place.city.startsWith(city);
            if (inCity && keyword != null && place.name.contains(keyword)) {
                tips.add(new e.a.a.c.f.c(place.id, place.name,
                        new e.a.a.c.c.b(place.latitude, place.longitude)));
            }
        }
        return tips;
    }
}
