/*
 * Stand-in for the app's own server (PhoneApplication.baseUrl, default Contacts.BASEURL), which
 * can't be had. A small HTTP server on 127.0.0.1 built on the JDK's com.sun.net.httpserver. It keeps
 * its state in memory (accounts, tokens, SMS codes, works) and prints SMS codes to its log in place
 * of an SMS gateway. Configuration (ability list, agreement texts, about, placements, app channel,
 * popularize, paradise list) is read from the JSON files in data/.
 *
 * Requests (see HttpUtils): form posts (@FieldMap), or the same map sent both as query parameters
 * and as a JSON body (toSubscribeJson); every request may carry `token` and `channelCode`.
 * Answers: {"code":0,"msg":"...","data":...[,"count":n]}; code 0 is success, 1001 signs the user
 * out (unknown or expired token), any other non-zero code is an error shown as msg.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

    static final long SMS_TTL = 5 * 60 * 1000L;
    static final long TOKEN_TTL = 30L * 24 * 60 * 60 * 1000;

    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    final SecureRandom random = new SecureRandom();

    final Map<Long, User> users = new HashMap<>();
    final Map<String, Long> byMobile = new HashMap<>();
    /** "wx:openid" / "qq:openid" -> user id */
    final Map<String, Long> byOpenid = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    /** "purpose:mobile" -> code */
    final Map<String, Sms> smsCodes = new HashMap<>();
    final Map<String, Work> works = new LinkedHashMap<>();
    long nextUserId = 10001;
    long nextWorkId = 1;

    static class User {
        long id;
        String mobile, salt, passwordHash, nickname, headPic = "", vipTime = "", packageName = "", gmtCreate;
        int vipType;
        /** who invited this user and for which free-VIP task (user/register, wx / qq login) */
        long seniorUserId, taskDisid;
    }

    static class Session {
        long userId, expires;
    }

    static class Sms {
        String code;
        long expires;
    }

    static class Work {
        String id, result, ocrResult, imgs, name, fromLang, toLang, gmtCreate;
        long userId;
        int type, isTemp, state;
    }

    /** A non-zero answer; thrown by the handlers and turned into {"code","msg"}. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // endpoint modules, one file each: apis.add(new XxxApi(this));
        apis.add(new VipApi(this));
        apis.add(new PictureApi(this));
        apis.add(new AboutApi(this));
        apis.add(new FeedbackApi(this));
        apis.add(new PromotionApi(this));
        apis.add(new DocumentApi(this));
        apis.add(new ShareApi(this));
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    /** Endpoints of one part of the app, in a file of their own; null when the path is not theirs. */
    interface Api {
        Map<String, Object> route(String path, Map<String, String> p);
    }

    /** The SMS gateway's outbox: the last text sent to each phone, as the log prints it. */
    final Map<String, String> outbox = new HashMap<>();

    /** The last SMS text sent to the phone, or null: what the user would read on it. */
    public synchronized String lastSms(String mobile) {
        return outbox.get(mobile);
    }

    /** Lets the codes sent to the phone run out, as if their five minutes had passed. */
    public synchronized void expireSms(String mobile) {
        smsCodes.forEach((key, sms) -> {
            if (key.endsWith(":" + mobile)) sms.expires = 0;
        });
    }

    /** Makes the phone's account a lasting VIP: a test's own call in place of a paid order. */
    public synchronized void grantVip(String mobile) {
        users.get(byMobile.get(mobile)).vipType = 3;
    }

    /** The endpoint modules beside this class; route() falls back to them in this order. */
    final List<Api> apis = new ArrayList<>();

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not bind port " + port, e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println(s.url());
    }

    // ---------------------------------------------------------------- transport

    void handle(HttpExchange ex) throws IOException {
        if (sendFile(ex)) return;
        int status = 200;
        Map<String, Object> answer;
        try {
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(body, StandardCharsets.UTF_8);
            if (type.contains("json") && !text.isBlank()) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    p.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            } else if (type.contains("x-www-form-urlencoded")) {
                parseForm(text, p);
            } else if (type.startsWith("multipart/")) {
                parseMultipart(body, type, p);
            }
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            synchronized (this) {
                answer = route(path, p);
            }
            if (answer == null) {
                status = 404;
                answer = reply(404, "接口不存在: " + path, null);
            }
        } catch (Fail f) {
            answer = reply(f.code, f.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = reply(500, "服务器错误", null);
        }
        byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    // ---------------------------------------------------------------- files

    /** Uploaded, produced and downloadable files by path (files/NAME for stored ones), served back as they are. */
    final Map<String, byte[]> files = new HashMap<>();

    /** Stores the bytes under files/ID/NAME, keeping the file's own name; answers the file's URL. */
    synchronized String saveFile(String name, byte[] bytes) {
        String stored = UUID.randomUUID().toString().replace("-", "") + "/" + new File(name.isEmpty() ? "file" : name).getName();
        files.put("files/" + stored, bytes);
        return url() + "files/" + java.net.URLEncoder.encode(stored, StandardCharsets.UTF_8).replace("+", "%20").replace("%2F", "/");
    }

    /** The bytes of a file this server handed out by URL, or null. */
    synchronized byte[] fileAt(String url) {
        return url != null && url.startsWith(url()) ? files.get(URLDecoder.decode(url.substring(url().length()), StandardCharsets.UTF_8)) : null;
    }

    /** GET files/ID/NAME: the stored bytes, with a type from the extension. */
    boolean sendFile(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out;
        synchronized (this) {
            out = files.get(path.substring(1));
        }
        if (out == null && !path.startsWith("/files/")) return false;
        String type = java.net.URLConnection.guessContentTypeFromName(path);
        ex.getResponseHeaders().set("Content-Type", path.endsWith(".html") ? "text/html; charset=utf-8"
                : type != null ? type : "application/octet-stream");
        ex.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (out != null) os.write(out);
        }
        return true;
    }

    /** multipart/form-data: text parts become parameters; a file part is stored and its URL is the parameter. */
    void parseMultipart(byte[] body, String type, Map<String, String> into) {
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String all = new String(body, StandardCharsets.ISO_8859_1);  // one char per byte
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = new String(part.substring(0, head).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2));  // less the CRLF before the boundary
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("(?<![a-z])name=\"([^\"]*)\"").matcher(headers);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            into.put(name.group(1), file.find() ? saveFile(file.group(1), bytes) : new String(bytes, StandardCharsets.UTF_8));
        }
    }

    static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            into.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    static Map<String, Object> reply(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    static Map<String, Object> ok(Object data) {
        return reply(0, "成功", data);
    }

    /** Reads data/NAME from the classpath, else from stubs/stubserver/data/NAME under the working dir. */
    static JsonObject data(String name) {
        try (InputStream in = StubServer.class.getResourceAsStream("data/" + name)) {
            byte[] bytes = in != null ? in.readAllBytes()
                    : Files.readAllBytes(new File("stubs/stubserver/data/" + name).toPath());
            return JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("stub server data file missing: " + name, e);
        }
    }

    // ---------------------------------------------------------------- routes

    Map<String, Object> route(String path, Map<String, String> p) {
        switch (path) {
            // ---- start / home
            case "sys_aboutus/get":
                return ok(data("about.json"));
            case "sys_protocol/get": {
                JsonElement doc = data("protocol.json").get(str(p, "id"));
                if (doc == null) throw new Fail(1, "协议不存在");
                return ok(doc);
            }
            case "porst/selectPorst":
                return ok(selectPorst(num(p, "type", 0)));
            case "porst/selectAbilityList": {
                JsonObject d = data("abilities.json");
                User u = optUser(p);
                // status 1 = the paid abilities are locked for this user; a VIP gets 0.
                d.addProperty("status", u != null && isVip(u) ? 0 : 1);
                d.addProperty("channelCode", str(p, "channelCode"));
                return ok(d);
            }
            case "app_channel/get": {
                JsonObject d = data("app_channel.json");
                JsonElement c = d.get(str(p, "channelCode"));
                return ok(c != null ? c : d.get("default"));
            }
            case "user/info":
                return ok(userJson(needUser(p)));
            // ---- login / account
            case "user/onekeyLogin":
                throw new Fail(1, "一键登录服务不可用，请使用其他方式登录");
            case "sms_code/sendLoginSmsCode":
                sendSms("login", mobile(p));
                return reply(0, "验证码已发送", null);
            case "sms_code/sendRegisterSmsCode": {
                String m = mobile(p);
                if (byMobile.containsKey(m)) throw new Fail(1, "该手机号已注册，请直接登录");
                sendSms("register", m);
                return reply(0, "验证码已发送", null);
            }
            case "sms_code/sendResetSmsCode": {
                String m = mobile(p);
                if (!byMobile.containsKey(m)) throw new Fail(1, "该手机号未注册");
                sendSms("reset", m);
                return reply(0, "验证码已发送", "1");
            }
            case "sms_code/sendBindMobileSmsCode": {
                // data is read by ForgetActivity as bindFlag: "1" the number already has an
                // account (bind at once), "0" a password must be set first.
                String m = mobile(p);
                sendSms("bind", m);
                return reply(0, "验证码已发送", byMobile.containsKey(m) ? "1" : "0");
            }
            case "user/smscodelogin": {
                String m = mobile(p);
                useCode("login", m, str(p, "code"));
                User u = byMobile.containsKey(m) ? users.get(byMobile.get(m)) : newUser(m, null, null, null);
                return ok(tokenData(u));
            }
            case "user/login": {
                String m = mobile(p);
                User u = users.get(byMobile.get(m));
                if (u == null) throw new Fail(1, "该手机号未注册");
                if (u.passwordHash == null) throw new Fail(1, "该账号未设置密码，请使用验证码登录");
                if (!u.passwordHash.equals(hash(u.salt, str(p, "password")))) throw new Fail(1, "密码错误");
                return ok(tokenData(u));
            }
            case "user/wxlogin":
                return ok(tokenData(thirdPartyUser("wx", p)));
            case "user/qqlogin":
                return ok(tokenData(thirdPartyUser("qq", p)));
            case "user/register": {
                String m = mobile(p);
                if (byMobile.containsKey(m)) throw new Fail(1, "该手机号已注册，请直接登录");
                String pwd = password(p);
                useCode("register", m, str(p, "code"));
                referral(newUser(m, pwd, null, null), p);
                Map<String, String> d = new LinkedHashMap<>();
                d.put("mobile", m);
                return reply(0, "注册成功", d);
            }
            case "user/resetPassword": {
                String m = mobile(p);
                User u = users.get(byMobile.get(m));
                if (u == null) throw new Fail(1, "该手机号未注册");
                String pwd = password(p);
                useCode("reset", m, str(p, "code"));
                setPassword(u, pwd);
                sessions.values().removeIf(s -> s.userId == u.id);  // old logins end with the old password
                return reply(0, "密码已重置，请重新登录", null);
            }
            case "user/bindMobile":
                return bindMobile(p);
            case "chatApi/appUser/updateUser": {
                // JSON body {<key>: <value>, token}; SetUserNameActivity sends the field named by its "key" extra.
                User u = needUser(p);
                if (p.containsKey("nickname")) {
                    String n = str(p, "nickname").trim();
                    if (n.isEmpty() || n.length() > 20) throw new Fail(1, "昵称长度需为1-20个字");
                    u.nickname = n;
                } else if (p.containsKey("headPic")) {
                    u.headPic = str(p, "headPic");
                } else {
                    throw new Fail(1, "不支持修改该字段");
                }
                // Read as PageEntity: VipHttp.updateUser hands getData().getRows() to its caller.
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("rows", new ArrayList<>());
                return reply(0, "修改成功", d);
            }
            case "user/remove": {
                User u = needUser(p);
                users.remove(u.id);
                byMobile.values().removeIf(id -> id == u.id);
                byOpenid.values().removeIf(id -> id == u.id);
                sessions.values().removeIf(s -> s.userId == u.id);
                works.values().removeIf(w -> w.userId == u.id);
                return reply(0, "账号已注销", null);
            }
            // ---- records (RecordFragment lists them on start)
            case "user_works/add":
            case "user_works/saveTemp":
                return reply(0, "保存成功", saveWork(needUser(p), p, path.endsWith("saveTemp") ? 1 : 0).id);
            case "user_works/list":
                return listWorks(needUser(p), p);
            case "user_works/get":
                return ok(workJson(ownWork(needUser(p), str(p, "id"))));
            case "user_works/del": {
                User u = needUser(p);
                for (String id : str(p, "ids").split(",")) {
                    Work w = works.get(id.trim());
                    if (w != null && w.userId == u.id) works.remove(w.id);
                }
                return reply(0, "删除成功", null);
            }
            default:
                for (Api api : apis) {
                    Map<String, Object> answer = api.route(path, p);
                    if (answer != null) return answer;
                }
                return null;
        }
    }

    // ---------------------------------------------------------------- placements

    /** The placements, read from data/porst.json once; placement() changes them. */
    final JsonObject porst = data("porst.json");

    JsonObject selectPorst(int type) {
        JsonObject d = porst;
        JsonObject flags = d.getAsJsonObject("types").getAsJsonObject(String.valueOf(type));
        JsonArray list = new JsonArray();
        for (JsonElement e : d.getAsJsonArray("porstList")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("type").getAsInt() == type && o.get("isShow").getAsInt() == 1) list.add(o);
        }
        JsonObject r = new JsonObject();
        r.add("porstList", list);
        r.addProperty("isOpenPlatform", flags == null ? 0 : flags.get("isOpenPlatform").getAsInt());
        r.addProperty("isOpenTripartite", flags == null ? 0 : flags.get("isOpenTripartite").getAsInt());
        return r;
    }

    /**
     * Sets the placement of a type as the operator would: its two switches and its adverts (AdvertBean
     * fields as JSON objects; type and isShow 1 are added), replacing the type's earlier adverts.
     */
    public synchronized void placement(int type, int isOpenPlatform, int isOpenTripartite, String... adverts) {
        JsonObject flags = new JsonObject();
        flags.addProperty("isOpenPlatform", isOpenPlatform);
        flags.addProperty("isOpenTripartite", isOpenTripartite);
        porst.getAsJsonObject("types").add(String.valueOf(type), flags);
        JsonArray list = new JsonArray();
        for (JsonElement e : porst.getAsJsonArray("porstList")) {
            if (e.getAsJsonObject().get("type").getAsInt() != type) list.add(e);
        }
        for (String a : adverts) {
            JsonObject o = JsonParser.parseString(a).getAsJsonObject();
            o.addProperty("type", type);
            if (!o.has("isShow")) o.addProperty("isShow", 1);
            list.add(o);
        }
        porst.add("porstList", list);
    }

    /** Entries with isShow 1, larger sort first (PopularizeList: "权重 大的展示在前面"). */
    static JsonArray shownSorted(JsonArray in) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : in) {
            if (e.getAsJsonObject().get("isShow").getAsInt() == 1) l.add(e.getAsJsonObject());
        }
        l.sort((a, b) -> Integer.compare(b.get("sort").getAsInt(), a.get("sort").getAsInt()));
        JsonArray out = new JsonArray();
        l.forEach(out::add);
        return out;
    }

    // ---------------------------------------------------------------- accounts

    User optUser(Map<String, String> p) {
        Session s = sessions.get(str(p, "token"));
        if (s == null) return null;
        if (s.expires < System.currentTimeMillis()) {
            sessions.remove(str(p, "token"));
            return null;
        }
        return users.get(s.userId);
    }

    User needUser(Map<String, String> p) {
        User u = optUser(p);
        if (u == null) throw new Fail(1001, str(p, "token").isEmpty() ? "请先登录" : "登录已过期，请重新登录");
        return u;
    }

    User newUser(String mobile, String password, String nickname, String headPic) {
        User u = new User();
        u.id = nextUserId++;
        u.mobile = mobile;
        u.nickname = nickname != null && !nickname.isEmpty() ? nickname
                : "用户" + (mobile != null ? mobile.substring(mobile.length() - 4) : String.valueOf(u.id));
        u.headPic = headPic == null ? "" : headPic;
        u.gmtCreate = now();
        if (password != null) setPassword(u, password);
        users.put(u.id, u);
        if (mobile != null) byMobile.put(mobile, u.id);
        return u;
    }

    User thirdPartyUser(String kind, Map<String, String> p) {
        String openid = str(p, "openid");
        if (openid.isEmpty()) throw new Fail(1, "授权失败，请重试");
        Long id = byOpenid.get(kind + ":" + openid);
        if (id != null) return users.get(id);
        User u = referral(newUser(null, null, str(p, "nickname"), str(p, "headPic")), p);
        byOpenid.put(kind + ":" + openid, u.id);
        return u;
    }

    /** Records who invited a new user (seniorUserId, an existing other user) and for which task. */
    User referral(User u, Map<String, String> p) {
        User senior = users.get((long) num(p, "seniorUserId", 0));
        if (senior != null && senior != u) {
            u.seniorUserId = senior.id;
            u.taskDisid = num(p, "taskDisid", 0);
        }
        return u;
    }

    /**
     * ForgetActivity: mobile, code, openid, nickname, headPic, registerType and, for a number
     * without an account, password. The third-party identity (registerType "1" WeChat, "2" QQ, as
     * the app's loginType) is attached to the mobile's account, made here if needed; a signed-in
     * user without a number gets the number. Answers a new token.
     */
    Map<String, Object> bindMobile(Map<String, String> p) {
        String m = mobile(p);
        User caller = optUser(p);
        User acc = users.get(byMobile.get(m));
        String pwd = acc == null ? password(p) : null;  // a number without an account needs a password
        useCode("bind", m, str(p, "code"));
        if (acc == null && caller != null && caller.mobile == null) {
            acc = caller;
            acc.mobile = m;
            byMobile.put(m, acc.id);
            if (pwd != null) setPassword(acc, pwd);
        } else if (acc == null) {
            acc = newUser(m, pwd, str(p, "nickname"), str(p, "headPic"));
        }
        String openid = str(p, "openid");
        if (!openid.isEmpty()) {
            String rt = str(p, "registerType");
            byOpenid.put(("2".equals(rt) ? "qq" : "1".equals(rt) ? "wx" : rt) + ":" + openid, acc.id);
        }
        return reply(0, "绑定成功", tokenData(acc));
    }

    Map<String, String> tokenData(User u) {
        Session s = new Session();
        s.userId = u.id;
        s.expires = System.currentTimeMillis() + TOKEN_TTL;
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, s);
        Map<String, String> d = new LinkedHashMap<>();
        d.put("token", token);
        return d;
    }

    Map<String, Object> userJson(User u) {
        if (u.vipType == 1 && !u.vipTime.isEmpty() && u.vipTime.compareTo(now()) < 0) u.vipType = 2;  // expired
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", u.id);
        d.put("nickname", u.nickname);
        d.put("headPic", u.headPic);
        d.put("vipType", u.vipType);
        d.put("vipTime", u.vipTime);
        d.put("packageName", u.packageName);
        d.put("mobile", u.mobile == null ? "" : u.mobile);
        d.put("gmtCreate", u.gmtCreate);
        return d;
    }

    boolean isVip(User u) {
        return u.vipType == 3 || (u.vipType == 1 && u.vipTime.compareTo(now()) >= 0);
    }

    void setPassword(User u, String password) {
        byte[] salt = new byte[16];
        random.nextBytes(salt);
        u.salt = hex(salt);
        u.passwordHash = hash(u.salt, password);
    }

    static String hash(String salt, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(salt.getBytes(StandardCharsets.UTF_8));
            return hex(md.digest(password.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String mobile(Map<String, String> p) {
        String m = str(p, "mobile").trim();
        if (!m.matches("1\\d{10}")) throw new Fail(1, "请输入正确的手机号");
        return m;
    }

    static String password(Map<String, String> p) {
        String pwd = str(p, "password");
        if (pwd.length() < 6 || pwd.length() > 20) throw new Fail(1, "密码长度需为6-20位");
        return pwd;
    }

    // ---------------------------------------------------------------- SMS codes

    void sendSms(String purpose, String mobile) {
        Sms s = new Sms();
        s.code = String.format("%06d", random.nextInt(1_000_000));
        s.expires = System.currentTimeMillis() + SMS_TTL;
        smsCodes.put(purpose + ":" + mobile, s);
        String text = "验证码 " + s.code + "（5分钟内有效）";
        outbox.put(mobile, text);
        System.out.println("[StubServer] SMS " + purpose + " " + mobile + " " + text);
    }

    /** Checks the code and uses it up; a wrong code leaves it valid until it expires. */
    void useCode(String purpose, String mobile, String code) {
        Sms s = smsCodes.get(purpose + ":" + mobile);
        if (s == null || s.expires < System.currentTimeMillis()) {
            smsCodes.remove(purpose + ":" + mobile);
            throw new Fail(1, "验证码已失效，请重新获取");
        }
        if (!s.code.equals(code.trim())) throw new Fail(1, "验证码错误");
        smsCodes.remove(purpose + ":" + mobile);
    }

    // ---------------------------------------------------------------- works

    /** RecordHttp.workAdd: id (update when given), result, orcResult, imgs, fromLang, name, toLang, type. */
    Work saveWork(User u, Map<String, String> p, int isTemp) {
        Work w = p.containsKey("id") && !str(p, "id").isEmpty() ? ownWork(u, str(p, "id")) : new Work();
        if (w.id == null) {
            w.id = String.valueOf(nextWorkId++);
            w.userId = u.id;
            w.gmtCreate = now();
            works.put(w.id, w);
        }
        w.type = num(p, "type", 0);
        w.isTemp = isTemp;
        w.state = 1;  // answered at once: the work is complete
        w.result = str(p, "result");
        w.ocrResult = str(p, "orcResult");
        w.imgs = str(p, "imgs");
        w.name = str(p, "name");
        w.fromLang = str(p, "fromLang");
        w.toLang = str(p, "toLang");
        return w;
    }

    Work ownWork(User u, String id) {
        Work w = works.get(id);
        if (w == null || w.userId != u.id) throw new Fail(1, "记录不存在");
        return w;
    }

    /** type 0 = all types; page counts from 1; newest first; count = all matches. */
    Map<String, Object> listWorks(User u, Map<String, String> p) {
        int type = num(p, "type", 0), isTemp = num(p, "isTemp", 0);
        int page = Math.max(1, num(p, "page", 1)), limit = Math.max(1, num(p, "limit", 20));
        String name = str(p, "name");
        List<Map<String, Object>> all = new ArrayList<>();
        for (Work w : works.values()) {
            if (w.userId == u.id && w.isTemp == isTemp && (type == 0 || w.type == type) && w.name.contains(name)) {
                all.add(0, workJson(w));
            }
        }
        int from = Math.min(all.size(), (page - 1) * limit);
        Map<String, Object> r = ok(new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit))));
        r.put("count", all.size());
        return r;
    }

    static Map<String, Object> workJson(Work w) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", w.id);
        d.put("type", w.type);
        d.put("name", w.name);
        d.put("result", w.result);
        d.put("ocrResult", w.ocrResult);
        d.put("imgs", w.imgs);
        d.put("fromLang", w.fromLang);
        d.put("toLang", w.toLang);
        d.put("state", w.state);
        d.put("gmtCreate", w.gmtCreate);
        return d;
    }

    // ---------------------------------------------------------------- helpers

    static String str(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v;
    }

    static int num(Map<String, String> p, String key, int def) {
        try {
            return (int) Double.parseDouble(str(p, key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
