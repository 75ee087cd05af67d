// Stand-in for the platform server's request handling: one request's parameters, uniform for form and JSON posts.
package chopstickshealth.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * What a handler sees of a request. params() merges the query string with the body:
 * application/x-www-form-urlencoded bodies (Retrofit @Field/@FieldMap) become string members
 * (a repeated name becomes an array), JSON object bodies (Retrofit @Body, xUtils
 * setAsJsonContent) are taken as they are. A body that starts with '{' is read as JSON whatever
 * its Content-Type says (the Youtu call sends "text/json").
 */
public final class Req {

    public final Server server;
    public final String method;
    /** The endpoint key ("ResidentApp/Login") or the page path ("ResidentApp/HelpMessage/Index"). */
    public final String path;
    public final Headers headers;
    public final byte[] body;
    private final JsonObject params = new JsonObject();

    Req(Server server, String method, String path, String query, Headers headers, byte[] body) {
        this.server = server;
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.body = body;
        if (query != null) {
            addForm(query);
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : Json.parse(text).getAsJsonObject().entrySet()) {
                params.add(e.getKey(), e.getValue());
            }
        } else if (text.startsWith("[")) {
            params.add("_body", Json.parse(text));
        } else if (!text.isEmpty()) {
            addForm(text);
        }
    }

    private void addForm(String form) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            JsonElement old = params.get(k);
            if (old == null) {
                params.addProperty(k, v);
            } else {
                JsonArray a;
                if (old.isJsonArray()) {
                    a = old.getAsJsonArray();
                } else {
                    a = new JsonArray();
                    a.add(old);
                }
                a.add(new JsonPrimitive(v));
                params.add(k, a);
            }
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    public Store store() {
        return server.store();
    }

    /** All parameters as one object (live: handlers may read it freely). */
    public JsonObject params() {
        return params;
    }

    public boolean has(String name) {
        return params.has(name) && !params.get(name).isJsonNull();
    }

    /** The parameter as text, "" when missing. */
    public String str(String name) {
        return Json.str(params, name);
    }

    /** The first non-empty of several parameter names (callers use different names for one thing). */
    public String str(String... names) {
        for (String n : names) {
            String v = str(n);
            if (!v.isEmpty()) {
                return v;
            }
        }
        return "";
    }

    public int integer(String name, int def) {
        return Json.integer(params, name, def);
    }

    /** The page number from page, pageindex, page_index or pageIndex (default 1). */
    public int page() {
        return Json.integer(params, firstPresent("page", "pageindex", "page_index", "pageIndex"), 1);
    }

    /** The page size from pageSize, pagesize, page_size or size (default 10). */
    public int pageSize() {
        return Json.integer(params, firstPresent("pageSize", "pagesize", "page_size", "size"), 10);
    }

    private String firstPresent(String... names) {
        for (String n : names) {
            if (has(n)) {
                return n;
            }
        }
        return names[0];
    }

    /** The session token: parameter "token", else header "token", else "Authorization" (Bearer). */
    public String token() {
        String t = str("token");
        if (t.isEmpty() && headers != null) {
            String h = headers.getFirst("token");
            if (h == null) {
                h = headers.getFirst("Authorization");
                if (h != null && h.startsWith("Bearer ")) {
                    h = h.substring(7);
                }
            }
            t = h == null ? "" : h.trim();
        }
        return t;
    }

    /** The user row whose token the request carries, or null. */
    public JsonObject user() {
        String t = token();
        return t.isEmpty() ? null : store().find("users", "token", t);
    }

    /** The user row of the token; fails with "请先登录" when there is none. */
    public JsonObject requireUser() {
        JsonObject u = user();
        if (u == null) {
            throw new ApiError(Json.FAIL, "登录已失效，请重新登录");
        }
        return u;
    }

    /** A stored relative address ("images/x.png", "ResidentApp/...") made absolute on this server. */
    public String abs(String relative) {
        return server.abs(relative);
    }

    /** The parameters on one line for the log, long values shortened (uploads carry base64). */
    String logLine() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, JsonElement> e : params.entrySet()) {
            String v = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString();
            if (v.length() > 120) {
                v = v.substring(0, 60) + "...(" + v.length() + " chars)";
            }
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(e.getKey()).append('=').append(v);
        }
        return sb.toString();
    }
}
