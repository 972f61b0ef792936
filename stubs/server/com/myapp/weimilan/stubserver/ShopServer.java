package com.myapp.weimilan.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the shop server the app talks to: the REST API under /1.0/ (ApiService), the legacy
 * app/Interface API (MainApi), config, update and download files, and OSS PutObject uploads
 * (path-style PUT /<bucket>/<key>). Data lives in memory, seeded from seed.json.
 * Start: java -cp <classes>:<gson jar> com.myapp.weimilan.stubserver.ShopServer [port]
 */
public class ShopServer {

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** Ends a handler with the failure envelope {code, msg, data:null}. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A JSON body sent as it is, not wrapped into {code, msg, data}. */
    static final class Whole {
        final JsonElement body;

        Whole(JsonElement body) {
            this.body = body;
        }
    }

    /** A response that is not the JSON envelope: status, content type, body and extra headers. */
    static final class Raw {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** One request: path variables, query and form fields, multipart parts and the raw body. */
    static final class Req {
        final String method;
        final String path;
        final String host;
        final byte[] body;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final Map<String, byte[]> parts = new LinkedHashMap<>();
        final Map<String, String> vars = new LinkedHashMap<>();

        Req(String method, String path, String host, byte[] body) {
            this.method = method;
            this.path = path;
            this.host = host;
            this.body = body;
        }

        String str(String name) {
            List<String> v = params.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        String str(String name, String def) {
            String v = str(name);
            return v == null ? def : v;
        }

        List<String> all(String name) {
            List<String> v = params.get(name);
            return v == null ? Collections.<String>emptyList() : v;
        }

        int num(String name, int def) {
            String v = str(name);
            try {
                return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int var(String name) {
            return Integer.parseInt(vars.get(name));
        }

        String base() {
            return "http://" + host;
        }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{([A-Za-z_]+)\\}|\\*\\*").matcher(template);
            StringBuilder re = new StringBuilder("^");
            int last = 0;
            while (m.find()) {
                re.append(Pattern.quote(template.substring(last, m.start())));
                if (m.group(1) != null) {
                    names.add(m.group(1));
                    re.append("([^/]+)");
                } else {
                    names.add("rest");
                    re.append("(.*)");
                }
                last = m.end();
            }
            re.append(Pattern.quote(template.substring(last))).append("$");
            pattern = Pattern.compile(re.toString());
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;
    Store store;

    void route(String method, String template, Handler handler) {
        routes.add(new Route(method, template, handler));
    }

    /** Loads the seed, binds the port (0 = any free port) and returns the bound port. */
    public int start(int port) throws IOException {
        if (store == null) {
            store = Store.load();
        }
        routes.clear();
        ShopRoutes shop = new ShopRoutes(this, store);
        shop.register();
        new LegacyRoutes(this, store, shop).register();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The SMS code last issued to phone, or null: what a test types into the login form. */
    public String smsCode(String phone) {
        synchronized (store) {
            return store.smsCodes.get(phone);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int bound = new ShopServer().start(port);
        System.out.println("shop server on http://127.0.0.1:" + bound + "/");
    }

    private void serve(HttpExchange ex) throws IOException {
        Object result;
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            Req r = new Req(ex.getRequestMethod(), ex.getRequestURI().getPath(),
                    host == null ? "127.0.0.1" : host, read(ex.getRequestBody()));
            parse(ex.getRequestURI().getRawQuery(), r.params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(r.body, StandardCharsets.UTF_8), r.params);
            } else if (type != null && type.startsWith("multipart/")) {
                multipart(r, type);
            }
            result = dispatch(r);
        } catch (Exception e) {
            result = new Raw(500, "application/json", Json.fail(500, String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8));
        }
        Raw raw = result instanceof Raw ? (Raw) result
                : new Raw(200, "application/json;charset=utf-8", result.toString().getBytes(StandardCharsets.UTF_8));
        raw.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(raw.status, head || raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) {
                out.write(raw.body);
            }
        }
    }

    private Object dispatch(Req r) throws Exception {
        for (Route route : routes) {
            if (!route.method.equals(r.method) && !("HEAD".equals(r.method) && "GET".equals(route.method))) {
                continue;
            }
            Matcher m = route.pattern.matcher(r.path);
            if (m.matches()) {
                for (int i = 0; i < route.names.size(); i++) {
                    r.vars.put(route.names.get(i), m.group(i + 1));
                }
                try {
                    synchronized (store) {
                        Object out = route.handler.handle(r);
                        return out instanceof Raw ? out : out instanceof Whole ? ((Whole) out).body : Json.ok((JsonObject) out);
                    }
                } catch (Fail f) {
                    return Json.fail(f.code, f.getMessage());
                } catch (NumberFormatException e) {
                    return Json.fail(400, "bad number: " + e.getMessage());
                }
            }
        }
        return new Raw(404, "application/json", Json.fail(404, "no such endpoint: " + r.method + " " + r.path)
                .toString().getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parse(String query, Map<String, List<String>> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    /** Splits a multipart body: file parts go to parts (by name), plain parts to params. */
    private static void multipart(Req r, String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        for (String chunk : body.split(Pattern.quote(boundary))) {
            int sep = chunk.indexOf("\r\n\r\n");
            if (sep < 0) {
                continue;
            }
            String head = chunk.substring(0, sep);
            String content = chunk.substring(sep + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            String key = name.find() ? name.group(1) : "file";
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                r.parts.put(key + (r.parts.containsKey(key) ? r.parts.size() : "") + ":" + (fn.find() ? fn.group(1) : ""), bytes);
            } else {
                r.params.computeIfAbsent(key, x -> new ArrayList<>()).add(new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}
