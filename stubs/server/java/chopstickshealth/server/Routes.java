// Stand-in for the platform server's routing: endpoint keys and page paths to the area classes' handlers.
package chopstickshealth.server;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Endpoints are keyed by the path after /api/ or /api/v2/ ("ResidentApp/Login"); both prefixes
 * reach the same handler. Pages are keyed by their path under the base URL
 * ("ResidentApp/HelpMessage/Index"), or by a prefix ending in '/' ("files/"). Keys compare
 * without regard to case. Registering a key twice is an error, so two areas can't both take one.
 */
public final class Routes {

    /** An endpoint: returns the envelope's data (JsonElement, Map, List, String ... or null). */
    public interface Api {
        Object handle(Req req) throws Exception;
    }

    /**
     * A page or file: returns a String (sent as text/html), a byte[] (type from the path's
     * extension) or a JsonElement (sent as application/json, no envelope).
     */
    public interface Page {
        Object handle(Req req) throws Exception;
    }

    private final Map<String, Api> apis = new LinkedHashMap<>();
    private final Map<String, Page> pages = new LinkedHashMap<>();
    private final Map<String, Page> prefixes = new LinkedHashMap<>();

    public void api(String key, Api handler) {
        if (apis.put(norm(key), handler) != null) {
            throw new IllegalStateException("endpoint registered twice: " + key);
        }
    }

    public void page(String path, Page handler) {
        if (pages.put(norm(path), handler) != null) {
            throw new IllegalStateException("page registered twice: " + path);
        }
    }

    /** Every path that starts with the prefix (e.g. "files/"). */
    public void pagePrefix(String prefix, Page handler) {
        if (prefixes.put(norm(prefix), handler) != null) {
            throw new IllegalStateException("page prefix registered twice: " + prefix);
        }
    }

    Api api(String key) {
        return apis.get(norm(key));
    }

    Page page(String path) {
        String p = norm(path);
        Page h = pages.get(p);
        if (h == null) {
            for (Map.Entry<String, Page> e : prefixes.entrySet()) {
                if (p.startsWith(e.getKey())) {
                    return e.getValue();
                }
            }
        }
        return h;
    }

    private static String norm(String key) {
        String k = key.startsWith("/") ? key.substring(1) : key;
        return k.toLowerCase(Locale.ROOT);
    }
}
