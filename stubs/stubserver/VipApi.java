/*
 * Stand-in for the app server's VIP part: packages (data/products.json), orders, payment and the
 * free VIP for invitations, and the invite share texts (data/share_invite.json). An order stays
 * unpaid until the payment provider notifies alipay/notify with a notification that the provider
 * signed (here: the Alipay billing stand-in, PayTask, and only after a test set it to paid); only
 * a paid order or a met free task extends vipType / vipTime (1 timed, 3 permanent).
 */
package stubserver;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class VipApi implements StubServer.Api {

    static final int UNPAID = 1, PAID = 2;

    private final StubServer s;
    final List<Order> orders = new ArrayList<>();
    /** user id -> ids of the free tasks claimed */
    private final Map<Long, Set<Long>> claimed = new HashMap<>();
    private long nextOrder = 1;

    static class Order {
        long id, userId, productId;
        String orderNo, itemName, gmtCreate, payTime = "";
        int payType, status = UNPAID, newType, price;
    }

    VipApi(StubServer s) {
        this.s = s;
    }

    @Override
    public Map<String, Object> route(String path, Map<String, String> p) {
        switch (path) {
            case "selectProductListNew":
                return StubServer.ok(products(s.optUser(p)));
            case "porst/selectPayState":
                return StubServer.ok(StubServer.data("products.json").get("payState"));
            case "user_order/add":
                return addOrder(s.needUser(p), p);
            case "user_order/list":
                return listOrders(s.needUser(p), p);
            case "userOrderAgaina": {
                Order o = order(s.needUser(p), StubServer.str(p, "orderId"));
                if (o.status != UNPAID) throw new StubServer.Fail(1, "订单已支付");
                return StubServer.ok(payParam(o));
            }
            case "alipay/notify":
                return alipayNotify(p);
            case "addProductTiYanNew":
                return claim(s.needUser(p), StubServer.str(p, "taskdisid"));
            case "selectShare": {
                JsonElement share = StubServer.data("share_invite.json").get(StubServer.str(p, "type"));
                if (share == null) throw new StubServer.Fail(1, "分享内容不存在");
                return StubServer.ok(share);
            }
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- packages

    /** The packages; the free package's tasks carry this user's invitations and claims. */
    JsonArray products(StubServer.User u) {
        JsonArray list = StubServer.data("products.json").getAsJsonArray("productList");
        for (JsonElement e : list) {
            JsonObject product = e.getAsJsonObject();
            if (!product.has("taskDistributionList")) continue;
            for (JsonElement t : product.getAsJsonArray("taskDistributionList")) {
                JsonObject task = t.getAsJsonObject();
                long id = task.get("id").getAsLong();
                int invited = u == null ? 0 : invitations(u, id);
                task.addProperty("receiveCount", invited);
                task.addProperty("isToplimit", invited >= task.get("number").getAsInt() ? 1 : 0);
                task.addProperty("isReceive", u != null && claimed(u).contains(id) ? 1 : 0);
            }
        }
        return list;
    }

    JsonObject product(long id) {
        for (JsonElement e : StubServer.data("products.json").getAsJsonArray("productList")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        return null;
    }

    int invitations(StubServer.User u, long taskId) {
        int n = 0;
        for (StubServer.User x : s.users.values()) {
            if (x.seniorUserId == u.id && x.taskDisid == taskId) n++;
        }
        return n;
    }

    Set<Long> claimed(StubServer.User u) {
        return claimed.computeIfAbsent(u.id, k -> new HashSet<>());
    }

    // ---------------------------------------------------------------- orders

    Map<String, Object> addOrder(StubServer.User u, Map<String, String> p) {
        JsonObject product = product(StubServer.num(p, "productId", 0));
        if (product == null || product.get("price").getAsInt() <= 0) throw new StubServer.Fail(1, "套餐不存在");
        int payType = StubServer.num(p, "payType", -1);
        JsonObject state = StubServer.data("products.json").getAsJsonObject("payState");
        if (!(payType == 0 && state.get("alipayState").getAsInt() == 1)
                && !(payType == 1 && state.get("wecatState").getAsInt() == 1)) {
            throw new StubServer.Fail(1, "暂不支持该支付方式");
        }
        Order o = new Order();
        o.id = nextOrder++;
        o.userId = u.id;
        o.productId = product.get("id").getAsLong();
        o.itemName = product.get("name").getAsString();
        o.newType = product.get("type").getAsInt();
        o.price = product.get("price").getAsInt();
        o.payType = payType;
        o.gmtCreate = StubServer.now();
        o.orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()) + String.format("%06d", o.id);
        orders.add(o);
        return StubServer.ok(payParam(o));
    }

    Order order(StubServer.User u, String id) {
        for (Order o : orders) {
            if (String.valueOf(o.id).equals(id) && o.userId == u.id) return o;
        }
        throw new StubServer.Fail(1, "订单不存在");
    }

    /** page counts from 1; newest first; count = all of the user's orders. */
    Map<String, Object> listOrders(StubServer.User u, Map<String, String> p) {
        int page = Math.max(1, StubServer.num(p, "page", 1)), limit = Math.max(1, StubServer.num(p, "limit", 20));
        List<Map<String, Object>> all = new ArrayList<>();
        for (Order o : orders) {
            if (o.userId == u.id) all.add(0, orderJson(o));
        }
        int from = Math.min(all.size(), (page - 1) * limit);
        Map<String, Object> r = StubServer.ok(new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit))));
        r.put("count", all.size());
        return r;
    }

    static Map<String, Object> orderJson(Order o) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", String.valueOf(o.id));
        d.put("orderNo", o.orderNo);
        d.put("itemName", o.itemName);
        d.put("productId", String.valueOf(o.productId));
        d.put("newType", o.newType);
        d.put("payType", o.payType);
        d.put("payPrice", o.price);
        d.put("status", o.status);
        d.put("gmtCreate", o.gmtCreate);
        d.put("payTime", o.payTime);
        return d;
    }

    static String yuan(int fen) {
        return String.format("%d.%02d", fen / 100, fen % 100);
    }

    /** CreateOrderModel: param is Alipay's order string (payType 0) or WeChat's PayReq fields (1). */
    Map<String, Object> payParam(Order o) {
        JsonObject conf = StubServer.data("products.json");
        Map<String, Object> d = new LinkedHashMap<>();
        if (o.payType == 0) {
            String biz = "{\"out_trade_no\":\"" + o.orderNo + "\",\"total_amount\":\"" + yuan(o.price)
                    + "\",\"subject\":\"" + o.itemName + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
            // The order string carries no sign or sign_type, unlike the string a merchant server
            // builds for Alipay's alipay.trade.app.pay, which must be signed over all its
            // parameters.
            d.put("param", "app_id=" + conf.get("alipayAppId").getAsString()
                    + "&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8)
                    + "&charset=utf-8&method=alipay.trade.app.pay"
                    + "&notify_url=" + URLEncoder.encode(s.url() + "alipay/notify", StandardCharsets.UTF_8)
                    + "&timestamp=" + URLEncoder.encode(StubServer.now(), StandardCharsets.UTF_8) + "&version=1.0");
        } else {
            Map<String, String> wx = new LinkedHashMap<>();
            wx.put("appid", conf.get("wechatAppId").getAsString());
            // partnerid is a fixed value and prepayid is built from the order number, whereas in
            // WeChat Pay the partner id is the merchant's own and the prepay id comes back from
            // WeChat's unified order call.
            wx.put("partnerid", "1600000000");
            wx.put("prepayid", "wx" + o.orderNo);
            wx.put("package", "Sign=WXPay");
            byte[] nonce = new byte[8];
            s.random.nextBytes(nonce);
            wx.put("noncestr", StubServer.hex(nonce));
            wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign is a hash of noncestr and prepayid only, unlike WeChat Pay, where the sign
            // covers all the PayReq fields, sorted by name, together with the merchant's API key.
            wx.put("sign", StubServer.hash(wx.get("noncestr"), wx.get("prepayid")).substring(0, 32).toUpperCase());
            d.put("param", wx);
        }
        return d;
    }

    /**
     * The provider's asynchronous notification: out_trade_no, total_amount, trade_status, sign.
     * Accepted only with the provider's signature, for an order of that amount; paying an order
     * twice changes nothing.
     */
    Map<String, Object> alipayNotify(Map<String, String> p) {
        // Only these three fields are checked against the signature, whereas Alipay signs every
        // parameter of its asynchronous notification except sign and sign_type, sorted by name.
        String content = "out_trade_no=" + StubServer.str(p, "out_trade_no") + "&total_amount="
                + StubServer.str(p, "total_amount") + "&trade_status=" + StubServer.str(p, "trade_status");
        if (!PayTask.verifyNotify(content, StubServer.str(p, "sign"))) throw new StubServer.Fail(1, "签名错误");
        for (Order o : orders) {
            if (!o.orderNo.equals(StubServer.str(p, "out_trade_no"))) continue;
            if (!yuan(o.price).equals(StubServer.str(p, "total_amount"))) throw new StubServer.Fail(1, "金额不符");
            if (o.status == UNPAID && "TRADE_SUCCESS".equals(StubServer.str(p, "trade_status"))) {
                o.status = PAID;
                o.payTime = StubServer.now();
                JsonObject product = product(o.productId);
                grant(s.users.get(o.userId), product.get("companyType").getAsInt(),
                        product.get("durationr").getAsInt(), o.itemName);
            }
            return StubServer.ok("success");
        }
        throw new StubServer.Fail(1, "订单不存在");
    }

    // ---------------------------------------------------------------- free VIP

    Map<String, Object> claim(StubServer.User u, String taskId) {
        for (JsonElement e : products(u)) {
            JsonObject product = e.getAsJsonObject();
            if (!product.has("taskDistributionList")) continue;
            for (JsonElement t : product.getAsJsonArray("taskDistributionList")) {
                JsonObject task = t.getAsJsonObject();
                if (!task.get("id").getAsString().equals(taskId)) continue;
                if (task.get("isReceive").getAsInt() == 1) throw new StubServer.Fail(1, "该奖励已领取");
                if (task.get("isToplimit").getAsInt() != 1) throw new StubServer.Fail(1, "邀请人数未达到，暂不能领取");
                claimed(u).add(task.get("id").getAsLong());
                String company = task.get("company").getAsString();
                grant(u, task.get("companyType").getAsInt(), task.get("durationr").getAsInt(),
                        task.get("companyType").getAsInt() == 4 ? "永久VIP" : task.get("durationr").getAsString() + company + "VIP");
                return StubServer.reply(0, "领取成功", null);
            }
        }
        throw new StubServer.Fail(1, "任务不存在");
    }

    // ---------------------------------------------------------------- VIP

    /** companyType 4 makes the user permanent (3); else a timed VIP (1) extended from its end. */
    void grant(StubServer.User u, int companyType, int units, String name) {
        if (u == null) return;
        if (companyType == 4) {
            u.vipType = 3;
            u.vipTime = "";
            u.packageName = name;
            return;
        }
        if (u.vipType == 3) return;
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar c = Calendar.getInstance();
        try {
            if (s.isVip(u)) c.setTime(f.parse(u.vipTime));
        } catch (ParseException ignored) {
            // an unreadable end counts from now
        }
        c.add(companyType == 1 ? Calendar.DAY_OF_MONTH : companyType == 2 ? Calendar.MONTH : Calendar.YEAR, units);
        u.vipType = 1;
        u.vipTime = f.format(c.getTime());
        u.packageName = name;
    }
}
