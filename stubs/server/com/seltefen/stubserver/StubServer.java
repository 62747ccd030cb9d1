// Stand-in for the app's backend server (index.php?app=default&act=...): HTTP, request parsing and routing.
//
// Seeded buyer account (approved, the one that orders): phone / user name 13800000000, password 123456, user_id 1,
// with an order in each status the order tabs ask for. Staff steps are taken by tests: acceptPayment, shipOrder.
// State lives in memory, seeded from stubs/server/data.json (path relative to the working directory).
// Start alone from the project root:
//   java -cp <gson-2.8.5.jar>:<classes> com.seltefen.stubserver.StubServer
// URLs it serves besides the API (base = http://127.0.0.1:<port>/):
//   img/<RRGGBB>.png or img/<RRGGBB>_<w>x<h>.png   a plain solid-colour PNG
//   h5/<page>.html                                 H5 pages named in get_conf (aboutus, service, register, ...)
//   h5/article.html?id=<article_id>                one article (get_conf article_h5url ends with "?id=")
//   upload/<n>/<file name>                         a file stored by act=uploadfile
package com.seltefen.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {
    static final String DATA_FILE = "stubs/server/data.json";
    static final String CONFIG_FILE = "src/main/assets/config.properties";

    private final HttpServer http;
    private final ExecutorService pool;
    final Store store;
    private final Map<String, Act> acts = new HashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** One act: returns its answer or throws Fail. */
    interface Act { Res run(Req r); }

    /** The answer of an act: {code, message, data}. */
    static final class Res {
        final int code; final String message; final Object data;
        Res(int code, String message, Object data) { this.code = code; this.message = message; this.data = data; }
    }

    /** An act refusing a request (code 1001); data stays null (valid for list and object beans alike). */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        Fail(String message) { super(message); }
    }

    static Res ok(Object data) { return new Res(1000, "操作成功", data); }
    static Res ok(Object data, String message) { return new Res(1000, message, data); }

    /** A request's parameters (query and form merged) and uploaded files. */
    static final class Req {
        final Map<String, String> p = new LinkedHashMap<>();
        final java.util.List<Store.Upload> files = new java.util.ArrayList<>();

        String get(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }
        String get(String k, String def) { String v = get(k); return v.isEmpty() ? def : v; }
        /** A required non-empty field. */
        String req(String k) {
            String v = get(k);
            if (v.isEmpty()) throw new Fail("缺少参数 " + k);
            return v;
        }
        int page() { return Math.max(1, num("page", 1)); }
        int perpage(int def) { int n = num("perpage", def); return n <= 0 ? def : n; }
        int num(String k, int def) {
            try { return Integer.parseInt(get(k)); } catch (NumberFormatException e) { return def; }
        }
    }

    private StubServer(int port) throws IOException {
        String base = "http://127.0.0.1:" + port + "/";
        store = Store.load(DATA_FILE, base);
        Catalog.register(this);
        Accounts.register(this);
        Shop.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        pool = Executors.newFixedThreadPool(8);
        http.setExecutor(pool);
    }

    void act(String name, Act a) { acts.put(name, a); }

    public static StubServer start(int port) throws IOException {
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
        StubServer s = new StubServer(port);
        s.http.start();
        log("stub server listening on http://127.0.0.1:" + port + "/ (data " + DATA_FILE + ")");
        return s;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code sent to that phone, or null. */
    public String smsCode(String phone) {
        synchronized (store) { return store.smsCodes.get(phone); }
    }

    /** Staff accept the payment of the 待审核 order: paid in full, it moves to 待收货 (3). */
    public void acceptPayment(String orderId) {
        synchronized (store) { Shop.acceptPayment(store, orderId); }
    }

    /** Staff ship the 待收货 order: it moves to 已发货 (14). */
    public void shipOrder(String orderId) {
        synchronized (store) { Shop.shipOrder(store, orderId); }
    }

    public static int configuredPort() {
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(CONFIG_FILE)) {
            p.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + CONFIG_FILE, e);
        }
        String url = p.getProperty("SERVER_ADDRESS", "").trim();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("^https?://[^/:]+:(\\d+)").matcher(url);
        if (!m.find()) throw new IllegalStateException("no port in SERVER_ADDRESS=" + url);
        return Integer.parseInt(m.group(1));
    }

    public static void main(String[] args) throws IOException {
        start(configuredPort());
    }

    static void log(String s) { System.out.println("[stub] " + s); }

    // ---------------------------------------------------------------- http

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Req r = new Req();
            parseUrlEncoded(ex.getRequestURI().getRawQuery(), r.p);
            byte[] body = ex.getRequestBody().readAllBytes();
            String ctype = ex.getRequestHeaders().getFirst("Content-Type");
            if (ctype != null && ctype.toLowerCase().startsWith("multipart/")) {
                Multipart.parse(body, ctype, r);
            } else if (body.length > 0) {
                parseUrlEncoded(new String(body, StandardCharsets.UTF_8), r.p);
            }
            if (path.startsWith("/img/")) { image(ex, path.substring(5)); return; }
            if (path.startsWith("/h5/")) { h5(ex, path.substring(4), r); return; }
            if (path.startsWith("/upload/")) { upload(ex, path.substring(8)); return; }
            api(ex, r);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, Req r) throws IOException {
        String act = r.get("act");
        // index.php?app=default without act is the home page (getHomeData).
        if (act.isEmpty()) act = "home";
        Act a = acts.get(act);
        Res res;
        if (a == null) {
            res = new Res(1004, "未知接口 act=" + act, null);
        } else {
            synchronized (store) {
                try {
                    res = a.run(r);
                } catch (Fail f) {
                    res = new Res(1001, f.getMessage(), null);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    res = new Res(1500, "服务器错误: " + e, null);
                }
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", res.code);
        out.put("message", res.message);
        out.put("data", res.data);
        String json = gson.toJson(out);
        log(ex.getRequestMethod() + " act=" + act + " " + r.p.keySet() + " -> " + res.code + " " + res.message);
        send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private final Map<String, byte[]> imageCache = new HashMap<>();

    private void image(HttpExchange ex, String name) throws IOException {
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("([0-9a-fA-F]{6})(?:_(\\d{1,4})x(\\d{1,4}))?\\.png").matcher(name);
        if (!m.matches()) { send(ex, 404, "text/plain", "no such image".getBytes()); return; }
        byte[] png;
        synchronized (imageCache) {
            png = imageCache.get(name);
            if (png == null) {
                int w = m.group(2) == null ? 64 : Math.max(1, Integer.parseInt(m.group(2)));
                int h = m.group(3) == null ? 64 : Math.max(1, Integer.parseInt(m.group(3)));
                BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
                java.awt.Graphics2D g = img.createGraphics();
                g.setColor(new Color(Integer.parseInt(m.group(1), 16)));
                g.fillRect(0, 0, w, h);
                g.dispose();
                ByteArrayOutputStream bo = new ByteArrayOutputStream();
                ImageIO.write(img, "png", bo);
                png = bo.toByteArray();
                imageCache.put(name, png);
            }
        }
        send(ex, 200, "image/png", png);
    }

    private void h5(HttpExchange ex, String name, Req r) throws IOException {
        String html;
        synchronized (store) { html = store.h5Html(name.replaceAll("\\.html?$", ""), r.get("id")); }
        if (html == null) { send(ex, 404, "text/plain", "no such page".getBytes()); return; }
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private void upload(HttpExchange ex, String rest) throws IOException {
        Store.Upload u;
        synchronized (store) {
            int slash = rest.indexOf('/');
            u = store.uploads.get(slash < 0 ? rest : rest.substring(0, slash));
        }
        if (u == null) { send(ex, 404, "text/plain", "no such file".getBytes()); return; }
        String type = u.type.isEmpty() || u.type.contains("*") ? java.net.URLConnection.guessContentTypeFromName(u.name) : u.type;
        send(ex, 200, type == null ? "application/octet-stream" : type, u.bytes);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream o = ex.getResponseBody()) { o.write(body); }
    }

    static void parseUrlEncoded(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(dec(k), dec(v));
        }
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /** multipart/form-data: text parts become parameters, file parts become uploads. */
    static final class Multipart {
        static void parse(byte[] body, String ctype, Req r) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ctype);
            if (!m.find()) return;
            // ISO-8859-1 keeps one char per byte, so indexes found in the text are byte offsets.
            String all = new String(body, StandardCharsets.ISO_8859_1);
            String delim = "--" + m.group(1);
            int pos = all.indexOf(delim);
            while (pos >= 0) {
                int start = pos + delim.length();
                if (all.startsWith("--", start)) break;
                start = all.indexOf("\r\n", start) + 2;
                int next = all.indexOf("\r\n" + delim, start);
                if (start < 2 || next < 0) break;
                int hdrEnd = all.indexOf("\r\n\r\n", start);
                if (hdrEnd < 0 || hdrEnd > next) { pos = next + 2; continue; }
                String headers = new String(body, start, hdrEnd - start, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, hdrEnd + 4, next);
                String name = attr(headers, "name"), file = attr(headers, "filename");
                java.util.regex.Matcher t = java.util.regex.Pattern.compile("(?im)^content-type:\\s*(\\S+)").matcher(headers);
                String type = t.find() ? t.group(1) : "";
                if (file != null) {
                    r.files.add(new Store.Upload(file, type, content));
                } else if (name != null) {
                    r.p.put(name, new String(content, StandardCharsets.UTF_8));
                }
                pos = next + 2;
            }
        }

        private static String attr(String headers, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
            return m.find() ? m.group(1) : null;
        }
    }
}
