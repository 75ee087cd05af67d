// Stand-in for the platform server's database: in-memory tables of Gson rows, seeded from server-data.json.
package chopstickshealth.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Tables are lists of JsonObject rows whose keys are the JSON field names the app's beans read.
 * The seed file (class path resource "server-data.json") is one object whose top-level keys are
 * tables; keys starting with "_" are notes and are skipped. A table not in the file starts empty.
 * <p>
 * Handlers run one at a time: Server holds this object's monitor around every handler call, so
 * the area classes need no locking. Code outside a request (a test reading rows) can take the
 * same monitor: {@code synchronized (server.store()) { ... }}.
 */
public final class Store {

    public static final String SEED = "server-data.json";

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, Long> lastIds = new HashMap<>();
    /** Last SMS code sent to each phone (PublicAPI/SendSMS). */
    final Map<String, String> smsCodes = new java.util.concurrent.ConcurrentHashMap<>();
    /** Uploaded files by name (PublicAPI/UploadBase64File), served at files/NAME. */
    final Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<>();

    public static Store load() {
        Store s = new Store();
        InputStream in = Store.class.getClassLoader().getResourceAsStream(SEED);
        if (in == null) {
            throw new IllegalStateException(SEED + " is not on the class path");
        }
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject root = Json.parse(readAll(r)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : root.entrySet()) {
                if (e.getKey().startsWith("_") || !e.getValue().isJsonArray()) {
                    continue;
                }
                List<JsonObject> rows = s.table(e.getKey());
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    rows.add(row.getAsJsonObject());
                }
            }
        } catch (java.io.IOException ex) {
            throw new IllegalStateException("cannot read " + SEED, ex);
        }
        return s;
    }

    private static String readAll(InputStreamReader r) throws java.io.IOException {
        StringBuilder sb = new StringBuilder();
        char[] buf = new char[8192];
        int n;
        while ((n = r.read(buf)) > 0) {
            sb.append(buf, 0, n);
        }
        return sb.toString();
    }

    /** The live rows of a table (created empty when missing). */
    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first row whose key has the value (compared as text), or null. */
    public JsonObject find(String table, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject row : table(table)) {
            if (value.equals(Json.str(row, key))) {
                return row;
            }
        }
        return null;
    }

    /** Every row whose key has the value (compared as text). */
    public List<JsonObject> findAll(String table, String key, String value) {
        return filter(table, row -> value != null && value.equals(Json.str(row, key)));
    }

    public List<JsonObject> filter(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (test.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    /**
     * A new id for the table: one more than the largest number seen in it so far (ids are text;
     * the digits in them count, so "D1001" and "1001" both give 1001).
     */
    public String newId(String table, String idKey) {
        long max = lastIds.getOrDefault(table, 0L);
        for (JsonObject row : table(table)) {
            String digits = Json.str(row, idKey).replaceAll("\\D", "");
            if (!digits.isEmpty() && digits.length() < 18) {
                max = Math.max(max, Long.parseLong(digits));
            }
        }
        lastIds.put(table, max + 1);
        return String.valueOf(max + 1);
    }

    /** Adds the row, giving it a new id under idKey when it has none; returns the row. */
    public JsonObject insert(String table, String idKey, JsonObject row) {
        if (Json.str(row, idKey).isEmpty()) {
            row.addProperty(idKey, newId(table, idKey));
        }
        table(table).add(row);
        return row;
    }

    /** Copies the members of changes onto the row with that id; returns the row, or null. */
    public JsonObject update(String table, String idKey, String id, JsonObject changes) {
        JsonObject row = find(table, idKey, id);
        if (row != null) {
            for (Map.Entry<String, JsonElement> e : changes.entrySet()) {
                row.add(e.getKey(), e.getValue());
            }
        }
        return row;
    }

    /** Removes the row with that id; false when there was none. */
    public boolean delete(String table, String idKey, String id) {
        return table(table).removeIf(row -> id != null && id.equals(Json.str(row, idKey)));
    }

    /**
     * One page of rows. page starts at 1 (a page below 1 counts as 1); a size below 1 gives all
     * rows. Endpoints name these page/pageSize, pageindex/pagesize or page_index/page_size: read
     * them with Req.page()/Req.pageSize() or pass the values here.
     */
    public static <T> List<T> page(List<T> rows, int page, int size) {
        if (size < 1) {
            return new ArrayList<>(rows);
        }
        int from = (Math.max(page, 1) - 1) * size;
        if (from >= rows.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** Copies of the rows as a JsonArray (so a handler can change what it answers). */
    public static JsonArray copies(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject row : rows) {
            a.add(row.deepCopy());
        }
        return a;
    }

    /** Last SMS code sent to the phone, or null. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Checks the code against the last one sent to the phone and uses it up; false when wrong. */
    public boolean useSmsCode(String phone, String code) {
        String sent = smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    /** Keeps an uploaded file under the name; Server serves it at files/NAME. */
    public void putFile(String name, byte[] bytes) {
        files.put(name, bytes);
    }

    public byte[] file(String name) {
        return files.get(name);
    }
}
