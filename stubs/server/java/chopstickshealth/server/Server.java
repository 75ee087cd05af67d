// Stand-in for the app's platform server (which can't be had): an in-memory replacement on 127.0.0.1.
package chopstickshealth.server;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Serves, on 127.0.0.1: the endpoints under api/ and api/v2/ (one handler per key, answering the
 * envelope {"code":100,"errormessage":"","data":...}), the web pages the app opens at their paths
 * under the base URL, uploaded files, and the Youtu OCR path (requests for
 * http://api.youtu.qq.com/... arrive here through the JVM's http.proxyHost/http.proxyPort; the
 * JDK server routes such absolute-URI requests by their path).
 * <p>
 * The area classes are listed once, in {@link #registerAreas}; each adds its endpoints with a
 * static register(Routes). Every request is logged on one line.
 */
public final class Server {

    /** The system property the app's ServiceFactory reads for its base URL. */
    public static final String PROPERTY = "chopstickshealth.server";

    private static Server shared;

    private final Store store;
    private final Routes routes = new Routes();
    private HttpServer http;
    private ExecutorService executor;
    private final AtomicInteger inFlight = new AtomicInteger();
    private volatile long lastAnswered;

    public Server() {
        store = Store.load();
        registerAreas(routes);
    }

    /** The area classes: one line each. */
    private static void registerAreas(Routes r) {
        AccountApi.register(r);
        SettingApi.register(r);
        MyApi.register(r);
        Pages.register(r);
        YoutuOcr.register(r);
        ManageApi.register(r);
        MessageApi.register(r);
        ReservationApi.register(r);
        HomeApi.register(r);
        DoctorApi.register(r);
        HealthApi.register(r);
        ScanShareApi.register(r);
        SignApi.register(r);
        PayApi.register(r);
    }

    /** Starts on 127.0.0.1:port (0 = a free port); returns this. */
    public synchronized Server start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(run -> {
            Thread t = new Thread(run, "server-replacement");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.start();
        log("started at " + url());
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/" (the base URL; always ends in '/'). */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public Store store() {
        return store;
    }

    /** The last SMS code sent to the phone (PublicAPI/SendSMS), or null. */
    public String lastSmsCode(String phone) {
        return store.smsCode(phone);
    }

    /** A stored relative address made absolute on this server; absolute ones stay as they are. */
    public String abs(String relative) {
        if (relative == null || relative.isEmpty() || relative.startsWith("http://") || relative.startsWith("https://")) {
            return relative == null ? "" : relative;
        }
        return url() + (relative.startsWith("/") ? relative.substring(1) : relative);
    }

    /**
     * One shared instance per JVM on a free port. Sets the system property
     * {@value #PROPERTY} to its url and points http.proxyHost/http.proxyPort at it (so the fixed
     * Youtu OCR URL reaches it; 127.0.0.1 itself stays direct by the JDK's default
     * http.nonProxyHosts). Call it before any app class loads.
     */
    public static synchronized Server startForTests() {
        if (shared == null) {
            try {
                shared = new Server().start(0);
            } catch (IOException e) {
                throw new IllegalStateException("cannot start the server replacement", e);
            }
            System.setProperty(PROPERTY, shared.url());
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(shared.port()));
        }
        return shared;
    }

    /** Starts on the port given as the first argument (default 8080) and prints the URL. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Server s = new Server().start(port);
        System.out.println(s.url());
    }

    static void log(String line) {
        System.out.println("[server] " + line);
    }

    /** True when no request is being answered and none has ended for the given time (tests wait for it). */
    public boolean quietFor(long millis) {
        return inFlight.get() == 0 && System.currentTimeMillis() - lastAnswered >= millis;
    }

    private void handle(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        try {
            String path = ex.getRequestURI().getPath();
            String rel = path.startsWith("/") ? path.substring(1) : path;
            byte[] body = readAll(ex.getRequestBody());
            boolean api = rel.startsWith("api/");
            String key = rel.startsWith("api/v2/") ? rel.substring(7) : api ? rel.substring(4) : rel;
            Req req;
            try {
                req = new Req(this, ex.getRequestMethod(), key, ex.getRequestURI().getRawQuery(), ex.getRequestHeaders(), body);
            } catch (RuntimeException badBody) {
                log(ex.getRequestMethod() + " " + path + " (unreadable body: " + badBody + ")");
                send(ex, 200, "application/json; charset=utf-8",
                        Json.write(Json.fail(Json.FAIL, "请求参数格式错误")).getBytes(StandardCharsets.UTF_8));
                return;
            }
            log(ex.getRequestMethod() + " " + path + " {" + req.logLine() + "}");
            if (api) {
                send(ex, 200, "application/json; charset=utf-8", Json.write(callApi(key, req)).getBytes(StandardCharsets.UTF_8));
            } else {
                servePage(ex, rel, req);
            }
        } finally {
            ex.close();
            lastAnswered = System.currentTimeMillis();
            inFlight.decrementAndGet();
        }
    }

    private JsonElement callApi(String key, Req req) {
        Routes.Api handler = routes.api(key);
        if (handler == null) {
            log("unknown endpoint: " + key);
            return Json.fail(404, "接口不存在：" + key);
        }
        try {
            Object data;
            synchronized (store) {
                data = handler.handle(req);
            }
            return Json.ok(data);
        } catch (ApiError e) {
            log(key + " -> " + e.code + " " + e.getMessage());
            return Json.envelope(e.code, e.getMessage(), e.data);
        } catch (Exception e) {
            e.printStackTrace();
            return Json.fail(500, "服务器内部错误：" + e);
        }
    }

    private void servePage(HttpExchange ex, String rel, Req req) throws IOException {
        Routes.Page handler = routes.page(rel);
        if (handler == null) {
            log("unknown page: " + rel);
            send(ex, 404, "text/html; charset=utf-8", Pages.notFound(rel).getBytes(StandardCharsets.UTF_8));
            return;
        }
        Object out;
        try {
            synchronized (store) {
                out = handler.handle(req);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", ("服务器内部错误：" + e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (out == null) {
            send(ex, 404, "text/html; charset=utf-8", Pages.notFound(rel).getBytes(StandardCharsets.UTF_8));
        } else if (out instanceof byte[]) {
            send(ex, 200, contentType(rel), (byte[]) out);
        } else if (out instanceof JsonElement) {
            send(ex, 200, "application/json; charset=utf-8", Json.write((JsonElement) out).getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "text/html; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) {
            return "image/png";
        }
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (p.endsWith(".gif")) {
            return "image/gif";
        }
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }
}
