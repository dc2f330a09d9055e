/*
 * Part of the news module's backend stand-in (ModuleServer): the news home's channels (read, and
 * saved per app key in the order the editor sends), the red-packet count, and the paged news list
 * of each channel, whose ad rows open the module's search, its app wall or an ad page and carry
 * tracking URLs (answered on TRACK_PATH, seen in ModuleServer.hits()). Answers have the module's
 * envelope (ApolloResponse: status, msg, result.data).
 */
package stubs.backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class NewsFeedRoutes {

    /** Every channel the feed has: id → name. The first ones are a new user's channels. */
    static final Map<String, String> CHANNELS = new LinkedHashMap<>();

    static {
        CHANNELS.put("recommend", "推荐");
        CHANNELS.put("hot", "热点");
        CHANNELS.put("tech", "科技");
        CHANNELS.put("sports", "体育");
        CHANNELS.put("finance", "财经");
        CHANNELS.put("auto", "汽车");
    }

    static final List<String> DEFAULT_CHANNELS = Arrays.asList("recommend", "hot", "tech", "sports");

    /** Items a list request gives. */
    static final int PAGE = 8;

    /** The sids that DetailRouter opens the module's search and app wall for (opentype 1). */
    static final int SEARCH_SID = 1148;
    static final int APP_WALL_SID = 1222;
    /** Where the ad rows' tracking URLs point. */
    static final String TRACK_PATH = "/apollo/v1/ad/track";

    /** The user's channels, per app key, once saved. */
    private final Map<String, List<String>> userChannels = new HashMap<>();
    /** How far each key has read each channel's feed (key + "/" + channel → items served). */
    private final Map<String, Integer> served = new HashMap<>();
    /** Red-packet items served to each key. */
    private final Map<String, Integer> redPackets = new HashMap<>();

    private NewsFeedRoutes() {
    }

    static void install(ModuleServer server) {
        NewsFeedRoutes routes = new NewsFeedRoutes();
        server.serve("/apollo/v1/news/channels", routes::channels);
        server.serve("/apollo/v1/news/list", routes::list);
        server.serve("/api/sdk/v1/info/redPacket", routes::redPacket);
        server.serve(TRACK_PATH, request -> ModuleServer.text(200, "text/plain; charset=utf-8", "ok"));
    }

    /** GET: the key's channels and the others; POST (channels=a,b,c): saves the key's order. */
    private ModuleServer.Response channels(ModuleServer.Request request) {
        String key = request.param("appKey");
        if (key == null || key.isEmpty()) {
            return ModuleServer.answer("401", "appKey required", null);
        }
        if ("POST".equals(request.method)) {
            List<String> order = new ArrayList<>();
            for (String id : request.param("channels") == null ? new String[0] : request.param("channels").split(",")) {
                if (CHANNELS.containsKey(id) && !order.contains(id)) {
                    order.add(id);
                }
            }
            if (order.isEmpty()) {
                return ModuleServer.answer("400", "no known channel", null);
            }
            userChannels.put(key, order);
            return ModuleServer.answer("200", "ok", null);
        }
        List<String> mine = userChannels.getOrDefault(key, DEFAULT_CHANNELS);
        List<Map<String, Object>> user = new ArrayList<>();
        List<Map<String, Object>> optional = new ArrayList<>();
        for (String id : mine) {
            user.add(tab(id));
        }
        for (String id : CHANNELS.keySet()) {
            if (!mine.contains(id)) {
                optional.add(tab(id));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userChannels", user);
        data.put("optional", optional);
        return ModuleServer.answer("200", "ok", data);
    }

    private static Map<String, Object> tab(String id) {
        Map<String, Object> tab = new LinkedHashMap<>();
        tab.put("tabType", 1001);
        tab.put("name", CHANNELS.get(id));
        tab.put("channel", id);
        return tab;
    }

    /**
     * PAGE items of the channel for this key: a later page (rowKey, the list's last item) goes on
     * after that item; a refresh (no rowKey) goes on from where the key's furthest request of the
     * channel ended, so it brings items not shown before.
     * Item n of a channel is, by n % 4: one image, three images, a video, an ad (one image); every
     * fifth item carries a red packet. The ads open in turn the search, the app wall and an ad page.
     */
    private ModuleServer.Response list(ModuleServer.Request request) {
        String key = request.param("appKey");
        String channel = request.param("channel");
        if (key == null || key.isEmpty()) {
            return ModuleServer.answer("401", "appKey required", null);
        }
        if (!CHANNELS.containsKey(channel)) {
            return ModuleServer.answer("404", "no such channel", null);
        }
        String after = request.param("rowKey");
        int from = after != null && after.startsWith(channel + "-")
                ? Integer.parseInt(after.substring(channel.length() + 1)) + 1
                : served.getOrDefault(key + "/" + channel, 0);
        List<Map<String, Object>> items = new ArrayList<>();
        for (int n = from; n < from + PAGE; n++) {
            items.add(item(key, channel, n));
            if (n % 5 == 0) {
                redPackets.merge(key, 1, Integer::sum);
            }
        }
        served.merge(key + "/" + channel, from + PAGE, Math::max);
        return ModuleServer.answer("200", "ok", items);
    }

    private static Map<String, Object> item(String key, String channel, int n) {
        Map<String, Object> item = new LinkedHashMap<>();
        String id = channel + "-" + n;
        item.put("rowKey", id);
        item.put("pk", id);
        item.put("title", CHANNELS.get(channel) + " " + (n + 1));
        item.put("source", "source " + channel);
        item.put("url", "https://feed.example/apollo/v1/news/page?nid=" + id);
        String image = "https://feed.example/apollo/img/" + id + ".png";
        switch (n % 4) {
            case 0:
                item.put("type", 1);
                item.put("images", Arrays.asList(image));
                break;
            case 1:
                item.put("type", 1);
                item.put("images", Arrays.asList(image, image, image));
                break;
            case 2:
                item.put("type", 2);
                item.put("images", Arrays.asList(image));
                item.put("duration", "01:30");
                break;
            default:
                item.put("type", 3);
                item.put("image_render_type", 0);
                item.put("images", Arrays.asList(image));
                item.put("adMark", "ad");
                item.put("label", "sponsor");
                ad(item, key, channel, n);
                break;
        }
        if (n % 5 == 0) {
            item.put("redPacketFlag", 1);
            item.put("redPackageText", "+10");
        }
        return item;
    }

    /**
     * What ad n opens, by its turn among the channel's ads (n / 4 % 3): the search, the app wall, or
     * an ad page (NewsDetailRoutes' landing page, whose award is paid per slot and sid); and its
     * impression and click tracking URLs, with the placeholders the app fills.
     */
    private static void ad(Map<String, Object> item, String key, String channel, int n) {
        switch (n / 4 % 3) {
            case 0:
                item.put("opentype", 1);
                item.put("sid", SEARCH_SID);
                break;
            case 1:
                item.put("opentype", 1);
                item.put("sid", APP_WALL_SID);
                break;
            default:
                item.put("opentype", 3);
                item.put("sid", 9000 + n);
                item.put("slot_id", channel);
                item.put("incentive_level", 1);
                item.put("url", "https://api.example" + NewsDetailRoutes.AD_PAGE_PATH + "?sid=" + (9000 + n) + "&slot_id=" + channel);
                break;
        }
        String track = "https://feed.example" + TRACK_PATH + "?id=" + channel + "-" + n + "&appKey="
                + java.net.URLEncoder.encode(key, java.nio.charset.StandardCharsets.UTF_8);
        item.put("imp_tracking", Arrays.asList(track + "&ev=imp&w=__SLOT_WIDTH__&h=__SLOT_HEIGHT__&ts=__UTC_TS__"));
        item.put("clk_tracking", Arrays.asList(track + "&ev=clk&x=__DOWN_X__&y=__DOWN_Y__&ts=__UTC_TS__"));
    }

    /** The red packets served to this key so far. */
    private ModuleServer.Response redPacket(ModuleServer.Request request) {
        String key = request.param("appKey");
        if (key == null || key.isEmpty()) {
            return ModuleServer.answer("401", "appKey required", null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        int count = redPackets.getOrDefault(key, 0);
        data.put("info_award_num", count);
        data.put("redPacketNum", String.valueOf(count));
        return ModuleServer.answer("200", "ok", data);
    }
}
