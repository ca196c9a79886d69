/*
 * Stand-in for the app server's promotion part: who invited whom (two levels, from the users'
 * seniorUserId), the inviter's income from each invitee's paid orders (VipApi's orders) at the
 * rate of its level (data/promotion.json), withdrawals (balance = income - withdrawals) to a
 * payout account, and the exchange of an Alipay auth code for the Alipay user id. Amounts in fen.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class PromotionApi implements StubServer.Api {

    /** 0 待审核 1提现中 2提现成功 3提现失败 (WithdrawalRecordBean.state) */
    static final int PENDING = 0, FAILED = 3;

    private final StubServer s;
    private final List<Withdrawal> withdrawals = new ArrayList<>();
    /** user id -> Alipay user id bound through selectAiliPayUserInfo */
    private final Map<Long, String> alipayIds = new HashMap<>();
    private final Set<String> usedAuthCodes = new HashSet<>();
    private long nextId = 1;

    static class Withdrawal {
        long id, userId, price;
        int payType, state = PENDING;
        String accountNumber, createTime;
    }

    /** A paid order of an invitee, with what it earned the inviter. */
    static class Income {
        StubServer.User source;
        int level;
        VipApi.Order order;
        long income;
    }

    PromotionApi(StubServer s) {
        this.s = s;
    }

    @Override
    public Map<String, Object> route(String path, Map<String, String> p) {
        switch (path) {
            case "selectIncomeDetailsById":
                return StubServer.ok(details(s.needUser(p)));
            case "withdrawalApplication":
                return withdraw(s.needUser(p), p);
            case "selectAiliPayUserInfo":
                return alipayUser(s.needUser(p), StubServer.str(p, "code"));
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- invitees and income

    /** The users invited by u (level 1) and by them (level 2), each with its level. */
    Map<StubServer.User, Integer> invitees(StubServer.User u) {
        Map<StubServer.User, Integer> out = new LinkedHashMap<>();
        for (StubServer.User x : s.users.values()) {
            if (x.seniorUserId == u.id && x != u) out.put(x, 1);
        }
        for (StubServer.User x : s.users.values()) {
            StubServer.User senior = s.users.get(x.seniorUserId);
            if (senior != null && out.get(senior) != null && out.get(senior) == 1 && x != u && !out.containsKey(x)) {
                out.put(x, 2);
            }
        }
        return out;
    }

    List<Income> incomes(Map<StubServer.User, Integer> invitees) {
        JsonObject rate = StubServer.data("promotion.json").getAsJsonObject("rate");
        List<Income> out = new ArrayList<>();
        for (VipApi.Order o : vip().orders) {
            StubServer.User source = s.users.get(o.userId);
            if (o.status != VipApi.PAID || source == null || !invitees.containsKey(source)) continue;
            Income i = new Income();
            i.source = source;
            i.level = invitees.get(source);
            i.order = o;
            i.income = Math.round(o.price * rate.get(String.valueOf(i.level)).getAsDouble());
            out.add(0, i);
        }
        return out;
    }

    VipApi vip() {
        for (StubServer.Api api : s.apis) {
            if (api instanceof VipApi) return (VipApi) api;
        }
        throw new IllegalStateException("VipApi not registered");
    }

    long withdrawn(StubServer.User u) {
        long sum = 0;
        for (Withdrawal w : withdrawals) {
            if (w.userId == u.id && w.state != FAILED) sum += w.price;
        }
        return sum;
    }

    long allIncome(StubServer.User u) {
        long sum = 0;
        for (Income i : incomes(invitees(u))) sum += i.income;
        return sum;
    }

    /** IncomeDetailsBean */
    Map<String, Object> details(StubServer.User u) {
        JsonObject conf = StubServer.data("promotion.json");
        Map<StubServer.User, Integer> invitees = invitees(u);
        List<Income> incomes = incomes(invitees);
        long all = 0;
        for (Income i : incomes) all += i.income;
        long withdrawn = withdrawn(u);

        Map<String, Object> d = new LinkedHashMap<>();
        d.put("userId", String.valueOf(u.id));
        d.put("allIncome", all);
        d.put("withdrawalMoney", withdrawn);
        d.put("balance", all - withdrawn);
        d.put("receiveAllCount", String.valueOf(invitees.size()));
        d.put("withdrawalNotice", conf.get("withdrawalNotice").getAsString());
        d.put("commonProblem", conf.get("commonProblem").getAsString());
        d.put("appTuiGuangXxVOAll", figures(invitees, incomes, 0));
        d.put("appTuiGuangXxVoOne", figures(invitees, incomes, 1));
        d.put("appTuiGuangXxVoTwo", figures(invitees, incomes, 2));

        List<Map<String, Object>> users = new ArrayList<>();
        for (Map.Entry<StubServer.User, Integer> e : invitees.entrySet()) {
            StubServer.User senior = s.users.get(e.getKey().seniorUserId);
            Map<String, Object> x = new LinkedHashMap<>();
            x.put("userId", String.valueOf(e.getKey().id));
            x.put("nickname", e.getKey().nickname);
            x.put("gmtCreate", e.getKey().gmtCreate);
            x.put("superiorUserId", String.valueOf(senior.id));
            x.put("superiorName", senior.nickname);
            x.put("level", e.getValue());
            users.add(x);
        }
        d.put("appTuiGuangUserVOList", users);

        List<Map<String, Object>> revenue = new ArrayList<>();
        for (Income i : incomes) {
            Map<String, Object> x = new LinkedHashMap<>();
            x.put("id", String.valueOf(i.order.id));
            x.put("type", 1);
            x.put("userId", String.valueOf(u.id));
            x.put("createTime", i.order.payTime);
            x.put("payType", i.order.payType == 0 ? 2 : 1);
            x.put("price", i.income);
            x.put("sourceUserId", String.valueOf(i.source.id));
            x.put("sourceUserName", i.source.nickname);
            x.put("sourceUserLevel", i.level);
            x.put("consumption", "购买了" + i.order.itemName + " ¥" + VipApi.yuan(i.order.price));
            revenue.add(x);
        }
        d.put("revenueRecordsList", revenue);

        List<Map<String, Object>> records = new ArrayList<>();
        for (Withdrawal w : withdrawals) {
            if (w.userId != u.id) continue;
            Map<String, Object> x = new LinkedHashMap<>();
            x.put("id", String.valueOf(w.id));
            x.put("userId", String.valueOf(u.id));
            x.put("accountNumber", w.accountNumber);
            x.put("createTime", w.createTime);
            x.put("price", w.price);
            x.put("state", w.state);
            x.put("payType", w.payType);
            records.add(0, x);
        }
        d.put("withdrawalRecordsList", records);
        return d;
    }

    /** TuiGuangXxBean over the invitees of a level (0: both), in all and today. */
    static Map<String, Object> figures(Map<StubServer.User, Integer> invitees, List<Income> incomes, int level) {
        String today = StubServer.now().substring(0, 10);
        int count = 0, todayCount = 0;
        for (Map.Entry<StubServer.User, Integer> e : invitees.entrySet()) {
            if (level != 0 && e.getValue() != level) continue;
            count++;
            if (e.getKey().gmtCreate.startsWith(today)) todayCount++;
        }
        Set<Long> buyers = new HashSet<>(), todayBuyers = new HashSet<>();
        long sum = 0, income = 0, todaySum = 0, todayIncome = 0;
        for (Income i : incomes) {
            if (level != 0 && i.level != level) continue;
            buyers.add(i.source.id);
            sum += i.order.price;
            income += i.income;
            if (i.order.payTime.startsWith(today)) {
                todayBuyers.add(i.source.id);
                todaySum += i.order.price;
                todayIncome += i.income;
            }
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("receiveCount", count);
        d.put("consumptionNumb", buyers.size());
        d.put("sumPrice", sum);
        d.put("income", income);
        d.put("todayReceiveCount", todayCount);
        d.put("todayconsumptionNumb", String.valueOf(todayBuyers.size()));
        d.put("todaySumPrice", todaySum);
        d.put("todayIncome", todayIncome);
        return d;
    }

    // ---------------------------------------------------------------- withdrawal

    /** money in yuan as typed; payType 1 WeChat, 2 Alipay (the Alipay id bound here). */
    Map<String, Object> withdraw(StubServer.User u, Map<String, String> p) {
        int payType = StubServer.num(p, "payType", 0);
        String account = StubServer.str(p, "accountNumber").trim();
        if ((payType != 1 && payType != 2) || account.isEmpty()
                || (payType == 2 && !account.equals(alipayIds.get(u.id)))) {
            throw new StubServer.Fail(1, "请先设置提现账户");
        }
        long fen;
        try {
            BigDecimal yuan = new BigDecimal(StubServer.str(p, "money").trim());
            fen = yuan.movePointRight(2).longValueExact();
        } catch (ArithmeticException | NumberFormatException e) {
            throw new StubServer.Fail(1, "提现金额不正确");
        }
        if (fen <= 0) throw new StubServer.Fail(1, "提现金额不正确");
        if (fen > allIncome(u) - withdrawn(u)) throw new StubServer.Fail(1, "提现金额超出可提现余额");
        Withdrawal w = new Withdrawal();
        w.id = nextId++;
        w.userId = u.id;
        w.price = fen;
        w.payType = payType;
        w.accountNumber = account;
        w.createTime = StubServer.now();
        withdrawals.add(w);
        return StubServer.reply(0, "提现申请已提交", details(u));
    }

    // ---------------------------------------------------------------- Alipay account

    /** An auth code from Alipay's authorization, usable once, gives the user's Alipay id. */
    Map<String, Object> alipayUser(StubServer.User u, String code) {
        if (code.isEmpty() || !usedAuthCodes.add(code)) throw new StubServer.Fail(1, "支付宝授权已失效，请重新授权");
        String hex = StubServer.hash("alipay-user", code);
        String id = "2088" + String.format("%012d", Long.parseLong(hex.substring(0, 12), 16) % 1_000_000_000_000L);
        alipayIds.put(u.id, id);
        Map<String, String> d = new LinkedHashMap<>();
        d.put("aiLiPayUserId", id);
        return StubServer.ok(d);
    }
}
