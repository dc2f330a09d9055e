/*
 * Part of the news module's backend stand-in (ModuleServer): the news home's channels (read, and
 * saved per app key in the order the editor sends), the red-packet count, and the paged news list
 * of each channel. Answers have the module's envelope (ApolloResponse: status, msg, result.data).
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
    }

    /** GET: the key's channels and the others; POST (channels=a,b,c): saves the key's order. */
    private ModuleServer.Response channels(ModuleServer.Request request) {
        String key = request.param("appKey");
        if (key == null || key.isEmpty()) {
            return answer("401", "appKey required", null);
        }
        if ("POST".equals(request.method)) {
            List<String> order = new ArrayList<>();
            for (String id : request.param("channels") == null ? new String[0] : request.param("channels").split(",")) {
                if (CHANNELS.containsKey(id) && !order.contains(id)) {
                    order.add(id);
                }
            }
            if (order.isEmpty()) {
                return answer("400", "no known channel", null);
            }
            userChannels.put(key, order);
            return answer("200", "ok", null);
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
        return answer("200", "ok", data);
    }

    private static Map<String, Object> tab(String id) {
        Map<String, Object> tab = new LinkedHashMap<>();
        tab.put("tabType", 1001);
        tab.put("name", CHANNELS.get(id));
        tab.put("channel", id);
        return tab;
    }

    /**
     * The next PAGE items of the channel for this key: a refresh and a later page both go on from
     * where the key's last request of the channel ended, so each brings items not shown before.
     * Item n of a channel is, by n % 4: one image, three images, a video, an ad (one image); every
     * fifth item carries a red packet.
     */
    private ModuleServer.Response list(ModuleServer.Request request) {
        String key = request.param("appKey");
        String channel = request.param("channel");
        if (key == null || key.isEmpty()) {
            return answer("401", "appKey required", null);
        }
        if (!CHANNELS.containsKey(channel)) {
            return answer("404", "no such channel", null);
        }
        int from = served.getOrDefault(key + "/" + channel, 0);
        List<Map<String, Object>> items = new ArrayList<>();
        for (int n = from; n < from + PAGE; n++) {
            items.add(item(channel, n));
            if (n % 5 == 0) {
                redPackets.merge(key, 1, Integer::sum);
            }
        }
        served.put(key + "/" + channel, from + PAGE);
        return answer("200", "ok", items);
    }

    private static Map<String, Object> item(String channel, int n) {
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
                break;
        }
        if (n % 5 == 0) {
            item.put("redPacketFlag", 1);
            item.put("redPackageText", "+10");
        }
        return item;
    }

    /** The red packets served to this key so far. */
    private ModuleServer.Response redPacket(ModuleServer.Request request) {
        String key = request.param("appKey");
        if (key == null || key.isEmpty()) {
            return answer("401", "appKey required", null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        int count = redPackets.getOrDefault(key, 0);
        data.put("info_award_num", count);
        data.put("redPacketNum", String.valueOf(count));
        return answer("200", "ok", data);
    }

    private static ModuleServer.Response answer(String status, String msg, Object data) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("data", data);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        answer.put("msg", msg);
        answer.put("result", result);
        return ModuleServer.text(200, "application/json; charset=utf-8", new com.google.gson.Gson().toJson(answer));
    }
}
