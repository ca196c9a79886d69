/*
 * Stand-in for the feedback server (HttpFeckBackUtils, setting feedback.baseUrl) and for the app
 * server's parts the feedback screens use (getFeedBackUserInfo, file/upload of the pictures).
 * The feedback server answers {"code":200,...} on success; every request carries appId, which must
 * be an app named in data/feedback_types.json. Questions and feedback types come from
 * data/feedback_problems.json and data/feedback_types.json; feedback is kept per user and app with
 * its picture URLs, and each conversation grows by the user's replies and by the support side's
 * (restApi/feedback/supportReply, the support console's call), which stay unread until the user
 * opens the conversation.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class FeedbackApi implements StubServer.Api {

    /** Any answer but 200 is a failure; HttpFeckBackUtils shows its msg. */
    static final int OK = 200, BAD = 400;

    private final StubServer s;
    private final Map<Long, Feedback> feedbacks = new LinkedHashMap<>();
    private long nextFeedbackId = 1, nextRecordId = 1;

    static class Feedback {
        long id, contentType;
        String appId, userId, content, contactWay, createTime;
        Map<String, String> device;
        final List<Record> records = new ArrayList<>();
    }

    static class Record {
        long id;
        String content, time, userUrl;
        List<String> urls;
        boolean support, read;
    }

    FeedbackApi(StubServer s) {
        this.s = s;
    }

    @Override
    public Map<String, Object> route(String path, Map<String, String> p) {
        switch (path) {
            case "getFeedBackUserInfo": {
                // The app server's profile for the feedback: the user, and the newest paid order
                // of the user's orders (user_order/list), or none.
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("user", s.userJson(s.needUser(p)));
                Map<String, String> all = new HashMap<>(p);
                all.put("limit", String.valueOf(Integer.MAX_VALUE));
                Map<String, Object> orders = s.route("user_order/list", all);
                d.put("order", new LinkedHashMap<>());
                for (Object o : orders == null ? new ArrayList<>() : (List<?>) orders.get("data")) {
                    if (Integer.valueOf(VipApi.PAID).equals(((Map<?, ?>) o).get("status"))) {
                        d.put("order", o);
                        break;
                    }
                }
                return StubServer.ok(d);
            }
        }
        if (!path.startsWith("restApi/feedback")) return null;
        String app = StubServer.str(p, "appId");
        if (!StubServer.data("feedback_types.json").has(app)) throw new StubServer.Fail(BAD, "appId无效");
        switch (path) {
            case "restApi/feedback/problemList": {
                JsonArray list = StubServer.data("feedback_problems.json").getAsJsonArray(app);
                for (JsonElement e : list) e.getAsJsonObject().addProperty("appId", Integer.parseInt(app));
                return StubServer.reply(OK, "成功", list);
            }
            case "restApi/feedback/feedbackTypeList": {
                JsonArray shown = new JsonArray();
                for (JsonElement e : StubServer.data("feedback_types.json").getAsJsonArray(app)) {
                    JsonObject o = e.getAsJsonObject();
                    o.addProperty("appId", app);
                    if (o.get("delFlag").getAsInt() == 0) shown.add(o);
                }
                return StubServer.reply(OK, "成功", shown);
            }
            case "restApi/feedback":
                // The user and order profile sent before each feedback, for the support console,
                // which this stand-in has none of: only the user is checked.
                userId(p);
                return StubServer.reply(OK, "成功", null);
            case "restApi/feedback/feedbackAdd": {
                Feedback f = new Feedback();
                f.userId = userId(p);
                f.content = content(p);
                f.contactWay = StubServer.str(p, "contactWay").trim();
                if (f.contactWay.isEmpty()) throw new StubServer.Fail(BAD, "请填写联系方式");
                f.id = nextFeedbackId++;
                f.appId = app;
                f.contentType = StubServer.num(p, "contentType", 0);
                f.createTime = StubServer.now();
                f.device = new HashMap<>(p);
                f.records.add(record(f, false, f.content, StubServer.str(p, "userUrl"), urls(p)));
                feedbacks.put(f.id, f);
                return StubServer.reply(OK, "提交成功", null);
            }
            case "restApi/feedback/list": {
                String user = userId(p);
                List<Map<String, Object>> list = new ArrayList<>();
                for (Feedback f : feedbacks.values()) {
                    if (!f.userId.equals(user) || !f.appId.equals(app)) continue;
                    Map<String, Object> d = new LinkedHashMap<>();
                    d.put("feedbackId", f.id);
                    d.put("content", f.content);
                    d.put("createTime", f.createTime);
                    d.put("replyStatus", f.records.stream().anyMatch(r -> r.support) ? 2 : 1);
                    list.add(0, d);
                }
                return StubServer.reply(OK, "成功", list);
            }
            case "restApi/feedback/feedbackRecordSize": {
                String user = userId(p);
                long unread = feedbacks.values().stream()
                        .filter(f -> f.userId.equals(user) && f.appId.equals(app))
                        .flatMap(f -> f.records.stream()).filter(r -> r.support && !r.read).count();
                return StubServer.reply(OK, "成功", String.valueOf(unread));
            }
            case "restApi/feedback/feedbackGetInfo": {
                Feedback f = feedback(p, app);
                List<Map<String, Object>> list = new ArrayList<>();
                for (Record r : f.records) {
                    Map<String, Object> d = new LinkedHashMap<>();
                    d.put("recordId", r.id);
                    d.put("feedbackId", f.id);
                    d.put("content", r.content);
                    d.put("replyTime", r.time);
                    d.put("userUrl", r.userUrl);
                    d.put("contactWay", f.contactWay);
                    d.put("replyStatus", r.support ? 2 : 1);
                    d.put("isRead", r.read ? "1" : "0");
                    d.put("urls", r.urls);
                    list.add(d);
                    r.read = true;  // the user has now seen it
                }
                return StubServer.reply(OK, "成功", list);
            }
            case "restApi/feedback/feedbackReply": {
                Feedback f = feedback(p, app);
                f.records.add(record(f, false, content(p), StubServer.str(f.device, "userUrl"), urls(p)));
                return StubServer.reply(OK, "回复成功", null);
            }
            case "restApi/feedback/supportReply": {
                Feedback f = feedback(p, app);
                f.records.add(record(f, true, content(p), "", urls(p)));
                return StubServer.reply(OK, "回复成功", null);
            }
            default:
                return null;
        }
    }

    private Record record(Feedback f, boolean support, String content, String userUrl, List<String> urls) {
        Record r = new Record();
        r.id = nextRecordId++;
        r.support = support;
        r.read = !support;  // the user's own words are read; the support side's wait for the user
        r.content = content;
        r.userUrl = userUrl;
        r.urls = urls;
        r.time = StubServer.now();
        return r;
    }

    private Feedback feedback(Map<String, String> p, String app) {
        Feedback f = feedbacks.get((long) StubServer.num(p, "feedbackId", 0));
        if (f == null || !f.appId.equals(app)) throw new StubServer.Fail(BAD, "反馈不存在");
        return f;
    }

    private static String userId(Map<String, String> p) {
        String id = StubServer.str(p, "userId");
        if (id.isEmpty() || "null".equals(id)) throw new StubServer.Fail(BAD, "请先登录");
        return id;
    }

    private static String content(Map<String, String> p) {
        String c = StubServer.str(p, "content").trim();
        if (c.isEmpty()) throw new StubServer.Fail(BAD, "反馈内容不能为空");
        return c;
    }

    /** urls arrives as the JSON array the app sent; each must be the URL of an uploaded picture. */
    private List<String> urls(Map<String, String> p) {
        List<String> out = new ArrayList<>();
        String raw = StubServer.str(p, "urls");
        if (raw.isEmpty()) return out;
        for (JsonElement e : JsonParser.parseString(raw).getAsJsonArray()) {
            if (e.isJsonNull() || !e.getAsString().startsWith(s.url() + "files/")) throw new StubServer.Fail(BAD, "图片上传未完成");
            out.add(e.getAsString());
        }
        return out;
    }
}
