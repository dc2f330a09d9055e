package com.pelrorex.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.talrotor.apollo.page.PageViewIds;
import com.talrotor.apollo.page.ad.AppInfoUploader;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.internal.tls.OkHostnameVerifier;

import stubs.backend.ModuleServer;
import stubs.backend.NewsDetailRoutes;

/**
 * The article and its read reward, the date coins and the ad page's award. The list that opens an
 * article (DetailRouter.openNewsDetail) and the popup's ad (DetailRouter.jump → openAdPage) are
 * other areas' screens, so those tests start the screen with the intent DetailRouter builds; the
 * date coins are reached through the module's host (page.MainActivity). Classes are named by their
 * names: where one is not built yet, the test is skipped (assumption) rather than not compiling.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {

    private static final String DETAIL = "com.talrotor.apollo.page.news.ui.activity.NewsDetailActivity";
    private static final String AD_WEB = "com.talrotor.apollo.page.news.ui.activity.AdWebActivity";
    private static final String HOST = "com.talrotor.apollo.page.MainActivity";

    @Rule
    public TestName test = new TestName();

    private ModuleServer module;
    private String key;

    @Before
    public void setUp() throws Exception {
        int n = test.getMethodName().hashCode();
        AppRun.prepare(String.format("5ea2d7e1%08x", n), String.format("8644668%08d", Math.floorMod(n, 100_000_000)));
        module = AppRun.moduleServer();
        key = "detail-key-" + Integer.toHexString(n) + "-" + System.nanoTime();
        // what AdManager.setUgcAppKey does for the host
        AppInfoUploader.INSTANCE.uploadAppInfo(RuntimeEnvironment.getApplication(), key);
        // as on Android: the runtime's http.agent (the module's requests send it) and OkHttp's
        // host name check (the JDK's default refuses every name)
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15)");
        HttpsURLConnection.setDefaultHostnameVerifier(OkHostnameVerifier.INSTANCE);
    }

    private static void built(String name) {
        try {
            Class.forName(name);
        } catch (ClassNotFoundException e) {
            assumeTrue(name + " is not built yet", false);
        }
    }

    private long hits(String part) {
        return module.hits().stream().filter(h -> h.contains(part) && h.contains(key)).count();
    }

    /** The WebView engine's part: the page it loads starts and finishes, told to the page's client. */
    private static void pageLoaded(WebView web) {
        String url = shadowOf(web).getLastLoadedUrl();
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
    }

    /** DetailRouter.openNewsDetail's intent for article {@code pk}; its page loaded, as a WebView does. */
    private Activity openArticle(String pk) throws Exception {
        built(DETAIL);
        String url = "https://feed.example" + NewsDetailRoutes.ARTICLE_PATH + "?pk=" + pk;
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), DETAIL)
                .putExtra("title", "Article " + pk).putExtra("url", url).putExtra("shareUrl", "")
                .putExtra("images", "").putExtra("tabid", "tab1").putExtra("pk", pk)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Activity detail = AppRun.start(intent);
        WebView web = detail.findViewById(PageViewIds.id_activity_news_details_web);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        pageLoaded(web);
        assertTrue(AppRun.waitUntil(() -> hits("/api/sdk/v1/info/detail") > 0, 8000));
        return detail;
    }

    /** Scrolls the article on, as a reader does, until {@code done} holds or the reading stops. */
    private static void read(Activity detail, java.util.function.BooleanSupplier done) throws Exception {
        WebView web = detail.findViewById(PageViewIds.id_activity_news_details_web);
        for (int i = 1; i <= 8 && !done.getAsBoolean(); i++) {
            web.scrollTo(0, i * 200);
            AppRun.waitUntil(done, 1500);
        }
    }

    @Test
    public void articleReadToItsCoins() throws Exception {
        Activity detail = openArticle("read-1");
        View progress = detail.findViewById(PageViewIds.id_activity_news_details_progress_layout);
        assertTrue(AppRun.describe(detail), AppRun.waitUntil(() -> progress.getVisibility() == View.VISIBLE, 5000));
        read(detail, () -> ShadowDialog.getLatestDialog() != null);
        Dialog coins = AppRun.dialogWith(PageViewIds.id_dialog_coins_values);
        assertNotNull(AppRun.describe(detail), coins);
        assertEquals("20", ((TextView) coins.findViewById(PageViewIds.id_dialog_coins_values)).getText().toString());
        assertEquals(20, NewsDetailRoutes.balance(key));
        assertEquals(1, hits("/api/sdk/v1/info/readCoins"));
    }

    @Test
    public void secondReadRefused() throws Exception {
        Activity first = openArticle("read-2");
        read(first, () -> ShadowDialog.getLatestDialog() != null);
        assertNotNull(AppRun.dialogWith(PageViewIds.id_dialog_coins_values));
        first.finish();
        ShadowDialog.reset();
        // the same article again: the detail says it is read, no countdown shows, nothing is asked
        long details = hits("/api/sdk/v1/info/detail");
        Activity again = openArticle("read-2");
        assertTrue(AppRun.waitUntil(() -> hits("/api/sdk/v1/info/detail") > details, 5000));
        AppRun.waitUntil(() -> false, 1500);
        assertEquals(View.INVISIBLE, again.findViewById(PageViewIds.id_activity_news_details_progress_layout).getVisibility());
        read(again, () -> false);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, hits("/api/sdk/v1/info/readCoins"));
        assertEquals(20, NewsDetailRoutes.balance(key));
    }

    @Test
    public void dateCoinsClaimedOnceDue() throws Exception {
        built(HOST);
        Activity host = AppRun.start(new Intent().setClassName(RuntimeEnvironment.getApplication(), HOST));
        TextView date = host.findViewById(PageViewIds.id_fragment_information_datecoins_date);
        assertNotNull(AppRun.describe(host), date);
        assertTrue(AppRun.describe(host), AppRun.waitUntil(() -> "领取".contentEquals(date.getText()), 8000));
        host.findViewById(PageViewIds.id_fragment_information_datecoins_layout).performClick();
        // paid, and the header counts down to the next claim
        assertTrue(AppRun.waitUntil(() -> NewsDetailRoutes.dateClaimsToday(key) == 1
                && date.getText().toString().matches("[23]\\d:\\d\\d"), 8000));
        assertEquals(10, NewsDetailRoutes.balance(key));
        // not due: a tap shows the help text, and no claim is asked
        host.findViewById(PageViewIds.id_fragment_information_datecoins_layout).performClick();
        AppRun.waitUntil(() -> false, 1000);
        assertEquals(1, hits("/api/sdk/v1/info/taCoins"));
        assertEquals(10, NewsDetailRoutes.balance(key));
    }

    /** DetailRouter.openAdPage's intent for the stand-in ad (getAds); its page loaded. */
    private Activity openAd(String slot) throws Exception {
        built(AD_WEB);
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), AD_WEB)
                .putExtra("title", "Stand-in ad")
                .putExtra("url", "https://api.example" + NewsDetailRoutes.AD_PAGE_PATH + "?sid=9001&slot_id=" + slot)
                .putExtra("delay", 0).putExtra("sid", 9001).putExtra("slot_id", slot)
                .putExtra("deep_url_re", "").putExtra("incentive_level", 1).putExtra("alert", "")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Activity page = AppRun.start(intent);
        pageLoaded(page.findViewById(PageViewIds.webview));
        return page;
    }

    @Test
    public void adPagePaysItsAwardOnce() throws Exception {
        Activity page = openAd("news-slot");
        Dialog coins = AppRun.dialogWith(PageViewIds.id_dialog_coins_values);
        assertNotNull(AppRun.describe(page), coins);
        assertEquals("30", ((TextView) coins.findViewById(PageViewIds.id_dialog_coins_values)).getText().toString());
        assertEquals(30, NewsDetailRoutes.balance(key));
        // another page finished in the same ad asks no more
        pageLoaded(page.findViewById(PageViewIds.webview));
        AppRun.waitUntil(() -> false, 1000);
        assertEquals(1, hits("/api/sdk/v1/info/adAward"));
        // the same ad opened again: the award is refused, no coins shown
        page.finish();
        ShadowDialog.reset();
        openAd("news-slot");
        assertTrue(AppRun.waitUntil(() -> hits("/api/sdk/v1/info/adAward") == 2, 5000));
        AppRun.waitUntil(() -> false, 1000);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(30, NewsDetailRoutes.balance(key));
    }
}
