/*
 * Stands in for the app's backend server, which can't be had here: the com.frame.api.ApiUrls
 * endpoints on the domains that SessionStore lists, the domain-root ping of the splash, and the
 * IP lookup ("cityjson") that SplashActivity calls. Tests start it on the domains' ports
 * (8090, 8081) and map the hosts to this machine with -Djdk.net.hosts.file. State is kept in
 * memory and each answer is computed from the request.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

public class BackendServer {

    /** The app's domains (SessionStore's default list); the https one is never served. */
    public static final String[] APP_DOMAINS = {
            "https://api1.example/", "http://api2.example:8090/", "http://api3.example:8081/"};

    /** Length of one timed-red-packet period (CurrentTimeTerm steps by this). */
    public static final long TERM_SECONDS = 3600;

    /** Which pay types ApplyDrawing takes and the screen offers (GET_USER_INFO's DistillMoneyLimit). */
    static final String DISTILL_MONEY_LIMIT = "0.3|1|1,5,10,20|110";

    /** An income, kept where it is paid: when, how much, and its bill's FlowType and title. */
    public static class Income {
        public final long time;
        public final double amount;
        public final int flowType;
        public final String title;

        Income(long time, double amount, int flowType, String title) {
            this.time = time;
            this.amount = amount;
            this.flowType = flowType;
            this.title = title;
        }
    }

    /** A user of the app, found by its device. */
    public static class User {
        public final String id;
        public final String imei;
        public final String deviceId;
        public final String inviteCode;
        public String memberToken = "";
        public long tokenExpiry;
        public String openId = "";
        public String unionId = "";
        public String nickName = "";
        public String headUrl = "";
        public double balance;
        public final List<Income> incomes = new ArrayList<>();

        /** Pays an income: adds it to the balance and keeps it, with its bill's FlowType and title. */
        void pay(long time, double amount, int flowType, String title) {
            balance = money(balance + amount);
            incomes.add(new Income(time, amount, flowType, title));
        }
        /** Start of the period whose red packet was last claimed; -1 before the first. */
        public long lastDrawTerm = -1;
        public long drawTime;
        public int energyValue = ShakeApi.DAILY_ENERGY;
        /** Id of the user whose invite code this user entered; null before. */
        public String invitedBy;
        /** When this user entered the invite code, and what the inviter has been paid for this user. */
        public long invitedAt;
        public double inviterBonus;

        // Sign-in, shake and turntable area (SignInApi, ShakeApi, TurntableApi).
        /** Epoch day of the last daily sign-in (-1 before the first) and the run of days ending on it. */
        public long signInDay = -1;
        public int signInDays;
        /** Epoch day whose energy energyValue holds (-1: the first day's, given at creation). */
        public long energyDay = -1;
        /** Shake tasks handed out, by TaskRecordID; a claimed one is paid and marked. */
        public final Map<String, ShakeApi.Task> shakeTasks = new LinkedHashMap<>();
        /** Epoch day of the turntable's free draws counted in freeDrawsUsed; draws made in all. */
        public long drawDay = -1;
        public int freeDrawsUsed;
        public int luckDraws;
        /** Turntable prizes won (no-win and task slots left out), oldest first. */
        public final List<TurntableApi.Prize> prizes = new ArrayList<>();

        /** Modules listed for this user only (e.g. a debug screen), as {type, name, title, subtitle, goType, url}. */
        final List<Object[]> listedModules = new ArrayList<>();

        /** Lists one more module in this user's home (type 0) or mine (type 4) list, as the server's operator would. */
        public void listModule(int type, String name, String title, String subtitle, int goType, String url) {
            listedModules.add(new Object[] {type, name, title, subtitle, goType, url});
        }

        User(String id, String imei, String deviceId) {
            this.id = id;
            this.imei = imei;
            this.deviceId = deviceId;
            this.inviteCode = Long.toString(Long.parseLong(id) * 7 + 36_000_000L, 36).toUpperCase();
        }
    }

    private final Gson gson = new Gson();
    private final List<HttpServer> servers = new ArrayList<>();
    private final List<Integer> ports = new ArrayList<>();
    private final Map<String, User> users = new LinkedHashMap<>();

    /** An endpoint of a signed-in user, answered by one area of the app (sign-in, shake, novels…). */
    public interface Endpoint {
        Map<String, Object> answer(User user, JsonObject data, String base);
    }

    private final Map<String, Endpoint> endpoints = new LinkedHashMap<>();

    /** Serves {@code path} (an ApiUrls path) for signed-in users. */
    public void serve(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    private final Map<Integer, Endpoint> taskRewards = new LinkedHashMap<>();

    /** Serves COMPLETE_TASK for one task type (its "type" param): each area pays its own rewards. */
    public void serveTask(int type, Endpoint endpoint) {
        taskRewards.put(type, endpoint);
    }

    /** The areas' endpoints, one line each. */
    private BackendServer() {
        serve("api/CompleteTask", (user, data, base) -> {
            Endpoint reward = taskRewards.get(data.has("type") ? data.get("type").getAsInt() : 0);
            return reward == null ? fail(-1, "不支持的任务类型") : reward.answer(user, data, base);
        });
        SignInApi.install(this);
        ShakeApi.install(this);
        TurntableApi.install(this);
        NovelApi.install(this);
        NewsApi.install(this);
        AccountApi.install(this);
        TaskApi.install(this);
        VideoApi.install(this);
    }
    private long nextUserId = 100001;
    private long clockShift;
    private String latestVersion;
    private String latestDownUrl = "";
    private String latestRemark = "";
    private boolean latestForced;
    private boolean popInvite;

    /** Starts one server holding the state, listening on 127.0.0.1 at each port. */
    public static BackendServer start(int... ports) throws IOException {
        BackendServer backend = new BackendServer();
        for (int port : ports) {
            HttpServer server = HttpServer.create(
                    new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", backend::handle);
            server.start();
            backend.servers.add(server);
            backend.ports.add(server.getAddress().getPort());
        }
        return backend;
    }

    public void stop() {
        for (HttpServer server : servers) {
            server.stop(0);
        }
        servers.clear();
    }

    /** Ports bound (useful when started on port 0). */
    public List<Integer> ports() {
        return new ArrayList<>(ports);
    }

    public synchronized User findUser(String userId) {
        return users.get(userId);
    }

    /** The user of a device, by IMEI or Android id. */
    public synchronized User findUserByDevice(String imeiOrDeviceId) {
        for (User user : users.values()) {
            if (matches(user.imei, imeiOrDeviceId) || matches(user.deviceId, imeiOrDeviceId)) {
                return user;
            }
        }
        return null;
    }

    public synchronized Collection<User> users() {
        return new ArrayList<>(users.values());
    }

    /** Makes GET_VERSION answer this version (with IsUpdate 1 when forced). */
    public synchronized void setLatestVersion(String versionName, String downUrl, String remark, boolean forced) {
        latestVersion = versionName;
        latestDownUrl = downUrl == null ? "" : downUrl;
        latestRemark = remark == null ? "" : remark;
        latestForced = forced;
    }

    /** GET_VERSION's IsPopInvite (0 unless set). */
    public synchronized void setPopInvite(boolean popInvite) {
        this.popInvite = popInvite;
    }

    /** Moves the server's clock, e.g. by TERM_SECONDS to reach the next red-packet period. */
    public synchronized void shiftClock(long seconds) {
        clockShift += seconds;
    }

    public synchronized long nowSeconds() {
        return System.currentTimeMillis() / 1000 + clockShift;
    }

    public static void main(String[] args) throws Exception {
        start(8090, 8081);
        System.out.println("Backend stand-in listening on 127.0.0.1:8090 and 127.0.0.1:8081");
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if ("GET".equals(method)) {
                handleGet(exchange, path);
            } else if ("POST".equals(method) && path.startsWith("/api/")) {
                String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
                Map<String, Object> answer;
                synchronized (this) {
                    answer = api(path.substring(1), body, baseUrl(exchange));
                }
                if (answer == null) {
                    send(exchange, 404, "text/plain; charset=utf-8", "no such api".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
                }
            } else {
                send(exchange, 405, "text/plain; charset=utf-8", "method not allowed".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void handleGet(HttpExchange exchange, String path) throws IOException {
        if ("/".equals(path)) {
            send(exchange, 200, "text/plain; charset=utf-8", "ok".getBytes(StandardCharsets.UTF_8));
        } else if ("/cityjson".equals(path)) {
            // The IP lookup's answer: a script line holding the caller's address as "cip".
            String ip = exchange.getRemoteAddress().getAddress().getHostAddress();
            String js = "var returnCitySN = {\"cip\": \"" + ip + "\", \"cid\": \"CN\", \"cname\": \"CHINA\"};";
            send(exchange, 200, "text/javascript; charset=utf-8", js.getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/img/")) {
            send(exchange, 200, "image/png", solidPng(path));
        } else if (path.startsWith("/apk/")) {
            TaskApi.sendApk(exchange, path);
        } else if (path.startsWith("/h5/")) {
            String html = "<html><head><meta charset=\"utf-8\"><title>活动</title></head>"
                    + "<body><p>更多活动 " + path.substring(4) + "</p></body></html>";
            send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    /** "http://host:port/" as the caller addressed this server. */
    private static String baseUrl(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = "localhost:" + exchange.getLocalAddress().getPort();
        }
        return "http://" + host + "/";
    }

    // ---------------------------------------------------------------- API

    /** Answers one API call; null for a path this stand-in doesn't serve. */
    private Map<String, Object> api(String path, String body, String base) {
        JsonObject request;
        try {
            JsonElement parsed = new JsonParser().parse(body);
            request = parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            request = null;
        }
        if (request == null) {
            return fail(-1, "请求参数错误");
        }
        JsonObject data = request.has("data") && request.get("data").isJsonObject()
                ? request.getAsJsonObject("data") : new JsonObject();
        if (!signature(request, data).equals(str(request, "Signdata"))) {
            return fail(-1, "签名校验失败");
        }
        switch (path) {
            case "api/GetVersion":
            case "api/CheckVersion":
                return getVersion(request, data, base);
            case "api/Login":
                return login(request, base);
            case "api/WechatLogin":
            case "api/GetUserInfo":
            case "api/UserInfo":
            case "api/GetModular":
            case "api/CashWithdrawal":
            case "api/InputInvitationCode":
                break;
            default:
                if (!endpoints.containsKey(path)) {
                    return null;
                }
        }
        User user = users.get(str(request, "Uid"));
        if (user == null || user.memberToken.isEmpty() || !user.memberToken.equals(str(request, "MemberToken"))) {
            return fail(-100, "登录已过期，请重新登录");
        }
        switch (path) {
            case "api/WechatLogin":
                return weChatLogin(user, data, base);
            case "api/GetUserInfo":
            case "api/UserInfo":
                return ok(userInfo(user));
            case "api/GetModular": {
                int type = data.has("ModuleType") ? data.get("ModuleType").getAsInt() : 0;
                List<Map<String, Object>> list = modules(type, base);
                for (Object[] m : user.listedModules) {
                    if ((int) m[0] == type) {
                        list.add(module(list, type, base, (String) m[1], (String) m[2], (String) m[3], (int) m[4], (String) m[5]));
                    }
                }
                return ok(list);
            }
            case "api/CashWithdrawal":
                return drawRedPacket(user);
            case "api/InputInvitationCode":
                return inputInvitationCode(user, data);
            default:
                return endpoints.get(path).answer(user, data, base);
        }
    }

    private Map<String, Object> getVersion(JsonObject request, JsonObject data, String base) {
        String appVersion = str(request, "APPVer").isEmpty() ? "1.0.0" : str(request, "APPVer");
        boolean newer = latestVersion != null;
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("ID", 1);
        d.put("AppCode", "android");
        d.put("VersionType", data.has("VersionType") ? data.get("VersionType").getAsInt() : 0);
        d.put("VersionName", newer ? latestVersion : appVersion);
        d.put("IsUpdate", newer && latestForced ? 1 : 0);
        d.put("DownUrl", newer ? latestDownUrl : "");
        d.put("Title", newer ? "发现新版本 " + latestVersion : "");
        d.put("Remark", newer ? latestRemark : "");
        d.put("NewsRule", NewsApi.RULE);
        d.put("RegAgree", "使用本应用即表示同意用户协议与隐私政策。");
        d.put("ReadRule", NovelApi.READ_RULE);
        d.put("VideoRule", VideoApi.RULE);
        d.put("DomainUrl", String.join(",", servedDomains(base)));
        d.put("IPUrl", servedDomains(base).get(0) + "cityjson");
        d.put("IsHide", 0);
        d.put("JumpUrl", servedDomains(base).get(0) + "h5/more");
        d.put("IsPopInvite", popInvite ? 1 : 0);
        return ok(d);
    }

    private Map<String, Object> login(JsonObject request, String base) {
        String imei = str(request, "IMEI");
        String deviceId = str(request, "DeviceID");
        if (imei.isEmpty() && deviceId.isEmpty()) {
            return fail(-1, "无法识别设备");
        }
        User user = null;
        for (User u : users.values()) {
            if (matches(u.deviceId, deviceId) || matches(u.imei, imei)) {
                user = u;
                break;
            }
        }
        if (user == null) {
            user = new User(String.valueOf(nextUserId++), imei, deviceId);
            users.put(user.id, user);
        }
        long now = nowSeconds();
        user.memberToken = UUID.randomUUID().toString().replace("-", "");
        user.tokenExpiry = now + 7 * 24 * 3600;
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("ExpiryTime", user.tokenExpiry);
        d.put("UserID", user.id);
        d.put("MemberToken", user.memberToken);
        d.put("NickName", user.nickName);
        d.put("HeadUrl", user.headUrl);
        d.put("CurrentTimeTerm", currentTimeTerm(user, now));
        d.put("TodayIncome", todayIncome(user, now));
        d.put("Balance", money(user.balance));
        d.put("InviteCode", user.inviteCode);
        d.put("Unionid", user.unionId);
        d.put("OpenID", user.openId);
        d.put("TimeTerm", timeTerms(now));
        return ok(d);
    }

    private Map<String, Object> weChatLogin(User user, JsonObject data, String base) {
        String code = str(data, "Code");
        if (code.isEmpty()) {
            return fail(-1, "微信授权失败，请重试");
        }
        user.openId = "o" + md5(code).substring(0, 27);
        user.unionId = "u" + md5("union:" + code).substring(0, 27);
        user.nickName = "微信用户" + user.id.substring(user.id.length() - 4);
        user.headUrl = base + "img/head.png";
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("Unionid", user.unionId);
        d.put("OpenID", user.openId);
        d.put("HeadUrl", user.headUrl);
        d.put("NickName", user.nickName);
        return ok(d);
    }

    private Map<String, Object> userInfo(User user) {
        long now = nowSeconds();
        boolean due = isDrawDue(user, now);
        long term = termStart(now);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("TodayIncome", todayIncome(user, now));
        d.put("Balance", money(user.balance));
        d.put("NickName", user.nickName);
        d.put("HeadUrl", user.headUrl);
        d.put("UserID", user.id);
        d.put("CurrentTimeTerm", currentTimeTerm(user, now));
        d.put("EnergyValue", user.energyValue);
        d.put("DrawTime", user.drawTime);
        // While due: the end of this period; after the claim: the end of the next one.
        d.put("DrawStopTime", (due ? term : term + TERM_SECONDS) + TERM_SECONDS);
        d.put("DistillAttention", "提现将在1-3个工作日内到账，请耐心等待。");
        d.put("DistillMoneyLimit", DISTILL_MONEY_LIMIT);
        d.put("InviteCode", user.inviteCode);
        d.put("IsInvited", user.invitedBy == null ? 0 : 1);
        d.put("IsDraw", due ? 1 : 0);
        d.put("TimeTerm", timeTerms(now));
        return d;
    }

    private Map<String, Object> drawRedPacket(User user) {
        long now = nowSeconds();
        if (!isDrawDue(user, now)) {
            return fail(-1, "本时段的红包已领取，请等待下一个红包");
        }
        long term = termStart(now);
        long seed = Long.parseLong(user.id) * 31 + term / TERM_SECONDS;
        double amount = money((10 + Math.floorMod(seed, 41)) / 100.0);
        user.lastDrawTerm = term;
        user.drawTime = now;
        user.pay(now, amount, 1, "红包奖励");
        Map<String, Object> answer = ok(amount);
        answer.put("msg", "领取成功，获得" + amount + "元");
        return answer;
    }

    private Map<String, Object> inputInvitationCode(User user, JsonObject data) {
        String code = str(data, "InviteCode").trim();
        if (user.invitedBy != null) {
            return fail(-1, "您已填写过邀请码");
        }
        if (code.equalsIgnoreCase(user.inviteCode)) {
            return fail(-1, "不能填写自己的邀请码");
        }
        for (User other : users.values()) {
            if (other != user && other.inviteCode.equalsIgnoreCase(code)) {
                user.invitedBy = other.id;
                user.invitedAt = nowSeconds();
                Map<String, Object> answer = ok(null);
                answer.put("msg", "邀请码填写成功");
                return answer;
            }
        }
        return fail(-1, "邀请码不存在，请核对后重试");
    }

    /** Home modules (type 0) or mine modules (type 4): AGoType 1 = an app screen, 3 = a link. */
    private List<Map<String, Object>> modules(int type, String base) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (type == 0) {
            list.add(module(list, type, base, "sign_in", "每日签到", "连续签到领现金", 1, "SignInActivity"));
            list.add(module(list, type, base, "shake", "摇一摇", "摇出现金红包", 1, "ShakeActivity"));
            list.add(module(list, type, base, "turntable", "幸运转盘", "每天免费抽奖", 1, "ZpActivity"));
            list.add(module(list, type, base, "news", "看新闻", "阅读新闻赚零花", 1, "JournalismActivity"));
            list.add(module(list, type, base, "video", "看视频", "观看视频领奖励", 1, "VideoNewsActivity"));
            list.add(module(list, type, base, "headlines", "头条资讯", "看资讯领红包", 1, "NewsActivity"));
            list.add(module(list, type, base, "novel", "看小说", "阅读章节领奖励", 1, "NovelChannelActivity"));
            list.add(module(list, type, base, "task", "任务奖励", "完成任务赚更多", 1, "TaskBonusActivity"));
            list.add(module(list, type, base, "invite", "邀请好友", "好友越多奖励越多", 1, "InviteActivity"));
            list.add(module(list, type, base, "withdraw", "提现", "余额随时提现", 1, "CashWithdrawalActivity"));
            list.add(module(list, type, base, "more", "更多活动", "精彩活动等你来", 3, servedDomains(base).get(0) + "h5/activity"));
        } else if (type == 4) {
            list.add(module(list, type, base, "withdraw", "我要提现", "余额随时提现", 1, "CashWithdrawalActivity"));
            list.add(module(list, type, base, "bill", "账单明细", "收支一目了然", 1, "BillDetailsActivity"));
            list.add(module(list, type, base, "invite_code", "填写邀请码", "填写好友邀请码", 1, "InviteCodeActivity"));
            list.add(module(list, type, base, "binding_account", "提现账户", "绑定提现账户", 1, "BindingAccountActivity"));
            list.add(module(list, type, base, "binding_phone", "绑定手机", "保障账户安全", 1, "BindingPhoneActivity"));
            list.add(module(list, type, base, "feedback", "意见反馈", "您的建议很重要", 1, "FeedbackActivity"));
            list.add(module(list, type, base, "help", "常见问题", "使用帮助", 3, servedDomains(base).get(0) + "h5/help"));
        }
        return list;
    }

    private static Map<String, Object> module(List<?> list, int type, String base, String name, String title,
                                              String subtitle, int goType, String url) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ID", type * 100 + list.size() + 1);
        m.put("ModuleName", name);
        m.put("ImgUrl", base + "img/" + name + ".png");
        m.put("Title", title);
        m.put("Times", 0);
        m.put("ModuleType", type);
        m.put("Subtitle", subtitle);
        m.put("AGoType", goType);
        m.put("AUrl", url);
        m.put("Nonce", "");
        return m;
    }

    // ---------------------------------------------------------------- rules

    private static long termStart(long now) {
        return now - Math.floorMod(now, TERM_SECONDS);
    }

    /** One red packet per period: due unless already claimed in the current one. */
    private static boolean isDrawDue(User user, long now) {
        return user.lastDrawTerm != termStart(now);
    }

    /** The period now claimable, or (after the claim) the start of the next one. */
    private static long currentTimeTerm(User user, long now) {
        long term = termStart(now);
        return isDrawDue(user, now) ? term : term + TERM_SECONDS;
    }

    /** The period starts of today. */
    private static List<Long> timeTerms(long now) {
        ZoneId zone = ZoneId.systemDefault();
        long dayStart = LocalDate.ofInstant(Instant.ofEpochSecond(now), zone).atStartOfDay(zone).toEpochSecond();
        List<Long> terms = new ArrayList<>();
        for (long t = dayStart; t < dayStart + 24 * 3600; t += TERM_SECONDS) {
            terms.add(t);
        }
        return terms;
    }

    private static double todayIncome(User user, long now) {
        ZoneId zone = ZoneId.systemDefault();
        LocalDate today = LocalDate.ofInstant(Instant.ofEpochSecond(now), zone);
        double sum = 0;
        for (Income income : user.incomes) {
            if (LocalDate.ofInstant(Instant.ofEpochSecond(income.time), zone).equals(today)) {
                sum += income.amount;
            }
        }
        return money(sum);
    }

    /**
     * The signature the app sends: the lower-cased keys timestamp, nonce, imei, uid and the data
     * entries, sorted ignoring case, as "k=v" joined by "&" (empty strings left out), MD5 hex.
     */
    private static String signature(JsonObject request, JsonObject data) {
        Map<String, String> sorted = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        sorted.put("timestamp", text(request.get("Timestamp")));
        sorted.put("nonce", text(request.get("Nonce")));
        sorted.put("imei", text(request.get("IMEI")));
        sorted.put("uid", text(request.get("Uid")));
        for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
            sorted.put(entry.getKey(), text(entry.getValue()));
        }
        StringBuilder source = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            if (!entry.getValue().isEmpty()) {
                source.append('&').append(entry.getKey().toLowerCase()).append('=').append(entry.getValue());
            }
        }
        return md5(source.length() == 0 ? "" : source.substring(1));
    }

    /** A value as the app's signing wrote it: strings as they are, numbers as sent, null as "null". */
    private static String text(JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return "null";
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- helpers

    /** The app's domains this server listens on, in the app's order; else the caller's base. */
    private List<String> servedDomains(String base) {
        List<String> served = new ArrayList<>();
        for (String domain : APP_DOMAINS) {
            if (domain.startsWith("http://") && ports.contains(java.net.URI.create(domain).getPort())) {
                served.add(domain);
            }
        }
        return served.isEmpty() ? Arrays.asList(base) : served;
    }

    private static boolean matches(String stored, String given) {
        return stored != null && !stored.isEmpty() && stored.equals(given);
    }

    static double money(double value) {
        return Math.round(value * 100) / 100.0;
    }

    Map<String, Object> ok(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("msg", "成功");
        answer.put("error", 0);
        answer.put("serverTime", nowSeconds());
        if (data != null) {
            answer.put("data", data);
        }
        return answer;
    }

    Map<String, Object> fail(int error, String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("msg", msg);
        answer.put("error", error);
        answer.put("serverTime", nowSeconds());
        return answer;
    }

    /** A small solid-colour PNG for module and head images, its colour taken from the path. */
    static byte[] solidPng(String path) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Color colour = Color.getHSBColor(Math.floorMod(path.hashCode(), 360) / 360f, 0.5f, 0.85f);
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 48; x++) {
                image.setRGB(x, y, colour.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
