package com.pelrorex.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.talrotor.apollo.page.PageViewIds;
import com.talrotor.apollo.cms.api.AdManager;
import com.talrotor.apollo.page.ad.DetailRouter;
import com.talrotor.apollo.page.news.ui.activity.AdWebActivity;
import com.talrotor.apollo.page.search.ui.activity.SearchActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import app.usersettings.UserSettings;



import stubs.backend.ModuleServer;
import stubs.backend.SearchRoutes;

/**
 * Search: the hot words of the host's search key, a hot word's result page read to its coins,
 * paid once; the search entries (the news list's search ad, search box, hot word link); and the JS
 * bridge answering a page's calls. The module reaches search through AdManager.onSearchJump
 * (DetailRouter's sid 1148, the date-coins search box) with the search key the app's start hands
 * AdManager.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private static final String SEARCH = SearchActivity.class.getName();

    @Rule
    public TestName test = new TestName();

    private ModuleServer module;
    private String key;

    @Before
    public void setUp() throws Exception {
        int n = test.getMethodName().hashCode();
        AppRun.prepare(String.format("5ea7c4b1%08x", n), String.format("8633557%08d", Math.floorMod(n, 100_000_000)));
        module = AppRun.moduleServer();
        key = UserSettings.getSearchAppKey(RuntimeEnvironment.getApplication());
    }

    /** The search box's AdManager.onSearchJump; the hot words shown. */
    private Activity openSearch() throws Exception {
        AdManager.getInstance().onSearchJump(RuntimeEnvironment.getApplication());
        Activity search = AppRun.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        RecyclerView list = search.findViewById(PageViewIds.id_activity_search_hot_list);
        assertTrue(AppRun.waitUntil(() -> {
            AppRun.layOut(search.getWindow().getDecorView());
            return list.getChildCount() == SearchRoutes.HOT_WORDS.length;
        }, 10000));
        return search;
    }

    /** Taps hot word {@code i}; the result page it opens. */
    private Activity tapHotWord(Activity search, int i) throws Exception {
        RecyclerView list = search.findViewById(PageViewIds.id_activity_search_hot_list);
        list.getChildAt(i).performClick();
        return AppRun.next(search);
    }

    /** The page's WebView finishes loading {@code url}, as a WebView tells its client. */
    private static void pageFinished(Activity result, String url) {
        WebView web = result.findViewById(PageViewIds.id_activity_search_web);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
    }

    /** The result page the activity loads finishes loading; the reading timer runs. */
    private static void pageLoaded(Activity result) {
        WebView web = result.findViewById(PageViewIds.id_activity_search_web);
        pageFinished(result, shadowOf(web).getLastLoadedUrl());
    }

    private long hits(String part) {
        return module.hits().stream().filter(h -> h.contains(part) && h.contains(key)).count();
    }

    @Test
    public void hotWordSearchReadToItsCoins() throws Exception {
        Activity search = openSearch();
        List<String> shown = AppRun.texts(search.getWindow().getDecorView());
        assertTrue(AppRun.describe(search), shown.contains("天气预报") && shown.contains("0金币") && shown.contains("0/3"));
        // the plain hot words reported shown in one signed event, the sponsored one by its tracking
        // URL with its row's width
        int width = search.getResources().getDisplayMetrics().widthPixels;
        assertTrue(AppRun.waitUntil(() -> !SearchRoutes.events(key).isEmpty() && hits("/search/track/imp") == 1, 5000));
        assertEquals(module.hits().toString(), 1, hits("w=" + width));
        JsonObject show = SearchRoutes.events(key).get(0);
        assertEquals("show", show.get("event").getAsString());
        assertEquals(SearchRoutes.HOT_WORDS.length - 1, show.getAsJsonArray("dataList").size());

        Activity result = tapHotWord(search, 0);
        assertEquals("SearchWebActivity", result.getClass().getSimpleName());
        WebView web = result.findViewById(PageViewIds.id_activity_search_web);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://sdk.apihost.example/search/result?kwd="));
        assertTrue(AppRun.waitUntil(() -> SearchRoutes.events(key).stream().anyMatch(e ->
                "click".equals(e.get("event").getAsString()) && "天气预报".equals(e.get("kwd").getAsString())), 5000));
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>天气预报</h1>"));
        }
        pageLoaded(result);
        TextView tips = result.findViewById(PageViewIds.id_activity_search_web_tips);
        assertTrue(tips.getText().toString(), tips.getText().toString().startsWith("已阅读0秒"));
        Dialog coins = AppRun.dialogWith(PageViewIds.id_dialog_coins_values);
        assertNotNull(AppRun.describe(result), coins);
        assertEquals("20", ((TextView) coins.findViewById(PageViewIds.id_dialog_coins_values)).getText().toString());
        assertEquals(20, SearchRoutes.coins(key));
        assertTrue(tips.getText().toString().startsWith("已阅读2秒"));
        // paid, the page paused and resumed neither counts again nor asks for the coins again
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(result);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(result);
        AppRun.waitUntil(() -> false, 2500);
        assertEquals(1, hits("/api/sdk/v1/search/readCoins"));
    }

    @Test
    public void readCoinsRules() throws Exception {
        Activity search = openSearch();
        // a second read of the same search is refused: no coins shown, none paid
        pageLoaded(tapHotWord(search, 0));
        assertNotNull(AppRun.dialogWith(PageViewIds.id_dialog_coins_values));
        ShadowDialog.reset();
        Activity again = tapHotWord(search, 0);
        pageLoaded(again);
        assertTrue(AppRun.waitUntil(() -> hits("/api/sdk/v1/search/readCoins") == 2, 8000));
        AppRun.waitUntil(() -> false, 500);
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals(20, SearchRoutes.coins(key));
        // the sponsored hot word's tap hits its click tracking URL, its macros filled
        Activity sponsored = tapHotWord(search, 1);
        assertNotNull(sponsored);
        assertTrue(AppRun.waitUntil(() -> hits("/search/track/clk") == 1, 5000));
        assertTrue(module.hits().toString(), hits("__DOWN_X__") == 0);
        // a page that is not a result page starts no timer
        pageFinished(sponsored, "https://sdk.apihost.example/elsewhere");
        AppRun.waitUntil(() -> false, 3000);
        assertEquals(2, hits("/api/sdk/v1/search/readCoins"));
        // the search screen shows the key's coins and progress on refresh
        search.findViewById(PageViewIds.id_activity_search_hot_refresh).performClick();
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(search.getWindow().getDecorView()).contains("1/3"), 5000));
        assertTrue(AppRun.texts(search.getWindow().getDecorView()).contains("20金币"));
    }

    @Test
    public void searchEntries() throws Exception {
        // the news module's list: its search ad opens the search screen, with the hot words of the
        // start's key; the ad's shown and click tracking URLs are sent, their placeholders filled
        Activity host = NewsDetailTest.startHost();
        NewsDetailTest.tapRow(host, "推荐 4");
        Activity search = AppRun.next(host);
        assertEquals(SEARCH, search.getClass().getName());
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(search.getWindow().getDecorView()).contains("电影排行榜"), 8000));
        java.util.function.Function<String, Long> tracked = ev -> module.hits().stream().filter(h ->
                h.contains("/apollo/v1/ad/track?id=recommend-3&") && h.contains("&ev=" + ev + "&") && !h.contains("__")).count();
        assertTrue(module.hits().toString(), AppRun.waitUntil(() -> tracked.apply("imp") == 1 && tracked.apply("clk") == 1, 5000));
        // the host's hot word link opens the first hot word's result page
        AdManager.getInstance().clickHotWord();
        Intent[] started = new Intent[1];
        assertTrue(AppRun.waitUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 8000));
        Activity result = AppRun.start(started[0]);
        assertEquals("天气预报", ((TextView) result.findViewById(PageViewIds.id_activity_search_web_title)).getText().toString());
        // no search key: the search box opens nothing
        AdManager.getInstance().setSearchAppKey("");
        AdManager.getInstance().onSearchJump(RuntimeEnvironment.getApplication());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The ad page's zxzx_sdk bridge, called by name as the page's script would. */
    private static Object bridge(WebView web, String method, String... args) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("zxzx_sdk");
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        Method m = bridge.getClass().getMethod(method, types);
        assertNotNull(m.getAnnotation(android.webkit.JavascriptInterface.class));
        return m.invoke(bridge, (Object[]) args);
    }

    @Test
    public void jsCallsAnsweredIntoThePage() throws Exception {
        // an ad page, as the news list opens one
        DetailRouter.openWebPage("活动", "https://sdk.apihost.example/search/result?kwd=js", RuntimeEnvironment.getApplication());
        Activity page = AppRun.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        WebView web = page.findViewById(PageViewIds.webview);
        // a raw GET answered through onApiSuc with the body and the page's tag
        bridge(web, "apiClientGet", "https://sdk.apihost.example/api/sdk/v1/search/info?appKey=" + key, "7");
        assertTrue(AppRun.waitUntil(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:onApiSuc("), 8000));
        String answer = shadowOf(web).getLastLoadedUrl();
        assertTrue(answer, answer.contains("天气预报") && answer.endsWith(",7)"));
        // a failed one through onApiFail
        bridge(web, "apiClientPost", "https://sdk.apihost.example/no/such/route", "8");
        assertTrue(AppRun.waitUntil(() -> "javascript:onApiFail(8)".equals(shadowOf(web).getLastLoadedUrl()), 8000));
        // CheckInstall answers CheckInstall_Return
        bridge(web, "CheckInstall", page.getPackageName());
        AppRun.waitUntil(() -> false, 100);
        assertEquals("javascript:CheckInstall_Return(1)", shadowOf(web).getLastLoadedUrl());
        bridge(web, "CheckInstall", "com.example.absent");
        AppRun.waitUntil(() -> false, 100);
        assertEquals("javascript:CheckInstall_Return(0)", shadowOf(web).getLastLoadedUrl());
        // the status bar takes the page's colour
        bridge(web, "setStatusBarBackground", "#2E7D32");
        AppRun.waitUntil(() -> false, 100);
        assertEquals(0xFF2E7D32, page.getWindow().getStatusBarColor());
        // a picture of the page saved to the photos folder
        java.io.File photos = new java.io.File(com.frame.config.StoragePaths.photosPath);
        int saved = photos.exists() ? photos.list().length : 0;
        bridge(web, "savePic", "https://sdk.apihost.example/search/picture.png");
        assertTrue(AppRun.waitUntil(() -> photos.exists() && photos.list().length == saved + 1, 8000));
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片已保存到"));
        // navigation: a page of the host's (with the user's token) and the search screen
        bridge(web, "h5Jump", "规则", "https://sdk.apihost.example/rule");
        Intent h5 = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AdWebActivity.class.getName(), h5.getComponent().getClassName());
        assertTrue(h5.getStringExtra("url"), h5.getStringExtra("url").endsWith("/rule?token=" + app.usersettings.UserSettings.getUserId()));
        bridge(web, "searchJump");
        assertEquals(SEARCH, shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // device info and closing
        assertEquals(page.getPackageManager().getPackageInfo(page.getPackageName(), 0).versionName, bridge(web, "getVersionName"));
        bridge(web, "closePage");
        assertTrue(page.isFinishing());
    }
}
