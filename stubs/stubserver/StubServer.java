// Stand-in for the platform's API server (not to be had): a small HTTP server on 127.0.0.1 answering the app's endpoints with real state.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in server. Every endpoint sits at the root and answers HTTP 200 with the envelope
 * {code,msg,time,data,total}; files under data/files and uploaded images are served as they are.
 * The user is known only by the {@code token} field or query parameter.
 */
public final class StubServer {

    /** One endpoint. */
    interface Handler {
        Res handle(Req r);
    }

    /** A failure answer: code != 1 with a message. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** An answer: code, message, data (never null on the wire) and total. */
    static final class Res {
        int code = 1;
        String msg = "请求成功";
        JsonElement data = new JsonPrimitive("");
        int total;

        Res total(int t) {
            total = t;
            return this;
        }
    }

    static Res ok(JsonElement data) {
        Res r = new Res();
        if (data != null) r.data = data;
        return r;
    }

    static Res ok(JsonElement data, String msg) {
        Res r = ok(data);
        r.msg = msg;
        return r;
    }

    static Res msg(String msg) {
        return ok(null, msg);
    }

    static Fail fail(String msg) {
        return new Fail(0, msg);
    }

    /** One parsed request: fields from the query, a form body or a multipart body. */
    final class Req {
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new TreeMap<>();
        final Map<String, String> fileNames = new HashMap<>();

        Req(String path) {
            this.path = path;
        }

        boolean has(String k) {
            return params.containsKey(k);
        }

        String str(String k) {
            String v = params.get(k);
            return v == null ? "" : v.trim();
        }

        /** A required field: blank gives a failure with {@code msg}. */
        String need(String k, String msg) {
            String v = str(k);
            if (v.isEmpty()) throw fail(msg);
            return v;
        }

        int num(String k, int def) {
            try {
                return (int) Double.parseDouble(str(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int page() {
            return Math.max(1, num("page", 1));
        }

        Store.User user() {
            return store.byToken(str("token"));
        }

        /** The logged-in user; a missing or unknown token answers 1001. */
        Store.User login() {
            if (str("token").isEmpty()) throw new Fail(1001, "请先登录");
            Store.User u = user();
            if (u == null) throw new Fail(1001, "登录已失效，请重新登录");
            return u;
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final Store store;
    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Map<String, String>> lastParams = new HashMap<>();
    private final Map<String, Integer> hits = new HashMap<>();

    /** For tests of downloads: this many next requests for files/ answer HTTP 500. */
    public volatile int failFiles;

    /** For tests of downloads: files/ bodies are sent in 1 KB pieces this many ms apart (0: at once). */
    public volatile int filePieceDelayMillis;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        store = new Store(Paths.get(System.getProperty("stubserver.data", "stubs/data")), base);
        AccountRoutes.register(this);
        GameRoutes.register(this);
        TradeRoutes.register(this);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts the server on {@code port} (0 picks a free port). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "http://127.0.0.1:PORT/". */
    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The SMS code last sent to {@code mobile} for {@code type} (login_phone, forgetcode, ...), or null. */
    public String smsCode(String mobile, String type) {
        synchronized (store) {
            return store.smsCodes.get(mobile + "|" + type);
        }
    }

    /**
     * Marks a billing order paid, as the payment provider's notice would: a wallet top-up
     * (rechargeParking's ordernumber) credits the wallet; a trade order paid through Alipay/WeChat
     * (payOrderApp's ordernumberno) completes the purchase. False when there is no such unpaid order.
     */
    public boolean markPaid(String orderNumber) {
        synchronized (store) {
            return TradeRoutes.markPaid(store, orderNumber);
        }
    }

    /** The fields of the last request to {@code path} (e.g. "user/login"), or null if none came. */
    public Map<String, String> lastParams(String path) {
        synchronized (store) {
            Map<String, String> p = lastParams.get(path);
            return p == null ? null : Collections.unmodifiableMap(new LinkedHashMap<>(p));
        }
    }

    /** How many requests reached {@code path}. */
    public int hits(String path) {
        synchronized (store) {
            return hits.getOrDefault(path, 0);
        }
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(s.baseUrl());
    }

    void on(String path, Handler h) {
        routes.put(path, h);
    }

    /** Registers a pair: the plain path answers anyone, the token path needs a logged-in user. */
    void onPlainAndToken(String plain, String withToken, Handler h) {
        routes.put(plain, h);
        routes.put(withToken, r -> {
            r.login();
            return h.handle(r);
        });
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
            if (path.startsWith("files/") || path.startsWith("uploads/")) {
                serveFile(ex, path);
                return;
            }
            Req r = new Req(URLDecoder.decode(path, "UTF-8"));
            parseForm(r, ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) parseMultipart(r, body, type);
            else parseForm(r, new String(body, StandardCharsets.UTF_8));
            Res res;
            synchronized (store) {
                lastParams.put(r.path, r.params);
                hits.merge(r.path, 1, Integer::sum);
                Handler h = routes.get(r.path);
                try {
                    res = h == null ? failRes(0, "接口不存在") : h.handle(r);
                } catch (Fail f) {
                    res = failRes(f.code, f.getMessage());
                } catch (RuntimeException e) {
                    res = failRes(0, "服务器错误");
                    e.printStackTrace();
                }
            }
            JsonObject env = new JsonObject();
            env.addProperty("code", res.code);
            env.addProperty("msg", res.msg);
            env.addProperty("time", Store.now());
            env.add("data", res.data);
            env.addProperty("total", res.total);
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8), null);
        } finally {
            ex.close();
        }
    }

    private static Res failRes(int code, String msg) {
        Res r = new Res();
        r.code = code;
        r.msg = msg;
        return r;
    }

    /** Serves a data file or an upload, with Content-Length and single-range support. */
    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] bytes = null;
        if (path.startsWith("uploads/")) {
            synchronized (store) {
                bytes = store.uploads.get(path.substring(8));
            }
        } else {
            synchronized (store) {
                Map<String, String> p = new LinkedHashMap<>();
                p.put("Range", String.valueOf(ex.getRequestHeaders().getFirst("Range")));
                lastParams.put(path, p);
                hits.merge(path, 1, Integer::sum);
            }
            if (failFiles > 0) {
                failFiles--;
                send(ex, 500, "text/plain", "error".getBytes(StandardCharsets.UTF_8), null);
                return;
            }
            Path dir = store.dataDir.resolve("files").normalize();
            Path f = dir.resolve(path.substring(6)).normalize();
            if (f.startsWith(dir) && Files.isRegularFile(f)) bytes = Files.readAllBytes(f);
        }
        if (bytes == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8), null);
            return;
        }
        String type = path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") ? "image/jpeg"
                : path.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String[] p = range.substring(6).split("-", -1);
            int len = bytes.length;
            int from, to;
            try {
                from = p[0].isEmpty() ? len - Integer.parseInt(p[1]) : Integer.parseInt(p[0]);
                to = p[0].isEmpty() || p[1].isEmpty() ? len - 1 : Math.min(Integer.parseInt(p[1]), len - 1);
            } catch (NumberFormatException e) {
                from = -1;
                to = -1;
            }
            if (from < 0 || from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + len);
                send(ex, 416, type, new byte[0], null);
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + len);
            byte[] part = new byte[to - from + 1];
            System.arraycopy(bytes, from, part, 0, part.length);
            sendFile(ex, 206, type, part);
            return;
        }
        sendFile(ex, 200, type, bytes);
    }

    /** Sends a file's bytes, in timed pieces while filePieceDelayMillis is set. */
    private void sendFile(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        int delay = filePieceDelayMillis;
        if (delay <= 0 || "HEAD".equals(ex.getRequestMethod())) {
            send(ex, status, type, body, ex.getRequestMethod());
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            for (int at = 0; at < body.length; at += 1024) {
                out.write(body, at, Math.min(1024, body.length - at));
                out.flush();
                Thread.sleep(delay);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body, String method) throws IOException {
        SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        ex.getResponseHeaders().set("Date", f.format(new Date()));
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(method);
        if (head) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(Req r, String text) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            r.params.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Splits a multipart/form-data body into fields and files. */
    private static void parseMultipart(Req r, byte[] body, String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4, dataEnd = next - 2;
            String name = attr(head, "name"), file = attr(head, "filename");
            if (name != null && dataEnd >= dataStart) {
                byte[] data = new byte[dataEnd - dataStart];
                System.arraycopy(body, dataStart, data, 0, data.length);
                if (file != null) {
                    r.files.put(name, data);
                    r.fileNames.put(name, file);
                } else {
                    r.params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
