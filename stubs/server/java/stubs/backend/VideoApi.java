/*
 * Part of the backend stand-in (BackendServer): the video area. The app's videos come from the
 * video module's backend (VideoServer); this pays the watching reward (CompleteTask, type 14) by
 * GetVersion's VideoRule.
 */
package stubs.backend;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class VideoApi {

    /**
     * GetVersion's VideoRule, as the app reads it: "min seconds|countdown seconds|the watching time
     * of each reward of a day, comma separated". A watch counts once it lasts 10 s; the video
     * page's timer runs 30 s; each of the day's 5 rewards needs 30 s of watching.
     */
    public static final String RULE = "10|30|30,30,30,30,30";

    /** Rewards of the video task a day: the number of watching times in the rule. */
    public static final int DAILY_COUNT = RULE.split("\\|")[2].split(",").length;

    /** The task type the video lists claim with. */
    static final int VIDEO_TASK_TYPE = 14;

    private final BackendServer server;
    /** Video rewards paid, by user id: {epoch day, count that day}. */
    private final Map<String, long[]> rewards = new HashMap<>();

    private VideoApi(BackendServer server) {
        this.server = server;
    }

    public static void install(BackendServer server) {
        server.serveTask(VIDEO_TASK_TYPE, new VideoApi(server)::completeTask);
    }

    /** The video watching reward: paid DAILY_COUNT times a day, refused past it. */
    private Map<String, Object> completeTask(BackendServer.User user, JsonObject data, String base) {
        long now = server.nowSeconds();
        long day = LocalDate.ofInstant(Instant.ofEpochSecond(now), ZoneId.systemDefault()).toEpochDay();
        long[] paid = rewards.computeIfAbsent(user.id, id -> new long[]{day, 0});
        if (paid[0] != day) {
            paid[0] = day;
            paid[1] = 0;
        }
        if (paid[1] >= DAILY_COUNT) {
            return server.fail(-1, "今日视频奖励已领完，明天再来吧");
        }
        paid[1]++;
        long seed = Long.parseLong(user.id) * 13 + day * 29 + paid[1];
        double amount = BackendServer.money((5 + Math.floorMod(seed, 11)) / 100.0);
        user.balance = BackendServer.money(user.balance + amount);
        user.incomes.add(new double[]{now, amount});
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("ID", user.id + "-video-" + day + "-" + paid[1]);
        d.put("TaskDuration", Integer.parseInt(RULE.split("\\|")[2].split(",")[(int) paid[1] - 1]));
        d.put("TaskAmount", amount);
        d.put("TaskStatus", 1);
        d.put("TaskType", VIDEO_TASK_TYPE);
        d.put("Title", "观看视频");
        d.put("Remark", "今日第" + paid[1] + "次视频奖励");
        Map<String, Object> answer = server.ok(d);
        answer.put("msg", "领取成功，获得" + amount + "元");
        return answer;
    }
}
