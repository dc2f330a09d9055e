/*
 * Part of the backend stand-in (BackendServer): the news area. The self-media channels
 * (JournalismChannels), their paged articles (JournalismNews), the local news tabs' paged
 * articles (LocalNewsList) and the news reading reward (CompleteTask, type 8). An article's Url is
 * a page under /h5/ on the same server, which BackendServer's GET handler answers.
 */
package stubs.backend;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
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

    private NewsApi(BackendServer server) {
        this.server = server;
    }

    public static void install(BackendServer server) {
        NewsApi news = new NewsApi(server);
        server.serve("api/JournalismChannels", (user, data, base) -> server.ok(news.channels()));
        server.serve("api/JournalismNews", news::journalismNews);
        server.serve("api/LocalNewsList", news::localNews);
        server.serveTask(NEWS_TASK_TYPE, new DailyTaskReward(server, NEWS_TASK_TYPE, RULE, "news", "新闻", "阅读新闻", 17, 31));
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
}
