package com.myapp.weimilan.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * In-memory data of the stand-in shop server. Seed lists come from seed.json (next to this class
 * on the classpath, else the file named by -Dshop.seed, else the source tree copy); everything the
 * requests create lives in the lists below until the server stops.
 */
final class Store {
    static final String SEED_FILE = "stubs/server/com/myapp/weimilan/stubserver/seed.json";

    final JsonObject seed;
    final List<JsonObject> members, stores, types, shops, coupons, notices, addresses, banners, appMenus,
            keywords, lucky, paylist, reasons, deals, shows, themes, sizes, crowds, levels;
    final JsonObject oss;
    final String sts;

    final List<JsonObject> carts = new ArrayList<>();
    final List<JsonObject> favorites = new ArrayList<>();
    final List<JsonObject> orders = new ArrayList<>();
    final List<JsonObject> services = new ArrayList<>();
    final List<JsonObject> claimed = new ArrayList<>();
    final List<JsonObject> topups = new ArrayList<>();
    final List<JsonObject> ruzhu = new ArrayList<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, byte[]> objects = new LinkedHashMap<>();
    final Set<String> focus = new HashSet<>();
    final Set<String> likes = new HashSet<>();
    final Set<String> noticeReads = new HashSet<>();
    private final Map<String, Integer> ids = new HashMap<>();

    private Store(JsonObject seed) {
        this.seed = seed;
        members = list("members");
        stores = list("stores");
        types = list("types");
        shops = list("shops");
        coupons = list("coupons");
        notices = list("notices");
        addresses = list("addresses");
        banners = list("banners");
        appMenus = list("appMenus");
        keywords = list("keywords");
        lucky = list("luckylist");
        paylist = list("paylist");
        reasons = list("reasons");
        deals = list("deals");
        shows = list("shows");
        themes = list("themes");
        sizes = list("sizes");
        crowds = list("crowds");
        levels = list("levels");
        oss = seed.getAsJsonObject("oss");
        sts = Json.s(oss, "accessKeyId");
    }

    static Store load() throws IOException {
        InputStream in = Store.class.getResourceAsStream("seed.json");
        if (in == null) {
            Path p = Paths.get(System.getProperty("shop.seed", SEED_FILE));
            if (!Files.exists(p)) {
                p = Paths.get(System.getProperty("user.dir")).resolve("../" + SEED_FILE).normalize();
            }
            in = Files.newInputStream(p);
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray a = seed.getAsJsonArray(key);
        if (a != null) {
            for (JsonElement e : a) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** Next free id of a kind, above every id the seed already uses for it. */
    int next(String kind, List<JsonObject> existing, String idKey) {
        int max = ids.getOrDefault(kind, 0);
        for (JsonObject o : existing) {
            max = Math.max(max, Json.i(o, idKey));
        }
        ids.put(kind, max + 1);
        return max + 1;
    }

    static JsonObject find(List<JsonObject> list, String key, int id) {
        for (JsonObject o : list) {
            if (Json.i(o, key) == id) {
                return o;
            }
        }
        return null;
    }

    static List<JsonObject> where(List<JsonObject> list, String key, int id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) {
            if (Json.i(o, key) == id) {
                out.add(o);
            }
        }
        return out;
    }

    JsonObject member(int id) {
        return find(members, "id", id);
    }

    JsonObject shop(int id) {
        return find(shops, "shopId", id);
    }

    JsonObject storeOf(int storeId) {
        JsonObject s = find(stores, "storeId", storeId);
        return s != null ? s : Json.obj("storeId", storeId, "store", "", "storeAvator", "");
    }

    JsonObject type(int id) {
        for (JsonObject t : types) {
            if (Json.i(t, "id") == id) {
                return t;
            }
            JsonArray children = t.getAsJsonArray("children");
            if (children != null) {
                for (JsonElement c : children) {
                    if (Json.i(c.getAsJsonObject(), "id") == id) {
                        return c.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }
}
