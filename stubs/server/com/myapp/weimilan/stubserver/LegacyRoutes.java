package com.myapp.weimilan.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.myapp.weimilan.stubserver.ShopServer.Fail;
import com.myapp.weimilan.stubserver.ShopServer.Raw;
import com.myapp.weimilan.stubserver.ShopServer.Req;
import com.myapp.weimilan.stubserver.ShopServer.Whole;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import static com.myapp.weimilan.stubserver.Json.i;
import static com.myapp.weimilan.stubserver.Json.obj;
import static com.myapp.weimilan.stubserver.Json.s;

/**
 * The legacy app/Interface API (numeric op codes in the form field "type"), the files the app
 * fetches by URL (prize list, update XML, images) and OSS PutObject/GetObject.
 */
final class LegacyRoutes {
    /** Every picture the server holds: one opaque grey pixel, so that a picture shows as a plain grey area. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGO4e/cuAAUyApjDDfqPAAAAAElFTkSuQmCC");
    private static final long[] CRC64 = new long[256];

    static {
        for (int n = 0; n < 256; n++) {
            long c = n;
            for (int k = 0; k < 8; k++) {
                c = (c & 1) != 0 ? (c >>> 1) ^ 0xC96C5795D7870F42L : c >>> 1;
            }
            CRC64[n] = c;
        }
    }

    private final ShopServer server;
    private final Store d;
    private final ShopRoutes shop;
    private int updateVersion = 0;

    LegacyRoutes(ShopServer server, Store d, ShopRoutes shop) {
        this.server = server;
        this.d = d;
        this.shop = shop;
    }

    void register() {
        server.route("POST", "/app/**", this::legacy);
        server.route("PUT", "/**", this::putObject);
        server.route("GET", "/**", this::file);
        server.route("POST", "/test/update/{version}", r -> {
            updateVersion = r.var("version");
            return obj("version", updateVersion);
        });
    }

    private static JsonObject info(int code, String msg) {
        return obj("MESSAGE_INFO", obj("CODE", code, "MSG", msg));
    }

    private Object legacy(Req r) {
        String op = r.vars.get("rest");
        if (op.endsWith("third-party-login")) {
            String login = r.str("loginName", "");
            if (login.isEmpty()) {
                return new Whole(obj("code", 1001, "userId", 0, "UPLOAD_URL", "", "isNew", false));
            }
            JsonObject m = shop.findMember("openId", login);
            boolean isNew = m == null;
            if (isNew) {
                m = obj("id", d.next("member", d.members, "id"), "name", r.str("name", "用户"), "phone", "", "password", "",
                        "avator", "", "qq", "", "wechat", "", "openId", login, "integral", 0, "balance", 0,
                        "level", "普通会员", "level_id", 1, "c_time", Json.now());
                d.members.add(m);
            }
            return new Whole(obj("code", 0, "userId", i(m, "id"), "UPLOAD_URL", "", "isNew", isNew));
        }
        if (op.endsWith("guanggaowei")) {
            JsonArray contents = new JsonArray();
            for (JsonObject b : d.banners) {
                JsonObject p = b.has("param") && b.get("param").isJsonObject() ? b.getAsJsonObject("param") : new JsonObject();
                contents.add(obj("id", i(b, "adId"), "url", s(p, "url"), "userId", "", "productId", s(p, "shop"),
                        "height", i(b, "height"), "width", i(b, "width"), "advertisementPic", shop.url(r, s(b, "img"))));
            }
            return new Whole(obj("code", 0, "contents", contents));
        }
        if (op.endsWith("Login") || r.str("USER_NAME") != null) {
            String user = r.str("USER_NAME", "").trim();
            JsonObject m = shop.findMember("phone", user);
            if (m == null) {
                m = shop.findMember("name", user);
            }
            if (m == null || s(m, "password").isEmpty() || !s(m, "password").equals(r.str("USER_PASSWORD", ""))) {
                return new Whole(info(1003, "用户名或密码错误"));
            }
            JsonObject out = info(0, "ok");
            out.add("LOGIN_USER_RSP", obj("ID", String.valueOf(i(m, "id")), "UPLOAD_URL", "", "UPLOAD_FLAG", 0));
            return new Whole(out);
        }
        int type = r.num("type", 0);
        try {
            switch (type) {
                case 17001: {
                    String phone = phone(r);
                    shop.issueCode(phone);
                    return new Whole(info(0, "ok"));
                }
                case 17002: {
                    String phone = phone(r);
                    shop.checkCode(phone, r.str("code", ""));
                    JsonObject m = member(r);
                    JsonObject other = shop.findMember("phone", phone);
                    if (other != null && other != m) {
                        return new Whole(info(1005, "手机号已被绑定"));
                    }
                    m.addProperty("phone", phone);
                    return new Whole(info(0, "ok"));
                }
                case 16002: {
                    JsonObject m = member(r);
                    shop.signIn(m);
                    JsonObject out = info(0, "ok");
                    out.add("USER_INFO_RSP", obj("integral", i(m, "integral"), "count", shop.draws(m)));
                    return new Whole(out);
                }
                case 19001: {
                    JsonObject m = member(r);
                    List<JsonObject> prizes = prizes(r);
                    int id = -1;
                    if (shop.draws(m) > 0 && !prizes.isEmpty()) {
                        id = i(shop.draw(m, prizes, "prizeid", "probability"), "prizeid");
                    }
                    JsonObject out = info(0, "ok");
                    out.add("USER_INFO_RSP", obj("LOT", obj("ID", id)));
                    return new Whole(out);
                }
                case 2001: {
                    JsonObject m = member(r);
                    JsonObject out = info(0, "ok");
                    out.add("USER_INFO_RSP", shop.memberData(r, m));
                    return new Whole(out);
                }
                case 1010:
                case 1030:
                case 12002:
                    return new Whole(packages(r));
                default:
                    return new Whole(info(0, "ok"));
            }
        } catch (Fail f) {
            return new Whole(info(f.code, f.getMessage()));
        }
    }

    private String phone(Req r) {
        for (List<String> values : r.params.values()) {
            for (String v : values) {
                if (v.trim().matches("1\\d{10}")) {
                    return v.trim();
                }
            }
        }
        throw new Fail(1002, "手机号格式不正确");
    }

    /** The member a legacy call names: userId (or id, USER_ID, user_id), else any field naming a member. */
    private JsonObject member(Req r) {
        for (String key : new String[]{"userId", "id", "USER_ID", "user_id", "uid"}) {
            JsonObject m = d.member(r.num(key, 0));
            if (m != null) {
                return m;
            }
        }
        for (Map.Entry<String, List<String>> e : r.params.entrySet()) {
            String v = e.getValue().get(0).trim();
            if (!e.getKey().equals("type") && v.matches("\\d{1,9}") && d.member(Integer.parseInt(v)) != null) {
                return d.member(Integer.parseInt(v));
            }
        }
        throw new Fail(1001, "用户不存在");
    }

    private List<JsonObject> prizes(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (List<String> values : r.params.values()) {
            String v = values.get(0).trim();
            if (v.startsWith("[")) {
                for (JsonElement e : JsonParser.parseString(v).getAsJsonArray()) {
                    out.add(e.getAsJsonObject());
                }
            }
        }
        return out;
    }

    private JsonObject packages(Req r) {
        int page = Math.max(1, r.num("PAGE_NUM", r.num("pageNum", r.num("page", 1))));
        String keyword = r.str("NAME", r.str("keyword", "")).trim();
        int size = 10;
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject x : d.shops) {
            if (keyword.isEmpty() || (s(x, "title") + s(x, "describ")).contains(keyword)) {
                all.add(x);
            }
        }
        JsonArray list = new JsonArray();
        for (int k = (page - 1) * size; k < Math.min(all.size(), page * size); k++) {
            JsonObject x = all.get(k);
            JsonObject st = d.storeOf(i(x, "storeId"));
            JsonArray pics = x.getAsJsonArray("pics");
            JsonObject p = pics == null || pics.size() == 0 ? new JsonObject() : pics.get(0).getAsJsonObject();
            list.add(obj("ID", i(x, "shopId"), "NAME", s(x, "title"), "PRICE", i(x, "price"), "SUBJECT", 0,
                    "DESCRIPTION", s(x, "describ"), "THUMBNAIL_URL", shop.url(r, s(p, "img")), "HEAD_PIC_URL",
                    shop.url(r, s(st, "storeAvator")), "USER_ID", i(st, "storeId"), "USER_NAME", s(st, "store"),
                    "BRAND_NAME", s(x, "brand"), "COMMENT_NUM", Store.where(d.shows, "shopId", i(x, "shopId")).size(),
                    "CREATE_DATE", s(x, "create_time"), "SHARE_URL", r.base() + "/share/" + i(x, "shopId") + ".html",
                    "WIDTH", i(p, "width"), "HEIGHT", i(p, "height"), "S_HIGHLIGHT", "", "T_HIGHLIGHT", ""));
        }
        JsonObject out = info(0, "ok");
        out.add("PAGE_INFO", obj("PAGES", (all.size() + size - 1) / size, "PAGE_NUM", page));
        out.add("PACKAGE_RSP", obj("PACKAGE", list));
        return out;
    }

    /** OSS PutObject, path-style (/<bucket>/<key>) or virtual-hosted (Host <bucket>.<endpoint>). */
    private Object putObject(Req r) {
        // No Authorization header or signature is read, so every PUT naming the bucket is stored.
        // OSS rejects a request whose signature does not match unless the bucket allows anonymous
        // writes. The request's Content-Type and other metadata are not kept either.
        String bucket = s(d.oss, "bucket");
        String key;
        if (r.host.startsWith(bucket + ".")) {
            key = r.path.substring(1);
        } else if (r.path.startsWith("/" + bucket + "/") && r.path.length() > bucket.length() + 2) {
            key = r.path.substring(bucket.length() + 2);
        } else {
            return ossError(404, "NoSuchBucket", r.path);
        }
        d.objects.put(bucket + "/" + key, r.body);
        Raw raw = new Raw(200, "application/xml", new byte[0]);
        raw.headers.put("ETag", "\"" + ShopRoutes.md5Bytes(r.body).toUpperCase() + "\"");
        raw.headers.put("x-oss-request-id", Long.toHexString(System.nanoTime()).toUpperCase());
        raw.headers.put("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(r.body)));
        return raw;
    }

    private static Raw ossError(int status, String code, String key) {
        // Message only repeats Code and RequestId is always 0. OSS sends a readable message, its
        // own request id and a HostId element.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code + "</Code><Message>" + code
                + "</Message><Key>" + key + "</Key><RequestId>0</RequestId></Error>";
        return new Raw(status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    static long crc64(byte[] data) {
        long crc = ~0L;
        for (byte b : data) {
            crc = CRC64[(int) ((crc ^ b) & 0xff)] ^ (crc >>> 8);
        }
        return ~crc;
    }

    private Object file(Req r) {
        String path = r.path;
        String bucket = s(d.oss, "bucket");
        if (path.endsWith("/choujiang.txt")) {
            JsonArray prizes = new JsonArray();
            for (JsonObject l : d.lucky) {
                prizes.add(obj("prizeid", i(l, "luckyId"), "type", i(l, "type"), "pic", shop.url(r, s(l, "img")),
                        "name", s(l, "lucky_name"), "value", s(l, "value"), "probability", s(l, "weight")));
            }
            return new Raw(200, "text/plain;charset=GBK", prizes.toString().getBytes(Charset.forName("GBK")));
        }
        // the first-run guide's pictures (zhong/N@3x.png, png/N@3x.png) are images as /img/* are
        if (path.startsWith("/img/") || path.matches("/(zhong|png)/[^/]+\\.png")) {
            if (path.endsWith(".mp4")) {
                return new Raw(200, "video/mp4", path.getBytes(StandardCharsets.UTF_8));
            }
            return new Raw(200, "image/png", PNG);
        }
        if (path.endsWith(".xml")) {
            String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><update><version>" + updateVersion + "</version><name>app</name>"
                    + "<url>" + r.base() + "/apk/app.apk</url><info>版本 " + updateVersion + "</info></update>";
            return new Raw(200, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
        }
        if (path.startsWith("/apk/")) {
            return new Raw(200, "application/vnd.android.package-archive", ("PK" + path).getBytes(StandardCharsets.UTF_8));
        }
        if (path.startsWith("/share/") && path.endsWith(".html")) {
            String id = path.substring(7, path.length() - 5);
            JsonObject x = id.matches("\\d+") ? d.shop(Integer.parseInt(id)) : null;
            if (x != null) {
                String html = "<html><body><h1>" + s(x, "title") + "</h1><p>" + s(x, "describ") + "</p></body></html>";
                return new Raw(200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
        }
        String key = r.host.startsWith(bucket + ".") ? bucket + path : path.substring(1);
        byte[] object = d.objects.get(key);
        if (object != null) {
            // Every stored object comes back as application/octet-stream with no ETag or CRC-64
            // header. OSS GetObject returns the Content-Type given at upload, along with those
            // headers.
            return new Raw(200, "application/octet-stream", object);
        }
        if (key.startsWith(bucket + "/")) {
            return ossError(404, "NoSuchKey", key);
        }
        return new Raw(404, "application/json", Json.fail(404, "no such file " + path).toString().getBytes(StandardCharsets.UTF_8));
    }
}
