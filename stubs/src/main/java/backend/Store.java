/*
 * Part of the stand-in backend server (see StandInServer): its in-memory records, one list per
 * kind (users, communities, members, activities, posts, comments, orders, ...), and the reply
 * shapes the app reads ({"status":"1","infoMsg":..,...}).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Store {

    private final Map<String, List<JsonObject>> kinds = new LinkedHashMap<>();
    private int lastId;

    public synchronized int nextId() {
        return ++lastId;
    }

    public List<JsonObject> all(String kind) {
        return kinds.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    /** Files the record under its kind with a fresh "id" and returns it. */
    public synchronized JsonObject add(String kind, JsonObject record) {
        record.addProperty("id", String.valueOf(nextId()));
        all(kind).add(record);
        return record;
    }

    public synchronized JsonObject find(String kind, Predicate<JsonObject> which) {
        for (JsonObject o : all(kind)) {
            if (which.test(o)) return o;
        }
        return null;
    }

    public synchronized JsonObject byField(String kind, String field, String value) {
        return find(kind, o -> o.has(field) && o.get(field).getAsString().equals(value));
    }

    public synchronized JsonArray list(String kind, Predicate<JsonObject> which) {
        JsonArray out = new JsonArray();
        for (JsonObject o : all(kind)) {
            if (which.test(o)) out.add(o);
        }
        return out;
    }

    /** One page (1-based) of the records, newest first. */
    public static JsonArray page(JsonArray records, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = records.size() - 1 - (Math.max(page, 1) - 1) * size, n = 0; i >= 0 && n < size; i--, n++) {
            out.add(records.get(i));
        }
        return out;
    }

    /** A record's field as the app reads it: "" when absent, JSON text when not a plain value. */
    public static String str(JsonObject record, String key) {
        JsonElement e = record.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static JsonObject ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "1");
        o.addProperty("infoMsg", message);
        return o;
    }

    public static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "0");
        o.addProperty("infoMsg", message);
        return o;
    }
}
