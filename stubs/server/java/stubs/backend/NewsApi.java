/*
 * Part of the backend stand-in (BackendServer): the news area. The self-media channels
 * (JournalismChannels), their paged articles (JournalismNews), the local news tabs' paged
 * articles (LocalNewsList) and the news reading reward (CompleteTask, type 8). An article's Url is
 * a page under /h5/ on the same server, which BackendServer's GET handler answers.
 */
package stubs.backend;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class NewsApi {

    /**
     * GetVersion's NewsRule, as the app reads it: "min seconds|countdown seconds|the reading time
     * of each reward of a day, comma separated". A read counts once it lasts 10 s; the page's timer
     * runs 30 s; each of the day's 10 rewards needs 30 s of reading.
     */
    public static final String RULE = "10|30|30,30,30,30,30,30,30,30,30,30";

    /** Rewards of the news task a day: the number of reading times in the rule. */
    public static final int DAILY_COUNT = RULE.split("\\|")[2].split(",").length;

    /** The task type the news lists claim with. */
    static final int NEWS_TASK_TYPE = 8;

    /** Articles per self-media channel and per local news tab. */
    static final int ARTICLES = 40;

    private static final String[][] CHANNELS = {
            {"推荐", "recommend"}, {"社会", "society"}, {"娱乐", "entertainment"},
            {"科技", "tech"}, {"体育", "sports"}, {"财经", "finance"}};

    private static final String[] LOCAL_CATEGORIES = {"头条", "社会", "国内", "国际", "娱乐", "体育", "军事", "科技", "财经", "时尚"};

    private final BackendServer server;
    /** News rewards paid, by user id: {epoch day, count that day}. */
    private final Map<String, long[]> rewards = new HashMap<>();

    private NewsApi(BackendServer server) {
        this.server = server;
    }

    public static void install(BackendServer server) {
        NewsApi news = new NewsApi(server);
        server.serve("api/JournalismChannels", (user, data, base) -> server.ok(news.channels()));
        server.serve("api/JournalismNews", news::journalismNews);
        server.serve("api/LocalNewsList", news::localNews);
        server.serveTask(8, news::completeTask);
    }

    private List<Map<String, Object>> channels() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] channel : CHANNELS) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("Name", channel[0]);
            c.put("Channel", channel[1]);
            list.add(c);
        }
        return list;
    }

    private static String channelName(String key) {
        for (String[] channel : CHANNELS) {
            if (channel[1].equals(key)) {
                return channel[0];
            }
        }
        return null;
    }

    /** One page (PagedIndex from 1, PagedSize rows) of the channel's articles; empty past the end. */
    private Map<String, Object> journalismNews(BackendServer.User user, JsonObject data, String base) {
        String key = BackendServer.str(data, "Channel");
        String name = channelName(key);
        if (name == null) {
            return server.fail(-1, "频道不存在");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i : page(data)) {
            String id = key + "-" + i;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("NewsID", id);
            row.put("Url", base + "h5/news/" + id);
            row.put("Title", name + "新闻第" + i + "篇");
            row.put("Images", base + "img/news_" + id + ".png");
            row.put("Description", name + "频道的第" + i + "篇文章");
            row.put("Date", LocalDate.now().toString());
            row.put("Source", name + "日报");
            row.put("Channel", key);
            rows.add(row);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("data", rows);
        return server.ok(d);
    }

    /** One page of a local news tab (category is the tab's title). */
    private Map<String, Object> localNews(BackendServer.User user, JsonObject data, String base) {
        String category = BackendServer.str(data, "category");
        int index = java.util.Arrays.asList(LOCAL_CATEGORIES).indexOf(category);
        if (index < 0) {
            return server.fail(-1, "分类不存在");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i : page(data)) {
            String id = "local-" + index + "-" + i;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("date", LocalDate.now().toString());
            row.put("author_name", category + "快讯");
            row.put("title", category + "本地新闻第" + i + "篇");
            row.put("category", category);
            row.put("thumbnail_pic_s", base + "img/news_" + id + ".png");
            row.put("uniquekey", id);
            row.put("url", base + "h5/news/" + id);
            rows.add(row);
        }
        int size = pageSize(data);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("totalPage", (ARTICLES + size - 1) / size);
        d.put("page", pageIndex(data));
        d.put("totalRecord", ARTICLES);
        d.put("data", rows);
        return server.ok(d);
    }

    private static int pageIndex(JsonObject data) {
        return data.has("PagedIndex") ? Math.max(1, data.get("PagedIndex").getAsInt()) : 1;
    }

    private static int pageSize(JsonObject data) {
        return data.has("PagedSize") ? Math.max(1, data.get("PagedSize").getAsInt()) : 15;
    }

    /** The article numbers (from 1) of the requested page. */
    private static List<Integer> page(JsonObject data) {
        int size = pageSize(data);
        List<Integer> numbers = new ArrayList<>();
        for (int i = (pageIndex(data) - 1) * size + 1; i <= Math.min(ARTICLES, pageIndex(data) * size); i++) {
            numbers.add(i);
        }
        return numbers;
    }

    /** The news reading reward: paid DAILY_COUNT times a day, refused past it. */
    private Map<String, Object> completeTask(BackendServer.User user, JsonObject data, String base) {
        String type = BackendServer.str(data, "type");
        if (!String.valueOf(NEWS_TASK_TYPE).equals(type)) {
            return server.fail(-1, "任务不存在");
        }
        long now = server.nowSeconds();
        long day = LocalDate.ofInstant(Instant.ofEpochSecond(now), ZoneId.systemDefault()).toEpochDay();
        long[] paid = rewards.computeIfAbsent(user.id, id -> new long[]{day, 0});
        if (paid[0] != day) {
            paid[0] = day;
            paid[1] = 0;
        }
        if (paid[1] >= DAILY_COUNT) {
            return server.fail(-1, "今日新闻奖励已领完，明天再来吧");
        }
        paid[1]++;
        long seed = Long.parseLong(user.id) * 17 + day * 31 + paid[1];
        double amount = BackendServer.money((5 + Math.floorMod(seed, 11)) / 100.0);
        user.balance = BackendServer.money(user.balance + amount);
        user.incomes.add(new double[]{now, amount});
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("ID", user.id + "-news-" + day + "-" + paid[1]);
        d.put("TaskDuration", Integer.parseInt(RULE.split("\\|")[2].split(",")[(int) paid[1] - 1]));
        d.put("TaskAmount", amount);
        d.put("TaskStatus", 1);
        d.put("TaskType", NEWS_TASK_TYPE);
        d.put("Title", "阅读新闻");
        d.put("Remark", "今日第" + paid[1] + "次新闻奖励");
        Map<String, Object> answer = server.ok(d);
        answer.put("msg", "领取成功，获得" + amount + "元");
        return answer;
    }
}
