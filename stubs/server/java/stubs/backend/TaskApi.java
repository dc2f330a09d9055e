/*
 * Part of the backend stand-in (see BackendServer): the app tasks. APP_LIST pages the task apps,
 * APP_DETAILS gives one app with its steps (the user's progress on each), SUB_TASK submits one step
 * (in order, each once its time after the one before has come, paid once), and the apps' and the
 * app updates' packages are downloaded from /apk/<name>.apk on the same server (handleGet hands
 * those paths to sendApk).
 */
package stubs.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class TaskApi {

    /** A task app: {TaskID, TaskName, Package, PackageSize, introduction}. */
    private static final String[][] APPS = {
            {"3001", "开心消消乐", "com.example.happymatch", "38.6M", "下载安装并试玩，完成每一步即可领取奖励。"},
            {"3002", "天天阅读", "com.example.dailyread", "12.4M", "下载后阅读3分钟，次日再打开一次。"},
            {"3003", "极速清理", "com.example.cleaner", "8.2M", "安装后完成一次清理。"},
    };

    /**
     * Each app's steps: {title, amount, duration in seconds, days after the step before}; a step is
     * done no sooner than its duration and its days after the step before it. The step ID is
     * "<TaskID>-<n>".
     */
    private static final String[][] STEPS = {
            {"下载并安装应用", "0.5", "0", "0"},
            {"打开应用试玩3分钟", "0.3", "180", "0"},
            {"次日再次打开应用", "0.2", "0", "1"},
    };

    /** Size of a served package; served in slices so the app sees the download run. */
    private static final int APK_SIZE = 256 * 1024;

    /** The steps each user has done (step ID to when), by user id. */
    private final Map<String, Map<String, Long>> done = new HashMap<>();
    private final BackendServer server;

    private TaskApi(BackendServer server) {
        this.server = server;
    }

    public static void install(BackendServer server) {
        TaskApi api = new TaskApi(server);
        server.serve("api/AppList", api::appList);
        server.serve("api/AppDetails", api::appDetails);
        server.serve("api/SubTask", api::subTask);
    }

    private Map<String, Object> appList(BackendServer.User user, JsonObject data, String base) {
        int page = Math.max(1, intOf(data, "PagedIndex", 1));
        int size = Math.max(1, intOf(data, "PagedSize", 15));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(APPS.length, page * size); i++) {
            list.add(app(APPS[i], base));
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("data", list);
        return server.ok(d);
    }

    private Map<String, Object> appDetails(BackendServer.User user, JsonObject data, String base) {
        String[] app = find(BackendServer.str(data, "TaskID"));
        if (app == null) {
            return server.fail(-1, "任务不存在或已下架");
        }
        Map<String, Object> d = app(app, base);
        d.put("DetailPics", Arrays.asList(base + "img/task_" + app[0] + "_1.png", base + "img/task_" + app[0] + "_2.png"));
        Map<String, Long> mine = done.getOrDefault(user.id, new HashMap<>());
        List<Map<String, Object>> steps = new ArrayList<>();
        for (int i = 0; i < STEPS.length; i++) {
            String id = app[0] + "-" + (i + 1);
            Map<String, Object> step = new LinkedHashMap<>();
            step.put("ID", id);
            step.put("TaskDuration", Integer.parseInt(STEPS[i][2]));
            step.put("TaskAmount", Double.parseDouble(STEPS[i][1]));
            step.put("TaskStatus", mine.containsKey(id) ? 1 : 0);
            step.put("TaskType", i + 1);
            step.put("Title", STEPS[i][0]);
            step.put("Remark", "");
            steps.add(step);
        }
        d.put("TaskDetailList", steps);
        return server.ok(d);
    }

    /**
     * A step is done once, after the steps before it and no sooner than its STEPS time after the
     * last of them, and pays its amount; answers its status 1.
     */
    private Map<String, Object> subTask(BackendServer.User user, JsonObject data, String base) {
        String id = BackendServer.str(data, "TaskDetailID");
        int dash = id.lastIndexOf('-');
        String[] app = dash < 0 ? null : find(id.substring(0, dash));
        int n = app == null ? 0 : intOrZero(id.substring(dash + 1));
        if (n < 1 || n > STEPS.length) {
            return server.fail(-1, "任务不存在");
        }
        Map<String, Long> mine = done.computeIfAbsent(user.id, k -> new HashMap<>());
        if (mine.containsKey(id)) {
            return server.fail(-1, "该任务已完成，奖励已发放");
        }
        for (int i = 1; i < n; i++) {
            if (!mine.containsKey(app[0] + "-" + i)) {
                return server.fail(-1, "请先完成前面的任务");
            }
        }
        long now = server.nowSeconds();
        long before = n == 1 ? now : mine.get(app[0] + "-" + (n - 1));
        int seconds = Integer.parseInt(STEPS[n - 1][2]);
        if (now < before + seconds) {
            return server.fail(-1, "请试玩满" + seconds / 60 + "分钟后再领取");
        }
        if (day(now) < day(before) + Integer.parseInt(STEPS[n - 1][3])) {
            return server.fail(-1, "请明天再来完成此任务");
        }
        double amount = Double.parseDouble(STEPS[n - 1][1]);
        mine.put(id, now);
        user.pay(now, amount, 0, app[1] + "任务奖励");
        Map<String, Object> answer = server.ok(1);
        answer.put("msg", "任务完成，获得" + amount + "元");
        return answer;
    }

    /**
     * Sends the package at {@code path} ("/apk/<name>.apk"): a zip naming the package, sent in
     * slices over about a second; any other path under /apk/ is not found.
     */
    static void sendApk(HttpExchange exchange, String path) throws IOException {
        String name = path.substring("/apk/".length());
        if (!name.matches("[A-Za-z0-9._-]+\\.apk")) {
            byte[] body = "not found".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            return;
        }
        byte[] apk = apk(name);
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        exchange.sendResponseHeaders(200, apk.length);
        try (OutputStream out = exchange.getResponseBody()) {
            int slice = apk.length / 8;
            for (int off = 0; off < apk.length; off += slice) {
                out.write(apk, off, Math.min(slice, apk.length - off));
                out.flush();
                try {
                    Thread.sleep(150);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new IOException(e);
                }
            }
        }
    }

    private static byte[] apk(String name) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.setLevel(0);
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.write(("Manifest-Version: 1.0\nName: " + name + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry("classes.dex"));
            byte[] filler = new byte[APK_SIZE];
            for (int i = 0; i < filler.length; i++) {
                filler[i] = (byte) (name.hashCode() + i);
            }
            zip.write(filler);
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    private static Map<String, Object> app(String[] app, String base) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("TaskID", app[0]);
        m.put("TaskName", app[1]);
        m.put("PicUrl", base + "img/task_" + app[0] + ".png");
        double total = 0;
        for (String[] step : STEPS) {
            total += Double.parseDouble(step[1]);
        }
        m.put("TotalAmount", BackendServer.money(total));
        m.put("TaskIntroduce", app[4]);
        m.put("DownUrl", base + "apk/" + app[2] + ".apk");
        m.put("Package", app[2]);
        m.put("PackageSize", app[3]);
        return m;
    }

    private static long day(long seconds) {
        return LocalDate.ofInstant(Instant.ofEpochSecond(seconds), ZoneId.systemDefault()).toEpochDay();
    }

    private static String[] find(String taskId) {
        for (String[] app : APPS) {
            if (app[0].equals(taskId)) {
                return app;
            }
        }
        return null;
    }

    private static int intOf(JsonObject data, String key, int fallback) {
        String value = BackendServer.str(data, key);
        return value.isEmpty() ? fallback : intOrZero(value);
    }

    private static int intOrZero(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
