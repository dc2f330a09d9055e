/*
 * Part of the news module's backend stand-in (ModuleServer): the article (its page, its detail with
 * its ad's link, the reading help page), the read reward, the date coins (status per day and
 * claim), the popup's ad (a plain stand-in ad) and the ad page's award. State is kept in memory
 * per the caller's appKey; answers have the module's ApolloResponse shape {status, msg, result:
 * {data}}.
 */
package stubs.backend;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class NewsDetailRoutes {

    /** The article page path; a list's article URLs point here with ?pk=<article id>. */
    public static final String ARTICLE_PATH = "/apollo/v1/news/article";
    /** The ad landing page the stand-in ad opens. */
    public static final String AD_PAGE_PATH = "/apollo/v1/ad/landing";
    /** The reading help page (AppConstant.readHelpUrl). */
    static final String HELP_PATH = "/h5/readHelp.html";
    /** The sid of the ad an article shows. */
    static final int ARTICLE_AD_SID = 9100;
    /** Seconds of reading the detail asks for. */
    static final int READ_SECONDS = 4;
    static final int READ_COINS = 20;
    static final int DATE_COINS = 10;
    static final long DATE_INTERVAL_SECONDS = 30 * 60;
    static final int AD_AWARD = 30;

    private static final Map<String, Integer> balance = new HashMap<>();
    /** appKey|article of the articles whose read reward is paid. */
    private static final Set<String> articlesPaid = new HashSet<>();
    /** appKey|day → when the next date coins are due (epoch seconds); none yet means due now. */
    private static final Map<String, Long> dateDue = new HashMap<>();
    /** appKey|day → date coins claimed that day. */
    private static final Map<String, Integer> dateClaims = new HashMap<>();
    /** appKey|slot_id|sid of the ads whose award is paid. */
    private static final Set<String> adsPaid = new HashSet<>();

    private NewsDetailRoutes() {
    }

    static void install(ModuleServer server) {
        ModuleServer.Route page = request -> {
            String article = article(request.param("pk") != null ? request.param("pk") : request.param("nid"));
            return ModuleServer.text(200, "text/html; charset=utf-8", "<html><head><title>" + article
                    + "</title></head><body><h1>" + article + "</h1><p>" + "Lorem ipsum dolor sit amet. ".repeat(40)
                    + "</p></body></html>");
        };
        server.serve(ARTICLE_PATH, page);
        // the list's article URLs (NewsFeedRoutes) name the article by nid
        server.serve("/apollo/v1/news/page", page);
        server.serve(AD_PAGE_PATH, request -> ModuleServer.text(200, "text/html; charset=utf-8",
                "<html><body><h1>Ad " + request.param("sid") + "</h1></body></html>"));
        server.serve(HELP_PATH, request -> ModuleServer.text(200, "text/html; charset=utf-8",
                "<html><body><h1>阅读说明</h1><p>阅读文章" + READ_SECONDS + "秒得" + READ_COINS + "金币，每篇一次</p></body></html>"));
        server.serve("/api/sdk/v1/info/detail", request -> detail(server, request));
        server.serve("/api/sdk/v1/info/readCoins", request -> readCoins(server, request));
        server.serve("/api/sdk/v1/info/taStatus", request -> dateStatus(server, request));
        server.serve("/api/sdk/v1/info/taCoins", request -> dateClaim(server, request));
        server.serve("/api/sdk/v1/ad/getAds", request -> ads(server, request));
        server.serve("/api/sdk/v1/info/adAward", request -> adAward(server, request));
    }

    /** Coins paid to {@code appKey} by these routes. */
    public static synchronized int balance(String appKey) {
        return balance.getOrDefault(key(appKey), 0);
    }

    /** Date coins {@code appKey} claimed today. */
    public static synchronized int dateClaimsToday(String appKey) {
        return dateClaims.getOrDefault(key(appKey) + "|" + LocalDate.now(), 0);
    }

    private static String key(String appKey) {
        return appKey == null ? "" : appKey;
    }

    /** The article a detail or reward names: the pk (or nid) of an article URL, or the id itself. */
    private static String article(String nid) {
        String value = nid == null ? "" : nid;
        for (int i = 0; i < 2 && value.contains("%"); i++) {
            value = URLDecoder.decode(value, StandardCharsets.UTF_8);
        }
        Matcher pk = Pattern.compile("[?&](?:pk|nid)=([^&#]+)").matcher(value);
        return pk.find() ? pk.group(1) : value;
    }

    private static ModuleServer.Response ok(ModuleServer server, Object data) {
        return ModuleServer.answer("200", "ok", data);
    }


    private static synchronized ModuleServer.Response detail(ModuleServer server, ModuleServer.Request request) {
        String article = article(request.param("nid"));
        if (article.isEmpty()) {
            return ModuleServer.answer("101", "缺少文章", null);
        }
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("sid", ARTICLE_AD_SID);
        detail.put("type", 1);
        detail.put("desc", "");
        detail.put("opentype", 3);
        detail.put("delay", 0);
        detail.put("read_second", READ_SECONDS);
        detail.put("adurl", "https://api.example" + AD_PAGE_PATH + "?sid=" + ARTICLE_AD_SID + "&slot_id=" + article);
        detail.put("slot_id", article);
        detail.put("isReaded", articlesPaid.contains(key(request.param("appKey")) + "|" + article) ? 1 : 0);
        detail.put("showAwardSwitch", 1);
        return ok(server, detail);
    }

    private static synchronized ModuleServer.Response readCoins(ModuleServer server, ModuleServer.Request request) {
        String appKey = key(request.param("appKey"));
        String article = article(request.param("nid"));
        if (article.isEmpty()) {
            return ModuleServer.answer("101", "缺少文章", null);
        }
        if (!articlesPaid.add(appKey + "|" + article)) {
            return ModuleServer.answer("105", "该文章已领取过阅读奖励", null);
        }
        return ok(server, pay(appKey, READ_COINS));
    }

    private static Map<String, Object> pay(String appKey, int coins) {
        int total = balance.merge(appKey, coins, Integer::sum);
        Map<String, Object> coin = new LinkedHashMap<>();
        coin.put("coins", String.valueOf(coins));
        coin.put("availableCoins", total);
        return coin;
    }

    private static synchronized ModuleServer.Response dateStatus(ModuleServer server, ModuleServer.Request request) {
        String day = key(request.param("appKey")) + "|" + LocalDate.now();
        long left = Math.max(0, dateDue.getOrDefault(day, 0L) - System.currentTimeMillis() / 1000);
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("desc", "每30分钟可领取一次时段奖励，今日已领取" + dateClaims.getOrDefault(day, 0) + "次");
        // 1: counting down to the next claim; 0: the claim is due
        status.put("status", left > 0 ? 1 : 0);
        status.put("left_seconds", left);
        return ok(server, status);
    }

    private static synchronized ModuleServer.Response dateClaim(ModuleServer server, ModuleServer.Request request) {
        String appKey = key(request.param("appKey"));
        String day = appKey + "|" + LocalDate.now();
        long now = System.currentTimeMillis() / 1000;
        if (dateDue.getOrDefault(day, 0L) > now) {
            return ModuleServer.answer("105", "还未到领取时间", null);
        }
        dateDue.put(day, now + DATE_INTERVAL_SECONDS);
        dateClaims.merge(day, 1, Integer::sum);
        return ok(server, pay(appKey, DATE_COINS));
    }

    /** One plain stand-in ad for the slot: it opens the ad page, which pays its award. */
    private static synchronized ModuleServer.Response ads(ModuleServer server, ModuleServer.Request request) {
        String slot = request.param("slot_id") == null ? "" : request.param("slot_id");
        Map<String, Object> ad = new LinkedHashMap<>();
        ad.put("type", 3);
        ad.put("opentype", 3);
        ad.put("sid", 9001);
        ad.put("slot_id", slot);
        ad.put("title", "Stand-in ad");
        ad.put("description", "ad");
        ad.put("url", "https://api.example" + AD_PAGE_PATH + "?sid=9001&slot_id=" + slot);
        ad.put("images", new ArrayList<String>());
        ad.put("image_render_type", 1);
        ad.put("incentive_level", 1);
        ad.put("delay", 0);
        List<Object> ads = new ArrayList<>();
        ads.add(ad);
        return ok(server, ads);
    }

    private static synchronized ModuleServer.Response adAward(ModuleServer server, ModuleServer.Request request) {
        String appKey = key(request.param("appKey"));
        if (request.param("md5") == null || request.param("md5").isEmpty()) {
            return ModuleServer.answer("101", "缺少页面", null);
        }
        if (!adsPaid.add(appKey + "|" + request.param("slot_id") + "|" + request.param("sid"))) {
            return ModuleServer.answer("105", "奖励已领取", null);
        }
        return ok(server, pay(appKey, AD_AWARD));
    }
}
