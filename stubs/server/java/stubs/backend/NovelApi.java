/*
 * Part of the backend stand-in (BackendServer): the novels' endpoints. A small fixed catalogue is
 * generated in code (channels, their books, each book's chapters and their text); each chapter a
 * user opens is recorded, and the novel reward (CompleteTask type 9) is paid by the read rule that
 * GetVersion hands out: the n-th reward of the day once the user has opened as many distinct
 * chapters today as the rule's n-th threshold, at most DAILY_REWARDS a day.
 */
package stubs.backend;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NovelApi {

    /**
     * GetVersion's ReadRule, in the app's "a|b|t1,t2,..." form: the third part lists the chapters
     * to finish for each successive reward.
     */
    public static final String READ_RULE = "1|0|2,4,6";

    /** Novel rewards paid per user and day. */
    public static final int DAILY_REWARDS = 2;

    static final String[] CHANNELS = {"都市", "玄幻", "言情"};
    static final int CHAPTERS_PER_BOOK = 8;

    private static final String[] BOOK_WORDS = {"星河", "长风", "归途", "山海", "逐光", "微澜", "青云", "故城", "晚晴"};
    private static final String[] CHAPTER_WORDS = {"初见", "风起", "夜雨", "远行", "重逢", "抉择", "破晓", "归来"};
    private static final String[] SENTENCES = {
            "清晨的街道还没有完全醒来，路灯在薄雾里一盏一盏地熄灭。",
            "他把行李放在门口，回头看了一眼住了三年的小屋。",
            "远处传来列车进站的声音，像是在催促每一个犹豫的人。",
            "她说过，等到秋天的时候，就一起去看那片金色的麦田。",
            "风从窗缝里钻进来，把桌上的信纸吹得沙沙作响。",
            "没有人知道那一夜究竟发生了什么，只有月亮看得清清楚楚。",
            "老人端着茶杯慢慢地讲着，仿佛那些故事就发生在昨天。",
            "雨停了，屋檐下的水滴还在一下一下地敲着石阶。",
    };

    /** Per user: the day counted, the distinct chapters opened that day and the rewards paid. */
    private static final class Reading {
        LocalDate day;
        final Set<String> chapters = new LinkedHashSet<>();
        int rewards;
    }

    private final BackendServer server;
    private final Map<String, Reading> readings = new HashMap<>();

    private NovelApi(BackendServer server) {
        this.server = server;
    }

    public static void install(BackendServer server) {
        NovelApi api = new NovelApi(server);
        server.serve("api/GetNovelChannelList", (user, data, base) -> server.ok(channels(base)));
        server.serve("api/GetNovelList", api::novelList);
        server.serve("api/BooksChapter", api::chapters);
        server.serve("api/GetBooksChapter", api::chapters);
        server.serve("api/ChapterContent", api::chapterContent);
        server.serveTask(9, api::completeTask);
    }

    // ---------------------------------------------------------------- endpoints

    private static List<Map<String, Object>> channels(String base) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int c = 1; c <= CHANNELS.length; c++) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("ChannelID", String.valueOf(c));
            m.put("Channel", CHANNELS[c - 1]);
            m.put("IconUrl", base + "img/novel_icon_" + c + ".png");
            m.put("Images", base + "img/novel_channel_" + c + ".png");
            list.add(m);
        }
        return list;
    }

    /** One page of a channel's books, by the channel's name. */
    private Map<String, Object> novelList(BackendServer.User user, JsonObject data, String base) {
        int channel = indexOf(CHANNELS, BackendServer.str(data, "Channel")) + 1;
        if (channel == 0) {
            return server.fail(-1, "频道不存在");
        }
        List<Map<String, Object>> books = new ArrayList<>();
        for (int n = 1; n <= bookCount(channel); n++) {
            String id = String.valueOf(channel * 1000 + n);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("BookID", id);
            m.put("BookName", bookName(channel, n));
            m.put("Author", "作者" + (char) ('A' + (n - 1) % 26));
            m.put("Images", base + "img/novel_book_" + id + ".png");
            m.put("Description", CHANNELS[channel - 1] + "故事：" + SENTENCES[n % SENTENCES.length]);
            books.add(m);
        }
        return server.ok(inner(page(books, data)));
    }

    /** One page of a book's chapters (BooksChapter and GetBooksChapter answer alike). */
    private Map<String, Object> chapters(BackendServer.User user, JsonObject data, String base) {
        String bookId = BackendServer.str(data, "BookID");
        if (!isBook(bookId)) {
            return server.fail(-1, "书籍不存在");
        }
        List<Map<String, Object>> chapters = new ArrayList<>();
        for (int n = 1; n <= CHAPTERS_PER_BOOK; n++) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("ChapterID", bookId + String.format("%02d", n));
            m.put("ChapterName", chapterName(n));
            chapters.add(m);
        }
        return server.ok(inner(page(chapters, data)));
    }

    /** A chapter's text, by its ID; the chapter counts as read today for the user. */
    private Map<String, Object> chapterContent(BackendServer.User user, JsonObject data, String base) {
        String id = BackendServer.str(data, "ID");
        if (id.length() < 3 || !isBook(id.substring(0, id.length() - 2))) {
            return server.fail(-1, "章节不存在");
        }
        int n = Integer.parseInt(id.substring(id.length() - 2));
        if (n < 1 || n > CHAPTERS_PER_BOOK) {
            return server.fail(-1, "章节不存在");
        }
        reading(user).chapters.add(id);
        return server.ok(chapterText(id, n));
    }

    /** The novel reward (type 9): the next threshold of the read rule reached, within the day's limit. */
    private Map<String, Object> completeTask(BackendServer.User user, JsonObject data, String base) {
        if (!"9".equals(BackendServer.str(data, "type"))) {
            return server.fail(-1, "任务不存在");
        }
        Reading reading = reading(user);
        String[] thresholds = READ_RULE.split("\\|")[2].split(",");
        if (reading.rewards >= DAILY_REWARDS || reading.rewards >= thresholds.length) {
            return server.fail(-1, "今日小说奖励已达上限，明天再来吧");
        }
        int needed = Integer.parseInt(thresholds[reading.rewards]);
        if (reading.chapters.size() < needed) {
            return server.fail(-1, "再阅读" + (needed - reading.chapters.size()) + "章即可领取奖励");
        }
        reading.rewards++;
        double amount = BackendServer.money(0.1 + 0.1 * reading.rewards);
        long now = server.nowSeconds();
        user.pay(now, amount, 0, "小说阅读奖励");
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("ID", user.id + "-9-" + reading.rewards);
        task.put("TaskDuration", 0);
        task.put("TaskAmount", amount);
        task.put("TaskStatus", 1);
        task.put("TaskType", 9);
        task.put("Title", "小说阅读奖励");
        task.put("Remark", "阅读" + needed + "章");
        Map<String, Object> answer = server.ok(task);
        answer.put("msg", "领取成功，获得" + amount + "元");
        return answer;
    }

    // ---------------------------------------------------------------- catalogue and state

    /** The first channel has more books than one page holds. */
    static int bookCount(int channel) {
        return channel == 1 ? 18 : 4;
    }

    static String bookName(int channel, int n) {
        return BOOK_WORDS[(channel * 3 + n) % BOOK_WORDS.length] + BOOK_WORDS[(n * 5) % BOOK_WORDS.length]
                + "·" + CHANNELS[channel - 1] + n;
    }

    static String chapterName(int n) {
        return "第" + n + "章 " + CHAPTER_WORDS[(n - 1) % CHAPTER_WORDS.length];
    }

    /** Eight paragraphs of seven sentences, varied by the chapter. */
    static String chapterText(String chapterId, int n) {
        int seed = Math.floorMod(chapterId.hashCode(), SENTENCES.length);
        StringBuilder text = new StringBuilder(chapterName(n)).append('\n');
        for (int p = 0; p < 8; p++) {
            text.append("　　");
            for (int s = 0; s < 7; s++) {
                text.append(SENTENCES[(seed + p * 3 + s) % SENTENCES.length]);
            }
            text.append('\n');
        }
        return text.toString();
    }

    private static boolean isBook(String bookId) {
        if (!bookId.matches("\\d{4,}")) {
            return false;
        }
        int id = Integer.parseInt(bookId);
        int channel = id / 1000;
        return channel >= 1 && channel <= CHANNELS.length && id % 1000 >= 1 && id % 1000 <= bookCount(channel);
    }

    private Reading reading(BackendServer.User user) {
        LocalDate today = LocalDate.ofInstant(Instant.ofEpochSecond(server.nowSeconds()), ZoneId.systemDefault());
        Reading reading = readings.computeIfAbsent(user.id, id -> new Reading());
        if (!today.equals(reading.day)) {
            reading.day = today;
            reading.chapters.clear();
            reading.rewards = 0;
        }
        return reading;
    }

    /** The slice that PagedIndex (from 1) and PagedSize ask for; empty past the end. */
    private static <T> List<T> page(List<T> all, JsonObject data) {
        int index = intOr(data, "PagedIndex", 1);
        int size = intOr(data, "PagedSize", 15);
        int from = Math.max(0, (index - 1) * size);
        return from >= all.size() || size <= 0 ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    /** The beans' shape: the list under data.data. */
    private static Map<String, Object> inner(List<?> list) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("data", list);
        return d;
    }

    private static int intOr(JsonObject data, String key, int otherwise) {
        try {
            return Integer.parseInt(BackendServer.str(data, key));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static int indexOf(String[] values, String value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(value)) {
                return i;
            }
        }
        return -1;
    }
}
