package com.myapp.weimilan.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.myapp.weimilan.stubserver.ShopServer.Fail;
import com.myapp.weimilan.stubserver.ShopServer.Req;
import com.myapp.weimilan.stubserver.ShopServer.Whole;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

import static com.myapp.weimilan.stubserver.Json.arr;
import static com.myapp.weimilan.stubserver.Json.i;
import static com.myapp.weimilan.stubserver.Json.obj;
import static com.myapp.weimilan.stubserver.Json.s;

/**
 * The REST endpoints of ApiService (paths under /1.0/), answered from the store.
 */
final class ShopRoutes {
    private static final String P = "/1.0/";
    private static final int PAGE = 10;
    private static final int EXCHANGE = 100;
    private static final String[] ORDER_STATUS = {"", "待付款", "", "待发货", "已发货", "已完成", "已关闭"};
    private static final String[] SERVICE_STATUS = {"", "提交待审核", "等待买家提供快递单号", "已寄回", "完成", "已取消"};

    private final ShopServer server;
    private final Store d;
    private final Random random = new Random();

    ShopRoutes(ShopServer server, Store d) {
        this.server = server;
        this.d = d;
    }

    private void get(String path, ShopServer.Handler h) {
        server.route("GET", path.startsWith("/") ? path : P + path, h);
    }

    private void post(String path, ShopServer.Handler h) {
        server.route("POST", path.startsWith("/") ? path : P + path, h);
    }

    void register() {
        // config
        get("app_menu", r -> new Whole(Json.ok(obj("appMenus", list(d.appMenus, m -> {
            JsonObject o = m.deepCopy();
            o.addProperty("menuPic20", url(r, s(m, "menuPic20")));
            o.addProperty("menuPic21", url(r, s(m, "menuPic21")));
            return o;
        })))));
        get("banner", r -> obj("bannerlist", banners(r, r.str("position_ids", ""))));
        get("banner/{position_id}", r -> obj("bannerlist", banners(r, r.vars.get("position_id"))));
        get("shop_type/{type_id}", this::goodsList);
        get("shop_type", r -> obj("typelist", list(d.types, t -> typeBean(r, t, r.num("children", 0) != 0))));
        get("keywords", r -> obj("keywordslist", list(d.keywords, k -> k.deepCopy())));
        get("custom", r -> obj("custom", new JsonArray()));
        get("lable", r -> obj("lablelist", labels(), "lables", new JsonArray()));
        get("brand", r -> obj("brandlist", brands()));
        get("crowd", r -> obj("crowdlist", list(d.crowds, c -> c.deepCopy())));
        get("size", r -> obj("sizelist", list(d.sizes, c -> c.deepCopy())));
        get("area", r -> obj("count", 0, "custom", new JsonArray()));
        get("version", r -> new Whole(Json.ok(obj("version", 1, "versionName", "1.0",
                "content", "", "is_force", 0, "video_url", r.base() + "/apk/" + r.str("app", "app") + ".apk"))));
        post("contacts", r -> obj("count", r.str("contacts", "").isEmpty() ? 0 : 1));

        // member
        post("veri_code", this::sendCode);
        post("member", this::login);
        get("member/{member_id}/attendance", this::attendance);
        get("member/{member_id}/focus", this::focusStores);
        get("member/{member_id}/shop", r -> {
            int mid = memberId(r.var("member_id"));
            List<JsonObject> mine = Store.where(d.shops, "memberId", mid);
            return obj("shoplist", shoplist(r, mine, 1, PAGE, mid), "haveShopCount", mine.size());
        });
        get("member/{member_id}", r -> memberData(r, member(r.var("member_id"))));
        get("memberinfo/{member_id}", r -> memberData(r, member(r.var("member_id"))));
        post("member/{member_id}/update", this::updateMember);
        post("member/{member_id}/gaoxiaodeba", r -> {
            JsonObject m = member(r.var("member_id"));
            m.addProperty("umeng_token", r.str("umeng_token", ""));
            m.addProperty("device_token", r.str("device_token", ""));
            m.addProperty("version", r.str("version", ""));
            return obj("id", i(m, "id"));
        });
        post("member/{member_id}/avator", r -> {
            JsonObject m = member(r.var("member_id"));
            String key = upload(r, "avator/" + i(m, "id"));
            m.addProperty("avator", key);
            return obj("avator", url(r, key));
        });
        post("logoff/{user_id}", r -> {
            JsonObject m = member(r.var("user_id"));
            d.members.remove(m);
            d.carts.removeAll(Store.where(d.carts, "memberId", i(m, "id")));
            d.addresses.removeAll(Store.where(d.addresses, "memberId", i(m, "id")));
            return obj("id", i(m, "id"));
        });
        post("bind", this::bindPhone);
        post("third/{member_id}", r -> {
            JsonObject m = member(r.var("member_id"));
            m.addProperty("openId", r.str("app_id", ""));
            if (!r.str("name", "").isEmpty()) {
                m.addProperty("name", r.str("name"));
            }
            return memberData(r, m);
        });
        get("integral/{member_id}", r -> {
            JsonObject m = member(r.var("member_id"));
            return obj("integral", i(m, "integral"), "integralName", "米豆");
        });

        // goods
        get("shop/temp_add", r -> obj("crowdlist", list(d.crowds, c -> c.deepCopy()), "sizelist",
                list(d.sizes, c -> c.deepCopy()), "typelist", list(d.types, t -> typeBean(r, t, true))));
        get("shop", this::goodsList);
        get("newshop", this::goodsList);
        get("activity/{member_id}/goods", this::goodsList);
        get("shop/{shop_id}/imgfirst", r -> obj("pic_single", pic(r, firstPic(shop(r.var("shop_id"))))));
        get("shop/{shop_id}/img", r -> obj("pic", list(jsonObjects(pics(shop(r.var("shop_id")))), p -> pic(r, p))));
        get("shop/{shop_id}", this::shopDetail);
        post("shop", this::createShop);
        post("shop/{show_id}/img_oss", r -> {
            JsonObject shop = shop(r.var("show_id"));
            JsonObject p = obj("img", r.str("img", ""), "width", r.num("width", 0), "height", r.num("height", 0),
                    "playUrl", "", "sort", r.num("sort", pics(shop).size() + 1));
            addPic(shop, p);
            return obj("shopId", i(shop, "shopId"), "count", pics(shop).size());
        });
        post("shop/{show_id}/video_oss", r -> {
            JsonObject shop = shop(r.var("show_id"));
            String video = r.str("videoId", "");
            if (video.isEmpty()) {
                throw new Fail(400, "videoId missing");
            }
            shop.addProperty("video", 1);
            JsonArray pics = pics(shop);
            if (pics.size() == 0) {
                addPic(shop, obj("img", "", "width", 0, "height", 0, "playUrl", ""));
            }
            pics.get(0).getAsJsonObject().addProperty("playUrl", video.startsWith("/") ? video : "/" + video);
            pics.get(0).getAsJsonObject().addProperty("videoId", video);
            return obj("shopId", i(shop, "shopId"));
        });
        post("shop/{shop_id}/pic", r -> {
            JsonObject shop = shop(r.var("shop_id"));
            addPic(shop, obj("img", upload(r, "shop/" + i(shop, "shopId")), "width", 0, "height", 0, "playUrl", ""));
            return obj("shopId", i(shop, "shopId"), "count", pics(shop).size());
        });
        post("shop/{shop_id}/video", r -> {
            JsonObject shop = shop(r.var("shop_id"));
            String key = upload(r, "video/" + i(shop, "shopId"));
            shop.addProperty("video", 1);
            if (pics(shop).size() == 0) {
                addPic(shop, obj("img", "", "width", 0, "height", 0, "playUrl", ""));
            }
            pics(shop).get(0).getAsJsonObject().addProperty("playUrl", key);
            return obj("shopId", i(shop, "shopId"), "video_url", url(r, key));
        });
        post("share/{shop_id}", r -> {
            JsonObject shop = r.num("type", 1) == 2 ? theme(r.var("shop_id")) : shop(r.var("shop_id"));
            shop.addProperty("shareCount", i(shop, "shareCount") + 1);
            return obj("count", i(shop, "shareCount"));
        });
        post("upvideo/{shop_id}", r -> {
            JsonObject shop = shop(r.var("shop_id"));
            member(r.num("member_id", 0));
            shop.addProperty("video", 1);
            return obj("shopId", i(shop, "shopId"));
        });
        get("theme", r -> obj("themelist", list(d.themes, t -> themeBean(r, t, r.num("member_id", 0)))));
        get("theme/{theme_id}/view", r -> {
            JsonObject t = theme(r.var("theme_id"));
            t.addProperty("viewCount", i(t, "viewCount") + 1);
            return obj("viewCount", i(t, "viewCount"));
        });
        get("theme/{theme_id}", r -> themeBean(r, theme(r.var("theme_id")), r.num("member_id", 0)));
        get("store", r -> obj("storelist", list(d.stores, st -> storeBean(r, st, r.num("member_id", 0)))));
        get("store/{store_id}/fans", r -> {
            JsonObject st = store(r.var("store_id"));
            return obj("fansCount", fans(i(st, "storeId")), "count", fans(i(st, "storeId")));
        });
        get("store/{store_id}", r -> {
            JsonObject st = store(r.var("store_id"));
            int mid = r.num("member_id", 0);
            JsonObject out = storeBean(r, st, mid);
            List<JsonObject> goods = Store.where(d.shops, "storeId", i(st, "storeId"));
            out.add("shoplist", shoplist(r, goods, r.num("page", 1), PAGE, mid));
            out.addProperty("productCount", goods.size());
            return out;
        });
        post("store/{store_id}/focus", r -> focus(r, true));
        post("store/{store_id}/unfocus", r -> focus(r, false));

        // cart
        get("cart/{member_id}", r -> cart(r, memberId(r.var("member_id"))));
        post("cart/{member_id}/add", this::addCart);
        post("cart/{member_id}/bulk", r -> {
            int mid = memberId(r.var("member_id"));
            int added = 0;
            for (String id : r.all("shop_ids")) {
                addLine(mid, shop(Integer.parseInt(id.trim())), 1, "", "", "");
                added++;
            }
            if (added == 0) {
                throw new Fail(400, "no shop_ids");
            }
            return obj("count", lines(mid).size());
        });
        post("cart/{member_id}/selectall", r -> selectAll(memberId(r.var("member_id")), 1));
        post("cart/{member_id}/unselectall", r -> selectAll(memberId(r.var("member_id")), 0));
        post("cart/{member_id}/selectstore", r -> selectStore(r, 1));
        post("cart/{member_id}/unselectstore", r -> selectStore(r, 0));
        post("cart/{member_id}/moveout", r -> {
            int mid = memberId(r.var("member_id"));
            List<JsonObject> gone = cartLines(mid, r.str("shop_ids", ""));
            d.carts.removeAll(gone);
            return obj("count", gone.size());
        });
        post("cart/{member_id}/movefavorite", r -> {
            int mid = memberId(r.var("member_id"));
            List<JsonObject> moved = cartLines(mid, r.str("shop_ids", ""));
            for (JsonObject line : moved) {
                favorite(mid, i(line, "shopId"));
            }
            d.carts.removeAll(moved);
            return obj("count", moved.size());
        });
        post("cart/{cart_id}/select", r -> select(r.var("cart_id"), 1));
        post("cart/{cart_id}/unselect", r -> select(r.var("cart_id"), 0));
        post("cart/{cart_id}/setquantity", r -> {
            JsonObject line = line(r.var("cart_id"));
            int q = r.num("quantity", 0);
            JsonObject shop = shop(i(line, "shopId"));
            if (q < 1 || q > i(shop, "stock")) {
                throw new Fail(400, "quantity must be 1.." + i(shop, "stock"));
            }
            line.addProperty("quantity", q);
            return obj("quantity", q, "total", q * i(shop, "price"));
        });
        post("cart/{cart_id}/del", r -> {
            d.carts.remove(line(r.var("cart_id")));
            return obj("count", d.carts.size());
        });

        // favourites
        post("favorite/{favorite_id}/del", r -> {
            JsonObject f = Store.find(d.favorites, "favoriteId", r.var("favorite_id"));
            if (f == null) {
                throw new Fail(404, "no such favorite");
            }
            d.favorites.remove(f);
            return obj("favoriteId", i(f, "favoriteId"));
        });
        post("favorite/{member_id}", r -> {
            int mid = memberId(r.var("member_id"));
            return obj("favoriteId", favorite(mid, i(shop(r.num("shop_id", 0)), "shopId")));
        });
        get("favorite/{member_id}", r -> {
            int mid = memberId(r.var("member_id"));
            List<JsonObject> favs = Store.where(d.favorites, "memberId", mid);
            int page = r.num("page", 1);
            JsonArray out = new JsonArray();
            for (JsonObject f : page(favs, page, PAGE)) {
                JsonObject shop = d.shop(i(f, "shopId"));
                if (shop != null) {
                    JsonObject b = shopBean(r, shop, mid, false);
                    b.addProperty("favoriteId", i(f, "favoriteId"));
                    out.add(b);
                }
            }
            return obj("favoriteShops", out, "more", more(favs.size(), page));
        });

        // addresses
        get("address/{member_id}/lists", r -> {
            List<JsonObject> mine = Store.where(d.addresses, "memberId", memberId(r.var("member_id")));
            mine.sort(Comparator.comparingInt(a -> -i(a, "is_def")));
            return obj("addresslist", list(mine, this::addressBean));
        });
        get("address/{address_id}/one", r -> obj("address", addressBean(address(r.var("address_id")))));
        post("address/{member_id}/add", r -> {
            int mid = memberId(r.var("member_id"));
            JsonObject a = obj("addressId", d.next("address", d.addresses, "addressId"), "memberId", mid);
            fillAddress(r, a);
            boolean first = Store.where(d.addresses, "memberId", mid).isEmpty();
            d.addresses.add(a);
            if (first || i(a, "is_def") == 1) {
                makeDefault(a);
            }
            return obj("addressId", i(a, "addressId"), "address", addressBean(a));
        });
        post("address/{address_id}/update", r -> {
            JsonObject a = address(r.var("address_id"));
            fillAddress(r, a);
            if (i(a, "is_def") == 1) {
                makeDefault(a);
            }
            return obj("addressId", i(a, "addressId"), "address", addressBean(a));
        });
        post("address/{address_id}/del", r -> {
            JsonObject a = address(r.var("address_id"));
            d.addresses.remove(a);
            List<JsonObject> rest = Store.where(d.addresses, "memberId", i(a, "memberId"));
            if (i(a, "is_def") == 1 && !rest.isEmpty()) {
                makeDefault(rest.get(0));
            }
            return obj("addressId", i(a, "addressId"));
        });
        post("address/{address_id}/default", r -> {
            JsonObject a = address(r.var("address_id"));
            makeDefault(a);
            return obj("addressId", i(a, "addressId"));
        });

        // orders
        get("check/{member_id}", this::preOrder);
        post("complete/{member_id}", this::createOrder);
        get("orderlistnew/{member_id}", this::orderList);
        get("orderlist/{member_id}", this::orderList);
        get("ordernew/{order_id}", r -> {
            JsonObject bean = orderBean(r, order(r.var("order_id")));
            bean.remove("address");
            return bean;
        });
        get("order/{order_id}/kuaidi", this::express);
        get("order/{order_id}", r -> obj("order", orderBean(r, order(r.var("order_id")))));
        post("order/{order_id}/cancel", r -> {
            JsonObject o = order(r.var("order_id"));
            requireStatus(o, 1);
            for (JsonElement e : o.getAsJsonArray("lines")) {
                JsonObject shop = d.shop(i(e.getAsJsonObject(), "shopId"));
                if (shop != null) {
                    shop.addProperty("stock", i(shop, "stock") + i(e.getAsJsonObject(), "quantity"));
                }
            }
            setStatus(o, 6);
            return obj("order_id", i(o, "orderId"), "order_status", 6, "order_status_name", ORDER_STATUS[6]);
        });
        post("order/{order_id}/finish", r -> {
            JsonObject o = order(r.var("order_id"));
            requireStatus(o, 4);
            setStatus(o, 5);
            o.addProperty("finish_time", Json.now());
            return obj("order_id", i(o, "orderId"), "order_status", 5, "order_status_name", ORDER_STATUS[5]);
        });
        post("order/{order_id}/del", r -> {
            JsonObject o = order(r.var("order_id"));
            if (i(o, "order_status") != 5 && i(o, "order_status") != 6) {
                throw new Fail(409, "order " + i(o, "orderId") + " is " + s(o, "order_status_name"));
            }
            d.orders.remove(o);
            return obj("order_id", i(o, "orderId"));
        });
        post("paysign/{order_id}", r -> {
            JsonObject o = order(r.var("order_id"));
            requireStatus(o, 1);
            return obj("paycode", payCode(s(o, "order_sn")), "order_id", i(o, "orderId"));
        });
        post("yuepay/{order_id}", r -> {
            JsonObject o = order(r.var("order_id"));
            requireStatus(o, 1);
            JsonObject m = member(i(o, "memberId"));
            double balance = m.get("balance").getAsDouble();
            if (balance < i(o, "order_total")) {
                throw new Fail(402, "余额不足");
            }
            m.addProperty("balance", balance - i(o, "order_total"));
            o.addProperty("paid_time", Json.now());
            o.addProperty("paid_way", "余额");
            setStatus(o, 3);
            return obj("order_id", i(o, "orderId"), "order_status", 3, "balance", (int) (balance - i(o, "order_total")));
        });
        get("payment/{order_id}", r -> {
            JsonObject o = order(r.var("order_id"));
            return obj("order_id", i(o, "orderId"), "order_status", i(o, "order_status"), "order_status_name",
                    s(o, "order_status_name"), "order_total", i(o, "order_total"), "paid_time", o.get("paid_time"),
                    "paid_way", o.get("paid_way"), "paylist", list(d.paylist, p -> p.deepCopy()));
        });

        // coupons
        get("coupous/{member_id}/log", r -> {
            int mid = memberId(r.var("member_id"));
            // the coupon screen's tabs: type 1 the usable coupons, 0 the expired ones (已过期); no type, every claimed one
            int type = r.num("type", -1);
            JsonArray out = new JsonArray();
            for (JsonObject c : Store.where(d.claimed, "memberId", mid)) {
                JsonObject t = Store.find(d.coupons, "coupousPId", i(c, "coupousPId"));
                int state = i(c, "used") == 1 ? 2 : expired(t) ? 3 : 1;
                if (type == -1 || type == 0 && expired(t) || type == state) {
                    out.add(couponBean(t, c));
                }
            }
            return obj("coupouslist", out, "coupousCount", out.size());
        });
        get("coupous", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : d.coupons) {
                if (!expired(t) && (r.num("store_id", 0) == 0 || i(t, "store_id") == r.num("store_id", 0))) {
                    out.add(couponBean(t, null));
                }
            }
            return obj("coupouslist", out);
        });
        post("coupous", r -> obj("coupousId", claim(member(r.num("member_id", 0)), r.num("coupous_id", 0))));

        // notices
        get("notices", r -> {
            int page = r.num("page", 1);
            List<JsonObject> all = new ArrayList<>(d.notices);
            all.sort(Comparator.comparing((JsonObject n) -> s(n, "c_time")).reversed());
            return obj("noticelist", list(page(all, page, PAGE), n -> noticeBean(r, n)), "more", more(all.size(), page));
        });
        get("notice/face", r -> {
            int mid = r.num("member_id", 0);
            int unread = 0;
            String title = "";
            String latest = "";
            for (JsonObject n : d.notices) {
                if (!d.noticeReads.contains(mid + ":" + i(n, "noticeId"))) {
                    unread++;
                }
                if (s(n, "c_time").compareTo(latest) > 0) {
                    latest = s(n, "c_time");
                    title = s(n, "noticeTitle");
                }
            }
            int ship = 0;
            for (JsonObject o : Store.where(d.orders, "memberId", mid)) {
                if (i(o, "order_status") == 4) {
                    ship++;
                }
            }
            return obj("noticeCount", mid == 0 ? 0 : unread, "noticeTitle", title, "shipCount", ship);
        });
        get("notice/{notice_id}/detail", r -> {
            JsonObject n = Store.find(d.notices, "noticeId", r.var("notice_id"));
            if (n == null) {
                throw new Fail(404, "no such notice");
            }
            d.noticeReads.add(r.num("member_id", 0) + ":" + i(n, "noticeId"));
            return obj("noticeDetail", noticeBean(r, n));
        });

        // reviews
        get("shows", r -> {
            int page = r.num("page", 1);
            int num = r.num("num", PAGE);
            List<JsonObject> all = new ArrayList<>(d.shows);
            all.sort(Comparator.comparingInt((JsonObject x) -> -i(x, "showId")));
            return obj("shows", list(page(all, page, num), x -> showBean(r, x, r.num("member_id", 0))),
                    "more", obj("num", num, "total", all.size()));
        });
        get("show/{member_id}/token", r -> {
            memberId(r.var("member_id"));
            JsonObject t = sts(r.vars.get("member_id"));
            JsonObject out = Json.ok(t);
            for (Map.Entry<String, JsonElement> e : t.entrySet()) {
                out.add(e.getKey(), e.getValue());
            }
            return new Whole(out);
        });
        get("show/{member_id}/shops", r -> {
            int mid = memberId(r.var("member_id"));
            JsonArray out = new JsonArray();
            for (JsonObject o : Store.where(d.orders, "memberId", mid)) {
                if (i(o, "order_status") == 5) {
                    for (JsonElement e : o.getAsJsonArray("lines")) {
                        if (i(e.getAsJsonObject(), "is_comment") == 0) {
                            out.add(lineBean(r, o, e.getAsJsonObject()));
                        }
                    }
                }
            }
            return obj("showShops", out);
        });
        get("show/{show_id}/detail", r -> {
            JsonObject x = show(r.var("show_id"));
            JsonArray related = new JsonArray();
            for (JsonObject o : d.shops) {
                if (i(o, "shopId") != i(x, "shopId")) {
                    related.add(shopBean(r, o, r.num("member_id", 0), false));
                }
            }
            return obj("show", showBean(r, x, r.num("member_id", 0)), "relatedShops", related);
        });
        get("show/{show_id}/up", r -> {
            JsonObject x = show(r.var("show_id"));
            int mid = memberId(r.num("member_id", 0));
            String key = mid + ":" + i(x, "showId");
            boolean up = d.likes.add(key);
            if (!up) {
                d.likes.remove(key);
            }
            x.addProperty("upCount", i(x, "upCount") + (up ? 1 : -1));
            return obj("isUp", up ? 1 : 0, "upCount", i(x, "upCount"));
        });
        post("show/{orderShop_id}/insert", this::insertShow);
        post("show/{show_id}/resource", r -> {
            JsonObject x = show(r.var("show_id"));
            String image = r.str("image", "");
            String video = r.str("videoId", "");
            if (image.isEmpty() && video.isEmpty()) {
                throw new Fail(400, "image missing");
            }
            x.getAsJsonArray("viewResource").add(obj("imageUrl", image, "width", r.num("width", 0), "height",
                    r.num("height", 0), "videoId", video, "playUrl", video.isEmpty() ? "" : (video.startsWith("/") ? video : "/" + video)));
            return obj("showId", i(x, "showId"), "count", x.getAsJsonArray("viewResource").size());
        });

        // after-sales
        get("service/{os_id}/temp_add", r -> {
            JsonObject[] ol = orderLine(r.var("os_id"));
            JsonObject line = ol[1];
            JsonObject shop = d.shop(i(line, "shopId"));
            JsonObject st = d.storeOf(i(line, "storeId"));
            return obj("serviceShop", obj("shop_id", i(line, "shopId"), "shopName", s(line, "title"), "buy_price",
                    i(line, "price"), "buy_quantity", i(line, "quantity"), "store", s(st, "store"), "pic_single",
                    pic(r, shop == null ? null : firstPic(shop)), "topReturn", i(line, "price") * i(line, "quantity")),
                    "deal_way", list(d.deals, x -> x.deepCopy()), "reason_way", list(d.reasons, x -> x.deepCopy()));
        });
        post("service/{os_id}/add", this::addService);
        get("service/{service_id}/detail", r -> obj("service", serviceBean(r, service(r.var("service_id")))));
        get("service/{service_id}/temp_ship", r -> obj("service", serviceBean(r, service(r.var("service_id")))));
        get("service/{service_id}/logs", r -> obj("logs", service(r.var("service_id")).getAsJsonArray("logs").deepCopy()));
        post("service/{service_id}/ship_out", r -> {
            JsonObject sv = service(r.var("service_id"));
            String sn = r.str("ship_sn", "").trim();
            if (sn.isEmpty()) {
                throw new Fail(400, "ship_sn missing");
            }
            if (i(sv, "service_status") != 2) {
                throw new Fail(409, "service is " + SERVICE_STATUS[i(sv, "service_status")]);
            }
            sv.addProperty("ship_sn", sn);
            serviceStatus(sv, 3, "买家已寄回，运单号 " + sn);
            return obj("service_id", i(sv, "id"));
        });
        post("service/{service_id}/cancel", r -> {
            JsonObject sv = service(r.var("service_id"));
            if (i(sv, "service_status") > 2) {
                throw new Fail(409, "service is " + SERVICE_STATUS[i(sv, "service_status")]);
            }
            serviceStatus(sv, 5, "买家取消申请");
            return obj("service_id", i(sv, "id"));
        });
        post("service/{service_id}/imgs", r -> {
            JsonObject sv = service(r.var("service_id"));
            String key = upload(r, "service/" + i(sv, "id"));
            sv.getAsJsonArray("images").add(key);
            return obj("service_id", i(sv, "id"), "img", url(r, key));
        });
        get("service/{member_id}", r -> {
            int mid = memberId(r.var("member_id"));
            List<JsonObject> mine = Store.where(d.services, "memberId", mid);
            mine.sort(Comparator.comparingInt(x -> -i(x, "id")));
            return obj("servicelist", list(mine, x -> serviceBean(r, x)));
        });

        // sign-in and lottery
        get("activity/{activity_id}/lucky", r -> {
            JsonObject m = member(r.num("member_id", 0));
            if (!today().equals(s(m, "attendDay"))) {
                signIn(m);
            }
            if (draws(m) <= 0) {
                return obj("luckyId", -1, "count", 0);
            }
            JsonObject prize = draw(m, d.lucky, "luckyId", "weight");
            return obj("luckyId", i(prize, "luckyId"), "lucky_name", s(prize, "lucky_name"), "count", draws(m));
        });
        get("activity/{activity_id}/count", r -> obj("count", draws(member(r.num("member_id", 0)))));
        get("activity/{activity_id}", r -> obj("id", r.var("activity_id"), "title", "签到抽奖", "luckylist",
                list(d.lucky, l -> obj("luckyId", i(l, "luckyId"), "lucky_name", s(l, "lucky_name"), "img", url(r, s(l, "img"))))));

        // top-up
        get("/1.0/topup/paylist", r -> obj("paylist", list(d.paylist, p -> p.deepCopy())));
        post("/1.0/topup/pay", this::topup);
        get("/1.0/topup/{member_id}/list", r -> {
            int mid = memberId(r.var("member_id"));
            JsonArray out = new JsonArray();
            for (JsonObject t : Store.where(d.topups, "memberId", mid)) {
                if (i(t, "paid") == 1) out.add(Json.copy(t, "c_time", "paid_id", "topup_sn", "total"));
            }
            return new Whole(obj("code", 0, "msg", "ok", "data", out));
        });

        // merchant join
        post("ruzhu", r -> {
            String phone = r.str("phone", r.str("mobile", ""));
            String name = r.str("name", r.str("username", ""));
            if (r.params.isEmpty() || (phone.isEmpty() && name.isEmpty())) {
                throw new Fail(400, "name or phone required");
            }
            JsonObject j = obj("ruzhuId", d.next("ruzhu", d.ruzhu, "ruzhuId"), "images", 0, "c_time", Json.now());
            r.params.forEach((k, v) -> j.addProperty(k, v.get(0)));
            d.ruzhu.add(j);
            return obj("ruzhuId", i(j, "ruzhuId"));
        });
        post("ruzhu/{ruzhuId}", r -> {
            JsonObject j = Store.find(d.ruzhu, "ruzhuId", r.var("ruzhuId"));
            if (j == null) {
                throw new Fail(404, "no such ruzhu");
            }
            int n = 0;
            for (Map.Entry<String, byte[]> p : r.parts.entrySet()) {
                d.objects.put(s(d.oss, "bucket") + "/ruzhu/" + i(j, "ruzhuId") + "/" + (i(j, "images") + ++n), p.getValue());
            }
            if (n == 0 && r.body.length == 0) {
                throw new Fail(400, "no images");
            }
            j.addProperty("images", i(j, "images") + Math.max(n, 1));
            return obj("ruzhuId", i(j, "ruzhuId"), "count", i(j, "images"));
        });

        // for tests
        get("/test/sms/{phone}", r -> {
            String code = d.smsCodes.get(r.vars.get("phone"));
            if (code == null) {
                throw new Fail(404, "no code sent to " + r.vars.get("phone"));
            }
            return obj("phone", r.vars.get("phone"), "code", code);
        });
        post("/test/topup/{member_id}", r -> {
            JsonObject m = member(r.var("member_id"));
            for (JsonObject t : Store.where(d.topups, "memberId", i(m, "id"))) {
                if (i(t, "paid") == 0) {
                    t.addProperty("paid", 1);
                    m.addProperty("balance", m.get("balance").getAsDouble() + Double.parseDouble(s(t, "total")));
                    return obj("topup_sn", s(t, "topup_sn"), "balance", (int) m.get("balance").getAsDouble());
                }
            }
            throw new Fail(404, "no unpaid top-up");
        });
        post("/test/shop/{shop_id}/copy", r -> {
            JsonObject copy = shop(r.var("shop_id")).deepCopy();
            r.params.forEach((k, v) -> copy.add(k, Json.el(v.get(0).matches("\\d+") ? (Object) Integer.valueOf(v.get(0)) : v.get(0))));
            d.shops.add(copy);
            return obj("shopId", i(copy, "shopId"));
        });
        post("/test/shop/{shop_id}/del", r -> {
            d.shops.remove(shop(r.var("shop_id")));
            return obj("shopId", r.var("shop_id"));
        });
        post("/test/ship/{order_id}", r -> {
            JsonObject o = order(r.var("order_id"));
            requireStatus(o, 3);
            o.addProperty("ship_sn", r.str("ship_sn", "SF" + (100000000 + i(o, "orderId"))));
            o.addProperty("ship_time", Json.now());
            setStatus(o, 4);
            return obj("order_id", i(o, "orderId"), "ship_sn", s(o, "ship_sn"));
        });
    }

    // ---- member

    private Object sendCode(Req r) {
        String phone = r.str("send", "").trim();
        if (!phone.matches("1\\d{10}")) {
            throw new Fail(400, "手机号格式不正确");
        }
        return obj("send", phone, "expire", issueCode(phone));
    }

    int issueCode(String phone) {
        // The code is only kept in smsCodes, where /test/sms/{phone} reads it, and no text message
        // is sent. The 300 returned is never enforced: checkCode accepts the code until it is used
        // once.
        d.smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
        return 300;
    }

    void checkCode(String phone, String code) {
        String sent = d.smsCodes.get(phone);
        if (sent == null || !sent.equals(code == null ? "" : code.trim())) {
            throw new Fail(401, "验证码错误");
        }
        d.smsCodes.remove(phone);
    }

    private Object login(Req r) {
        String login = r.str("login", "").trim();
        if (login.isEmpty()) {
            throw new Fail(400, "login missing");
        }
        JsonObject m;
        if (r.str("code") != null) {
            checkCode(login, r.str("code"));
            m = findMember("phone", login);
            if (m == null) {
                m = newMember("用户" + login.substring(Math.max(0, login.length() - 4)), login, "", "");
            }
        } else {
            m = findMember("openId", login);
            if (m == null) {
                m = newMember(r.str("name", "用户"), "", login, r.str("avator", ""));
            }
        }
        m.addProperty("device_token", r.str("device_token", ""));
        JsonObject out = memberData(r, m);
        out.add("coupouslist", usableCoupons(i(m, "id")));
        return out;
    }

    private JsonObject newMember(String name, String phone, String openId, String avatar) {
        JsonObject m = obj("id", d.next("member", d.members, "id"), "name", name, "phone", phone, "password", "",
                "avator", avatar, "qq", "", "wechat", "", "openId", openId, "integral", 0, "balance", 0,
                "level", "普通会员", "level_id", 1, "c_time", Json.now());
        d.members.add(m);
        return m;
    }

    JsonObject findMember(String key, String value) {
        for (JsonObject m : d.members) {
            if (!value.isEmpty() && value.equals(s(m, key))) {
                return m;
            }
        }
        return null;
    }

    private Object updateMember(Req r) {
        JsonObject m = member(r.var("member_id"));
        String phone = r.str("phone", "").trim();
        if (!phone.isEmpty()) {
            checkCode(phone, r.str("code", ""));
            JsonObject other = findMember("phone", phone);
            if (other != null && other != m) {
                throw new Fail(409, "手机号已被绑定");
            }
            m.addProperty("phone", phone);
        }
        boolean changed = !phone.isEmpty();
        for (String key : new String[]{"name", "qq", "wechat", "avator", "sign"}) {
            String v = r.str(key, "").trim();
            if (!v.isEmpty()) {
                m.addProperty(key, v);
                changed = true;
            }
        }
        if (!changed) {
            throw new Fail(400, "nothing to update");
        }
        return memberData(r, m);
    }

    private Object bindPhone(Req r) {
        String phone = r.str("phone", "").trim();
        String app = r.str("app_id", "").trim();
        JsonObject m = findMember("openId", app);
        if (m == null && app.matches("\\d+")) {
            m = d.member(Integer.parseInt(app));
        }
        if (m == null) {
            throw new Fail(404, "no member for app_id " + app);
        }
        checkCode(phone, r.str("code", ""));
        m.addProperty("phone", phone);
        return memberData(r, m);
    }

    private Object attendance(Req r) {
        JsonObject m = member(r.var("member_id"));
        return obj("integral", signIn(m), "is_attendanced", 1, "count", draws(m));
    }

    /** Signs the member in for today: +10 integral and one more lottery draw. */
    int signIn(JsonObject m) {
        if (today().equals(s(m, "attendDay"))) {
            throw new Fail(409, "今天已经签到");
        }
        draws(m);
        m.addProperty("attendDay", today());
        m.addProperty("integral", i(m, "integral") + 10);
        m.addProperty("drawsLeft", i(m, "drawsLeft") + 1);
        return i(m, "integral");
    }

    /** Draws left today: one a day, plus one for signing in. */
    int draws(JsonObject m) {
        if (!today().equals(s(m, "drawDay"))) {
            m.addProperty("drawDay", today());
            m.addProperty("drawsLeft", 1);
        }
        return i(m, "drawsLeft");
    }

    /** Takes one draw and picks a prize from prizes by weight; integral and coupon prizes are granted. */
    JsonObject draw(JsonObject m, List<JsonObject> prizes, String idKey, String weightKey) {
        m.addProperty("drawsLeft", draws(m) - 1);
        double total = 0;
        for (JsonObject p : prizes) {
            total += p.get(weightKey).getAsDouble();
        }
        double pick = random.nextDouble() * total;
        JsonObject prize = prizes.get(prizes.size() - 1);
        for (JsonObject p : prizes) {
            pick -= p.get(weightKey).getAsDouble();
            if (pick < 0) {
                prize = p;
                break;
            }
        }
        int type = i(prize, "type");
        if (type == 1) {
            m.addProperty("integral", i(m, "integral") + Integer.parseInt(s(prize, "value")));
        } else if (type == 2) {
            try {
                claim(m, Integer.parseInt(s(prize, "value")));
            } catch (Fail ignored) {
                // already holding that coupon
            }
        }
        return prize;
    }

    JsonObject memberData(Req r, JsonObject m) {
        int id = i(m, "id");
        int coupons = usableCoupons(id).size();
        int orders = Store.where(d.orders, "memberId", id).size();
        int ship = 0;
        for (JsonObject o : Store.where(d.orders, "memberId", id)) {
            ship += i(o, "order_status") == 4 ? 1 : 0;
        }
        int unread = 0;
        for (JsonObject n : d.notices) {
            unread += d.noticeReads.contains(id + ":" + i(n, "noticeId")) ? 0 : 1;
        }
        int focusCount = 0;
        for (String f : d.focus) {
            focusCount += f.startsWith(id + ":") ? 1 : 0;
        }
        String avatar = url(r, s(m, "avator"));
        JsonObject store = Store.find(d.stores, "memberId", id);
        int sid = store == null ? 0 : i(store, "storeId");
        JsonObject level = Store.find(d.levels, "level_id", i(m, "level_id")).deepCopy();
        level.addProperty("imgAndriod", url(r, s(level, "imgAndriod")));
        return obj("id", id, "name", s(m, "name"), "avator", avatar, "avatar", avatar, "phone", s(m, "phone"),
                "qq", s(m, "qq"), "wechat", s(m, "wechat"), "integral", i(m, "integral"), "integralName", "米豆",
                "balance", (int) m.get("balance").getAsDouble(), "level", s(m, "level"), "level_id", i(m, "level_id"),
                "sign", s(m, "sign"), "is_attendanced", today().equals(s(m, "attendDay")) ? 1 : 0,
                "storeId", sid, "store_id", sid, "fansCount", fans(sid), "productCount", Store.where(d.shops, "storeId", sid).size(),
                "levelMsg", level, "favoriteCount", Store.where(d.favorites, "memberId", id).size(),
                "focusCount", focusCount, "coupousCount", coupons, "noticeCount", unread, "shipCount", ship,
                "orderCount", orders, "haveShopCount", Store.where(d.shops, "memberId", id).size(),
                "c_time", m.get("c_time"));
    }

    // ---- goods

    private Object goodsList(Req r) {
        int mid = r.num("member_id", 0);
        String keyword = r.str("keyword", r.str("key", r.str("name", ""))).trim();
        int type = r.vars.containsKey("type_id") ? r.var("type_id") : r.num("type_id", r.num("typeId", 0));
        int store = r.num("store_id", r.num("storeId", 0));
        boolean video = r.num("video", 0) == 1 || r.num("type", 0) == 1 && (r.path.endsWith("/shop") || r.path.endsWith("/newshop"));
        boolean discount = r.path.contains("/activity/");
        String brand = named(brands(), "brandId", "brand", r.str("brand", ""));
        String style = named(labels(), "lableId", "lable", r.str("style", ""));
        int category = r.num("category", 0);
        String[] price = r.str("price", "-").split("-", -1);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject shop : d.shops) {
            if (price.length == 2 && (!price[0].isEmpty() && i(shop, "price") < Integer.parseInt(price[0])
                    || !price[1].isEmpty() && i(shop, "price") > Integer.parseInt(price[1]))) {
                continue;
            }
            if (type > 0 && i(shop, "typeId") != type && !isChild(i(shop, "typeId"), type)
                    || category > 0 && i(shop, "typeId") != category && !isChild(i(shop, "typeId"), category)) {
                continue;
            }
            if (!style.isEmpty() && !style.equals(s(shop, "lable"))) {
                continue;
            }
            if (!keyword.isEmpty() && !(s(shop, "title") + s(shop, "describ") + s(shop, "brand")).contains(keyword)) {
                continue;
            }
            if (store > 0 && i(shop, "storeId") != store || video && i(shop, "video") != 1
                    || discount && i(shop, "discount") != 1 || !brand.isEmpty() && !brand.equals(s(shop, "brand"))) {
                continue;
            }
            out.add(shop);
        }
        String sort = r.str("sort", "");
        if (sort.contains("price")) {
            out.sort(Comparator.comparingInt((JsonObject x) -> i(x, "price")));
            if (sort.contains("desc")) {
                java.util.Collections.reverse(out);
            }
        } else if (r.path.endsWith("/newshop") || sort.contains("new") || sort.contains("time")) {
            out.sort(Comparator.comparing((JsonObject x) -> s(x, "create_time")).reversed());
        }
        JsonObject list = shoplist(r, out, r.num("page", 1), r.num("num", PAGE), mid);
        if (r.vars.containsKey("type_id")) {
            // a category's list counts its total in pages (ShopGoodsFragment); search and the discount zone count goods
            JsonObject more = list.getAsJsonObject("more");
            more.addProperty("total", (out.size() + i(more, "num") - 1) / i(more, "num"));
        }
        return obj("shoplist", list);
    }

    private boolean isChild(int typeId, int parent) {
        JsonObject t = d.type(parent);
        if (t == null || t.getAsJsonArray("children") == null) {
            return false;
        }
        for (JsonElement c : t.getAsJsonArray("children")) {
            if (i(c.getAsJsonObject(), "id") == typeId) {
                return true;
            }
        }
        return false;
    }

    private JsonObject shoplist(Req r, List<JsonObject> all, int page, int num, int mid) {
        return obj("shops", list(page(all, page, num), x -> shopBean(r, x, mid, true)), "more",
                obj("num", num, "total", all.size(), "page", page));
    }

    JsonObject shopBean(Req r, JsonObject shop, int mid, boolean links) {
        int id = i(shop, "shopId");
        JsonObject st = d.storeOf(i(shop, "storeId"));
        JsonObject p = pic(r, firstPic(shop));
        JsonObject t = d.type(i(shop, "typeId"));
        int focus = d.focus.contains(mid + ":" + i(shop, "storeId")) ? 1 : 0;
        JsonObject b = obj("shopId", id, "shop_id", id, "title", s(shop, "title"), "describ", s(shop, "describ"),
                "price", i(shop, "price"), "typeId", i(shop, "typeId"), "type_id", i(shop, "typeId"),
                "type", t == null ? "" : s(t, "type"), "store", s(st, "store"), "storeId", i(st, "storeId"),
                "store_id", i(st, "storeId"), "storeAvator", url(r, s(st, "storeAvator")),
                "avator", url(r, s(st, "storeAvator")), "pic", p, "pic_single", p, "stock", i(shop, "stock"),
                "is_favorite", favoriteId(mid, id), "is_focus", focus, "isFocus", focus,
                "shareCount", i(shop, "shareCount"), "focusCount", fans(i(st, "storeId")),
                "viewCount", i(shop, "viewCount"), "shareUrl", shareUrl(r, id), "create_time", shop.get("create_time"));
        if (links) {
            JsonArray linked = new JsonArray();
            for (JsonObject o : Store.where(d.shops, "storeId", i(shop, "storeId"))) {
                if (i(o, "shopId") != id) {
                    linked.add(shopBean(r, o, mid, false));
                }
            }
            b.add("linkShops", linked);
        }
        return b;
    }

    private Object shopDetail(Req r) {
        JsonObject shop = shop(r.var("shop_id"));
        int mid = r.num("member_id", 0);
        int id = i(shop, "shopId");
        shop.addProperty("viewCount", i(shop, "viewCount") + 1);
        JsonObject out = shopBean(r, shop, mid, true);
        out.add("pic", list(jsonObjects(pics(shop)), p -> pic(r, p)));
        out.addProperty("stock", String.valueOf(i(shop, "stock")));
        for (String k : new String[]{"brand", "brandFrom", "sellFor", "inTime"}) {
            out.addProperty(k, s(shop, k));
        }
        out.add("update_time", shop.has("update_time") ? shop.get("update_time") : shop.get("create_time"));
        JsonArray sizes = new JsonArray();
        if (shop.has("sizes")) {
            for (JsonElement e : shop.getAsJsonArray("sizes")) {
                JsonObject sz = Store.find(d.sizes, "sizeId", e.getAsInt());
                if (sz != null) {
                    sizes.add(sz.deepCopy());
                }
            }
        }
        out.add("sizes", sizes);
        out.add("colours", shop.has("colours") ? shop.get("colours").deepCopy() : new JsonArray());
        JsonArray coupons = new JsonArray();
        for (JsonObject t : d.coupons) {
            if (!expired(t) && (i(t, "store_id") == 0 || i(t, "store_id") == i(shop, "storeId"))
                    && (i(t, "shopId") == 0 || i(t, "shopId") == id)) {
                coupons.add(couponBean(t, null));
            }
        }
        out.add("coupous", coupons);
        JsonArray related = new JsonArray();
        for (JsonObject o : d.shops) {
            if (i(o, "shopId") != id && i(o, "storeId") != i(shop, "storeId")) {
                related.add(shopBean(r, o, mid, false));
            }
        }
        out.add("relatedShops", related);
        JsonArray shows = new JsonArray();
        for (JsonObject x : Store.where(d.shows, "shopId", id)) {
            shows.add(showBean(r, x, mid));
        }
        out.add("shows", shows);
        out.addProperty("fansCount", fans(i(shop, "storeId")));
        out.addProperty("productCount", Store.where(d.shops, "storeId", i(shop, "storeId")).size());
        out.add("hb", huabei(i(shop, "price")));
        return out;
    }

    /** Huabei plans for a price: 3, 6 and 12 instalments, the buyer paying a fee of 2.3%, 4.5% and 7.5%. */
    private JsonArray huabei(int price) {
        JsonArray plans = new JsonArray();
        int[] nums = {3, 6, 12};
        double[] rates = {0.023, 0.045, 0.075};
        for (int k = 0; k < nums.length; k++) {
            double fee = price * rates[k] / nums[k];
            plans.add(obj("hb_num", nums[k], "freeInterest", 0, "guest_rate", rates[k], "perInterest", fee,
                    "perPrice", (double) price / nums[k] + fee));
        }
        return plans;
    }

    private Object createShop(Req r) {
        JsonObject m = member(r.num("member_id", 0));
        String price = r.str("price", "");
        String describ = r.str("description", "").trim();
        double value;
        try {
            value = Double.parseDouble(price);
        } catch (NumberFormatException e) {
            throw new Fail(400, "bad price " + price);
        }
        if (value <= 0 || describ.isEmpty()) {
            throw new Fail(400, "price and description required");
        }
        JsonObject mine = Store.find(d.stores, "memberId", i(m, "id"));
        if (mine == null) {
            mine = obj("storeId", d.next("store", d.stores, "storeId"), "store", s(m, "name"), "storeAvator",
                    s(m, "avator"), "describ", "", "memberId", i(m, "id"));
            d.stores.add(mine);
        }
        int typeId = r.num("type_id", r.num("typeId", d.types.isEmpty() ? 0 : i(d.types.get(0), "id")));
        JsonObject shop = obj("shopId", d.next("shop", d.shops, "shopId"), "title",
                describ.length() > 12 ? describ.substring(0, 12) : describ, "describ", describ, "price", (int) Math.round(value),
                "typeId", typeId, "storeId", i(mine, "storeId"), "stock", r.num("stock", 1), "memberId", i(m, "id"),
                "source_id", r.num("source_id", 0), "brand", r.str("brand", ""), "brandFrom", "", "sellFor",
                r.str("crowd", ""), "inTime", today(), "video", 0, "discount", 0, "create_time", Json.now(),
                "viewCount", 0, "shareCount", 0, "pics", new JsonArray(), "sizes", new JsonArray(), "colours", new JsonArray());
        d.shops.add(shop);
        return obj("shopId", i(shop, "shopId"));
    }

    JsonArray pics(JsonObject shop) {
        if (!shop.has("pics")) {
            shop.add("pics", new JsonArray());
        }
        return shop.getAsJsonArray("pics");
    }

    private JsonObject firstPic(JsonObject shop) {
        JsonArray p = pics(shop);
        return p.size() == 0 ? null : p.get(0).getAsJsonObject();
    }

    private void addPic(JsonObject shop, JsonObject p) {
        JsonArray pics = pics(shop);
        pics.add(p);
        List<JsonObject> sorted = new ArrayList<>();
        for (JsonElement e : pics) {
            sorted.add(e.getAsJsonObject());
        }
        sorted.sort(Comparator.comparingInt(x -> x.has("sort") ? i(x, "sort") : 0));
        shop.add("pics", arr(sorted));
    }

    JsonObject pic(Req r, JsonObject p) {
        if (p == null) {
            return obj("img", "", "imageUrl", "", "width", 0, "height", 0, "playUrl", "", "videoId", "");
        }
        String img = url(r, s(p, "img"));
        return obj("img", img, "imageUrl", img, "width", i(p, "width"), "height", i(p, "height"),
                "playUrl", url(r, s(p, "playUrl")), "videoId", s(p, "videoId"));
    }

    private JsonObject typeBean(Req r, JsonObject t, boolean children) {
        JsonObject o = obj("id", i(t, "id"), "typeId", i(t, "id"), "type", s(t, "type"), "param", s(t, "param"),
                "img", url(r, s(t, "img")), "width", i(t, "width"), "height", i(t, "height"));
        if (children && t.has("children")) {
            JsonArray c = new JsonArray();
            for (JsonElement e : t.getAsJsonArray("children")) {
                c.add(typeBean(r, e.getAsJsonObject(), false));
            }
            o.add("children", c);
        }
        return o;
    }

    private JsonArray banners(Req r, String positions) {
        List<String> wanted = new ArrayList<>();
        for (String p : positions.split("[^0-9]+")) {
            if (!p.isEmpty()) {
                wanted.add(p);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject b : d.banners) {
            if (wanted.isEmpty() || wanted.contains(String.valueOf(i(b, "positionId")))) {
                JsonObject o = b.deepCopy();
                o.addProperty("img", url(r, s(b, "img")));
                o.addProperty("playUrl", url(r, s(b, "playUrl")));
                o.addProperty("width", String.valueOf(i(b, "width")));
                o.addProperty("height", String.valueOf(i(b, "height")));
                out.add(o);
            }
        }
        return out;
    }

    private JsonArray brands() {
        Map<String, JsonObject> seen = new LinkedHashMap<>();
        for (JsonObject shop : d.shops) {
            String b = s(shop, "brand");
            if (!b.isEmpty() && !seen.containsKey(b)) {
                seen.put(b, obj("brandId", String.valueOf(seen.size() + 1), "brand", b, "brandFrom", s(shop, "brandFrom")));
            }
        }
        return arr(seen.values());
    }

    private JsonArray labels() {
        Map<String, JsonObject> seen = new LinkedHashMap<>();
        for (JsonObject shop : d.shops) {
            String l = s(shop, "lable");
            if (!l.isEmpty() && !seen.containsKey(l)) {
                seen.put(l, obj("lableId", String.valueOf(seen.size() + 1), "lable", l));
            }
        }
        return arr(seen.values());
    }

    /** The name a listing filter's id stands for in the given choices; an unknown value is taken as the name. */
    private static String named(JsonArray choices, String idKey, String nameKey, String value) {
        for (JsonElement e : choices) {
            if (s(e.getAsJsonObject(), idKey).equals(value)) {
                return s(e.getAsJsonObject(), nameKey);
            }
        }
        return value;
    }

    private JsonObject themeBean(Req r, JsonObject t, int mid) {
        JsonArray shops = new JsonArray();
        for (JsonElement e : t.getAsJsonArray("shops")) {
            JsonObject shop = d.shop(e.getAsInt());
            if (shop != null) {
                shops.add(shopBean(r, shop, mid, false));
            }
        }
        return obj("id", i(t, "id"), "title", s(t, "title"), "describ", s(t, "describ"), "img", url(r, s(t, "img")),
                "width", i(t, "width"), "height", i(t, "height"), "playUrl", url(r, s(t, "playUrl")), "shops", shops,
                "viewCount", i(t, "viewCount"), "shareCount", i(t, "shareCount"));
    }

    private JsonObject theme(int id) {
        JsonObject t = Store.find(d.themes, "id", id);
        if (t == null) {
            throw new Fail(404, "no such theme " + id);
        }
        return t;
    }

    private JsonObject storeBean(Req r, JsonObject st, int mid) {
        int sid = i(st, "storeId");
        List<JsonObject> goods = Store.where(d.shops, "storeId", sid);
        JsonObject shop = null;
        if (!goods.isEmpty()) {
            JsonObject g = goods.get(goods.size() - 1);
            shop = obj("shopId", i(g, "shopId"), "title", s(g, "title"), "describ", s(g, "describ"), "price",
                    i(g, "price"), "pic", list(jsonObjects(pics(g)), p -> pic(r, p)));
        }
        String avatar = url(r, s(st, "storeAvator"));
        return obj("storeId", sid, "store_id", sid, "title", s(st, "store"), "store", s(st, "store"), "avator", avatar,
                "storeAvator", avatar, "describ", s(st, "describ"), "is_focus", d.focus.contains(mid + ":" + sid) ? 1 : 0,
                "fansCount", fans(sid), "productCount", goods.size(), "c_time", goods.isEmpty() ? null
                        : goods.get(goods.size() - 1).get("create_time"), "shop", shop);
    }

    private JsonObject store(int id) {
        JsonObject st = Store.find(d.stores, "storeId", id);
        if (st == null) {
            throw new Fail(404, "no such store " + id);
        }
        return st;
    }

    private Object focus(Req r, boolean on) {
        JsonObject st = store(r.var("store_id"));
        JsonObject m = member(r.num("member_id", 0));
        String key = i(m, "id") + ":" + i(st, "storeId");
        if (on ? !d.focus.add(key) : !d.focus.remove(key)) {
            throw new Fail(409, on ? "已关注" : "未关注");
        }
        return obj("is_focus", on ? 1 : 0, "fansCount", fans(i(st, "storeId")));
    }

    private Object focusStores(Req r) {
        int mid = memberId(r.var("member_id"));
        JsonArray out = new JsonArray();
        for (JsonObject st : d.stores) {
            if (d.focus.contains(mid + ":" + i(st, "storeId"))) {
                out.add(storeBean(r, st, mid));
            }
        }
        return obj("storelist", out, "focusCount", out.size());
    }

    private int fans(int storeId) {
        int n = 0;
        for (String f : d.focus) {
            n += f.endsWith(":" + storeId) ? 1 : 0;
        }
        return n;
    }

    // ---- cart

    private Object addCart(Req r) {
        int mid = memberId(r.var("member_id"));
        int q = r.num("quantity", 1);
        if (q < 1) {
            throw new Fail(400, "quantity must be positive");
        }
        JsonObject line = addLine(mid, shop(r.num("shop_id", 0)), q, r.str("color", ""), r.str("size_id", ""), r.str("remarks", ""));
        if (r.num("is_buy", 0) == 1) {
            // buy now: the checkout that follows lists this line alone, at the amount picked
            line.addProperty("quantity", q);
            for (JsonObject other : lines(mid)) {
                other.addProperty("is_selected", other == line ? 1 : 0);
            }
        }
        return obj("cartId", i(line, "cartId"), "count", lines(mid).size());
    }

    private JsonObject addLine(int mid, JsonObject shop, int q, String color, String size, String remarks) {
        for (JsonObject line : lines(mid)) {
            if (i(line, "shopId") == i(shop, "shopId") && s(line, "color").equals(color) && s(line, "size").equals(size)) {
                if (i(line, "quantity") + q > i(shop, "stock")) {
                    throw new Fail(409, "库存不足");
                }
                line.addProperty("quantity", i(line, "quantity") + q);
                return line;
            }
        }
        if (q > i(shop, "stock")) {
            throw new Fail(409, "库存不足");
        }
        JsonObject line = obj("cartId", d.next("cart", d.carts, "cartId"), "memberId", mid, "shopId", i(shop, "shopId"),
                "quantity", q, "color", color, "size", size, "remarks", remarks, "is_selected", 1);
        d.carts.add(line);
        return line;
    }

    private List<JsonObject> lines(int mid) {
        return Store.where(d.carts, "memberId", mid);
    }

    private JsonObject line(int cartId) {
        JsonObject line = Store.find(d.carts, "cartId", cartId);
        if (line == null) {
            throw new Fail(404, "no such cart line " + cartId);
        }
        return line;
    }

    private List<JsonObject> cartLines(int mid, String ids) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids.split("[^0-9]+")) {
            if (!id.isEmpty()) {
                out.addAll(Store.where(lines(mid), "shopId", Integer.parseInt(id)));
            }
        }
        if (out.isEmpty()) {
            throw new Fail(400, "no cart lines of shop_ids " + ids);
        }
        return out;
    }

    private Object select(int cartId, int on) {
        JsonObject line = line(cartId);
        line.addProperty("is_selected", on);
        return obj("cartId", cartId, "is_selected", on);
    }

    private Object selectAll(int mid, int on) {
        for (JsonObject line : lines(mid)) {
            line.addProperty("is_selected", on);
        }
        return obj("all_is_selected", on);
    }

    private Object selectStore(Req r, int on) {
        int mid = memberId(r.var("member_id"));
        int store = r.num("store_id", 0);
        int n = 0;
        for (JsonObject line : lines(mid)) {
            JsonObject shop = d.shop(i(line, "shopId"));
            if (shop != null && i(shop, "storeId") == store) {
                line.addProperty("is_selected", on);
                n++;
            }
        }
        if (n == 0) {
            throw new Fail(404, "no cart lines of store " + store);
        }
        return obj("count", n);
    }

    private JsonObject cart(Req r, int mid) {
        Map<Integer, List<JsonObject>> byStore = new LinkedHashMap<>();
        for (JsonObject line : lines(mid)) {
            JsonObject shop = d.shop(i(line, "shopId"));
            byStore.computeIfAbsent(shop == null ? 0 : i(shop, "storeId"), k -> new ArrayList<>()).add(line);
        }
        JsonArray out = new JsonArray();
        boolean all = !byStore.isEmpty();
        for (Map.Entry<Integer, List<JsonObject>> e : byStore.entrySet()) {
            JsonObject group = storeGroup(r, e.getKey(), "cartShops");
            boolean every = true;
            for (JsonObject line : e.getValue()) {
                group.getAsJsonArray("cartShops").add(cartLine(r, line, mid));
                every &= i(line, "is_selected") == 1;
            }
            group.addProperty("is_selected", every ? 1 : 0);
            all &= every;
            out.add(group);
        }
        return obj("cartlist", out, "all_is_selected", all ? 1 : 0);
    }

    private JsonObject storeGroup(Req r, int storeId, String key) {
        JsonObject st = d.storeOf(storeId);
        String avatar = url(r, s(st, "storeAvator"));
        return obj("store_id", storeId, "storeId", storeId, "store", s(st, "store"), "avator", avatar, "avatar", avatar,
                key, new JsonArray());
    }

    private JsonObject cartLine(Req r, JsonObject line, int mid) {
        JsonObject shop = shop(i(line, "shopId"));
        JsonObject b = shopBean(r, shop, mid, false);
        b.addProperty("cartId", i(line, "cartId"));
        b.addProperty("quantity", i(line, "quantity"));
        b.addProperty("is_selected", i(line, "is_selected"));
        b.addProperty("onSale", i(shop, "stock") >= i(line, "quantity"));
        b.addProperty("total", i(shop, "price") * i(line, "quantity"));
        b.addProperty("size", sizeName(s(line, "size")));
        b.addProperty("colour", colourName(shop, s(line, "color")));
        b.addProperty("remarks", s(line, "remarks"));
        return b;
    }

    private String sizeName(String id) {
        if (id.matches("\\d+")) {
            JsonObject sz = Store.find(d.sizes, "sizeId", Integer.parseInt(id));
            if (sz != null) {
                return s(sz, "title");
            }
        }
        return id;
    }

    private String colourName(JsonObject shop, String id) {
        if (shop.has("colours") && id.matches("\\d+")) {
            JsonObject c = Store.find(jsonObjects(shop.getAsJsonArray("colours")), "colourid", Integer.parseInt(id));
            if (c != null) {
                return s(c, "colourname");
            }
        }
        return id;
    }

    // ---- favourites

    private int favoriteId(int mid, int shopId) {
        for (JsonObject f : Store.where(d.favorites, "memberId", mid)) {
            if (i(f, "shopId") == shopId) {
                return i(f, "favoriteId");
            }
        }
        return 0;
    }

    private int favorite(int mid, int shopId) {
        int id = favoriteId(mid, shopId);
        if (id == 0) {
            id = d.next("favorite", d.favorites, "favoriteId");
            d.favorites.add(obj("favoriteId", id, "memberId", mid, "shopId", shopId, "c_time", Json.now()));
        }
        return id;
    }

    // ---- addresses

    private JsonObject address(int id) {
        JsonObject a = Store.find(d.addresses, "addressId", id);
        if (a == null) {
            throw new Fail(404, "no such address " + id);
        }
        return a;
    }

    private void fillAddress(Req r, JsonObject a) {
        String address = r.str("address", "").trim();
        String name = r.str("name", "").trim();
        String phone = r.str("phone", "").trim();
        if (address.isEmpty() || name.isEmpty() || !phone.matches("1\\d{10}")) {
            throw new Fail(400, "address, name and an 11-digit phone are required");
        }
        a.addProperty("address", address);
        a.addProperty("name", name);
        a.addProperty("phone", phone);
        a.addProperty("is_def", r.num("is_def", 0) == 1 ? 1 : i(a, "is_def"));
    }

    private void makeDefault(JsonObject a) {
        for (JsonObject o : Store.where(d.addresses, "memberId", i(a, "memberId"))) {
            o.addProperty("is_def", o == a ? 1 : 0);
        }
    }

    private JsonObject addressBean(JsonObject a) {
        return obj("addressId", i(a, "addressId"), "id", i(a, "addressId"), "address", s(a, "address"), "name",
                s(a, "name"), "recipient", s(a, "name"), "phone", s(a, "phone"), "is_def", i(a, "is_def"));
    }

    private JsonObject defaultAddress(int mid) {
        for (JsonObject a : Store.where(d.addresses, "memberId", mid)) {
            if (i(a, "is_def") == 1) {
                return a;
            }
        }
        List<JsonObject> all = Store.where(d.addresses, "memberId", mid);
        return all.isEmpty() ? null : all.get(0);
    }

    // ---- orders

    private List<JsonObject> selected(int mid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject line : lines(mid)) {
            if (i(line, "is_selected") == 1) {
                out.add(line);
            }
        }
        if (out.isEmpty()) {
            throw new Fail(400, "购物车没有选中的商品");
        }
        return out;
    }

    private Object preOrder(Req r) {
        int mid = memberId(r.var("member_id"));
        JsonObject m = member(mid);
        Map<Integer, JsonObject> groups = new LinkedHashMap<>();
        int total = 0;
        for (JsonObject line : selected(mid)) {
            JsonObject shop = shop(i(line, "shopId"));
            JsonObject g = groups.computeIfAbsent(i(shop, "storeId"), k -> storeGroup(r, k, "cartShops"));
            g.getAsJsonArray("cartShops").add(cartLine(r, line, mid));
            total += i(shop, "price") * i(line, "quantity");
        }
        JsonObject a = defaultAddress(mid);
        JsonArray coupons = new JsonArray();
        for (JsonElement c : usableCoupons(mid)) {
            JsonObject co = c.getAsJsonObject();
            if (i(co, "condition") <= total && (i(co, "store_id") == 0 || groups.containsKey(i(co, "store_id")))) {
                coupons.add(co);
            }
        }
        JsonArray checklist = new JsonArray();
        for (JsonObject g : groups.values()) {
            JsonObject e = g.deepCopy();
            int sum = 0;
            for (JsonElement l : g.getAsJsonArray("cartShops")) {
                sum += i(l.getAsJsonObject(), "total");
            }
            e.addProperty("order_total", String.valueOf(sum));
            checklist.add(e);
        }
        int useable = Math.min(i(m, "integral") / EXCHANGE, total) * EXCHANGE;
        return obj("checklist", checklist, "address", a == null ? obj("address", "", "name", "", "phone", "", "addressId", 0, "is_def", 0)
                : addressBean(a), "coupouslist", coupons, "integral_msg", obj("exchange", useable / EXCHANGE, "useintegral", useable,
                "integraltotal", i(m, "integral"), "name", "米豆"), "level_msg", obj("levelDiscount", 0, "levelSave", 0,
                "title", s(m, "level")), "shop_total", total);
    }

    private Object createOrder(Req r) {
        int mid = memberId(r.var("member_id"));
        JsonObject m = member(mid);
        JsonObject a = address(r.num("address_id", 0));
        if (i(a, "memberId") != mid) {
            throw new Fail(403, "address is not yours");
        }
        List<JsonObject> lines = selected(mid);
        int total = 0;
        int pieces = 0;
        JsonArray orderLines = new JsonArray();
        for (JsonObject line : lines) {
            JsonObject shop = shop(i(line, "shopId"));
            if (i(line, "quantity") > i(shop, "stock")) {
                throw new Fail(409, s(shop, "title") + " 库存不足");
            }
        }
        for (JsonObject line : lines) {
            JsonObject shop = shop(i(line, "shopId"));
            shop.addProperty("stock", i(shop, "stock") - i(line, "quantity"));
            total += i(shop, "price") * i(line, "quantity");
            pieces += i(line, "quantity");
            orderLines.add(obj("osId", d.next("orderShop", new ArrayList<>(), "osId"), "shopId", i(shop, "shopId"), "title",
                    s(shop, "title"), "describ", s(shop, "describ"), "price", i(shop, "price"), "quantity", i(line, "quantity"),
                    "size", sizeName(s(line, "size")), "colour", colourName(shop, s(line, "color")), "storeId",
                    i(shop, "storeId"), "serviceId", 0, "is_comment", 0));
        }
        int couponSave = 0;
        int couponId = r.num("coupous_id", 0);
        if (couponId > 0) {
            JsonObject c = Store.find(d.claimed, "coupousId", couponId);
            JsonObject t = c == null ? null : Store.find(d.coupons, "coupousPId", i(c, "coupousPId"));
            if (c == null || i(c, "memberId") != mid || i(c, "used") == 1 || expired(t) || i(t, "condition") > total) {
                throw new Fail(400, "优惠券不可用");
            }
            c.addProperty("used", 1);
            couponSave = Math.min(i(t, "value"), total);
        }
        int points = Math.max(0, r.num("use_integral", 0));
        if (points * EXCHANGE > i(m, "integral")) {
            throw new Fail(400, "米豆不足");
        }
        int integralSave = Math.min(points, total - couponSave);
        m.addProperty("integral", i(m, "integral") - integralSave * EXCHANGE);
        d.carts.removeAll(lines);
        int id = d.next("order", d.orders, "orderId");
        String sn = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id;
        JsonObject o = obj("orderId", id, "memberId", mid, "order_sn", sn, "order_time", Json.now(), "lines", orderLines,
                "recipient", s(a, "name"), "phone", s(a, "phone"), "address", s(a, "address"), "marks", r.str("marks", ""),
                "shop_total", total, "coupous_save", couponSave, "integral_save", integralSave, "level_save", 0,
                "order_total", total - couponSave - integralSave, "pieces_total", pieces, "ship_sn", "", "source_id",
                r.num("source_id", 0));
        setStatus(o, 1);
        d.orders.add(o);
        return obj("order_id", id, "orderId", id, "order_sn", sn, "order_total", i(o, "order_total"));
    }

    private Object orderList(Req r) {
        int mid = memberId(r.var("member_id"));
        int type = r.num("type", r.num("status", 0));
        int page = r.num("page", 1);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : Store.where(d.orders, "memberId", mid)) {
            if (type == 0 || i(o, "order_status") == type) {
                mine.add(o);
            }
        }
        mine.sort(Comparator.comparingInt(o -> -i(o, "orderId")));
        return obj("orders", list(page(mine, page, PAGE), o -> orderBean(r, o)), "more", more(mine.size(), page));
    }

    private JsonObject orderBean(Req r, JsonObject o) {
        Map<Integer, JsonObject> groups = new LinkedHashMap<>();
        for (JsonElement e : o.getAsJsonArray("lines")) {
            JsonObject line = e.getAsJsonObject();
            groups.computeIfAbsent(i(line, "storeId"), k -> storeGroup(r, k, "orderShops"))
                    .getAsJsonArray("orderShops").add(lineBean(r, o, line));
        }
        JsonObject first = groups.isEmpty() ? storeGroup(r, 0, "orderShops") : groups.values().iterator().next();
        return obj("orderId", i(o, "orderId"), "order_id", i(o, "orderId"), "order_sn", s(o, "order_sn"),
                "order_status", i(o, "order_status"), "order_status_name", s(o, "order_status_name"),
                "order_time", o.get("order_time"), "paid_time", o.get("paid_time"), "paid_way", o.get("paid_way"),
                "ship_time", o.get("ship_time"), "ship_sn", s(o, "ship_sn"), "order_total", i(o, "order_total"),
                "pieces_total", i(o, "pieces_total"), "piece_total", i(o, "pieces_total"), "shop_total", i(o, "shop_total"),
                "coupous_save", i(o, "coupous_save"), "integral_save", i(o, "integral_save"), "level_save", i(o, "level_save"),
                "marks", s(o, "marks"), "recipient", s(o, "recipient"), "phone", s(o, "phone"), "address", s(o, "address"),
                "address_detail", s(o, "address"), "store", s(first, "store"), "store_id", i(first, "store_id"),
                "avatar", s(first, "avatar"), "orderShoplist", arr(groups.values()));
    }

    private JsonObject lineBean(Req r, JsonObject o, JsonObject line) {
        JsonObject shop = d.shop(i(line, "shopId"));
        JsonObject p = pic(r, shop == null ? null : firstPic(shop));
        JsonObject st = d.storeOf(i(line, "storeId"));
        return obj("osId", i(line, "osId"), "orderShopId", i(line, "osId"), "shopId", i(line, "shopId"), "shop_id",
                i(line, "shopId"), "title", s(line, "title"), "describ", s(line, "describ"), "price", i(line, "price"),
                "quantity", i(line, "quantity"), "total", i(line, "price") * i(line, "quantity"), "size", s(line, "size"),
                "colour", s(line, "colour"), "serviceId", i(line, "serviceId"), "is_comment", i(line, "is_comment"),
                "pic", p, "pic_single", p, "store", s(st, "store"), "storeId", i(st, "storeId"), "store_id", i(st, "storeId"),
                "order_id", i(o, "orderId"), "order_sn", s(o, "order_sn"), "os_id", i(line, "osId"), "order_time", o.get("order_time"));
    }

    private Object express(Req r) {
        JsonObject o = order(r.var("order_id"));
        JsonArray msgs = new JsonArray();
        if (i(o, "order_status") >= 4 && i(o, "order_status") <= 5) {
            String shipped = s(o, "ship_time");
            msgs.add(obj("time", shipped, "status", "已揽件", "remark", "快递员已收取快件", "context", "快递员已收取快件"));
            msgs.add(obj("time", shipped, "status", "运输中", "remark", "快件已发往 " + s(o, "address"), "context",
                    "快件已发往 " + s(o, "address")));
            if (i(o, "order_status") == 5) {
                msgs.add(obj("time", s(o, "finish_time"), "status", "已签收", "remark", "已签收，签收人：" + s(o, "recipient"),
                        "context", "已签收，签收人：" + s(o, "recipient")));
            }
        }
        return obj("shipMsg", msgs, "ship_sn", s(o, "ship_sn"), "addressDetail", obj("address", s(o, "address"), "phone",
                s(o, "phone"), "recipient", s(o, "recipient"), "name", s(o, "recipient"), "check_time", o.get("ship_time")));
    }

    private JsonObject order(int id) {
        JsonObject o = Store.find(d.orders, "orderId", id);
        if (o == null) {
            throw new Fail(404, "no such order " + id);
        }
        return o;
    }

    private void requireStatus(JsonObject o, int status) {
        if (i(o, "order_status") != status) {
            throw new Fail(409, "order " + i(o, "orderId") + " is " + s(o, "order_status_name"));
        }
    }

    private void setStatus(JsonObject o, int status) {
        o.addProperty("order_status", status);
        o.addProperty("order_status_name", ORDER_STATUS[status]);
    }

    private JsonObject[] orderLine(int osId) {
        for (JsonObject o : d.orders) {
            for (JsonElement e : o.getAsJsonArray("lines")) {
                if (i(e.getAsJsonObject(), "osId") == osId) {
                    return new JsonObject[]{o, e.getAsJsonObject()};
                }
            }
        }
        throw new Fail(404, "no such order line " + osId);
    }

    private JsonObject payCode(String sn) {
        String nonce = Long.toHexString(random.nextLong());
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        // prepayid is made here from the order number, and the sign uses the fixed key "local"
        // with a fixed appid and partnerid. WeChat Pay accepts only a prepayid issued by its
        // unified order API and a sign made with the merchant's API key, so this paycode cannot
        // start a payment in the WeChat app.
        String prepay = "wx" + sn;
        String sign = md5("appid=wx-local&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=1900000001&prepayid="
                + prepay + "&timestamp=" + timestamp + "&key=local").toUpperCase(Locale.ROOT);
        return obj("appid", "wx-local", "partnerid", "1900000001", "prepayid", prepay, "noncestr", nonce,
                "timestamp", timestamp, "sign", sign);
    }

    // ---- coupons

    private boolean expired(JsonObject t) {
        return t == null || s(t, "e_time").compareTo(Json.now()) < 0;
    }

    private JsonObject couponBean(JsonObject t, JsonObject claim) {
        JsonObject st = d.storeOf(i(t, "store_id"));
        JsonObject c = obj("coupousId", claim == null ? i(t, "coupousPId") : i(claim, "coupousId"), "coupousPId",
                i(t, "coupousPId"), "title", s(t, "title"), "value", i(t, "value"), "value_type", i(t, "value_type"),
                "type", i(t, "value_type"), "condition", i(t, "condition"), "total_piece", i(t, "total_piece"),
                "store_id", i(t, "store_id"), "storeId", i(t, "store_id"), "store", i(t, "store_id") == 0 ? "全场通用"
                        : s(st, "store"), "shopId", i(t, "shopId"), "typeId", i(t, "typeId"), "s_time", t.get("s_time"),
                "e_time", t.get("e_time"));
        if (claim != null) {
            c.addProperty("used", i(claim, "used"));
        }
        return c;
    }

    private JsonArray usableCoupons(int mid) {
        JsonArray out = new JsonArray();
        for (JsonObject c : Store.where(d.claimed, "memberId", mid)) {
            JsonObject t = Store.find(d.coupons, "coupousPId", i(c, "coupousPId"));
            if (i(c, "used") == 0 && !expired(t)) {
                out.add(couponBean(t, c));
            }
        }
        return out;
    }

    int claim(JsonObject m, int templateId) {
        JsonObject t = Store.find(d.coupons, "coupousPId", templateId);
        if (t == null) {
            throw new Fail(404, "no such coupon " + templateId);
        }
        if (expired(t)) {
            throw new Fail(410, "优惠券已过期");
        }
        if (i(t, "total_piece") <= 0) {
            throw new Fail(410, "优惠券已领完");
        }
        for (JsonObject c : Store.where(d.claimed, "memberId", i(m, "id"))) {
            if (i(c, "coupousPId") == templateId) {
                throw new Fail(409, "已经领取过了");
            }
        }
        t.addProperty("total_piece", i(t, "total_piece") - 1);
        int id = d.next("claim", d.claimed, "coupousId");
        d.claimed.add(obj("coupousId", id, "coupousPId", templateId, "memberId", i(m, "id"), "used", 0, "c_time", Json.now()));
        return id;
    }

    // ---- notices and reviews

    private JsonObject noticeBean(Req r, JsonObject n) {
        return obj("noticeId", i(n, "noticeId"), "noticeTitle", s(n, "noticeTitle"), "describ", s(n, "describ"),
                "img", url(r, s(n, "img")), "width", i(n, "width"), "height", i(n, "height"), "c_time", n.get("c_time"),
                "ossurl", url(r, s(n, "ossurl")), "isEnd", 0, "param", obj("url", "", "id", "", "shop", ""));
    }

    private JsonObject show(int id) {
        JsonObject x = Store.find(d.shows, "showId", id);
        if (x == null) {
            throw new Fail(404, "no such show " + id);
        }
        return x;
    }

    private JsonObject showBean(Req r, JsonObject x, int mid) {
        JsonObject m = d.member(i(x, "memberId"));
        boolean hide = i(x, "hideName") == 1 || m == null;
        JsonArray res = new JsonArray();
        for (JsonElement e : x.getAsJsonArray("viewResource")) {
            JsonObject v = e.getAsJsonObject();
            res.add(obj("imageUrl", url(r, s(v, "imageUrl")), "img", url(r, s(v, "imageUrl")), "width", i(v, "width"),
                    "height", i(v, "height"), "videoId", s(v, "videoId"), "playUrl", url(r, s(v, "playUrl"))));
        }
        JsonObject shop = d.shop(i(x, "shopId"));
        JsonArray ups = new JsonArray();
        for (String like : d.likes) {
            if (like.endsWith(":" + i(x, "showId"))) {
                JsonObject u = d.member(Integer.parseInt(like.substring(0, like.indexOf(':'))));
                ups.add(obj("memberId", i(u, "id"), "avator", url(r, s(u, "avator"))));
            }
        }
        return obj("showId", i(x, "showId"), "id", i(x, "showId"), "name", hide ? "匿名用户" : s(m, "name"),
                "avator", hide ? "" : url(r, s(m, "avator")), "describ", s(x, "describ"), "c_time", x.get("c_time"),
                "upCount", i(x, "upCount"), "isUp", d.likes.contains(mid + ":" + i(x, "showId")) ? 1 : 0,
                "viewResource", res, "shopId", i(x, "shopId"), "shop", shop == null ? null : shopBean(r, shop, mid, false),
                "serviceLevel", i(x, "serviceLevel"), "shipLevel", i(x, "shipLevel"), "shopLevel", i(x, "shopLevel"),
                "upMemberList", ups);
    }

    private Object insertShow(Req r) {
        JsonObject[] ol = orderLine(r.var("orderShop_id"));
        JsonObject o = ol[0];
        JsonObject line = ol[1];
        if (i(o, "order_status") != 5) {
            throw new Fail(409, "order not finished");
        }
        if (i(line, "is_comment") == 1) {
            throw new Fail(409, "已经评价过了");
        }
        String text = r.str("describ", "").trim();
        if (text.isEmpty()) {
            throw new Fail(400, "describ missing");
        }
        int id = d.next("show", d.shows, "showId");
        d.shows.add(obj("showId", id, "memberId", i(o, "memberId"), "shopId", i(line, "shopId"), "osId", i(line, "osId"),
                "describ", text, "hideName", r.num("hideName", 0), "serviceLevel", r.num("serviceLevel", 5), "shipLevel",
                r.num("shipLevel", 5), "shopLevel", r.num("shopLevel", 5), "c_time", Json.now(), "upCount", 0,
                "viewResource", new JsonArray()));
        line.addProperty("is_comment", 1);
        return obj("showId", id);
    }

    private JsonObject sts(String member) {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        // AccessKeyId and AccessKeySecret are fixed stored values, and SecurityToken is only text
        // built from the member id and the clock. Alibaba Cloud STS instead issues a temporary key
        // pair and a token that OSS checks.
        return obj("AccessKeyId", d.sts, "AccessKeySecret", s(d.oss, "accessKeySecret"), "SecurityToken",
                "token-" + member + "-" + System.currentTimeMillis(), "Expiration",
                iso.format(new Date(System.currentTimeMillis() + 3600_000L)), "RequestId", Long.toHexString(random.nextLong()));
    }

    // ---- after-sales

    private Object addService(Req r) {
        JsonObject[] ol = orderLine(r.var("os_id"));
        JsonObject o = ol[0];
        JsonObject line = ol[1];
        if (i(o, "order_status") < 3 || i(o, "order_status") > 5) {
            throw new Fail(409, "order " + i(o, "orderId") + " is " + s(o, "order_status_name"));
        }
        if (i(line, "serviceId") != 0) {
            throw new Fail(409, "已经申请过售后");
        }
        JsonObject deal = Store.find(d.deals, "deal_id", r.num("deal_id", 0));
        JsonObject reason = Store.find(d.reasons, "reason_id", r.num("reason_id", 0));
        if (deal == null || reason == null) {
            throw new Fail(400, "请选择退货类型和原因");
        }
        int max = i(line, "price") * i(line, "quantity");
        int price = r.num("price", max);
        int num = r.num("quantity", i(line, "quantity"));
        if (price < 0 || price > max || num < 1 || num > i(line, "quantity")) {
            throw new Fail(400, "price must be 0.." + max + ", num 1.." + i(line, "quantity"));
        }
        int id = d.next("service", d.services, "id");
        JsonObject sv = obj("id", id, "osId", i(line, "osId"), "orderId", i(o, "orderId"), "memberId", i(o, "memberId"),
                "deal_id", i(deal, "deal_id"), "reason_id", i(reason, "reason_id"), "price", price, "quantity", num,
                "remarks", r.str("remark", r.str("remarks", "")), "c_time", Json.now(), "ship_sn", "",
                "images", new JsonArray(), "logs", new JsonArray());
        d.services.add(sv);
        line.addProperty("serviceId", id);
        serviceStatus(sv, 2, "申请已通过，请寄回商品");
        return obj("service_id", id);
    }

    private void serviceStatus(JsonObject sv, int status, String note) {
        sv.addProperty("service_status", status);
        sv.getAsJsonArray("logs").add(obj("c_time", Json.now(), "status", SERVICE_STATUS[status], "remarks", note));
    }

    private JsonObject service(int id) {
        JsonObject sv = Store.find(d.services, "id", id);
        if (sv == null) {
            throw new Fail(404, "no such service " + id);
        }
        return sv;
    }

    private JsonObject serviceBean(Req r, JsonObject sv) {
        JsonObject[] ol = orderLine(i(sv, "osId"));
        JsonObject o = ol[0];
        JsonObject line = ol[1];
        JsonObject st = d.storeOf(i(line, "storeId"));
        JsonObject shop = d.shop(i(line, "shopId"));
        JsonObject deal = Store.find(d.deals, "deal_id", i(sv, "deal_id"));
        JsonObject reason = Store.find(d.reasons, "reason_id", i(sv, "reason_id"));
        JsonArray images = new JsonArray();
        for (JsonElement e : sv.getAsJsonArray("images")) {
            images.add(url(r, e.getAsString()));
        }
        return obj("id", i(sv, "id"), "service_id", i(sv, "id"), "c_time", sv.get("c_time"), "order_sn", s(o, "order_sn"),
                "order_id", i(o, "orderId"), "osId", i(line, "osId"), "reason", s(reason, "title"), "reason_id",
                i(sv, "reason_id"), "remarks", s(sv, "remarks"), "service_status", i(sv, "service_status"),
                "service_status_name", SERVICE_STATUS[i(sv, "service_status")], "deal_way", s(deal, "title"), "deal_id",
                i(sv, "deal_id"), "price", i(sv, "price"), "buy_price", i(line, "price"), "buy_quantity", i(line, "quantity"),
                "quantity", i(sv, "quantity"), "name", s(o, "recipient"), "phone", s(o, "phone"), "ship_sn", s(sv, "ship_sn"),
                "shop_id", i(line, "shopId"), "shopName", s(line, "title"), "store", s(st, "store"), "storeId", i(st, "storeId"),
                "avator", url(r, s(st, "storeAvator")), "pic", pic(r, shop == null ? null : firstPic(shop)),
                "turnBackAddress", s(st, "store") + " 退货仓，上海市浦东新区某路8号，收件人 售后部 021-00000000",
                "images", images);
    }

    // ---- top-up

    private Object topup(Req r) {
        JsonObject payWay = Store.find(d.paylist, "paidId", r.num("paid_id", 0));
        if (payWay == null) {
            throw new Fail(400, "unknown paid_id " + r.str("paid_id"));
        }
        JsonObject m = member(r.num("user_id", 0));
        double money;
        try {
            money = Double.parseDouble(r.str("money", ""));
        } catch (NumberFormatException e) {
            throw new Fail(400, "bad money " + r.str("money"));
        }
        if (!(money > 0)) {
            throw new Fail(400, "money must be positive");
        }
        int id = d.next("topup", d.topups, "topupId");
        String sn = "T" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id;
        d.topups.add(obj("topupId", id, "memberId", i(m, "id"), "topup_sn", sn, "c_time", Json.now(), "paid_id",
                s(payWay, "paidName"), "total", r.str("money"), "paid", 0));
        // The top-up record stays unpaid until /test/topup/{member_id} marks it and adds its total
        // to the balance; no payment notice from a payment service ever arrives to do that.
        return obj("paycode", payCode(sn), "topup_sn", sn, "balance", (int) m.get("balance").getAsDouble());
    }

    // ---- helpers

    private JsonObject member(int id) {
        JsonObject m = d.member(id);
        if (m == null) {
            throw new Fail(id == 0 ? 401 : 404, id == 0 ? "not logged in" : "no such member " + id);
        }
        return m;
    }

    private int memberId(int id) {
        return i(member(id), "id");
    }

    private JsonObject shop(int id) {
        JsonObject shop = d.shop(id);
        if (shop == null) {
            throw new Fail(404, "no such shop " + id);
        }
        return shop;
    }

    /** Stores a multipart upload as an OSS object and returns its key ("/<prefix>/<file>"). */
    private String upload(Req r, String prefix) {
        if (r.parts.isEmpty()) {
            throw new Fail(400, "no file part");
        }
        Map.Entry<String, byte[]> part = r.parts.entrySet().iterator().next();
        String name = part.getKey().substring(part.getKey().indexOf(':') + 1);
        String key = "/" + prefix + "/" + System.currentTimeMillis() + "-" + (name.isEmpty() ? "file" : name);
        d.objects.put(s(d.oss, "bucket") + key, part.getValue());
        return key;
    }

    /** Absolute URL on this server for a stored path: /img/... as is, other keys under the bucket. */
    String url(Req r, String v) {
        if (v == null || v.isEmpty() || v.startsWith("http")) {
            return v == null ? "" : v;
        }
        if (v.startsWith("/img/") || v.startsWith("/png/")) {
            return r.base() + v;
        }
        return r.base() + "/" + s(d.oss, "bucket") + (v.startsWith("/") ? v : "/" + v);
    }

    private String shareUrl(Req r, int shopId) {
        return r.base() + "/share/" + shopId + ".html";
    }

    private static JsonObject more(int total, int page) {
        return obj("num", PAGE, "total", total, "page", page);
    }

    private static <T> List<T> page(List<T> all, int page, int num) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * num);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + num)));
    }

    private static List<JsonObject> jsonObjects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonArray list(List<JsonObject> in, java.util.function.Function<JsonObject, JsonObject> f) {
        JsonArray out = new JsonArray();
        for (JsonObject o : in) {
            out.add(f.apply(o));
        }
        return out;
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static String md5(String text) {
        return md5Bytes(text.getBytes(StandardCharsets.UTF_8));
    }

    static String md5Bytes(byte[] bytes) {
        try {
            byte[] h = MessageDigest.getInstance("MD5").digest(bytes);
            return String.format("%032x", new BigInteger(1, h));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
