/*
 * Part of the backend stand-in (see BackendServer): the turntable's endpoints (LUCK_DRAW_INFO,
 * WINNING_INFORMATION, LUCK_DRAW_RESULT) and the user's prize list (MY_PRIZE, paged).
 * The server picks each draw's prize. A day has a few free draws (Flag empty); after them a draw
 * is refused with error -2 unless the user agrees to spend energy (Flag "1").
 */
package stubs.backend;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import stubs.backend.BackendServer.User;

/**
 * Serves the four turntable routes that install registers, working on the user state shared
 * through BackendServer. draw starts a new free-draw count when SignInApi.today changes and
 * refills energy through ShakeApi. It then uses a free draw, or refuses with -2 unless Flag is
 * "1", or refuses with -1 below DRAW_ENERGY, or takes DRAW_ENERGY. pick chooses a slot by weight,
 * out of a total of 121, using a Random seeded with the user id times 1000 plus the user's draw
 * count, so each result depends only on those two numbers. Cash and gift slots become Prize
 * entries, which winners and myPrizes list newest first.
 */
public final class TurntableApi {

    public static final int FREE_DRAWS = 3;
    public static final int DRAW_ENERGY = 20;

    /** The eight slots: id, name, type (0 none, 1 cash, 2 gift, 3 task), cash amount, weight. */
    private static final Object[][] SLOTS = {
            {1, "0.5元红包", 1, 0.5, 20},
            {2, "谢谢参与", 0, 0.0, 25},
            {3, "1元红包", 1, 1.0, 10},
            {4, "精美礼包", 2, 0.0, 5},
            {5, "0.1元红包", 1, 0.1, 25},
            {6, "谢谢参与", 0, 0.0, 25},
            {7, "做任务领红包", 3, 0.0, 10},
            {8, "5元红包", 1, 5.0, 1},
    };

    /** A prize a user won. */
    public static final class Prize {
        public final int prizeId;
        public final String name;
        public final long time;

        public Prize(int prizeId, String name, long time) {
            this.prizeId = prizeId;
            this.name = name;
            this.time = time;
        }
    }

    private final BackendServer server;

    private TurntableApi(BackendServer server) {
        this.server = server;
    }

    static void install(BackendServer server) {
        TurntableApi api = new TurntableApi(server);
        server.serve("api/LuckDrawInfo", (user, data, base) -> server.ok(api.info(base)));
        server.serve("api/WinningInformation", (user, data, base) -> server.ok(api.winners()));
        server.serve("api/LuckDrawResult", (user, data, base) -> api.draw(user, data, base));
        server.serve("api/MyPrize", (user, data, base) -> server.ok(api.myPrizes(user, data, base)));
    }

    private Map<String, Object> info(String base) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] slot : SLOTS) {
            list.add(slot(slot, base));
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("ActivityRule", "每天可免费抽奖" + FREE_DRAWS + "次@免费次数用完后，每次抽奖消耗" + DRAW_ENERGY
                + "能量值@现金红包抽中后直接存入余额@实物礼包请联系工作人员领取");
        d.put("LuckyDrawList", list);
        return d;
    }

    private static Map<String, Object> slot(Object[] slot, String base) {
        int type = (Integer) slot[2];
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Pic", base + "img/prize" + slot[0] + ".png");
        m.put("ID", slot[0]);
        m.put("Name", slot[1]);
        m.put("type", type);
        m.put("Remark", type == 0 ? "好可惜，没有中奖!"
                : type == 1 ? "恭喜抽中" + slot[1] + "，已存入余额"
                : type == 2 ? "恭喜抽中" + slot[1] + "，请联系工作人员领取"
                : "完成任务即可领取红包");
        m.put("JumpUrl", type == 3 ? base + "h5/luck_task" : "");
        return m;
    }

    /** The latest prizes of all users, newest first, as the ticker's lines. */
    private List<String> winners() {
        List<Object[]> all = new ArrayList<>();
        for (User user : server.users()) {
            for (Prize prize : user.prizes) {
                all.add(new Object[]{user, prize});
            }
        }
        all.sort((a, b) -> Long.compare(((Prize) b[1]).time, ((Prize) a[1]).time));
        List<String> lines = new ArrayList<>();
        for (Object[] entry : all.subList(0, Math.min(10, all.size()))) {
            String name = ((User) entry[0]).nickName.isEmpty() ? "用户" + ((User) entry[0]).id : ((User) entry[0]).nickName;
            lines.add("恭喜 " + name + " 抽中了 " + ((Prize) entry[1]).name);
        }
        return lines;
    }

    private Map<String, Object> draw(User user, JsonObject data, String base) {
        long today = SignInApi.today(server);
        if (user.drawDay != today) {
            user.drawDay = today;
            user.freeDrawsUsed = 0;
        }
        ShakeApi.refillEnergy(server, user);
        if (user.freeDrawsUsed < FREE_DRAWS) {
            user.freeDrawsUsed++;
        } else if (!"1".equals(BackendServer.str(data, "Flag"))) {
            return server.fail(-2, "今天的免费次数已用完，再抽一次需消耗" + DRAW_ENERGY + "能量值");
        } else if (user.energyValue < DRAW_ENERGY) {
            return server.fail(-1, "能量值不足，请明天再来");
        } else {
            user.energyValue -= DRAW_ENERGY;
        }
        Object[] slot = pick(new Random(Long.parseLong(user.id) * 1000 + user.luckDraws));
        user.luckDraws++;
        int type = (Integer) slot[2];
        long now = server.nowSeconds();
        if (type == 1) {
            double amount = (Double) slot[3];
            user.pay(now, amount, 3, "幸运转盘奖励");
        }
        if (type == 1 || type == 2) {
            user.prizes.add(new Prize((Integer) slot[0], (String) slot[1], now));
        }
        return server.ok(slot(slot, base));
    }

    private static Object[] pick(Random random) {
        int total = 0;
        for (Object[] slot : SLOTS) {
            total += (Integer) slot[4];
        }
        int n = random.nextInt(total);
        for (Object[] slot : SLOTS) {
            n -= (Integer) slot[4];
            if (n < 0) {
                return slot;
            }
        }
        return SLOTS[SLOTS.length - 1];
    }

    /** The user's prizes, newest first, page PagedIndex (from 1) of PagedSize. */
    private Map<String, Object> myPrizes(User user, JsonObject data, String base) {
        int page = data.has("PagedIndex") ? Math.max(1, data.get("PagedIndex").getAsInt()) : 1;
        int size = data.has("PagedSize") ? Math.max(1, data.get("PagedSize").getAsInt()) : 15;
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = user.prizes.size() - 1 - (page - 1) * size; i >= 0 && list.size() < size; i--) {
            Prize prize = user.prizes.get(i);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("PrizeID", prize.prizeId);
            m.put("PrizeName", prize.name);
            m.put("AddTime", LocalDateTime.ofInstant(Instant.ofEpochSecond(prize.time), ZoneId.systemDefault()).format(format));
            m.put("PicUrl", base + "img/prize" + prize.prizeId + ".png");
            list.add(m);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("data", list);
        return d;
    }
}
