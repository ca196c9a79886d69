/*
 * Stand-in for the app server's about, update, recommendation, paradise and report endpoints (part
 * of the app's own server, see StubServer): contacts, the newest version compared with the one
 * sent, recommended apps, the paradise grid with its click and exposure counts, report types and
 * the reports users send. Configuration is read from data/contacts.json, app_version.json,
 * popularize.json, paradise.json and report_types.json. The APK files that the version and the
 * recommended apps name are served by this server at their paths, as small archives made here.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class AboutApi implements StubServer.Api {

    private final StubServer s;
    /** paradise id -> {clicks, exposures} */
    private final Map<String, int[]> paradiseCounts = new HashMap<>();
    private final List<Map<String, Object>> reports = new ArrayList<>();
    private long nextReportId = 1;

    AboutApi(StubServer s) {
        this.s = s;
        JsonObject v = StubServer.data("app_version.json");
        serveApk(v.get("apk").getAsString(), "图片转文字 " + v.get("appVersion").getAsString());
        for (JsonElement e : StubServer.data("popularize.json").getAsJsonArray("popularizeList")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("isLocal").getAsInt() == 0) serveApk(o.get("apkUrl").getAsString(), o.get("name").getAsString());
        }
    }

    @Override
    public Map<String, Object> route(String path, Map<String, String> p) {
        switch (path) {
            case "porst/selectAllAboutus": {
                JsonObject d = new JsonObject();
                JsonArray shown = new JsonArray();
                for (JsonElement e : StubServer.data("contacts.json").getAsJsonArray("contact")) {
                    if (e.getAsJsonObject().get("isShow").getAsInt() == 1) shown.add(e);
                }
                d.add("contact", shown);
                return StubServer.ok(d);
            }
            case "app_version/checkNew":
                return StubServer.ok(checkNew(StubServer.str(p, "app_version")));
            case "porst/selectPopularize": {
                JsonObject d = StubServer.data("popularize.json");
                d.add("popularizeList", apps(StubServer.shownSorted(d.getAsJsonArray("popularizeList"))));
                return StubServer.ok(d);
            }
            case "selectAllList": {
                // page counts from 1
                JsonArray all = apps(StubServer.shownSorted(StubServer.data("popularize.json").getAsJsonArray("popularizeList")));
                int page = Math.max(1, StubServer.num(p, "page", 1)), limit = Math.max(1, StubServer.num(p, "limit", 8));
                JsonArray rows = new JsonArray();
                for (int i = (page - 1) * limit; i < all.size() && i < page * limit; i++) rows.add(all.get(i));
                Map<String, Object> r = StubServer.ok(rows);
                r.put("count", all.size());
                return r;
            }
            case "porst/selectParadiseList": {
                JsonObject d = StubServer.data("paradise.json");
                JsonArray shown = StubServer.shownSorted(d.getAsJsonArray("paradiseList"));
                for (JsonElement e : shown) {
                    int[] c = counts(e.getAsJsonObject().get("id").getAsString());
                    e.getAsJsonObject().addProperty("clickCount", c[0]);
                    e.getAsJsonObject().addProperty("exposureCount", c[1]);
                }
                d.add("paradiseList", shown);
                return StubServer.ok(d);
            }
            case "porst/addParadiseCensus": {
                String id = StubServer.str(p, "paradiseId");
                if (!paradiseShown(id)) throw new StubServer.Fail(1, "乐园不存在");
                return StubServer.ok(++counts(id)[0]);
            }
            case "porst/addParadiseExposure": {
                Map<String, Integer> seen = new LinkedHashMap<>();
                for (String id : StubServer.str(p, "paradiseIds").split(",")) {
                    if (paradiseShown(id.trim())) seen.put(id.trim(), ++counts(id.trim())[1]);
                }
                if (seen.isEmpty()) throw new StubServer.Fail(1, "乐园不存在");
                return StubServer.ok(seen);
            }
            case "report/selectType":
                return StubServer.ok(StubServer.data("report_types.json").getAsJsonArray("typeList"));
            case "report/add":
                return StubServer.reply(0, "举报已提交", addReport(s.needUser(p), p));
            default:
                return null;
        }
    }

    /** isVersion 1 when the newest release is above the version sent; url is where its APK is served. */
    Map<String, Object> checkNew(String sent) {
        JsonObject v = StubServer.data("app_version.json");
        String newest = v.get("appVersion").getAsString();
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", v.get("id").getAsLong());
        d.put("appVersion", newest);
        d.put("isVersion", compareVersions(newest, sent) > 0 ? 1 : 0);
        d.put("url", s.url() + v.get("apk").getAsString());
        d.put("updateContent", v.get("updateContent").getAsString());
        d.put("versionDescription", v.get("versionDescription").getAsString());
        d.put("isRemind", v.get("isRemind").getAsInt());
        return d;
    }

    /** Compares dotted numbers part by part ("1.10" > "1.9"); a missing or non-numeric part counts as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\."), y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(part(x, i), part(y, i));
            if (c != 0) return c;
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i]) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The apps with their download paths made into this server's addresses. */
    private JsonArray apps(JsonArray list) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            String apk = o.get("apkUrl").getAsString();
            if (!apk.isEmpty() && !apk.startsWith("http")) o.addProperty("apkUrl", s.url() + apk);
        }
        return list;
    }

    private boolean paradiseShown(String id) {
        for (JsonElement e : StubServer.data("paradise.json").getAsJsonArray("paradiseList")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsString().equals(id) && o.get("isShow").getAsInt() == 1) return true;
        }
        return false;
    }

    private int[] counts(String id) {
        return paradiseCounts.computeIfAbsent(id, k -> new int[2]);
    }

    /** ReportActivity: reportTypeId (one of report_types.json) and the user's description. */
    private long addReport(StubServer.User u, Map<String, String> p) {
        long type = StubServer.num(p, "reportTypeId", 0);
        boolean known = false;
        for (JsonElement e : StubServer.data("report_types.json").getAsJsonArray("typeList")) {
            known |= e.getAsJsonObject().get("id").getAsLong() == type;
        }
        if (!known) throw new StubServer.Fail(1, "请选择举报类型");
        String content = StubServer.str(p, "content").trim();
        if (content.isEmpty()) throw new StubServer.Fail(1, "请描述举报内容");
        if (content.length() > 500) throw new StubServer.Fail(1, "举报内容不能超过500字");
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", nextReportId++);
        r.put("userId", u.id);
        r.put("reportTypeId", type);
        r.put("content", content);
        r.put("gmtCreate", StubServer.now());
        reports.add(r);
        return (long) r.get("id");
    }

    /** Serves at path a small archive standing for the named app's APK. */
    private void serveApk(String path, String name) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.write(("Manifest-Version: 1.0\nCreated-By: " + name + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        s.files.put(path, bytes.toByteArray());
    }
}
