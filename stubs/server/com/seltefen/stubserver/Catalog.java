// Stand-in server: start-up acts, home page, articles and the steel catalogue (lists, filters, facets, search).
package com.seltefen.stubserver;

import com.seltefen.stubserver.Store.Article;
import com.seltefen.stubserver.Store.ArticleCate;
import com.seltefen.stubserver.Store.Goods;
import com.seltefen.stubserver.Store.Named;
import com.seltefen.stubserver.Store.Warehouse;
import com.seltefen.stubserver.StubServer.Fail;
import com.seltefen.stubserver.StubServer.Req;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static com.seltefen.stubserver.StubServer.ok;

final class Catalog {
    /** The six filter dimensions: request key, goods attribute. */
    static final String[] DIMS = {"gangchang_id", "pinming_id", "caizhi_id", "guige_id", "changdu_id", "store_id"};

    static String dim(Goods g, String key) {
        switch (key) {
            case "gangchang_id": return g.gangchang_id;
            case "pinming_id": return g.pinming_id;
            case "caizhi_id": return g.caizhi_id;
            case "guige_id": return g.guige_id;
            case "changdu_id": return g.changdu_id;
            default: return g.store_id;
        }
    }

    static void register(StubServer srv) {
        Store st = srv.store;

        // ------------------------------------------------------------ start-up and content
        srv.act("get_conf", r -> {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("article_h5url", st.base + "h5/article.html?id=");
            c.put("register_h5url", st.h5("register"));
            c.put("aboutus_h5url", st.h5("aboutus"));
            c.put("service_h5url", st.h5("service"));
            c.put("serviceAgreement_h5url", st.h5("serviceAgreement"));
            c.put("orderAgreement_h5url", st.h5("orderAgreement"));
            c.put("registerAgreement_h5url", st.h5("registerAgreement"));
            c.put("help_cateid", st.d.help_cateid);
            c.put("hangqing_cateid", st.d.hangqing_cateid);
            return ok(List.of(c));
        });
        srv.act("get_regions", r -> ok(st.d.regions));
        srv.act("get_new_version", r -> {
            List<String> imgs = new ArrayList<>();
            for (Object c : (List<?>) st.d.version.get("guide_colors")) imgs.add(st.img(String.valueOf(c), 360, 640));
            return ok(Map.of("info", Map.of("img_list", imgs)));
        });
        srv.act("home", r -> {
            Map<String, Object> h = new LinkedHashMap<>();
            h.put("lunbo", ads(st, st.d.home.lunbo));
            h.put("banner", ads(st, st.d.home.banner));
            List<Object> toutiao = new ArrayList<>(), hangye = new ArrayList<>();
            for (Article a : Store.page(articles(st, st.d.home.toutiao_cate), 1, st.d.home.count)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("title", a.title);
                m.put("cate_name", cate(st, a.cate_id).cate_name);
                m.put("article_id", String.valueOf(a.article_id));
                m.put("link", st.img(a.color));
                toutiao.add(m);
            }
            for (Article a : Store.page(articles(st, st.d.home.hangye_cate), 1, st.d.home.count)) hangye.add(articleItem(st, a));
            h.put("toutiao", toutiao);
            h.put("hangye", hangye);
            List<Object> hot = new ArrayList<>();
            for (Goods g : st.goods.values()) if (g.is_tejia == 1 && onSale(g)) hot.add(st.goodsJson(g));
            h.put("goodslist", hot);
            return ok(h);
        });
        srv.act("get_next_acates", r -> {
            ArticleCate parent = cate(st, intOf(r.req("cate_id")));
            List<Object> out = new ArrayList<>();
            for (ArticleCate c : st.d.article_cates) if (c.parent_id == parent.cate_id) out.add(cateJson(c));
            if (out.isEmpty()) out.add(cateJson(parent));
            return ok(out);
        });
        srv.act("get_article_list", r -> {
            String id = r.req("cate_id");
            List<Article> all = id.equals("-1") ? articles(st, 0) : articles(st, cate(st, intOf(id)).cate_id);
            List<Object> list = new ArrayList<>();
            for (Article a : Store.page(all, r.page(), r.perpage(10))) list.add(articleItem(st, a));
            return ok(Map.of("list", list));
        });

        // ------------------------------------------------------------ catalogue lists
        srv.act("caizhilist", r -> {
            // One page of materials as MaterialListBean: {"caizhi":[{caizhi_id, caizhi_name}]}.
            List<Object> all = new ArrayList<>();
            boolean validate = "true".equals(r.get("validate"));
            for (Named n : st.materials.values()) {
                if (validate && st.goods.values().stream().noneMatch(g -> g.caizhi_id.equals(n.id) && onSale(g))) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("caizhi_id", n.id);
                m.put("caizhi_name", n.name);
                all.add(m);
            }
            return ok(Map.of("caizhi", Store.page(all, r.page(), r.perpage(20))));
        });
        srv.act("gclist", r -> {
            // Steel works with the number of their goods on sale; data = {"list":[StoreBean...]}.
            boolean validate = "true".equals(r.get("validate"));
            List<Object> all = new ArrayList<>();
            for (Named n : st.mills.values()) {
                long count = st.goods.values().stream().filter(g -> g.gangchang_id.equals(n.id) && onSale(g)).count();
                if (validate && count == 0) continue;
                Map<String, Object> m = st.millJson(n);
                m.put("count", String.valueOf(count));
                all.add(m);
            }
            return ok(Map.of("list", Store.page(all, r.page(), r.perpage(10))));
        });
        srv.act("storelist", r -> {
            List<Warehouse> all = new ArrayList<>(st.warehouses.values());
            double[] from = point(r);
            if (from != null) all.sort(Comparator.comparingDouble(w -> distance(from, w)));
            List<Object> list = new ArrayList<>();
            for (Warehouse w : Store.page(all, r.page(), r.perpage(1000))) list.add(st.warehouseJson(w));
            return ok(Map.of("list", list));
        });

        // ------------------------------------------------------------ goods
        srv.act("get_goods", r -> ok(goodsPage(st, r, false)));
        srv.act("get_tejia_goods", r -> ok(goodsPage(st, r, true)));
        srv.act("get_goods_detail", r -> ok(List.of(st.goodsJson(st.needGoods(r.req("goods_id"))))));
        srv.act("search_conditions", r -> {
            boolean tejia = "1".equals(r.get("is_tejia"));
            Map<String, Object> out = new LinkedHashMap<>();
            for (String key : DIMS) {
                // Counts for each value given every *other* selected filter.
                Map<String, Integer> counts = new HashMap<>();
                // Passing key as skip leaves this dimension's own selection out, so the other
                // values of that dimension still get counts. For example, with caizhi_id=5
                // selected, the other materials stay listed with their counts under the remaining
                // filters.
                for (Goods g : filter(st, r, tejia, key)) counts.merge(dim(g, key), 1, Integer::sum);
                List<Object> list = new ArrayList<>();
                for (String id : ids(st, key)) {
                    Integer c = counts.get(id);
                    if (c == null) continue;
                    Map<String, Object> m = facet(st, key, id);
                    m.put("count", String.valueOf(c));
                    list.add(m);
                }
                out.put(key, list);
            }
            return ok(out);
        });
        srv.act("fastsearch", r -> {
            String kw = r.req("keywords").toLowerCase(Locale.ROOT);
            Set<String> hits = new LinkedHashSet<>();
            List<String> pool = new ArrayList<>();
            for (Goods g : st.goods.values()) pool.add(st.names.get(g.pinming_id).name);
            for (Named n : st.materials.values()) pool.add(n.name);
            for (Named n : st.specs.values()) pool.add(n.name);
            for (Named n : st.mills.values()) pool.add(n.name);
            for (Warehouse w : st.warehouses.values()) pool.add(w.name);
            for (Goods g : st.goods.values()) pool.add(st.infostr(g));
            for (String s : pool) if (hits.size() < 10 && s.toLowerCase(Locale.ROOT).contains(kw)) hits.add(s);
            return ok(List.of(new ArrayList<>(hits)));
        });
        srv.act("get_recommed_gangcai", r -> {
            String uid = r.get("user_id");
            if (!uid.isEmpty()) st.needUser(r);
            // The user's most-bought goods first, then goods most bought by everyone, special offers, the rest.
            Map<String, BigDecimal> mine = new HashMap<>(), all = new HashMap<>();
            for (Store.Order o : st.orders)
                for (Store.OrderLine l : o.lines) {
                    all.merge(l.goods.id, l.quantity, BigDecimal::add);
                    if (o.user_id.equals(uid)) mine.merge(l.goods.id, l.quantity, BigDecimal::add);
                }
            List<Goods> list = new ArrayList<>();
            for (Goods g : st.goods.values()) if (onSale(g)) list.add(g);
            list.sort(Comparator.<Goods, BigDecimal>comparing(g -> mine.getOrDefault(g.id, BigDecimal.ZERO)).reversed()
                    .thenComparing(Comparator.<Goods, BigDecimal>comparing(g -> all.getOrDefault(g.id, BigDecimal.ZERO)).reversed())
                    .thenComparing(g -> -g.is_tejia));
            List<Object> out = new ArrayList<>();
            for (Goods g : Store.page(list, 1, 8)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("infostr", st.infostr(g));
                m.put("goods_id", g.id);
                out.add(m);
            }
            return ok(out);
        });
        srv.act("jisuanqi", r -> {
            double d = positive(r, "zhijing"), l = positive(r, "changdu"), n = positive(r, "zhishu");
            // Example: zhijing 10, changdu 6 and zhishu 100 give 0.00617 × 100 × 6 × 100 / 1000 =
            // 0.3702, which formats as "0.370吨".
            return ok(List.of(String.format(Locale.ROOT, "%.3f吨", 0.00617 * d * d * l * n / 1000)));
        });
    }

    // ---------------------------------------------------------------- helpers

    static boolean onSale(Goods g) { return Store.dec(g.stock).signum() > 0; }

    static int intOf(String s) {
        try { return Integer.parseInt(s.trim()); } catch (NumberFormatException e) { throw new Fail("参数格式错误: " + s); }
    }

    static double positive(Req r, String k) {
        try {
            double v = Double.parseDouble(r.req(k));
            if (v > 0) return v;
        } catch (NumberFormatException ignored) { }
        throw new Fail("请输入正确的数值: " + k);
    }

    static List<Object> ads(Store st, List<Store.Ad> ads) {
        List<Object> out = new ArrayList<>();
        for (Store.Ad a : ads) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("ad_type", a.ad_type);
            m.put("adl_name", a.adl_name);
            m.put("img_link", st.img(a.color, 750, 300));
            // ad_type 2 opens goods_id taken from the URL's query; ad_type 1 opens the URL ("#" = nothing).
            m.put("img_url", "2".equals(a.ad_type) ? st.base + "index.php?app=default&act=get_goods_detail&goods_id=" + a.goods_id
                    : a.h5 != null ? st.h5(a.h5) : Store.s(a.link));
            out.add(m);
        }
        return out;
    }

    static ArticleCate cate(Store st, int id) {
        for (ArticleCate c : st.d.article_cates) if (c.cate_id == id) return c;
        throw new Fail("分类不存在");
    }

    static Map<String, Object> cateJson(ArticleCate c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("cate_id", c.cate_id);
        m.put("cate_name", c.cate_name);
        return m;
    }

    /** Articles of a category and its sub-categories (0 = all), newest first. */
    static List<Article> articles(Store st, int cateId) {
        List<Article> out = new ArrayList<>();
        for (Article a : st.d.articles) {
            // Walks up the parent_id links until it reaches 0, so an article counts for its own
            // category and for every ancestor; a cateId of 0 takes every article.
            for (int c = a.cate_id; c != 0; c = cate(st, c).parent_id)
                if (cateId == 0 || c == cateId) { out.add(a); break; }
        }
        out.sort(Comparator.comparing((Article a) -> a.add_time).reversed());
        return out;
    }

    static Map<String, Object> articleItem(Store st, Article a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("article_id", String.valueOf(a.article_id));
        m.put("title", a.title);
        m.put("cate_name", cate(st, a.cate_id).cate_name);
        m.put("jianjie", a.jianjie);
        m.put("img_url", st.img(a.color));
        return m;
    }

    static Collection<String> ids(Store st, String key) {
        switch (key) {
            case "gangchang_id": return st.mills.keySet();
            case "pinming_id": return st.names.keySet();
            case "caizhi_id": return st.materials.keySet();
            case "guige_id": return st.specs.keySet();
            case "changdu_id": return st.lengths.keySet();
            default: return st.warehouses.keySet();
        }
    }

    static Map<String, Object> facet(Store st, String key, String id) {
        Map<String, Object> m = new LinkedHashMap<>();
        switch (key) {
            case "gangchang_id": return st.millJson(st.mills.get(id));
            case "store_id": return st.warehouseJson(st.warehouses.get(id));
            case "pinming_id": m.put("pinming_id", id); m.put("goods_name", st.names.get(id).name); return m;
            case "caizhi_id": m.put("caizhi_id", id); m.put("caizhi_name", st.materials.get(id).name); return m;
            case "guige_id": m.put("guige_id", id); m.put("guige_name", st.specs.get(id).name); return m;
            default: m.put("changdu_id", id); m.put("changdu_name", st.lengths.get(id).name); return m;
        }
    }

    /** Goods on sale matching every selected filter except `skip`, and the keywords. */
    static List<Goods> filter(Store st, Req r, boolean tejiaOnly, String skip) {
        List<String> words = new ArrayList<>();
        for (String w : r.get("keywords").toLowerCase(Locale.ROOT).split("[\\s,，*]+")) if (!w.isEmpty()) words.add(w);
        List<Goods> out = new ArrayList<>();
        outer:
        for (Goods g : st.goods.values()) {
            if (!onSale(g) || (tejiaOnly && g.is_tejia != 1)) continue;
            for (String key : DIMS) {
                String v = r.get(key);
                if (!key.equals(skip) && !v.isEmpty() && !v.equals(dim(g, key))) continue outer;
            }
            String text = (st.infostr(g) + " " + st.warehouses.get(g.store_id).name).toLowerCase(Locale.ROOT);
            for (String w : words) if (!text.contains(w)) continue outer;
            out.add(g);
        }
        return out;
    }

    static Map<String, Object> goodsPage(Store st, Req r, boolean tejiaOnly) {
        List<Goods> all = filter(st, r, tejiaOnly, null);
        String order = r.get("ordertype", tejiaOnly ? "price" : "default");
        Comparator<Goods> cmp = null;
        double[] from = point(r);
        if (order.equals("price")) cmp = Comparator.comparing(g -> Store.unit(g, String.valueOf(g.is_tejia)));
        else if (order.equals("position") && from != null) cmp = Comparator.comparingDouble(g -> distance(from, st.warehouses.get(g.store_id)));
        if (cmp != null) all.sort("desc".equals(r.get("sorttype")) ? cmp.reversed() : cmp);
        else if ("desc".equals(r.get("sorttype"))) java.util.Collections.reverse(all);
        List<Object> list = new ArrayList<>();
        for (Goods g : Store.page(all, r.page(), r.perpage(10))) list.add(st.goodsJson(g));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("list", list);
        out.put("total_count", String.valueOf(all.size()));
        return out;
    }

    /** {latitude, longitude} from the request, or null when absent or not numeric. */
    static double[] point(Req r) {
        try {
            if (r.get("latitude").isEmpty() || r.get("longitude").isEmpty()) return null;
            return new double[]{Double.parseDouble(r.get("latitude")), Double.parseDouble(r.get("longitude"))};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in km. */
    static double distance(double[] from, Warehouse w) {
        double la1 = Math.toRadians(from[0]), la2 = Math.toRadians(Double.parseDouble(w.latitude));
        double dLa = la2 - la1, dLo = Math.toRadians(Double.parseDouble(w.longitude) - from[1]);
        double a = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
