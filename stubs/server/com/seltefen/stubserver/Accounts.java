// Stand-in server: accounts, salesmen, addresses, messages, needs, feedback and uploads.
package com.seltefen.stubserver;

import com.seltefen.stubserver.Store.Message;
import com.seltefen.stubserver.Store.Need;
import com.seltefen.stubserver.Store.Salesman;
import com.seltefen.stubserver.StubServer.Fail;
import com.seltefen.stubserver.StubServer.Req;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.seltefen.stubserver.StubServer.ok;

final class Accounts {
    /** The profile fields act=edit overwrites (all sent every time). */
    static final String[] PROFILE = {"head_img", "real_name", "phone_tel", "qq", "weixin", "fax", "company_name",
            "company_region_id", "company_region_name", "company_address", "gang_type", "gang_sum", "gang_special",
            "invoice_address", "invoice_img", "san_zheng_img", "sell"};
    /** Every string field of the User bean, all present ("" when empty) in every user the server sends. */
    static final String[] USER = {"user_id", "user_name", "real_name", "phone_mob", "phone_tel", "qq", "weixin", "fax",
            "head_img", "company_name", "company_region_id", "company_region_name", "company_address", "gang_type",
            "gang_sum", "gang_special", "invoice_address", "invoice_img", "san_zheng_img", "sell", "if_approve", "status",
            "yewu_id", "m_type_id"};
    static final SecureRandom RANDOM = new SecureRandom();

    static void register(StubServer srv) {
        Store st = srv.store;

        // ------------------------------------------------------------ accounts
        srv.act("send_sms", r -> {
            String phone = mobile(r.req("phone_mob"));
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            st.smsCodes.put(phone, code);
            // Nothing is texted: the code only reaches the server log, where a tester reads it
            // before calling register or resetpwd.
            StubServer.log("SMS code for " + phone + ": " + code);
            return ok(List.of(), "验证码已发送");
        });
        srv.act("register", r -> {
            String phone = mobile(r.req("phone_mob"));
            String pwd = password(r.req("password"));
            for (Map<String, String> u : st.users)
                if (phone.equals(u.get("user_name")) || phone.equals(u.get("phone_mob"))) throw new Fail("该手机号已注册");
            checkCode(st, phone, r.req("code"));
            st.smsCodes.remove(phone);
            LinkedHashMap<String, String> u = new LinkedHashMap<>();
            for (String k : USER) u.put(k, "");
            u.put("user_id", st.newId());
            u.put("user_name", phone);
            u.put("phone_mob", phone);
            u.put("password", pwd);
            u.put("company_name", r.get("company_name"));
            u.put("real_name", r.get("real_name"));
            // The app loads head_img as given (Picasso refuses ""), so a new account gets a default avatar.
            u.put("head_img", st.img("BDBDBD"));
            u.put("if_approve", "0");
            u.put("status", "1");
            u.put("yewu_id", st.d.default_yewu_id);
            u.put("m_type_id", r.get("member_type", "1"));
            st.users.add(u);
            return ok(List.of(st.userJson(u)), "注册成功");
        });
        srv.act("login", r -> {
            String phone = r.req("phone_mob"), pwd = r.req("password");
            for (Map<String, String> u : st.users)
                if ((phone.equals(u.get("user_name")) || phone.equals(u.get("phone_mob"))) && pwd.equals(u.get("password")))
                    return ok(List.of(st.userJson(u)), "登录成功");
            throw new Fail("手机号或密码错误");
        });
        srv.act("resetpwd", r -> {
            String phone = r.req("phone_mob");
            String pwd = password(r.req("password"));
            checkCode(st, phone, r.req("code"));
            for (Map<String, String> u : st.users)
                if (phone.equals(u.get("user_name")) || phone.equals(u.get("phone_mob"))) {
                    u.put("password", pwd);
                    st.smsCodes.remove(phone);
                    return ok(List.of(), "密码已重置");
                }
            throw new Fail("该手机号未注册");
        });
        srv.act("getUserInfo", r -> ok(List.of(st.userJson(st.needUser(r)))));
        srv.act("edit", r -> {
            Map<String, String> u = st.needUser(r);
            boolean docsChanged = false;
            for (String k : PROFILE) {
                if (!r.p.containsKey(k)) continue;
                String v = r.get(k);
                if ((k.equals("invoice_img") || k.equals("san_zheng_img")) && !v.isEmpty() && !v.equals(u.get(k))) docsChanged = true;
                u.put(k, v);
            }
            if (docsChanged) {
                // New documents wait for the shop's staff; nothing here approves them.
                u.put("if_approve", "2");
                return ok(List.of(), "资料已提交，等待审核");
            }
            return ok(List.of(), "保存成功");
        });
        srv.act("edit_pwd", r -> {
            Map<String, String> u = st.needUser(r);
            String old = r.req("oldpwd"), pwd = password(r.req("password"));
            if (!old.equals(u.get("password"))) throw new Fail("原密码错误");
            if (!pwd.equals(r.req("repassword"))) throw new Fail("两次输入的密码不一致");
            u.put("password", pwd);
            return ok(List.of(), "密码修改成功");
        });
        srv.act("bind_devicetoken_by_userid", r -> {
            st.needUser(r);
            st.deviceTokens.put(r.get("user_id"), r.req("devicetoken"));
            return ok(List.of(), "绑定成功");
        });
        srv.act("get_yewuid_by_userid", r -> {
            Map<String, String> u = st.needUser(r);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("user_id", u.get("user_id"));
            m.put("yewu_id", u.get("yewu_id"));
            return ok(List.of(m));
        });
        srv.act("get_yewu_info", r -> {
            String id = r.req("yewu_id");
            return ok(List.of(saler(st, salesman(st, id.equals("0") ? st.d.default_yewu_id : id))));
        });
        srv.act("get_yewu_zhuguan", r -> ok(List.of(saler(st, salesman(st, salesman(st, r.req("yewu_id")).boss)))));

        // ------------------------------------------------------------ addresses (one default per account)
        srv.act("address", r -> ok(addresses(st, st.needUser(r).get("user_id"))));
        srv.act("get_address", r -> ok(List.of(address(st, r))));
        srv.act("get_default_addr", r -> {
            for (Map<String, String> a : addresses(st, st.needUser(r).get("user_id")))
                if ("1".equals(a.get("defaults"))) return ok(List.of(a));
            return ok(List.of());
        });
        srv.act("add_address", r -> {
            String uid = st.needUser(r).get("user_id");
            LinkedHashMap<String, String> a = new LinkedHashMap<>();
            a.put("addr_id", st.newId());
            a.put("user_id", uid);
            fillAddress(a, r);
            st.addresses.add(a);
            if ("1".equals(a.get("defaults"))) makeDefault(st, a);
            normalize(st, uid, null);
            return ok(List.of(a), "添加成功");
        });
        srv.act("edit_address", r -> {
            Map<String, String> a = address(st, r);
            boolean wasDefault = "1".equals(a.get("defaults"));
            fillAddress(a, r);
            if ("1".equals(a.get("defaults"))) makeDefault(st, a);
            normalize(st, a.get("user_id"), wasDefault ? a : null);
            return ok(List.of(a), "保存成功");
        });
        srv.act("del_address", r -> {
            Map<String, String> a = address(st, r);
            st.addresses.remove(a);
            normalize(st, a.get("user_id"), null);
            return ok(List.of(), "删除成功");
        });
        srv.act("set_default_address", r -> {
            makeDefault(st, address(st, r));
            return ok(List.of(), "已设为默认地址");
        });

        // ------------------------------------------------------------ messages
        srv.act("get_message", r -> {
            String uid = st.needUser(r).get("user_id");
            String status = r.get("status", "-1"), type = r.get("typeid", "0");
            List<Message> all = new ArrayList<>();
            for (Message m : st.messages)
                if (m.user_id.equals(uid) && (status.equals("-1") || status.equals(m.status))
                        && (type.equals("0") || type.equals(m.typeid))) all.add(m);
            // Newest add_time comes first; when times are equal, the larger numeric id comes
            // first, because reversed() flips the whole comparator chain.
            all.sort(Comparator.comparing((Message m) -> m.add_time).thenComparing(m -> Integer.parseInt(m.id)).reversed());
            List<Object> list = new ArrayList<>();
            for (Message m : Store.page(all, r.page(), r.perpage(10))) {
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("id", m.id);
                o.put("typeid", m.typeid);
                o.put("title", m.title);
                o.put("content", m.content);
                o.put("add_time", m.add_time);
                o.put("status", m.status);
                o.put("other_content", m.other_content); // an object (MessageBean.OtherContentBean)
                list.add(o);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("total_count", String.valueOf(all.size()));
            out.put("list", list);
            return ok(out);
        });
        srv.act("setread_message", r -> {
            for (Message m : messages(st, r)) m.status = "1";
            return ok(List.of(), "已读");
        });
        srv.act("setread_all_message", r -> {
            String uid = st.needUser(r).get("user_id");
            for (Message m : st.messages) if (m.user_id.equals(uid)) m.status = "1";
            return ok(List.of(), "全部已读");
        });
        srv.act("del_message", r -> {
            st.messages.removeAll(messages(st, r));
            return ok(List.of(), "删除成功");
        });

        // ------------------------------------------------------------ needs, feedback, uploads
        srv.act("send_xuqiu", r -> {
            Map<String, String> u = st.needUser(r);
            Need n = new Need();
            n.id = st.newId();
            n.user_id = u.get("user_id");
            n.typeid = r.req("typeid");
            n.content = r.req("content");
            n.quantity = r.get("quantity");
            n.add_time = Store.now();
            st.needs.add(n);
            return ok(List.of(), "需求已提交，业务员将尽快与您联系");
        });
        srv.act("my_xuqiu", r -> {
            String uid = st.needUser(r).get("user_id");
            String type = r.get("typeid", "-1"), flag = r.get("flag", "0");
            List<Need> all = new ArrayList<>();
            for (Need n : st.needs)
                if (n.user_id.equals(uid) && (type.equals("-1") || type.equals(n.typeid))
                        && (flag.equals("0") || flag.equals(n.flag))) all.add(n);
            Comparator<Need> byTime = Comparator.comparing((Need n) -> n.add_time).thenComparing(n -> Integer.parseInt(n.id));
            all.sort("asc".equals(r.get("sort")) ? byTime : byTime.reversed());
            List<Object> list = new ArrayList<>();
            for (Need n : Store.page(all, r.page(), r.perpage(10))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("typeid", n.typeid);
                m.put("content", n.content);
                m.put("quantity", n.quantity);
                m.put("add_time", n.add_time);
                m.put("status_name", n.flag.equals("1") ? "待处理" : n.flag.equals("2") ? "处理中" : "已完成");
                list.add(m);
            }
            return ok(Map.of("list", list));
        });
        srv.act("suggest", r -> {
            if (!r.get("user_id").isEmpty()) st.needUser(r);
            Map<String, String> s = new LinkedHashMap<>();
            s.put("user_id", r.get("user_id"));
            s.put("phone_mob", r.req("phone_mob"));
            s.put("content", r.req("content"));
            s.put("typeid", r.get("typeid", "0"));
            s.put("add_time", Store.now());
            st.suggestions.add(s);
            StubServer.log("feedback from " + s.get("phone_mob") + ": " + s.get("content"));
            return ok(List.of(), "感谢您的反馈");
        });
        srv.act("uploadfile", r -> {
            if (r.files.isEmpty()) throw new Fail("没有上传文件");
            List<Object> out = new ArrayList<>();
            for (Store.Upload f : r.files) {
                String id = st.newId();
                st.uploads.put(id, f);
                String name = f.name.replaceAll("[^A-Za-z0-9._-]", "_");
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("material_url", st.base + "upload/" + id + "/" + (name.isEmpty() ? "file" : name));
                out.add(m);
            }
            return ok(out, "上传成功");
        });
    }

    // ---------------------------------------------------------------- helpers

    static String mobile(String phone) {
        if (!phone.matches("1\\d{10}")) throw new Fail("手机号格式不正确");
        return phone;
    }

    static String password(String pwd) {
        if (pwd.length() < 6 || pwd.length() > 15) throw new Fail("密码须为6-15位");
        return pwd;
    }

    static void checkCode(Store st, String phone, String code) {
        String sent = st.smsCodes.get(phone);
        if (sent == null) throw new Fail("请先获取验证码");
        if (!sent.equals(code)) throw new Fail("验证码错误");
    }

    static Salesman salesman(Store st, String id) {
        Salesman s = st.salesmen.get(id);
        if (s == null) throw new Fail("业务员不存在");
        return s;
    }

    static Map<String, Object> saler(Store st, Salesman s) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", s.id);
        m.put("head_img", st.img(s.color));
        m.put("realname", s.realname);
        m.put("phone_mob", s.phone_mob);
        m.put("qq", s.qq);
        m.put("signature", s.signature);
        return m;
    }

    /** The user's addresses, the default first. */
    static List<Map<String, String>> addresses(Store st, String uid) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> a : st.addresses) if (a.get("user_id").equals(uid)) out.add(a);
        out.sort(Comparator.comparing(a -> "1".equals(a.get("defaults")) ? 0 : 1));
        return out;
    }

    /** The address named by addr_id, which must belong to user_id. */
    static Map<String, String> address(Store st, Req r) {
        String uid = st.needUser(r).get("user_id"), id = r.req("addr_id");
        for (Map<String, String> a : st.addresses)
            if (a.get("addr_id").equals(id) && a.get("user_id").equals(uid)) return a;
        throw new Fail("地址不存在");
    }

    static void fillAddress(Map<String, String> a, Req r) {
        a.put("consignee", r.req("consignee"));
        a.put("phone_mob", r.req("phone_mob"));
        a.put("region_id", r.req("region_id"));
        a.put("region_name", r.req("region_name"));
        a.put("address", r.req("address"));
        a.put("defaults", "1".equals(r.get("defaults")) ? "1" : "0");
    }

    static void makeDefault(Store st, Map<String, String> a) {
        for (Map<String, String> x : st.addresses)
            if (x.get("user_id").equals(a.get("user_id"))) x.put("defaults", x == a ? "1" : "0");
    }

    /** Keeps exactly one default when the user has addresses; `avoid` (just un-defaulted) is the last choice. */
    static void normalize(Store st, String uid, Map<String, String> avoid) {
        List<Map<String, String>> mine = addresses(st, uid);
        if (mine.isEmpty() || "1".equals(mine.get(0).get("defaults"))) return;
        // Example: a user has A, just un-defaulted and passed as avoid, and B. Neither sorts first
        // as default, so the loop skips A and makes B the default. If A is the only address, the
        // loop finds nothing and A is made the default again.
        for (Map<String, String> a : mine) if (a != avoid) { makeDefault(st, a); return; }
        makeDefault(st, mine.get(0));
    }

    /** The user's messages named by `ids` (a comma list); Fail on an unknown id. */
    static List<Message> messages(Store st, Req r) {
        String uid = st.needUser(r).get("user_id");
        List<Message> out = new ArrayList<>();
        for (String id : r.req("ids").split(",")) {
            Message found = null;
            for (Message m : st.messages) if (m.id.equals(id.trim()) && m.user_id.equals(uid)) found = m;
            if (found == null) throw new Fail("消息不存在");
            out.add(found);
        }
        return out;
    }
}
