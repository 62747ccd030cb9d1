// Stand-in server: carts (buytype 0 cart, buytype 1 buy-now slot), orders, payment proof and evaluations;
// the staff steps (accepting a payment, shipping) that tests call through StubServer.
package com.seltefen.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.seltefen.stubserver.Store.Cart;
import com.seltefen.stubserver.Store.CartLine;
import com.seltefen.stubserver.Store.Goods;
import com.seltefen.stubserver.Store.Order;
import com.seltefen.stubserver.Store.OrderLine;
import com.seltefen.stubserver.Store.Warehouse;
import com.seltefen.stubserver.StubServer.Fail;
import com.seltefen.stubserver.StubServer.Req;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static com.seltefen.stubserver.Store.money;
import static com.seltefen.stubserver.Store.tons;
import static com.seltefen.stubserver.StubServer.ok;

final class Shop {
    static final int EMPTY_CART = 7003;
    static final Map<Integer, String> STATUS = Map.of(0, "待审核", 1, "已取消", 2, "已拒绝", 3, "待收货", 14, "已发货", 15, "已完成");

    static void register(StubServer srv) {
        Store st = srv.store;

        // ------------------------------------------------------------ cart
        srv.act("add_cart", r -> {
            String uid = st.needUser(r).get("user_id");
            Goods g = st.needGoods(r.req("goods_id"));
            String flag = r.get("flag", String.valueOf(g.is_tejia));
            String buytype = buytype(r);
            Cart c = cart(st, uid, buytype);
            CartLine l = "1".equals(buytype) ? null : find(c, g.id, flag);
            BigDecimal q = (l == null ? BigDecimal.ZERO : l.quantity).add(new BigDecimal(r.get("num", "1")));
            checkStock(g, q);
            if (l == null) {
                if ("1".equals(buytype)) c.lines.clear();
                c.lines.add(l = new CartLine(g.id, flag, q));
            }
            l.quantity = q;
            return ok(List.of(lineJson(st, l)), "已加入购物车");
        });
        srv.act("get_cart", r -> {
            String uid = st.needUser(r).get("user_id");
            Cart c = cart(st, uid, buytype(r));
            boolean onlySelected = "1".equals(r.get("selected"));
            Map<String, List<CartLine>> groups = new LinkedHashMap<>();
            for (CartLine l : c.lines)
                if (!onlySelected || l.selected) groups.computeIfAbsent(st.goods.get(l.goods_id).store_id, k -> new ArrayList<>()).add(l);
            if (groups.isEmpty()) return new StubServer.Res(EMPTY_CART, onlySelected ? "请选择结算商品" : "购物车是空的", null);
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, List<CartLine>> e : groups.entrySet()) {
                Warehouse w = st.warehouses.get(e.getKey());
                Map<String, Object> base = totals(st, e.getValue());
                base.put("store_id", w.id);
                base.put("store_name", w.name);
                base.put("region_name", w.region_name);
                List<Object> lines = new ArrayList<>();
                for (CartLine l : e.getValue()) lines.add(lineJson(st, l));
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("base", base);
                group.put("list", lines);
                list.add(group);
            }
            Map<String, Object> base = totals(st, c.lines);
            base.put("cart_num", String.valueOf(c.lines.size()));
            // The screens show totalprice/quantity as the amount being settled: the selected lines.
            base.put("totalprice", base.get("selected_totalprice"));
            base.put("quantity", base.get("selected_quantity"));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("base", base);
            out.put("list", list);
            return ok(out);
        });
        srv.act("update_cart", r -> {
            CartLine l = line(st, r);
            BigDecimal q;
            try { q = new BigDecimal(r.req("num")).setScale(3, RoundingMode.HALF_UP); } catch (NumberFormatException e) { throw new Fail("数量格式错误"); }
            if (q.signum() <= 0) throw new Fail("数量必须大于0");
            checkStock(st.goods.get(l.goods_id), q);
            l.quantity = q;
            return ok(List.of(), "修改成功");
        });
        srv.act("remove_cart", r -> {
            CartLine l = line(st, r);
            l.quantity = l.quantity.subtract(BigDecimal.ONE);
            if (l.quantity.signum() <= 0) cart(st, r.get("user_id"), buytype(r)).lines.remove(l);
            return ok(List.of(), "修改成功");
        });
        srv.act("batch_remove_cart", r -> {
            String uid = st.needUser(r).get("user_id");
            Cart c = cart(st, uid, buytype(r));
            List<Map<String, String>> items = new Gson().fromJson(r.req("goods"), new TypeToken<List<Map<String, String>>>() { }.getType());
            List<CartLine> gone = new ArrayList<>();
            for (Map<String, String> it : items) {
                CartLine l = find(c, it.get("goods_id"), it.get("flag"));
                if (l == null) throw new Fail("购物车中没有该商品: " + it.get("goods_id"));
                gone.add(l);
            }
            c.lines.removeAll(gone);
            return ok(List.of(), "删除成功");
        });
        srv.act("remove_all_cart", r -> {
            cart(st, st.needUser(r).get("user_id"), buytype(r)).lines.clear();
            return ok(List.of(), "购物车已清空");
        });
        srv.act("cart_selected", r -> {
            // The app sends the same request to check and to uncheck: each call toggles.
            Cart c = cart(st, st.needUser(r).get("user_id"), buytype(r));
            List<CartLine> scope = new ArrayList<>();
            switch (r.get("typeid", "0")) {
                case "0": scope.add(line(st, r)); break;
                case "1":
                    String store = r.req("store_id");
                    for (CartLine l : c.lines) if (st.goods.get(l.goods_id).store_id.equals(store)) scope.add(l);
                    break;
                default: scope.addAll(c.lines);
            }
            if (scope.isEmpty()) throw new Fail("购物车是空的");
            boolean all = scope.stream().allMatch(l -> l.selected);
            for (CartLine l : scope) l.selected = !all;
            return ok(List.of(), "操作成功");
        });

        // ------------------------------------------------------------ orders
        srv.act("gen_order", r -> {
            Map<String, String> u = st.needUser(r);
            String uid = u.get("user_id");
            if (!"1".equals(u.get("if_approve")))
                throw new Fail("2".equals(u.get("if_approve")) ? "您的资料正在审核中，审核通过后才能下单" : "请先完善资料并通过认证后再下单");
            String buytype = buytype(r);
            String payType = r.req("pay_type"), shipping = r.req("shipping_id");
            Map<String, String> addr = null;
            if (shipping.equals("1")) {
                String id = r.get("address_id");
                if (id.isEmpty()) throw new Fail("请选择收货地址");
                for (Map<String, String> a : st.addresses) if (a.get("addr_id").equals(id) && a.get("user_id").equals(uid)) addr = a;
                if (addr == null) throw new Fail("收货地址不存在");
            }
            Cart c = cart(st, uid, buytype);
            Map<String, List<CartLine>> groups = new LinkedHashMap<>();
            for (CartLine l : c.lines) if (l.selected) groups.computeIfAbsent(st.goods.get(l.goods_id).store_id, k -> new ArrayList<>()).add(l);
            if (groups.isEmpty()) throw new Fail("请选择结算商品");
            for (List<CartLine> ls : groups.values()) for (CartLine l : ls) checkStock(st.goods.get(l.goods_id), l.quantity);
            String sn = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + st.newId();
            String now = Store.now();
            BigDecimal sum = BigDecimal.ZERO;
            List<String> ids = new ArrayList<>();
            for (Map.Entry<String, List<CartLine>> e : groups.entrySet()) {
                Order o = new Order();
                o.id = st.newId(); o.user_id = uid; o.sn_main = sn; o.store_id = e.getKey();
                o.pay_type = payType; o.shipping_id = shipping; o.postscript = r.get("postscript"); o.add_time = now;
                o.address = addr == null ? null : new LinkedHashMap<>(addr);
                for (CartLine l : e.getValue()) {
                    OrderLine ol = new OrderLine();
                    ol.goods = st.goods.get(l.goods_id); ol.flag = l.flag; ol.quantity = l.quantity;
                    ol.goods.stock = tons(Store.dec(ol.goods.stock).subtract(l.quantity));
                    o.lines.add(ol);
                }
                price(st, o);
                st.orders.add(o);
                c.lines.removeAll(e.getValue());
                sum = sum.add(o.order_amount);
                ids.add(o.id);
                event(st, o, "订单已提交", "您的订单" + sn + "（" + st.warehouses.get(o.store_id).name + "）已提交，等待审核。");
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("order_id", String.join(",", ids));
            info.put("order_sn_main", sn);
            info.put("pay_type", payName(payType));
            info.put("order_amount", money(sum));
            info.put("add_time", now);
            info.put("account", st.d.bank_accounts);
            return ok(info, "下单成功");
        });
        srv.act("order_num_by_flag", r -> {
            String uid = st.needUser(r).get("user_id");
            int needPay = 0, needPj = 0;
            Map<Integer, Integer> byStatus = new TreeMap<>();
            for (Order o : st.orders) {
                if (!o.user_id.equals(uid) || o.deleted) continue;
                if (owes(o)) needPay++;
                if (awaitsEvaluation(o)) needPj++;
                byStatus.merge(o.status, 1, Integer::sum);
            }
            List<Object> list = new ArrayList<>();
            byStatus.forEach((s, n) -> list.add(Map.of("typeid", String.valueOf(s), "c", n)));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("needpaynum", needPay);
            out.put("needpj", needPj);
            out.put("list", list);
            return ok(out);
        });
        srv.act("orderlist", r -> {
            String uid = st.needUser(r).get("user_id");
            String flag = r.get("flag", "-1"), pay = r.get("pay_status", "-1"), pj = r.get("needpj", "-1");
            String kw = r.get("keywords");
            List<Order> all = new ArrayList<>();
            for (Order o : st.orders) {
                if (!o.user_id.equals(uid) || o.deleted) continue;
                if (!flag.equals("-1") && !flag.equals(String.valueOf(o.status))) continue;
                if (pay.equals("0") && !owes(o)) continue;
                if (pj.equals("1") && !awaitsEvaluation(o) || pj.equals("0") && !o.evaluated) continue;
                if (!kw.isEmpty() && !matches(st, o, kw)) continue;
                all.add(o);
            }
            all.sort((a, b) -> Integer.parseInt(b.id) - Integer.parseInt(a.id));
            List<Object> list = new ArrayList<>();
            for (Order o : Store.page(all, r.page(), r.perpage(10))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("base", base(st, o));
                m.put("op", op(o));
                m.put("score", Map.of("sendscore", o.sendscore, "serverscroe", o.serverscroe));
                m.put("list", lines(st, o));
                list.add(m);
            }
            return ok(Map.of("list", list));
        });
        srv.act("order_detail", r -> {
            Order o = order(st, r);
            Warehouse w = st.warehouses.get(o.store_id);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("base", base(st, o));
            m.put("op", op(o));
            Map<String, Object> extm = new LinkedHashMap<>();
            extm.put("consignee", o.address == null ? "" : o.address.get("consignee"));
            extm.put("address", o.address == null ? "" : o.address.get("region_name") + " " + o.address.get("address"));
            extm.put("phone_mob", o.address == null ? "" : o.address.get("phone_mob"));
            m.put("extm", extm);
            Map<String, Object> sx = new LinkedHashMap<>();
            sx.put("consignee", w.name + " " + w.real_name);
            sx.put("address", w.region_name + " " + w.address);
            sx.put("phone_mob", w.phone_tel);
            m.put("store_extm", sx);
            m.put("list", lines(st, o));
            return ok(List.of(m));
        });
        srv.act("cancel_order", r -> {
            Order o = order(st, r);
            if (!canCancel(o)) throw new Fail("该订单不能取消");
            o.status = 1;
            for (OrderLine l : o.lines) l.goods.stock = tons(Store.dec(l.goods.stock).add(l.quantity));
            event(st, o, "订单已取消", "您的订单" + o.sn_main + "已取消。");
            return ok(List.of(), "订单已取消");
        });
        srv.act("surearr_order", r -> {
            Order o = order(st, r);
            if (o.status != 3 && o.status != 14) throw new Fail("该订单不能确认收货");
            o.status = 15;
            event(st, o, "订单已完成", "您已确认收货，订单" + o.sn_main + "已完成，欢迎评价。");
            return ok(List.of(), "已确认收货");
        });
        srv.act("del_order", r -> {
            Order o = order(st, r);
            if (!closed(o)) throw new Fail("该订单不能删除");
            o.deleted = true;
            return ok(List.of(), "订单已删除");
        });
        srv.act("buyagain", r -> {
            Order o = order(st, r);
            Cart c = cart(st, o.user_id, "0");
            int added = 0;
            for (OrderLine l : o.lines) {
                Goods g = l.goods;
                BigDecimal stock = Store.dec(g.stock);
                if (stock.signum() <= 0) continue;
                String flag = "1".equals(l.flag) && g.is_tejia == 1 ? "1" : "0";
                CartLine cl = find(c, g.id, flag);
                if (cl == null) c.lines.add(cl = new CartLine(g.id, flag, BigDecimal.ZERO));
                cl.quantity = cl.quantity.add(l.quantity).min(stock);
                cl.selected = true;
                added++;
            }
            if (added == 0) throw new Fail("订单中的商品已售罄");
            return ok(List.of(), "已加入购物车");
        });
        srv.act("send_pay_img", r -> {
            Order o = order(st, r);
            String img = r.req("pay_img");
            if (o.status == 1 || o.status == 2) throw new Fail("该订单已关闭");
            // Checking the proof is staff work (StubServer.acceptPayment): the order keeps it and stays as it is.
            o.pay_img = o.pay_img.isEmpty() ? img : o.pay_img + "," + img;
            return ok(List.of(), "凭证已上传");
        });
        srv.act("order_evaluation", r -> {
            Order o = order(st, r);
            if (!awaitsEvaluation(o)) throw new Fail("该订单不能评价");
            o.sendscore = score(r, "sendscore");
            o.serverscroe = score(r, "serverscroe");
            o.evaluated = true;
            o.evaluation_time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
            return ok(List.of(), "评价成功");
        });
        srv.act("my_evaluation", r -> {
            String uid = st.needUser(r).get("user_id");
            List<Order> all = new ArrayList<>();
            for (Order o : st.orders) if (o.user_id.equals(uid) && o.evaluated) all.add(0, o);
            List<Object> list = new ArrayList<>();
            for (Order o : Store.page(all, r.page(), r.perpage(10))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("store_name", st.warehouses.get(o.store_id).name);
                m.put("sendscore", o.sendscore);
                m.put("serverscroe", o.serverscroe);
                m.put("evaluation_time", o.evaluation_time);
                list.add(m);
            }
            return ok(Map.of("list", list));
        });
    }

    // ---------------------------------------------------------------- staff steps (StubServer's public methods)

    /** Staff accept the payment of a 待审核 order: it is paid in full and moves to 待收货 (3). */
    static void acceptPayment(Store st, String orderId) {
        Order o = staffOrder(st, orderId, 0);
        o.payed = o.order_amount;
        o.status = 3;
        event(st, o, "付款已确认", "订单" + o.sn_main + "的付款已确认，请等待提货/收货。");
    }

    /** Staff ship a 待收货 order: it moves to 已发货 (14). */
    static void shipOrder(Store st, String orderId) {
        Order o = staffOrder(st, orderId, 3);
        o.status = 14;
        event(st, o, "订单已发货", "您的订单" + o.sn_main + "已发货，请注意查收。");
    }

    static Order staffOrder(Store st, String orderId, int status) {
        for (Order o : st.orders) if (o.id.equals(orderId) && !o.deleted && o.status == status) return o;
        throw new IllegalStateException("no order " + orderId + " in status " + STATUS.get(status));
    }

    // ---------------------------------------------------------------- cart helpers

    static String buytype(Req r) { return r.get("buytype", "0"); }

    static Cart cart(Store st, String uid, String buytype) {
        return st.carts.computeIfAbsent(uid + "/" + buytype, k -> new Cart());
    }

    static CartLine find(Cart c, String goodsId, String flag) {
        for (CartLine l : c.lines) if (l.goods_id.equals(goodsId) && l.flag.equals(flag)) return l;
        return null;
    }

    /** The cart line named by user_id, goods_id, flag (and buytype); Fail when absent. */
    static CartLine line(Store st, Req r) {
        String uid = st.needUser(r).get("user_id");
        Goods g = st.needGoods(r.req("goods_id"));
        CartLine l = find(cart(st, uid, buytype(r)), g.id, r.get("flag", String.valueOf(g.is_tejia)));
        if (l == null) throw new Fail("购物车中没有该商品");
        return l;
    }

    static void checkStock(Goods g, BigDecimal q) {
        if (q.compareTo(Store.dec(g.stock)) > 0) throw new Fail("库存不足，当前库存" + tons(Store.dec(g.stock)) + "吨");
    }

    static BigDecimal lineTotal(Store st, CartLine l) {
        return Store.unit(st.goods.get(l.goods_id), l.flag).multiply(l.quantity).setScale(2, RoundingMode.HALF_UP);
    }

    static Map<String, Object> lineJson(Store st, CartLine l) {
        Map<String, Object> m = st.goodsJson(st.goods.get(l.goods_id));
        m.put("is_tejia", Integer.parseInt(l.flag));
        m.put("quantity", tons(l.quantity));
        m.put("selected", l.selected ? 1 : 0);
        m.put("total_price", money(lineTotal(st, l)));
        return m;
    }

    /** The selected lines' count and selected_* sums; selected is 1 when every line is. */
    static Map<String, Object> totals(Store st, List<CartLine> lines) {
        BigDecimal q = BigDecimal.ZERO, t = BigDecimal.ZERO;
        int n = 0;
        for (CartLine l : lines) if (l.selected) { n++; q = q.add(l.quantity); t = t.add(lineTotal(st, l)); }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("selected_num", n);
        m.put("selected_quantity", tons(q));
        m.put("selected_totalprice", money(t));
        m.put("selected", n > 0 && n == lines.size() ? 1 : 0);
        return m;
    }

    // ---------------------------------------------------------------- order helpers

    /** Prices the order's lines and sums its amounts with the fees per ton. */
    static void price(Store st, Order o) {
        BigDecimal amount = BigDecimal.ZERO, q = BigDecimal.ZERO;
        for (OrderLine l : o.lines) {
            l.unit = Store.unit(l.goods, l.flag); l.total = l.unit.multiply(l.quantity).setScale(2, RoundingMode.HALF_UP);
            amount = amount.add(l.total); q = q.add(l.quantity);
        }
        o.amount = amount;
        o.shipping_fee = o.shipping_id.equals("1") ? fee(st, "shipping_per_ton").multiply(q) : BigDecimal.ZERO;
        o.diao_fee = fee(st, "diao_per_ton").multiply(q);
        o.order_amount = amount.add(o.shipping_fee).add(o.diao_fee);
    }

    static BigDecimal fee(Store st, String key) { return Store.dec(Store.s(st.d.fees.get(key))); }
    static String payName(String t) { return t.equals("1") ? "货到付款" : "在线支付"; }
    static boolean owes(Order o) { return o.payed.compareTo(o.order_amount) < 0 && o.status != 1 && o.status != 2; }
    static boolean canCancel(Order o) { return o.status == 0 && o.payed.signum() == 0; }
    static boolean closed(Order o) { return o.status == 1 || o.status == 2 || o.status == 15; }
    static boolean awaitsEvaluation(Order o) { return o.status == 15 && !o.evaluated; }

    static float score(Req r, String k) {
        try {
            float f = Float.parseFloat(r.req(k));
            if (f >= 0 && f <= 5) return f;
        } catch (NumberFormatException ignored) { }
        throw new Fail("评分须为0-5: " + k);
    }

    /** The user's (not deleted) order named by order_id. */
    static Order order(Store st, Req r) {
        String uid = st.needUser(r).get("user_id"), id = r.req("order_id");
        for (Order o : st.orders) if (o.id.equals(id) && o.user_id.equals(uid) && !o.deleted) return o;
        throw new Fail("订单不存在");
    }

    static boolean matches(Store st, Order o, String kw) {
        if (o.sn_main.contains(kw)) return true;
        for (OrderLine l : o.lines) if (st.infostr(l.goods).contains(kw)) return true;
        return false;
    }

    static void event(Store st, Order o, String title, String content) {
        JsonObject other = new JsonObject();
        other.addProperty("mobile_type_id", 1);
        other.addProperty("mobile_type", "order");
        other.addProperty("mobile_id", o.id);
        st.message(o.user_id, "1", title, content, other);
    }

    static Map<String, Object> base(Store st, Order o) {
        BigDecimal q = BigDecimal.ZERO;
        for (OrderLine l : o.lines) q = q.add(l.quantity);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("order_id", o.id);
        m.put("order_sn_main", o.sn_main);
        m.put("statusid", o.status);
        m.put("status", STATUS.get(o.status));
        m.put("add_time", o.add_time);
        m.put("store_name", st.warehouses.get(o.store_id).name);
        m.put("total_quantity", tons(q));
        m.put("amount", money(o.amount));
        m.put("shipping_fee", money(o.shipping_fee));
        m.put("diao_fee", money(o.diao_fee));
        m.put("order_amount", money(o.order_amount));
        m.put("order_payed", money(o.payed));
        m.put("pay_type_name", payName(o.pay_type));
        m.put("pay_img", o.pay_img);
        m.put("shipping_id", o.shipping_id);
        m.put("shipping_name", o.shipping_id.equals("1") ? "送货上门" : "提货站自行提货");
        m.put("postscript", o.postscript);
        m.put("storepostscript", o.storepostscript);
        m.put("evaluation_status", o.evaluated ? "1" : "0");
        return m;
    }

    static Map<String, Object> op(Order o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("is_evaluation", awaitsEvaluation(o) ? 1 : 0);
        m.put("is_cancel", canCancel(o) ? 1 : 0);
        m.put("is_del", closed(o) ? 1 : 0);
        m.put("is_surearr", o.status == 3 || o.status == 14 ? 1 : 0);
        m.put("is_pay", owes(o) && o.status != 15 ? 1 : 0);
        m.put("is_buyagain", closed(o) ? 1 : 0);
        return m;
    }

    static List<Object> lines(Store st, Order o) {
        List<Object> out = new ArrayList<>();
        for (OrderLine l : o.lines) {
            Map<String, Object> m = st.goodsJson(l.goods);
            m.put("is_tejia", Integer.parseInt(l.flag));
            m.put(l.flag.equals("1") ? "price_promotion" : "price", money(l.unit));
            m.put("quantity", tons(l.quantity));
            m.put("total_price", money(l.total));
            out.add(m);
        }
        return out;
    }
}
