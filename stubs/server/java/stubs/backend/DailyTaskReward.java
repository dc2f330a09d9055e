/*
 * Part of the backend stand-in (BackendServer): a CompleteTask reward paid as many times a day as
 * its rule lists watching (or reading) times, refused past that; NewsApi and VideoApi pay theirs so.
 */
package stubs.backend;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class DailyTaskReward implements BackendServer.Endpoint {

    private final BackendServer server;
    private final int type;
    /** "min seconds|countdown seconds|the time each reward of a day needs, comma separated". */
    private final String[] times;
    private final String area;
    /** What is rewarded, as the answers name it ("新闻", "视频"). */
    private final String name;
    private final String title;
    /** Multipliers of the user id and the day in the seed of each reward's amount. */
    private final int userSeed;
    private final int daySeed;
    /** Rewards paid, by user id: {epoch day, count that day}. */
    private final Map<String, long[]> rewards = new HashMap<>();

    DailyTaskReward(BackendServer server, int type, String rule, String area, String name, String title, int userSeed, int daySeed) {
        this.server = server;
        this.type = type;
        this.times = rule.split("\\|")[2].split(",");
        this.area = area;
        this.name = name;
        this.title = title;
        this.userSeed = userSeed;
        this.daySeed = daySeed;
    }

    @Override
    public Map<String, Object> answer(BackendServer.User user, JsonObject data, String base) {
        long now = server.nowSeconds();
        long day = LocalDate.ofInstant(Instant.ofEpochSecond(now), ZoneId.systemDefault()).toEpochDay();
        long[] paid = rewards.computeIfAbsent(user.id, id -> new long[]{day, 0});
        if (paid[0] != day) {
            paid[0] = day;
            paid[1] = 0;
        }
        if (paid[1] >= times.length) {
            return server.fail(-1, "今日" + name + "奖励已领完，明天再来吧");
        }
        paid[1]++;
        long seed = Long.parseLong(user.id) * userSeed + day * daySeed + paid[1];
        double amount = BackendServer.money((5 + Math.floorMod(seed, 11)) / 100.0);
        user.pay(now, amount, 0, title + "奖励");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("ID", user.id + "-" + area + "-" + day + "-" + paid[1]);
        d.put("TaskDuration", Integer.parseInt(times[(int) paid[1] - 1]));
        d.put("TaskAmount", amount);
        d.put("TaskStatus", 1);
        d.put("TaskType", type);
        d.put("Title", title);
        d.put("Remark", "今日第" + paid[1] + "次" + name + "奖励");
        Map<String, Object> answer = server.ok(d);
        answer.put("msg", "领取成功，获得" + amount + "元");
        return answer;
    }
}
