package com.pelrorex.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.talrotor.apollo.cms.model.DateCoins;
import com.talrotor.apollo.page.PageViewIds;
import com.talrotor.apollo.page.ad.AppInfoUploader;
import com.talrotor.apollo.page.news.presenter.DateCoinsView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;



import stubs.backend.ModuleServer;
import stubs.backend.NewsDetailRoutes;

/**
 * The article and its read reward, the date coins and the ad page's award, from the module's host
 * (page.MainActivity): a list row opens its article (DetailRouter.openNewsDetail), the header
 * holds the date coins, whose popup shows the claim and the ad of the slot the app's start sets;
 * that ad opens its page.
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

    /** Taps the row titled {@code title} of the list the module's host shows. */
    static void tapRow(Activity host, String title) throws Exception {
        View row = null;
        RecyclerView list = NewsModuleTest.shownList(host);
        for (int i = 0; i < list.getChildCount() && row == null; i++) {
            if (AppRun.texts(list.getChildAt(i)).contains(title)) {
                row = list.getChildAt(i);
            }
        }
        assertNotNull(AppRun.texts(list).toString(), row);
        row.performClick();
    }

    /**
     * Taps the list's row titled {@code title} in the module's host; the article it opens
     * (DetailRouter.openNewsDetail starts it from the application), its page loaded.
     */
    private Activity openArticle(Activity host, String title) throws Exception {
        tapRow(host, title);
        Intent[] started = new Intent[1];
        assertTrue(AppRun.waitUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 5000));
        assertEquals(DETAIL, started[0].getComponent().getClassName());
        long details = hits("/api/sdk/v1/info/detail");
        Activity detail = AppRun.start(started[0]);
        WebView web = detail.findViewById(PageViewIds.id_activity_news_details_web);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith("https://feed.example/apollo/v1/news/page?nid="));
        pageLoaded(web);
        assertTrue(AppRun.waitUntil(() -> hits("/api/sdk/v1/info/detail") > details, 8000));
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
        Activity detail = openArticle(startHost(), "推荐 1");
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
        Activity host = startHost();
        Activity first = openArticle(host, "推荐 2");
        read(first, () -> ShadowDialog.getLatestDialog() != null);
        assertNotNull(AppRun.dialogWith(PageViewIds.id_dialog_coins_values));
        first.finish();
        ShadowDialog.reset();
        // the same article again: the detail says it is read, no countdown shows, nothing is asked
        Activity again = openArticle(host, "推荐 2");
        AppRun.waitUntil(() -> false, 1500);
        assertEquals(View.INVISIBLE, again.findViewById(PageViewIds.id_activity_news_details_progress_layout).getVisibility());
        read(again, () -> false);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, hits("/api/sdk/v1/info/readCoins"));
        assertEquals(20, NewsDetailRoutes.balance(key));
    }

    /** The module's host, its date-coins header once it shows {@code text}. */
    private static TextView dateCoins(Activity host, String text) throws Exception {
        TextView date = host.findViewById(PageViewIds.id_fragment_information_datecoins_date);
        assertNotNull(AppRun.describe(host), date);
        assertTrue(AppRun.describe(host), AppRun.waitUntil(() -> text.contentEquals(date.getText()), 8000));
        return date;
    }

    static Activity startHost() throws Exception {
        return AppRun.start(new Intent().setClassName(RuntimeEnvironment.getApplication(), HOST));
    }

    /** The claim's popup, once it shows its result with the ad of the start's slot. */
    private static View claimPopup() throws Exception {
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(AppRun.waitUntil(() -> popup.findViewById(PageViewIds.id_dialog_datecoins_result_layout).getVisibility() == View.VISIBLE, 8000));
        assertEquals(View.GONE, popup.findViewById(PageViewIds.id_dialog_datecoins_loading_layout).getVisibility());
        assertEquals("Stand-in ad", ((TextView) popup.findViewById(PageViewIds.id_dialog_datecoins_ad_title)).getText().toString());
        return popup;
    }

    @Test
    public void dateCoinsClaimedOnceDue() throws Exception {
        Activity host = startHost();
        TextView date = dateCoins(host, "领取");
        host.findViewById(PageViewIds.id_fragment_information_datecoins_layout).performClick();
        // paid, the popup told with its ad, and the header counts down to the next claim
        assertTrue(AppRun.waitUntil(() -> NewsDetailRoutes.dateClaimsToday(key) == 1
                && date.getText().toString().matches("[23]\\d:\\d\\d"), 8000));
        assertEquals(10, NewsDetailRoutes.balance(key));
        View popup = claimPopup();
        assertEquals("10金币  ", ((TextView) popup.findViewById(PageViewIds.id_dialog_datecoins_coin)).getText().toString());
        assertEquals("奖励已到账", ((TextView) popup.findViewById(PageViewIds.id_dialog_datecoins_status)).getText().toString());
        // its button opens the ad it shows
        popup.findViewById(PageViewIds.id_dialog_datecoins_text).performClick();
        assertEquals(AD_WEB, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // not due: a tap shows the help text, and no claim is asked
        host.findViewById(PageViewIds.id_fragment_information_datecoins_layout).performClick();
        View help = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("每30分钟可领取一次时段奖励，今日已领取1次",
                ((TextView) help.findViewById(PageViewIds.id_dialog_datecoins_des)).getText().toString());
        AppRun.waitUntil(() -> false, 1000);
        assertEquals(1, hits("/api/sdk/v1/info/taCoins"));
    }

    @Test
    public void dateCoinsCountdownRunsOnPastTheHour() throws Exception {
        Activity host = startHost();
        TextView date = dateCoins(host, "领取");
        // the next claim due in an hour and a second: at the hour the countdown goes on, no claim shows
        DateCoins next = new DateCoins();
        next.status = 1;
        next.left_seconds = 3601L;
        DateCoinsView header = new DateCoinsView(host, host.getWindow().getDecorView());
        io.reactivex.schedulers.TestScheduler clock = AppRun.startOnTestClock(() -> header.showDateCoins(next));
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals("领取", date.getText().toString());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("59:59", date.getText().toString());
    }

    @Test
    public void dateCoinsRefusedWhenNotDue() throws Exception {
        // two screens of the same user show the claim; the first claims it
        Activity first = startHost();
        dateCoins(first, "领取");
        Activity second = startHost();
        TextView date = dateCoins(second, "领取");
        first.findViewById(PageViewIds.id_fragment_information_datecoins_layout).performClick();
        assertTrue(AppRun.waitUntil(() -> NewsDetailRoutes.dateClaimsToday(key) == 1, 8000));
        // the second's claim is refused: the popup says so and the header turns to the countdown
        second.findViewById(PageViewIds.id_fragment_information_datecoins_layout).performClick();
        assertTrue(AppRun.waitUntil(() -> hits("/api/sdk/v1/info/taCoins") == 2
                && date.getText().toString().matches("[23]\\d:\\d\\d"), 8000));
        View popup = claimPopup();
        assertEquals("领取失败还未到领取时间", ((TextView) popup.findViewById(PageViewIds.id_dialog_datecoins_coin)).getText().toString());
        assertEquals(1, NewsDetailRoutes.dateClaimsToday(key));
        assertEquals(10, NewsDetailRoutes.balance(key));
    }

    /** The ad page {@code intent} opens, its page loaded. */
    private static Activity openAd(Intent intent) throws Exception {
        Activity page = AppRun.start(intent);
        pageLoaded(page.findViewById(PageViewIds.webview));
        return page;
    }

    @Test
    public void adPagePaysItsAwardOnce() throws Exception {
        // the date coins' popup shows its ad once claimed; a tap opens the ad's page
        Activity host = startHost();
        dateCoins(host, "领取");
        host.findViewById(PageViewIds.id_fragment_information_datecoins_layout).performClick();
        claimPopup().findViewById(PageViewIds.id_dialog_datecoins_fragelayout).performClick();
        Intent ad = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AD_WEB, ad.getComponent().getClassName());
        Activity page = openAd(ad);
        Dialog coins = AppRun.dialogWith(PageViewIds.id_dialog_coins_values);
        assertNotNull(AppRun.describe(page), coins);
        assertEquals("30", ((TextView) coins.findViewById(PageViewIds.id_dialog_coins_values)).getText().toString());
        assertEquals(10 + 30, NewsDetailRoutes.balance(key));
        // another page finished in the same ad asks no more
        pageLoaded(page.findViewById(PageViewIds.webview));
        AppRun.waitUntil(() -> false, 1000);
        assertEquals(1, hits("/api/sdk/v1/info/adAward"));
        // the same ad opened again: the award is refused, no coins shown
        page.finish();
        ShadowDialog.reset();
        openAd(ad);
        assertTrue(AppRun.waitUntil(() -> hits("/api/sdk/v1/info/adAward") == 2, 5000));
        AppRun.waitUntil(() -> false, 1000);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(10 + 30, NewsDetailRoutes.balance(key));
    }
}
