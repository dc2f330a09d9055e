/*
 * Part of the news module's backend stand-in (ModuleServer): the app wall. Task list pages, task
 * details, play status (the play time counted per task; the reward paid once the needed time is
 * reached, never before, never twice), the ad page a task may open (its status, and its reward event
 * paid once, after the page's status was asked), the report URLs the tasks carry (answered, and form
 * posts kept) and an APK for a download. Tasks are plain stand-ins. State is per app key (the
 * caller's appKey param; the ad page's calls carry the user id instead).
 */
package stubs.backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class AppWallRoutes {

    /** Tasks on offer; a page holds PAGE_SIZE of them. */
    public static final int TASKS = 4;
    public static final int PAGE_SIZE = 3;
    /** Seconds of play a task needs, and the coins it pays. */
    public static final int NEEDED_SECONDS = 10;
    public static final int TASK_COINS = 50;
    /** The ad page: seconds to stay, and the coins its event pays. */
    public static final int PAGE_DELAY = 5;
    public static final int PAGE_COINS = 20;

    private static final String BASE = "https://api.example/appwall/";

    /** The task that opens an ad page rather than an app. */
    public static final int PAGE_TASK = 3;

    /** One app key's wall: play seconds and payments per task md5, ad pages seen and paid, coins paid in all. */
    static final class Wall {
        final Map<String, Integer> played = new LinkedHashMap<>();
        final Map<String, Boolean> paid = new LinkedHashMap<>();
        final Map<String, Boolean> pageSeen = new LinkedHashMap<>();
        final Map<String, Boolean> pagePaid = new LinkedHashMap<>();
        int coins;
    }

    private static final Map<String, Wall> WALLS = new ConcurrentHashMap<>();
    /** Form reports received on the track URL: "ev md5 {params}". */
    private static final List<String> FORM_REPORTS = Collections.synchronizedList(new ArrayList<>());

    private AppWallRoutes() {
    }

    /** Coins the wall of {@code appKey} has paid so far for tasks played. */
    public static int coins(String appKey) {
        return wall(appKey).coins;
    }

    /** Coins paid for ad pages to the user {@code uid}. */
    public static int pageCoins(String uid) {
        return wall("uid:" + uid).coins;
    }

    /** The form-posted reports received so far, oldest first. */
    public static List<String> formReports() {
        return new ArrayList<>(FORM_REPORTS);
    }

    /** The md5 that names task {@code index} (1-based) on the wall of {@code appKey}. */
    public static String taskMd5(String appKey, int index) {
        return BackendServer.md5(appKey + "/task/" + index);
    }

    static void install(ModuleServer server) {
        // a server started anew holds no walls yet
        WALLS.clear();
        FORM_REPORTS.clear();
        server.serve("/task/v1/getTasklist", request -> {
            Wall wall = wall(request.param("appKey"));
            int page = Math.max(1, parseInt(request.param("page"), 1));
            List<Object> tasks = new ArrayList<>();
            for (int i = (page - 1) * PAGE_SIZE + 1; i <= Math.min(TASKS, page * PAGE_SIZE); i++) {
                tasks.add(task(request.param("appKey"), wall, i));
            }
            return ok(tasks);
        });
        // the sign-in tasks: those started and not yet paid
        server.serve("/scorewall/getSignPkList", request -> {
            String appKey = request.param("appKey");
            Wall wall = wall(appKey);
            List<Object> tasks = new ArrayList<>();
            for (int i = 1; i <= TASKS; i++) {
                String md5 = taskMd5(appKey, i);
                if (wall.played.getOrDefault(md5, 0) > 0 && !wall.paid.getOrDefault(md5, false)) {
                    tasks.add(task(appKey, wall, i));
                }
            }
            return ok(parseInt(request.param("page"), 1) > 1 ? new ArrayList<>() : tasks);
        });
        server.serve("/scorewall/getAdDetails", request -> {
            String appKey = request.param("appKey");
            int index = indexOf(appKey, request.param("md5"));
            if (index == 0) {
                return fail("104", "no such task");
            }
            List<Object> details = new ArrayList<>();
            details.add(task(appKey, wall(appKey), index));
            return ok(details);
        });
        server.serve("/scorewall/savePlayStatus", request -> {
            String appKey = request.param("appKey");
            String md5 = request.param("md5");
            if (indexOf(appKey, md5) == 0) {
                return fail("104", "no such task");
            }
            Wall wall = wall(appKey);
            synchronized (wall) {
                if (wall.paid.getOrDefault(md5, false)) {
                    return fail("105", "this task is already rewarded");
                }
                int played = Math.min(NEEDED_SECONDS, wall.played.getOrDefault(md5, 0) + Math.max(0, parseInt(request.param("play_time"), 0)));
                wall.played.put(md5, played);
                Map<String, Object> answer = new LinkedHashMap<>();
                if (played >= NEEDED_SECONDS) {
                    wall.paid.put(md5, true);
                    wall.coins += TASK_COINS;
                    answer.put("status", "2");
                    answer.put("coins", String.valueOf(TASK_COINS));
                } else {
                    answer.put("status", "1");
                    answer.put("coins", "0");
                }
                return ok(answer);
            }
        });
        // the ad page (AppWallWebActivity): stay PAGE_DELAY seconds, then one reward per page
        server.serve("/api/v2/userTask/getAdStatus", request -> {
            Wall wall = wall("uid:" + request.param("uid"));
            String md5 = request.param("md5");
            boolean paid = wall.pagePaid.getOrDefault(md5, false);
            wall.pageSeen.put(md5, true);
            Map<String, Object> status = new LinkedHashMap<>();
            status.put("delay", PAGE_DELAY);
            status.put("redirect_reset", 0);
            status.put("time_trigger", 0);
            status.put("adSign", BackendServer.md5("page/" + md5));
            status.put("sid", parseInt(request.param("sid"), 0));
            status.put("status", paid ? 0 : 1);
            status.put("alert", paid ? "This page's reward is taken" : "Stay " + PAGE_DELAY + " s for " + PAGE_COINS + " coins");
            status.put("alertRenderType", 1);
            return ok(status);
        });
        server.serve("/api/v2/userTask/adEvent", request -> {
            Wall wall = wall("uid:" + request.param("uid"));
            String md5 = request.param("md5");
            if (!"201".equals(request.param("event")) || !wall.pageSeen.getOrDefault(md5, false)) {
                return fail("103", "no such page shown");
            }
            synchronized (wall) {
                if (wall.pagePaid.getOrDefault(md5, false)) {
                    return fail("105", "this page is already rewarded");
                }
                wall.pagePaid.put(md5, true);
                wall.coins += PAGE_COINS;
            }
            Map<String, Object> coin = new LinkedHashMap<>();
            coin.put("coins", String.valueOf(PAGE_COINS));
            return ok(coin);
        });
        // the report URLs the tasks carry: every request is in hits(); form posts are kept too
        server.serve("/appwall/track", request -> {
            if ("POST".equals(request.method)) {
                FORM_REPORTS.add(request.param("ev") + " " + request.param("md5") + " " + request.params);
            }
            return ModuleServer.text(200, "text/plain; charset=utf-8", "ok");
        });
        server.serve("/appwall/page", request -> ModuleServer.text(200, "text/html; charset=utf-8",
                "<html><body><h1>Ad page " + request.param("md5") + "</h1></body></html>"));
        server.serve("/appwall/app.apk", request -> new ModuleServer.Response(200,
                "application/vnd.android.package-archive", apk(request.param("pkg"))));
    }

    private static Wall wall(String appKey) {
        return WALLS.computeIfAbsent(appKey == null ? "" : appKey, key -> new Wall());
    }

    private static int indexOf(String appKey, String md5) {
        for (int i = 1; i <= TASKS; i++) {
            if (taskMd5(appKey, i).equals(md5)) {
                return i;
            }
        }
        return 0;
    }

    /** Task {@code i} as the client's NewsEntity reads it, with its play status on this wall. */
    private static Map<String, Object> task(String appKey, Wall wall, int i) {
        String md5 = taskMd5(appKey, i);
        String pkg = "com.example.task" + i;
        int played = wall.played.getOrDefault(md5, 0);
        boolean paid = wall.paid.getOrDefault(md5, false);
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("status", paid ? 2 : played > 0 ? 1 : 0);
        status.put("palyTime", played);
        status.put("totalTime", NEEDED_SECONDS);
        status.put("coins", TASK_COINS);
        status.put("unit", "coins");

        String q = "md5=" + md5;
        Map<String, Object> trackers = new LinkedHashMap<>();
        trackers.put("showReport", list(BASE + "track__FORM__=ev=show&" + q + "&w=__SLOT_WIDTH__&x=__DOWN_X__&cid=__CLICK_ID__"));
        trackers.put("clickReport", list(BASE + "track__FORM__=ev=click&" + q + "&ts=__UTC_TS__"));
        trackers.put("startDownReport", list(BASE + "track?ev=startdown&" + q));
        trackers.put("successDownReport", list(BASE + "track__FORM__=ev=downloaded&" + q + "&from=__UTC_TS__START__&to=__UTC_TS__END__"));
        trackers.put("installStartReport", list(BASE + "track?ev=installstart&" + q));
        trackers.put("installFinishReport", list(BASE + "track__FORM__=ev=installed&" + q + "&from=__UTC_TS__START__&to=__UTC_TS__END__"));
        trackers.put("activeAppReport", list(BASE + "track?ev=active&" + q));

        Map<String, Object> task = new LinkedHashMap<>();
        task.put("md5", md5);
        task.put("pkg", pkg);
        task.put("title", "Task app " + i);
        task.put("description", "Install it and play " + NEEDED_SECONDS + " s");
        task.put("size", (10 + i) + ".5M");
        task.put("opentype", 11);
        task.put("type", 3);
        task.put("ad_width", "640");
        task.put("ad_height", "100");
        task.put("needPlayTime", (long) (NEEDED_SECONDS - played));
        task.put("downloadUrl", BASE + "app.apk?pkg=" + pkg);
        if (i == PAGE_TASK) {
            task.put("opentype", 3);
            task.put("incentive_level", 3);
            task.put("sid", 1);
            task.put("slot_id", "wall-slot");
            task.put("url", BASE + "page?md5=" + md5);
        }
        task.put("playStatus", status);
        task.put("trackers", trackers);
        task.put("imp_tracking", list(BASE + "track?ev=imp&" + q + "&w=__SLOT_WIDTH__&h=__SLOT_HEIGHT__&ts=__UTC_TS__&cid=__CLICK_ID__"));
        task.put("clk_tracking", list(BASE + "track?ev=clk&" + q + "&x=__DOWN_X__&y=__DOWN_Y__&ts=__UTC_TS__"));
        return task;
    }

    private static List<String> list(String... items) {
        List<String> list = new ArrayList<>();
        Collections.addAll(list, items);
        return list;
    }

    /** A small zip in an APK's place: the manifest entry names the package. */
    private static byte[] apk(String pkg) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("<manifest package=\"" + pkg + "\" />").getBytes("UTF-8"));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /** The module's envelope (ApolloResponse): status "200" and result.data. */
    private static ModuleServer.Response ok(Object data) {
        return ModuleServer.answer("200", "", data);
    }

    private static ModuleServer.Response fail(String status, String msg) {
        return ModuleServer.envelope(status, msg, null);
    }

    private static int parseInt(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
