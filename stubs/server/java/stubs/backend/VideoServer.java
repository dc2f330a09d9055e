/*
 * Stands in for the video module's backend (com.draralio.sdk), which can't be had here: the boot
 * configuration on conf.sdk.example and the domains it hands out (video., static., comment. and
 * report.sdk.example), over https (443) on 127.0.0.2, where stubs/hosts points them. Answers the
 * module's paths (net.Path, the report's "/log?"): the channels, feed pages per channel, video
 * details and related lists, users with tokens, comments with their replies (signed as
 * CommentParams/SignUtil sign them) and reports (keyed as ReportParam keys them). State is kept in
 * memory and each answer is computed from the request.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import stubs.backend.ModuleServer.Request;
import stubs.backend.ModuleServer.Response;
import stubs.backend.ModuleServer.Route;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import static stubs.backend.ModuleServer.text;

public class VideoServer extends StandInServer {

    /** The address the module's hosts resolve to (stubs/hosts). */
    public static final String IP = "127.0.0.2";
    /** The access key of the one app configured here: the placeholder the app's start sets. */
    public static final String ACCESS_KEY = "YOUR_VIDEO_ACCESS_KEY";
    /** The salt the comment calls are signed with (SignUtil). */
    static final String SALT = "YOUR_SIGN_SALT";

    static final String CONF = "conf.sdk.example";
    static final String VIDEO = "video.sdk.example";
    static final String STATIC = "static.sdk.example";
    static final String COMMENT = "comment.sdk.example";
    static final String REPORT = "report.sdk.example";

    /** Channels (id, name); each has VIDEOS videos, served PAGE a feed page. */
    static final String[][] CHANNELS = {{"1", "推荐"}, {"2", "搞笑"}, {"3", "影视"}, {"4", "音乐"}};
    static final int VIDEOS = 30;
    static final int PAGE = 10;
    /** How long a user token holds. */
    static final long TOKEN_SECONDS = 7 * 24 * 3600;

    /** A user of the module, by the host app's user id. */
    public static class User {
        public final String uid;
        public String nickname;
        public String avatar;
        public String token = "";
        public long tokenExpiry;

        User(String uid) {
            this.uid = uid;
        }
    }

    /** A comment or reply as kept. */
    public static class Comment {
        public final String id;
        public final String videoId;
        public final String uid;
        public final String content;
        public final long time;
        public final List<Comment> replies = new ArrayList<>();
        public final Set<String> likers = new HashSet<>();

        Comment(String id, String videoId, String uid, String content, long time) {
            this.id = id;
            this.videoId = videoId;
            this.uid = uid;
            this.content = content;
            this.time = time;
        }
    }

    private final Gson gson = new Gson();
    /** Routes by "host/path". */
    private final Map<String, Route> routes = new LinkedHashMap<>();

    private final Map<String, User> users = new LinkedHashMap<>();
    /** Comments of each video, oldest first. */
    private final Map<String, List<Comment>> comments = new HashMap<>();
    /** The next feed page of each channel (a refresh starts again at the first). */
    private final Map<String, Integer> feedPages = new HashMap<>();
    /** Reports received, oldest first: "event videoid". */
    private final List<String> reports = new ArrayList<>();
    private int nextComment = 1;
    private long clockShift;

    void serve(String host, String path, Route route) {
        routes.put(host + path, route);
    }

    private VideoServer() {
        serve(CONF, "/boot/appinit", r -> json(config()));
        serve(STATIC, "/video/channel/list", r -> json(channels()));
        serve(VIDEO, "/video/feed", this::feed);
        serve(VIDEO, "/video/detail", this::detail);
        serve(VIDEO, "/video/detail/feed", this::detailFeed);
        serve(STATIC, "/video/relate", this::relate);
        serve(VIDEO, "/user/login", this::login);
        serve(VIDEO, "/user/checktoken", r -> json(data(userOf(r.param("token", "")) != null)));
        serve(COMMENT, "/comment/list", r -> signed(r, this::commentList));
        serve(COMMENT, "/comment/add", r -> signed(r, this::addComment));
        serve(COMMENT, "/comment/reply/list", r -> signed(r, this::replyList));
        serve(COMMENT, "/comment/like", r -> signed(r, this::like));
        serve(COMMENT, "/comment/del", r -> signed(r, this::delete));
        serve(REPORT, "/log", this::report);
    }

    /** Starts the stand-in on 127.0.0.2 at the given https port (443). */
    public static VideoServer start(int httpsPort) throws IOException {
        VideoServer video = new VideoServer();
        video.listen(video::handle, Tls.httpsServer(IP, httpsPort));
        return video;
    }

    public synchronized List<String> reports() {
        return new ArrayList<>(reports);
    }

    public synchronized User user(String uid) {
        return users.get(uid);
    }

    public synchronized List<Comment> comments(String videoId) {
        return new ArrayList<>(comments.getOrDefault(videoId, new ArrayList<>()));
    }

    /** Moves the server's clock (e.g. past TOKEN_SECONDS, to make tokens stale). */
    public synchronized void shiftClock(long seconds) {
        clockShift += seconds;
    }

    private long now() {
        return System.currentTimeMillis() / 1000 + clockShift;
    }

    // ---------------------------------------------------------------- config and feeds

    private Map<String, Object> config() {
        Map<String, Object> service = new LinkedHashMap<>();
        service.put("common", "https://" + VIDEO);
        service.put("core", "https://" + VIDEO);
        service.put("comment", "https://" + COMMENT);
        service.put("static", "https://" + STATIC);
        Map<String, Object> domains = new LinkedHashMap<>();
        domains.put("service_domain", service);
        domains.put("report_domain", "https://" + REPORT);
        domains.put("ad_domain", "");
        domains.put("init_domain", new String[] {"https://" + CONF});
        return data(domains);
    }

    private Map<String, Object> channels() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] channel : CHANNELS) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("id", channel[0]);
            c.put("name", channel[1]);
            list.add(c);
        }
        return data(list);
    }

    /** load_type 0 gives the channel's next page; 1 (refresh) and 2 (first load) its first. */
    private Response feed(Request r) {
        String channel = r.param("channel_id", "");
        if (name(channel) == null) {
            return notFound();
        }
        int page = "0".equals(r.param("load_type", "")) ? feedPages.getOrDefault(channel, 0) : 0;
        feedPages.put(channel, page + 1);
        return json(data(videos(channel, page * PAGE, PAGE)));
    }

    private Response detail(Request r) {
        String channel = channelOf(r.param("id", ""));
        return channel == null ? notFound() : json(data(video(channel, number(r.param("id", "")))));
    }

    /** Page pg (from 0) of the video's channel, for its detail screen. */
    private Response detailFeed(Request r) {
        String channel = channelOf(r.param("id", ""));
        int page = r.param("pg", "").matches("\\d+") ? Integer.parseInt(r.param("pg", "")) : 0;
        return channel == null ? notFound() : json(data(videos(channel, page * PAGE, PAGE)));
    }

    /** The next five videos of the same channel. */
    private Response relate(Request r) {
        String channel = channelOf(r.param("id", ""));
        if (channel == null) {
            return notFound();
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            list.add(video(channel, (number(r.param("id", "")) - 1 + i) % VIDEOS + 1));
        }
        return json(data(list));
    }

    private List<Map<String, Object>> videos(String channel, int from, int count) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int n = from + 1; n <= Math.min(VIDEOS, from + count); n++) {
            list.add(video(channel, n));
        }
        return list;
    }

    /** Video n (from 1) of a channel, as MediaInfo reads it. */
    private Map<String, Object> video(String channel, int n) {
        String id = "v" + channel + "-" + n;
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("video_id", id);
        v.put("log_id", "log-" + id);
        v.put("title", name(channel) + "视频第" + n + "个");
        v.put("image", "https://" + STATIC + "/img/" + id + ".png");
        v.put("h5_url", "https://" + VIDEO + "/h5/video/" + id);
        v.put("duration", 45 + 37 * n);
        v.put("referpage", "feed");
        v.put("prid", "1");
        Map<String, Object> provider = new LinkedHashMap<>();
        provider.put("name", name(channel) + "频道");
        provider.put("avatar", "https://" + STATIC + "/img/provider-" + channel + ".png");
        v.put("provider", provider);
        return v;
    }

    private static String name(String channel) {
        for (String[] c : CHANNELS) {
            if (c[0].equals(channel)) {
                return c[1];
            }
        }
        return null;
    }

    /** The channel of a video id "v<channel>-<n>", or null for no video. */
    private static String channelOf(String videoId) {
        if (!videoId.matches("v\\d+-\\d+") || number(videoId) < 1 || number(videoId) > VIDEOS) {
            return null;
        }
        String channel = videoId.substring(1, videoId.indexOf('-'));
        return name(channel) == null ? null : channel;
    }

    private static int number(String videoId) {
        return Integer.parseInt(videoId.substring(videoId.indexOf('-') + 1));
    }

    // ---------------------------------------------------------------- users

    /** A login gives the user a new token; any earlier one no longer holds. */
    private Response login(Request r) {
        String uid = r.param("uid", "");
        if (uid.isEmpty() || r.param("nickname", "").isEmpty()) {
            return text(400, "text/plain; charset=utf-8", "uid and nickname required");
        }
        User user = users.computeIfAbsent(uid, User::new);
        user.nickname = r.param("nickname", "");
        user.avatar = r.param("avatar", "");
        user.token = "yl" + UUID.randomUUID().toString().replace("-", "");
        user.tokenExpiry = now() + TOKEN_SECONDS;
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("nickname", user.nickname);
        u.put("avatar", user.avatar);
        u.put("yltoken", user.token);
        u.put("user_hash", BackendServer.md5("user:" + uid));
        return json(data(u));
    }

    /** The user whose token this is, while it holds. */
    private User userOf(String token) {
        for (User user : users.values()) {
            if (!token.isEmpty() && token.equals(user.token) && now() < user.tokenExpiry) {
                return user;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- comments

    /** A comment call: the configured app's key and SignUtil's signature, or refused. */
    private Response signed(Request r, Route route) throws IOException {
        if (!ACCESS_KEY.equals(r.param("app", ""))) {
            return json(result(403, "app not configured", null));
        }
        Map<String, String> sorted = new TreeMap<>(r.params);
        sorted.remove("sign");
        StringBuilder source = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            source.append(source.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
        }
        if (!BackendServer.md5(source + "&salt=" + SALT).equals(r.param("sign", ""))) {
            return json(result(401, "sign error", null));
        }
        return route.answer(r);
    }

    /** The video's comments, newest first, each with its replies. */
    private Response commentList(Request r) {
        User me = userOf(r.param("yltoken", ""));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Comment c : comments.getOrDefault(r.param("video_id", ""), new ArrayList<>())) {
            Map<String, Object> entity = entity(c, me);
            List<Map<String, Object>> replies = new ArrayList<>();
            for (Comment reply : c.replies) {
                replies.add(entity(reply, me));
            }
            entity.put("reply", replies);
            list.add(0, entity);
        }
        return json(result(0, "ok", list));
    }

    /** A comment on video_id, or with comment_id a reply to that comment; signed-in users only. */
    private Response addComment(Request r) {
        User me = userOf(r.param("yltoken", ""));
        if (me == null) {
            return json(result(1001, "please login", null));
        }
        String content = r.param("content", "").trim();
        if (content.isEmpty()) {
            return json(result(1002, "content is empty", null));
        }
        Comment parent = r.param("comment_id", "").isEmpty() ? null : find(r.param("comment_id", ""));
        String videoId = parent == null ? r.param("video_id", "") : parent.videoId;
        if (channelOf(videoId) == null || (parent == null && !r.param("comment_id", "").isEmpty())) {
            return json(result(1003, "no such video or comment", null));
        }
        Comment c = new Comment("c" + nextComment++, videoId, me.uid, content, now());
        if (parent == null) {
            comments.computeIfAbsent(videoId, v -> new ArrayList<>()).add(c);
        } else {
            parent.replies.add(c);
        }
        return json(result(0, "ok", entity(c, me)));
    }

    private Response replyList(Request r) {
        Comment parent = find(r.param("comment_id", ""));
        if (parent == null) {
            return json(result(1003, "no such comment", null));
        }
        User me = userOf(r.param("yltoken", ""));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Comment reply : parent.replies) {
            list.add(entity(reply, me));
        }
        return json(result(0, "ok", list));
    }

    private Response like(Request r) {
        User me = userOf(r.param("yltoken", ""));
        Comment c = find(r.param("comment_id", ""));
        if (me == null || c == null) {
            return json(result(me == null ? 1001 : 1003, me == null ? "please login" : "no such comment", null));
        }
        boolean first = c.likers.add(me.uid);
        return json(result(first ? 0 : 1004, first ? "ok" : "already liked", null));
    }

    /** Only the author deletes a comment. */
    private Response delete(Request r) {
        User me = userOf(r.param("yltoken", ""));
        Comment c = find(r.param("comment_id", ""));
        if (me == null || c == null || !c.uid.equals(me.uid)) {
            return json(result(1005, "cannot delete", null));
        }
        for (List<Comment> list : comments.values()) {
            list.remove(c);
            for (Comment top : list) {
                top.replies.remove(c);
            }
        }
        return json(result(0, "ok", null));
    }

    private Comment find(String id) {
        for (List<Comment> list : comments.values()) {
            for (Comment c : list) {
                if (c.id.equals(id)) {
                    return c;
                }
                for (Comment reply : c.replies) {
                    if (reply.id.equals(id)) {
                        return reply;
                    }
                }
            }
        }
        return null;
    }

    /** A comment as CommentEntity reads it, seen by {@code me} (null: nobody signed in). */
    private Map<String, Object> entity(Comment c, User me) {
        User author = users.get(c.uid);
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("user_id", c.uid);
        e.put("nickname", author.nickname);
        e.put("avatar", author.avatar);
        e.put("comment_id", c.id);
        e.put("content", c.content);
        e.put("content_type", 0);
        e.put("like_num", c.likers.size());
        e.put("reply_num", c.replies.size());
        e.put("is_like", me != null && c.likers.contains(me.uid) ? 1 : 0);
        e.put("create_time", c.time);
        e.put("mine", me != null && me.uid.equals(c.uid));
        return e;
    }

    // ---------------------------------------------------------------- reports

    /** A report: the configured app's key and ReportParam's m over ts, key and udid. */
    private Response report(Request r) {
        String m = BackendServer.md5("13149876" + r.param("ts", "") + r.param("access_key", "") + r.param("udid", "") + "98761314");
        if (!"POST".equals(r.method) || !ACCESS_KEY.equals(r.param("access_key", "")) || !m.equals(r.param("m", ""))) {
            return text(403, "text/plain; charset=utf-8", "refused");
        }
        JsonObject entity = new JsonParser().parse(r.body).getAsJsonObject();
        JsonObject body = entity.has("body") ? entity.getAsJsonObject("body") : new JsonObject();
        reports.add(BackendServer.str(entity, "event") + " " + BackendServer.str(body, "videoid"));
        return json(result(0, "ok", null));
    }

    // ---------------------------------------------------------------- plumbing

    private static Map<String, Object> data(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("data", data);
        return answer;
    }

    /** The comment answers' shape (BaseEntityOld and its data). */
    private static Map<String, Object> result(int code, String msg, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("msg", msg);
        answer.put("data", data);
        return answer;
    }

    private Response json(Object answer) {
        return new Response(200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static Response notFound() {
        return text(404, "text/plain; charset=utf-8", "not found");
    }

    private void handle(HttpExchange exchange) throws IOException {
        ModuleServer.respond(exchange, request -> {
            synchronized (this) {
                hits.add(request.method + " " + request.host + request.uri);
                Route route = routes.get(request.host + request.path);
                if (route != null) {
                    return route.answer(request);
                } else if (VIDEO.equals(request.host) && request.path.startsWith("/h5/video/")) {
                    return text(200, "text/html; charset=utf-8", "<html><body>" + request.path.substring(10) + "</body></html>");
                } else if (STATIC.equals(request.host) && request.path.startsWith("/img/")) {
                    return new Response(200, "image/png", BackendServer.solidPng(request.path));
                }
                return notFound();
            }
        });
    }
}
