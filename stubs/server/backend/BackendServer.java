// Stands in for the app's own backend (the Retrofit ApiService host), which is not part of the
// project and can't be had. A plain JDK HttpServer with Gson and an in-memory store, serving every
// endpoint the app calls, by the rules in the shared backend inventory.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

    /** A handler answers one endpoint; its return value becomes data (and datas). */
    interface Handler {
        Object handle(Req r) throws Fail;
    }

    /** A refused call: code and reason go into the envelope. */
    static class Fail extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One uploaded file part. */
    static class Upload {
        String name, filename;
        byte[] bytes;
    }

    /** One API request: parameters, uploads, the session and the reply token. */
    class Req {
        final Map<String, String> p = new HashMap<>();
        final List<Upload> files = new ArrayList<>();
        String token, base, outToken;

        String s(String k) {
            String v = p.get(k.toLowerCase(Locale.ROOT));
            return v == null ? null : v.trim();
        }

        String need(String k, String msg) throws Fail {
            String v = s(k);
            if (v == null || v.isEmpty()) throw new Fail(400, msg);
            return v;
        }

        int i(String k, int def) throws Fail {
            String v = s(k);
            if (v == null || v.isEmpty()) return def;
            try {
                return Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw new Fail(400, "参数错误: " + k);
            }
        }

        /** The signed-in caller; refuses when the token is missing or stale. */
        Store.User me() throws Fail {
            Store.User u = token == null ? null : store.users.get(store.sessions.get(token));
            if (u == null) throw new Fail(401, "请先登录");
            return u;
        }
    }

    final Store store = new Store(this);
    private final Map<String, Handler> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer http;
    private ExecutorService pool;

    private BackendServer() {
        AccountApi.register(this);
        TeamApi.register(this);
        WalletApi.register(this);
    }

    /** Starts on a free loopback port. */
    public static BackendServer start() {
        return start(0);
    }

    static BackendServer start(int port) {
        BackendServer s = new BackendServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("backend: cannot bind", e);
        }
        s.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code issued for (mobile, type): 0 login, 1 register, 2 forgot, 3 pay password. */
    public String smsCode(String mobile, int type) {
        synchronized (store) {
            Store.Sms c = store.sms.get(mobile + "#" + type);
            return c == null ? null : c.code;
        }
    }

    /** Test helper: the balance of the user with this mobile, e.g. "12.50" (null if unknown). */
    public String balance(String mobile) {
        synchronized (store) {
            Store.User u = store.byMobile(mobile);
            return u == null ? null : Store.money(u.cents);
        }
    }

    /** Test helper: a confirmed recharge for the user with this mobile (the payment SDKs never confirm). */
    public void topUp(String mobile, String amount) {
        synchronized (store) {
            Store.User u = store.byMobile(mobile);
            if (u == null) throw new IllegalArgumentException("no user " + mobile);
            store.recharge(u, Store.cents(amount), "0");
        }
    }

    public static void main(String[] a) {
        BackendServer s = start(a.length > 0 ? Integer.parseInt(a[0]) : 0);
        System.out.println("backend listening on " + s.url() + " (port " + s.port() + ")");
    }

    void on(String path, Handler h) {
        routes.put(("api/" + path).toLowerCase(Locale.ROOT), h);
    }

    // ---- HTTP plumbing ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            if (path.startsWith("/")) path = path.substring(1);
            String base = base(ex);
            if (path.startsWith("uploads/") || path.startsWith("qr/")) {
                serveFile(ex, path);
                return;
            }
            if (path.equalsIgnoreCase("Share/AboutUs.html")) {
                // the "about us" page WebUrlActivity opens on this host
                send(ex, 200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>关于我们</title></head>"
                        + "<body><h3>关于我们</h3><p>一款即时通讯与社交应用。</p></body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            Handler h = routes.get(path.toLowerCase(Locale.ROOT));
            Map<String, Object> env = new LinkedHashMap<>();
            Req r = new Req();
            r.base = base;
            Object data = null;
            int code = 200;
            String err = null;
            try {
                if (h == null) throw new Fail(404, "接口不存在: /" + path);
                parse(ex, r);
                synchronized (store) {
                    store.base = base;
                    store.sweep();
                    data = h.handle(r);
                }
            } catch (Fail f) {
                code = f.code;
                err = f.getMessage();
            } catch (RuntimeException e) {
                e.printStackTrace();
                code = 500;
                err = "服务器错误: " + e;
            }
            env.put("code", code);
            env.put("data", data);
            env.put("datas", data);
            env.put("error", err);
            env.put("message", err == null ? "成功" : err);
            if (r.outToken != null) env.put("Token", r.outToken);
            env.put("recordCount", data instanceof List ? ((List<?>) data).size() : 0);
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Absolute base URL as the client reached us, e.g. http://127.0.0.1:1234/. */
    private String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return host == null || host.isEmpty() ? url() : "http://" + host + "/";
    }

    private void parse(HttpExchange ex, Req r) throws IOException, Fail {
        query(ex.getRequestURI().getRawQuery(), r.p);
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = ex.getRequestBody().readAllBytes();
        if (ct != null && body.length > 0) {
            String lct = ct.toLowerCase(Locale.ROOT);
            if (lct.startsWith("application/x-www-form-urlencoded")) {
                query(new String(body, StandardCharsets.UTF_8), r.p);
            } else if (lct.startsWith("multipart/")) {
                Multipart.parse(ct, body, r.p, r.files);
            }
        }
        String t = ex.getRequestHeaders().getFirst("Token");
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (empty(t) && auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) t = auth.substring(7).trim();
        if (empty(t)) t = r.s("token");
        r.token = empty(t) ? null : t;
    }

    private static void query(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            if (kv.isEmpty()) continue;
            int eq = kv.indexOf('=');
            String k = eq < 0 ? kv : kv.substring(0, eq);
            String v = eq < 0 ? "" : kv.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8).toLowerCase(Locale.ROOT),
                        URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException ignored) {
                // a malformed escape: drop the pair
            }
        }
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] bytes = null;
        String type = "image/png";
        if (path.startsWith("uploads/")) {
            synchronized (store) {
                bytes = store.files.get(path.substring(8));
            }
            type = Multipart.mime(path, bytes);
        } else {
            // qr/user/<Id>.png or qr/team/<Id>.png, drawn from the live record
            String[] seg = path.split("/");
            if (seg.length == 3 && seg[2].endsWith(".png")) {
                String id = seg[2].substring(0, seg[2].length() - 4);
                boolean user = seg[1].equals("user");
                synchronized (store) {
                    boolean known = user ? store.users.containsKey(id) : store.teams.containsKey(id);
                    if (known) bytes = qrPng("{\"Type\":" + (user ? 0 : 1) + ",\"Key1\":\"" + id + "\",\"Key2\":\"\"}");
                }
            }
        }
        if (bytes == null) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, type, bytes);
        }
    }

    /** A QR code PNG of the text, drawn with zxing. */
    static byte[] qrPng(String text) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400, hints);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++)
                for (int y = 0; y < m.getHeight(); y++)
                    img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            return png(img);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
