// Stand-in server's in-memory state, seeded from stubs/server/data.json, and the shared JSON builders.
package com.seltefen.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Store {
    // ---------------------------------------------------------------- data file shapes (also the state)
    static final class Named { String id, name, color; }
    static final class Warehouse {
        String id, name, address, region_name, latitude, longitude, phone_tel, real_name, phone_mob;
    }
    static final class Goods {
        String id, pinming_id, caizhi_id, guige_id, changdu_id, gangchang_id, store_id, price, price_promotion, stock, effect_time;
        int is_tejia;
    }
    static final class ArticleCate { int cate_id, parent_id; String cate_name; }
    static final class Article { int article_id, cate_id; String title, jianjie, content, add_time, color; }
    static final class Salesman { String id, realname, phone_mob, qq, signature, color, boss; }
    static final class Message {
        String id, user_id, typeid, title, content, add_time, status;
        JsonObject other_content;
    }
    static final class Ad { String ad_type, adl_name, goods_id, h5, link, color; }
    static final class Home { List<Ad> lunbo, banner; int toutiao_cate, hangye_cate, count; }
    static final class Page { String title, body; }

    static final class Data {
        Map<String, Object> version;
        Map<String, Page> h5;
        String hangqing_cateid, help_cateid, default_yewu_id;
        List<ArticleCate> article_cates;
        List<Article> articles;
        Home home;
        List<Named> mills, names, materials, specs, lengths;
        List<Warehouse> warehouses;
        List<Goods> goods;
        List<Object> regions;
        List<Salesman> salesmen;
        List<Map<String, String>> bank_accounts;
        Map<String, String> fees;
        List<LinkedHashMap<String, String>> users;
        List<LinkedHashMap<String, String>> addresses;
        List<Message> messages;
        List<Order> orders;
    }

    // ---------------------------------------------------------------- run-time state
    static final class Upload {
        final String name, type; final byte[] bytes;
        Upload(String name, String type, byte[] bytes) { this.name = name; this.type = type; this.bytes = bytes; }
    }
    static final class CartLine {
        final String goods_id, flag; BigDecimal quantity; boolean selected = true;
        CartLine(String goods_id, String flag, BigDecimal q) { this.goods_id = goods_id; this.flag = flag; this.quantity = q; }
    }
    static final class Cart { final List<CartLine> lines = new ArrayList<>(); }
    static final class OrderLine { Goods goods; String goods_id, flag = "0"; BigDecimal quantity, unit, total; }
    static final class Order {
        String id, user_id, sn_main, store_id, pay_type, shipping_id, postscript, add_time, pay_img = "", storepostscript = "";
        Map<String, String> address; // snapshot, or null for pickup
        List<OrderLine> lines = new ArrayList<>();
        int status; // 0 待审核, 1 已取消, 2 已拒绝, 3 待收货, 14 已发货, 15 已完成
        BigDecimal amount, shipping_fee, diao_fee, order_amount, payed = BigDecimal.ZERO;
        boolean deleted, evaluated;
        float sendscore, serverscroe; String evaluation_time = "";
    }
    static final class Need { String id, user_id, typeid, content, quantity, add_time, flag = "1"; }

    final String base;
    final Data d;
    final Map<String, Named> mills = new LinkedHashMap<>(), names = new LinkedHashMap<>(), materials = new LinkedHashMap<>(),
            specs = new LinkedHashMap<>(), lengths = new LinkedHashMap<>();
    final Map<String, Warehouse> warehouses = new LinkedHashMap<>();
    final Map<String, Goods> goods = new LinkedHashMap<>();
    final Map<String, Salesman> salesmen = new LinkedHashMap<>();
    final List<LinkedHashMap<String, String>> users;
    final List<LinkedHashMap<String, String>> addresses;
    final List<Message> messages;
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, String> deviceTokens = new HashMap<>();
    final Map<String, Cart> carts = new HashMap<>();   // key user_id + "/" + buytype
    final List<Order> orders = new ArrayList<>();
    final List<Need> needs = new ArrayList<>();
    final List<Map<String, String>> suggestions = new ArrayList<>();
    final Map<String, Upload> uploads = new LinkedHashMap<>();
    private int nextId = 1000;

    private Store(Data d, String base) {
        this.d = d;
        this.base = base;
        index(d.mills, mills); index(d.names, names); index(d.materials, materials);
        index(d.specs, specs); index(d.lengths, lengths);
        for (Warehouse w : d.warehouses) warehouses.put(w.id, w);
        for (Goods g : d.goods) goods.put(g.id, g);
        for (Salesman s : d.salesmen) salesmen.put(s.id, s);
        users = d.users;
        for (Map<String, String> u : users) u.replaceAll((k, v) -> v.replace("{base}", base));
        addresses = d.addresses;
        for (Map<String, String> a : addresses) a.put("addr_id", newId());
        messages = d.messages;
        for (Message m : messages) m.id = newId();
        for (Order o : d.orders) {
            o.id = newId();
            o.pay_img = o.pay_img.replace("{base}", base);
            for (OrderLine l : o.lines) l.goods = goods.get(l.goods_id);
            Shop.price(this, o);
            // Only staff's acceptance of the payment moves an order on from 待审核, so later ones are paid.
            if (o.status == 3 || o.status >= 14) o.payed = o.order_amount;
            orders.add(o);
        }
    }

    private static void index(List<Named> list, Map<String, Named> into) { for (Named n : list) into.put(n.id, n); }

    static Store load(String file, String base) throws IOException {
        String json = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        return new Store(new Gson().fromJson(json, Data.class), base);
    }

    String newId() { return String.valueOf(nextId++); }

    // ---------------------------------------------------------------- helpers

    String img(String color) { return base + "img/" + color + ".png"; }
    String img(String color, int w, int h) { return base + "img/" + color + "_" + w + "x" + h + ".png"; }
    String h5(String page) { return base + "h5/" + page + ".html"; }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }
    static String money(BigDecimal b) { return b.setScale(2, RoundingMode.HALF_UP).toPlainString(); }
    static String tons(BigDecimal b) { return b.setScale(3, RoundingMode.HALF_UP).toPlainString(); }
    static BigDecimal dec(String s) {
        try { return new BigDecimal(s.trim()); } catch (RuntimeException e) { return BigDecimal.ZERO; }
    }
    static String s(Object o) { return o == null ? "" : String.valueOf(o); }

    static <T> List<T> page(List<T> all, int page, int perpage) {
        int from = (page - 1) * perpage;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + perpage)));
    }

    LinkedHashMap<String, String> user(String userId) {
        for (LinkedHashMap<String, String> u : users) if (u.get("user_id").equals(userId)) return u;
        return null;
    }

    /** The account named by user_id; Fail when missing or unknown. */
    LinkedHashMap<String, String> needUser(StubServer.Req r) {
        LinkedHashMap<String, String> u = user(r.req("user_id"));
        if (u == null) throw new StubServer.Fail("用户不存在，请重新登录");
        return u;
    }

    Goods needGoods(String id) {
        Goods g = goods.get(id);
        if (g == null) throw new StubServer.Fail("商品不存在");
        return g;
    }

    /** Special-offer lines cost price_promotion, others price; "面议" (<= 0) counts as 0. */
    static BigDecimal unit(Goods g, String flag) {
        BigDecimal p = dec("1".equals(flag) ? g.price_promotion : g.price);
        return p.signum() < 0 ? BigDecimal.ZERO : p;
    }

    /** A user as the User bean: every field a non-null string, no password, logged in. */
    Map<String, Object> userJson(Map<String, String> u) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : u.entrySet())
            if (!e.getKey().equals("password")) m.put(e.getKey(), s(e.getValue()));
        m.put("login", true);
        return m;
    }

    /** Average of the warehouse's order ratings ("5" when none). */
    String rating(String storeId, boolean send) {
        float sum = 0; int n = 0;
        for (Order o : orders)
            if (o.evaluated && o.store_id.equals(storeId)) { sum += send ? o.sendscore : o.serverscroe; n++; }
        if (n == 0) return "5";
        return new BigDecimal(sum / n).setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    Map<String, Object> warehouseJson(Warehouse w) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("store_id", w.id);
        m.put("store_name", w.name);
        m.put("address", w.address);
        m.put("latitude", w.latitude);
        m.put("longitude", w.longitude);
        m.put("phone_tel", w.phone_tel);
        m.put("sendscore", rating(w.id, true));
        m.put("serverscroe", rating(w.id, false));
        return m;
    }

    Map<String, Object> millJson(Named n) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("gangchang_id", n.id);
        m.put("gangchang_name", n.name);
        m.put("gangchang_logo", img(n.color));
        return m;
    }

    /** A goods as GoodsBean (never the app-local keys isDelete/buyNum/updateCount/groupPosition). */
    Map<String, Object> goodsJson(Goods g) {
        Warehouse w = warehouses.get(g.store_id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("goods_id", g.id);
        m.put("goods_name", names.get(g.pinming_id).name);
        m.put("caizhi_name", materials.get(g.caizhi_id).name);
        m.put("guige_name", specs.get(g.guige_id).name);
        m.put("changdu_name", lengths.get(g.changdu_id).name);
        m.put("gangchang_name", mills.get(g.gangchang_id).name);
        m.put("price", money(dec(g.price)));
        m.put("price_promotion", money(dec(g.price_promotion)));
        m.put("is_tejia", g.is_tejia);
        m.put("stock", tons(dec(g.stock)));
        m.put("store_id", w.id);
        m.put("store_name", w.name);
        m.put("address", w.address);
        m.put("longitude", w.longitude);
        m.put("latitude", w.latitude);
        m.put("phone_mob", w.phone_mob);
        m.put("effect_time", s(g.effect_time));
        return m;
    }

    /** A goods line's infostr: "goods_name caizhi_name guige_name*changdu_name gangchang_name". */
    String infostr(Goods g) {
        return names.get(g.pinming_id).name + " " + materials.get(g.caizhi_id).name + " " + specs.get(g.guige_id).name
                + "*" + lengths.get(g.changdu_id).name + " " + mills.get(g.gangchang_id).name;
    }

    /** Adds a message for the user (order events and the like). */
    void message(String userId, String typeid, String title, String content, JsonObject other) {
        Message m = new Message();
        m.id = newId(); m.user_id = userId; m.typeid = typeid; m.title = title; m.content = content;
        m.add_time = now(); m.status = "0"; m.other_content = other;
        messages.add(m);
    }

    // ---------------------------------------------------------------- H5 pages

    String h5Html(String name, String id) {
        String title, body;
        if (name.equals("article")) {
            Article a = null;
            for (Article x : d.articles) if (String.valueOf(x.article_id).equals(id)) a = x;
            if (a == null) return null;
            title = a.title;
            body = "<p style=\"color:#888\">" + esc(a.add_time) + "</p><p><img src=\"" + img(a.color, 320, 160) + "\"/></p><p>"
                    + esc(a.content) + "</p>";
        } else {
            Page p = d.h5.get(name);
            if (p == null) return null;
            title = p.title;
            body = p.body;
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }

    static String esc(String s) { return s(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }
}
