/*
 * Stand-in for the AMap search SDK (no AMap network service is reachable here). The place list that
 * input tips and reverse geocoding search, read once from amap-places.tsv on the class path
 * (name, district, city, latitude, longitude; tab-separated).
 */
package stubs.amap;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

final class Places {
    static final class Place {
        String id;
        String name;
        String district;
        String city;
        double latitude;
        double longitude;
    }

    private static List<Place> places;

    private Places() {
    }

    static synchronized List<Place> all() throws IOException {
        if (places == null) {
            InputStream in = Places.class.getClassLoader().getResourceAsStream("amap-places.tsv");
            if (in == null) {
                throw new IOException("amap-places.tsv is not on the class path");
            }
            List<Place> list = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.trim().isEmpty() || line.startsWith("#")) {
                        continue;
                    }
                    String[] cols = line.split("\t");
                    Place place = new Place();
                    place.id = String.format(Locale.ROOT, "B%05d", list.size() + 1);
                    place.name = cols[0];
                    place.district = cols[1];
                    place.city = cols[2];
                    place.latitude = Double.parseDouble(cols[3]);
                    place.longitude = Double.parseDouble(cols[4]);
                    list.add(place);
                }
            }
            places = Collections.unmodifiableList(list);
        }
        return places;
    }

    /**
     * Great-circle distance in metres.
     */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000.0 * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }
}
