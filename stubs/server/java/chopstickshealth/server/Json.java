// Stand-in for the platform server's answer envelope: JSON helpers shared by the server replacement's classes.
package chopstickshealth.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Collection;

/**
 * Gson set up to write nulls (the envelope's "data":null) and no HTML escapes, the envelope
 * {"code":100,"errormessage":"","data":...}, and small readers for JsonObject rows.
 */
public final class Json {

    public static final int OK = 100;
    /** The usual failure code; the message goes to errormessage. */
    public static final int FAIL = 101;

    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Json() {
    }

    public static JsonObject envelope(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("errormessage", message == null ? "" : message);
        o.add("data", tree(data));
        return o;
    }

    public static JsonObject ok(Object data) {
        return envelope(OK, "", data);
    }

    public static JsonObject fail(int code, String message) {
        return envelope(code, message, null);
    }

    /** Any value (JsonElement, Map, List, bean, String, number) as a Gson tree. */
    public static JsonElement tree(Object data) {
        if (data == null) {
            return JsonNull.INSTANCE;
        }
        if (data instanceof JsonElement) {
            return (JsonElement) data;
        }
        return GSON.toJsonTree(data);
    }

    public static String write(JsonElement e) {
        return GSON.toJson(e);
    }

    public static JsonElement parse(String text) {
        return new JsonParser().parse(text);
    }

    /** The member as text: "" when missing or null; objects and arrays as their JSON. */
    public static String str(JsonObject o, String key) {
        if (o == null) {
            return "";
        }
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static int integer(JsonObject o, String key, int def) {
        String s = str(o, key).trim();
        if (s.isEmpty()) {
            return def;
        }
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static JsonArray array(Collection<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    /** A new object holding the listed members of the row (missing ones as ""). */
    public static JsonObject pick(JsonObject row, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            JsonElement e = row.get(k);
            o.add(k, e == null || e.isJsonNull() ? new com.google.gson.JsonPrimitive("") : e.deepCopy());
        }
        return o;
    }

    /** Builds an object from key/value pairs: obj("a", 1, "b", "x"). */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add(String.valueOf(kv[i]), tree(kv[i + 1]));
        }
        return o;
    }
}
