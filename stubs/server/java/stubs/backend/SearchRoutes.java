/*
 * Part of the news module's backend stand-in (ModuleServer): the search area. Hot words with the
 * coins and award progress of the caller's search key (api/sdk/v1/search/info), search events
 * reported signed (api/sdk/v1/search/report: "show" and "click"), the result page of a keyword
 * (/search/result, HTML), the tracking URLs of sponsored hot words (/search/track/imp and
 * /search/track/clk, recorded in ModuleServer.hits()) and the read coins of a search
 * (api/sdk/v1/search/readCoins): paid once per keyword per key, for a keyword whose click was
 * reported, up to the award limit; refused after. These three refuse a request without an app key.
 * /search/picture.png is a picture of the result pages (a plain PNG), which a page's script may ask
 * the app to save.
 */
package stubs.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SearchRoutes {

    static final String HOST = "https://sdk.apihost.example";
    public static final String[] HOT_WORDS = {"天气预报", "高铁时刻表", "春节放假安排", "手机流量套餐", "电影排行榜"};
    /** The sponsored hot word (it carries a sid and tracking URLs). */
    static final int SPONSORED = 1;
    static final int COINS = 20;
    static final int AWARD_LIMIT = 3;
    /** Seconds of reading a result page before its coins. */
    static final int READ_SECONDS = 2;

    /** One search key's state. */
    static final class Key {
        final Set<String> clicked = new LinkedHashSet<>();
        final Set<String> paid = new LinkedHashSet<>();
        final List<JsonObject> events = new java.util.concurrent.CopyOnWriteArrayList<>();
        volatile int coins;
    }

    private final Map<String, Key> keys = new java.util.concurrent.ConcurrentHashMap<>();
    /** The routes of the server started last, for the tests' look at its state. */
    private static SearchRoutes installed;

    /** A plain 8 x 8 PNG in one colour. */
    static final byte[] PICTURE = picture();

    private SearchRoutes() {
    }

    private static byte[] picture() {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                image.setRGB(x, y, 0xD73737);
            }
        }
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", png);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return png.toByteArray();
    }

    static void install(ModuleServer server) {
        SearchRoutes search = new SearchRoutes();
        installed = search;
        server.serve("/api/sdk/v1/search/info", search.keyed(request -> ModuleServer.answer("200", "ok", search.info(request.param("appKey")))));
        server.serve("/api/sdk/v1/search/report", search.keyed(search::report));
        server.serve("/api/sdk/v1/search/readCoins", search.keyed(search::readCoins));
        server.serve("/search/result", search::resultPage);
        server.serve("/search/picture.png", request -> new ModuleServer.Response(200, "image/png", PICTURE));
        server.serve("/search/track/imp", request -> ModuleServer.text(200, "text/plain; charset=utf-8", "ok"));
        server.serve("/search/track/clk", request -> ModuleServer.text(200, "text/plain; charset=utf-8", "ok"));
    }

    /** The route for a request that names its app key; one without is refused, as the module's other routes refuse it. */
    private ModuleServer.Route keyed(ModuleServer.Route route) {
        return request -> request.param("appKey", "").isEmpty() ? ModuleServer.answer("401", "appKey required", null) : route.answer(request);
    }

    /** The search events a key reported, oldest first (each the signed JSON the app sent). */
    public static List<JsonObject> events(String appKey) {
        return new ArrayList<>(installed.key(appKey).events);
    }

    /** The coins a key was paid for its searches. */
    public static int coins(String appKey) {
        return installed.key(appKey).coins;
    }

    private Key key(String appKey) {
        return keys.computeIfAbsent(appKey == null ? "" : appKey, k -> new Key());
    }

    private Map<String, Object> info(String appKey) {
        Key key = key(appKey);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("desc", "搜索热词，阅读" + READ_SECONDS + "秒得" + COINS + "金币，每天" + AWARD_LIMIT + "次");
        data.put("total_coins", String.valueOf(key.coins));
        data.put("award_num", key.paid.size());
        data.put("award_limit", AWARD_LIMIT);
        List<Map<String, Object>> detail = new ArrayList<>();
        for (int i = 0; i < HOT_WORDS.length; i++) {
            String kwd = HOT_WORDS[i];
            Map<String, Object> word = new LinkedHashMap<>();
            word.put("title", kwd);
            word.put("src", "hot");
            word.put("hot", i < 2 ? 1 : 0);
            word.put("url", HOST + "/search/result?kwd=" + enc(kwd));
            word.put("delay", READ_SECONDS);
            word.put("deep_url_re", "https://sdk\\.apihost\\.example/search/result\\?kwd=.*");
            word.put("alert", "已阅读{readSecond}秒，读满" + READ_SECONDS + "秒得金币");
            word.put("type", "1");
            if (i == SPONSORED) {
                word.put("sid", "9");
                word.put("imp_tracking", List.of(HOST + "/search/track/imp?kwd=" + enc(kwd) + "&w=__SLOT_WIDTH__"));
                word.put("clk_tracking", List.of(HOST + "/search/track/clk?kwd=" + enc(kwd) + "&x=__DOWN_X__"));
            }
            detail.add(word);
        }
        data.put("detail", detail);
        return data;
    }

    /** A search event: the form's data is the event JSON with its sign; a click opens the keyword's coins. */
    private ModuleServer.Response report(ModuleServer.Request request) {
        String data = request.param("data");
        if (data == null || !"searchSdk".equals(request.param("type"))) {
            return ModuleServer.answer("101", "bad report", null);
        }
        JsonObject event = new JsonParser().parse(data).getAsJsonObject();
        if (!event.has("sign")) {
            return ModuleServer.answer("101", "unsigned report", null);
        }
        Key key = key(request.param("appKey"));
        key.events.add(event);
        if ("click".equals(event.has("event") ? event.get("event").getAsString() : "") && event.has("kwd")) {
            key.clicked.add(event.get("kwd").getAsString());
        }
        return ModuleServer.answer("200", "ok", null);
    }

    private ModuleServer.Response readCoins(ModuleServer.Request request) {
        Key key = key(request.param("appKey"));
        String kwd = request.param("kwd");
        if (kwd == null || !key.clicked.contains(kwd)) {
            return ModuleServer.answer("104", "no search of this keyword", null);
        }
        if (key.paid.contains(kwd)) {
            return ModuleServer.answer("105", "this search is already rewarded", null);
        }
        if (key.paid.size() >= AWARD_LIMIT) {
            return ModuleServer.answer("106", "today's search rewards are used up", null);
        }
        key.paid.add(kwd);
        key.coins += COINS;
        Map<String, Object> coins = new LinkedHashMap<>();
        coins.put("status", "2");
        coins.put("coins", String.valueOf(key.coins));
        coins.put("revenue", String.valueOf(COINS));
        return ModuleServer.answer("200", "ok", coins);
    }

    private ModuleServer.Response resultPage(ModuleServer.Request request) {
        String kwd = request.param("kwd") == null ? "" : request.param("kwd");
        String safe = kwd.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(safe).append("</title></head><body><h1>").append(safe).append("</h1><ol>");
        for (int i = 1; i <= 3; i++) {
            html.append("<li>").append(safe).append(" 结果 ").append(i).append("</li>");
        }
        return ModuleServer.text(200, "text/html; charset=utf-8", html.append("</ol></body></html>").toString());
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
