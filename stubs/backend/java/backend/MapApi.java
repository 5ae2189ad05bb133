// Stand-in backend for the map web service the address screen calls (Tencent's place search and reverse geocoding, same
// paths and reply shapes), answered from the places in data/customers.json: keyword match inside a city, nearest place.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.Backend.str;

class MapApi {

    /** Places closer than this (metres) to a located point are its pois. */
    static final double NEAR = 1000;

    static void register(Backend b) {
        // boundary=region(<city>,<auto_extend>): places of that city whose title or address holds the keyword.
        b.route("ws/place/v1/search", r -> {
            String boundary = r.param("boundary");
            String keyword = r.param("keyword");
            // Only the city is kept from boundary, so auto_extend is ignored and the search never
            // widens beyond the city, as the real service does when it is 1.
            String city = boundary == null ? null : boundary.replaceAll("^region\\(([^,]*).*$", "$1");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject p : places(b)) {
                String name = str(p, "cityName");
                // A request without keyword or boundary gets status 0 and no rows here, where the
                // real service answers with an error status.
                if (keyword != null && city != null && (name.startsWith(city) || city.startsWith(name))
                        && (str(p, "title").contains(keyword) || str(p, "address").contains(keyword))) {
                    found.add(p);
                }
            }
            // There is no upper bound on page_size here, unlike the real service, which allows at
            // most 20 rows a page.
            int size = Math.max(1, r.intParam("page_size", 10));
            int page = Math.max(1, r.intParam("page_index", 1));
            JsonArray data = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
                JsonObject p = found.get(i);
                JsonObject row = poi(p);
                row.add("ad_info", adInfo(p));
                data.add(row);
            }
            JsonObject o = reply();
            o.addProperty("count", found.size());
            o.add("data", data);
            return o;
        });

        // location=<lat>,<lng>: the region of the nearest place, and the places near the point, nearest first.
        b.route("ws/geocoder/v1", r -> {
            String[] at = String.valueOf(r.param("location")).split(",");
            if (at.length != 2) {
                JsonObject o = new JsonObject();
                o.addProperty("status", 310);
                o.addProperty("message", "请求参数信息有误");
                return o;
            }
            double lat = Double.parseDouble(at[0].trim());
            double lng = Double.parseDouble(at[1].trim());
            List<JsonObject> places = places(b);
            places.sort(Comparator.comparingDouble(p -> distance(p, lat, lng)));
            JsonObject nearest = places.get(0);
            JsonArray pois = new JsonArray();
            for (JsonObject p : places) {
                double d = distance(p, lat, lng);
                if (d <= NEAR && "1".equals(r.param("get_poi"))) {
                    JsonObject row = poi(p);
                    row.addProperty("_distance", Math.round(d * 10) / 10.0);
                    pois.add(row);
                }
            }
            JsonObject location = new JsonObject();
            location.addProperty("lat", lat);
            location.addProperty("lng", lng);
            JsonObject adInfo = adInfo(nearest);
            adInfo.addProperty("city_code", "156" + str(nearest, "city"));
            JsonObject result = new JsonObject();
            result.add("location", location);
            result.addProperty("address", str(nearest, "address"));
            result.add("ad_info", adInfo);
            result.add("pois", pois);
            JsonObject o = reply();
            o.add("result", result);
            return o;
        });
    }

    private static JsonObject reply() {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("message", "query ok");
        return o;
    }

    private static List<JsonObject> places(Backend b) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : b.data("customers").getAsJsonArray("places")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static JsonObject poi(JsonObject p) {
        JsonObject location = new JsonObject();
        location.addProperty("lat", p.get("latitude").getAsDouble());
        location.addProperty("lng", p.get("longitude").getAsDouble());
        JsonObject row = new JsonObject();
        row.add("id", p.get("poiId"));
        row.add("title", p.get("title"));
        row.add("address", p.get("address"));
        row.add("location", location);
        return row;
    }

    private static JsonObject adInfo(JsonObject p) {
        JsonObject a = new JsonObject();
        a.add("adcode", p.get("area"));
        a.add("province", p.get("provinceName"));
        a.add("city", p.get("cityName"));
        a.add("district", p.get("areaName"));
        return a;
    }

    /** Metres between the place and the point (haversine). */
    static double distance(JsonObject p, double lat, double lng) {
        double la = Math.toRadians(p.get("latitude").getAsDouble());
        double lb = Math.toRadians(lat);
        double dl = Math.toRadians(lng - p.get("longitude").getAsDouble());
        double h = Math.pow(Math.sin((lb - la) / 2), 2) + Math.cos(la) * Math.cos(lb) * Math.pow(Math.sin(dl / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
