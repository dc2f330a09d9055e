package com.pelrorex.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.frame.common.ActivityStack;
import com.frame.common.PrefsUtils;
import com.pelrorex.redpacket.receiver.JPushReceiver;
import com.pelrorex.redpacket.view.activity.JournalismActivity;
import com.pelrorex.redpacket.view.activity.JournalismChannelActivity;
import com.pelrorex.redpacket.view.activity.LocalNewsActivity;
import com.pelrorex.redpacket.view.activity.LoginActivity;
import com.pelrorex.redpacket.view.activity.MainActivity;
import com.pelrorex.redpacket.view.activity.NewWebActivity;
import com.pelrorex.redpacket.view.fragment.JournalismFragment;
import com.pelrorex.redpacket.view.fragment.LocalNewsFragment;
import com.pelrorex.redpacket.widget.channel.Channel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.schedulers.TestScheduler;
import stubs.backend.BackendServer;

/**
 * The news: home's news entry (its "news" module) opens the channels and their paged articles; an article read
 * long enough pays the news reward, within the day's count; the channel editor's choice is kept
 * (LitePal) across a restart of the screen; a push opens the local news.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Rule
    public TestName test = new TestName();

    private BackendServer backend;
    /** Each test's own device, so that each starts as a new user (rewards are counted a day). */
    private String device;

    @Before
    public void setUp() throws Exception {
        int n = test.getMethodName().hashCode();
        device = String.format("5e4d3c2b%08x", n);
        backend = AppRun.prepare(device, String.format("8611223%08d", Math.floorMod(n, 100_000_000)));
        // The app's preference cache and LitePal's store are static and outlive a test in this
        // JVM: each test starts as a fresh install, with no reading progress and no channels kept.
        PrefsUtils.putInt(RuntimeEnvironment.getApplication(), "NEWS_READ_COUNT", 0);
        PrefsUtils.putLong(RuntimeEnvironment.getApplication(), "NEWS_READ_TIME", 0L);
        LitePal.deleteAll(Channel.class);
    }

    /** Signs in through WeChat and returns home. */
    static MainActivity signInToHome(BackendServer backend) throws Exception {
        for (BackendServer.User user : backend.users()) {
            user.openId = "";
        }
        Activity login = AppRun.next(AppRun.launch());
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        AppRun.weChatAnswers("auth-code-news");
        Activity home = AppRun.next(login);
        assertTrue(String.valueOf(home), home instanceof MainActivity);
        return (MainActivity) home;
    }

    /** Taps home's news entry (home keeps the "news" module for it) and returns the screen it opens. */
    static Activity tapNews(MainActivity home) throws Exception {
        tapNewsEntry(home);
        return AppRun.next(home);
    }

    /** Taps home's news entry, once home's modules are in. */
    private static void tapNewsEntry(MainActivity home) throws Exception {
        RecyclerView modules = home.findViewById(R.id.main_rv);
        assertTrue(AppRun.waitUntil(() -> modules.getAdapter().getItemCount() > 0, 10000));
        home.findViewById(R.id.news).performClick();
    }

    private BackendServer.User me() {
        return backend.findUserByDevice(device);
    }

    private JournalismActivity openNews() throws Exception {
        Activity news = tapNews(signInToHome(backend));
        assertTrue(String.valueOf(news), news instanceof JournalismActivity);
        ViewPager pager = news.findViewById(R.id.viewpager);
        assertTrue(AppRun.waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0, 10000));
        return (JournalismActivity) news;
    }

    /** The tab titles of the news screen. */
    private static List<String> tabs(Activity news) {
        ViewPager pager = news.findViewById(R.id.viewpager);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(String.valueOf(pager.getAdapter().getPageTitle(i)));
        }
        return titles;
    }

    /** The shown page's article list, once its first page has come. */
    private static RecyclerView shownList(Activity news, Class<? extends Fragment> type) throws Exception {
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(AppRun.waitUntil(() -> {
            for (Fragment f : ((android.support.v4.app.FragmentActivity) news).getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getUserVisibleHint() && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.frame_recycleView);
                }
            }
            return list[0] != null && list[0].getAdapter().getItemCount() > 0;
        }, 10000));
        AppRun.layOut(list[0]);
        return list[0];
    }

    /** The activity {@code from} started for a result, taken off the started list. */
    private static ShadowActivity.IntentForResult startedForResult(Activity from) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull(started);
        shadowOf(from).getNextStartedActivity();
        return started;
    }

    /**
     * Opens the article of {@code row}, reads it for {@code seconds} (the page loaded, scrolled down
     * past the start, the reading timer run) and leaves it by the title bar's back; the news
     * screen gets the article's answer. Returns the article screen.
     */
    private static NewWebActivity read(Activity news, RecyclerView list, int row, int seconds) throws Exception {
        AppRun.layOut(list);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        ShadowActivity.IntentForResult started = startedForResult(news);
        NewWebActivity web = Robolectric.buildActivity(NewWebActivity.class, started.intent).setup().get();
        WebView page = web.findViewById(R.id.webview);
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        TestScheduler clock = AppRun.startOnTestClock(() -> page.scrollTo(0, 2000));
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        AppRun.waitUntil(() -> false, 50);
        web.findViewById(R.id.img_finish).performClick();
        assertTrue(web.isFinishing());
        shadowOf(news).receiveResult(started.intent, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        return web;
    }

    @Test
    public void newsFromHomeListsChannelsPagesArticlesAndPaysAFullRead() throws Exception {
        JournalismActivity news = openNews();
        assertEquals("[推荐, 社会, 娱乐, 科技, 体育, 财经]", tabs(news).toString());
        RecyclerView list = shownList(news, JournalismFragment.class);
        assertEquals(15, list.getAdapter().getItemCount());
        assertTrue(AppRun.texts(list).toString(), AppRun.texts(list).contains("推荐新闻第1篇"));

        // the list's end asks for the next page
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);
        list.scrollBy(0, 100000);
        assertTrue(AppRun.waitUntil(() -> list.getAdapter().getItemCount() == 30, 10000));
        list.scrollToPosition(0);
        AppRun.layOut(list);

        // a full read: the page is the one the backend named, and the reward is paid
        double before = me().balance;
        NewWebActivity web = read(news, list, 0, 30);
        assertEquals("推荐新闻第1篇", ((TextView) web.findViewById(R.id.app_title)).getText().toString());
        assertTrue(shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("/h5/news/recommend-1"));
        assertTrue(AppRun.waitUntil(() -> me().balance > before, 10000));
        assertTrue(AppRun.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("恭喜获得"), 10000));
    }

    @Test
    public void aRewardIsPaidOncePerArticleAndOnlyForALongEnoughRead() throws Exception {
        JournalismActivity news = openNews();
        RecyclerView list = shownList(news, JournalismFragment.class);

        // too short a read gives nothing
        NewWebActivity web = read(news, list, 0, 5);
        assertNull(shadowOf(web).getResultIntent());
        AppRun.waitUntil(() -> false, 500);
        assertEquals(0, me().incomes.size());

        // the first visit counted, so a second one, however long, does not
        read(news, list, 0, 30);
        AppRun.waitUntil(() -> false, 500);
        assertEquals(0, me().incomes.size());

        // a full read of another article pays once
        read(news, list, 1, 30);
        assertTrue(AppRun.waitUntil(() -> me().incomes.size() == 1, 10000));
        read(news, list, 1, 30);
        AppRun.waitUntil(() -> false, 500);
        assertEquals(1, me().incomes.size());
    }

    @Test
    public void rewardsStopAtTheDaysCountAndTheBackendRefusesMore() throws Exception {
        JournalismActivity news = openNews();
        RecyclerView list = shownList(news, JournalismFragment.class);
        for (int row = 0; row < 10; row++) {
            int paid = me().incomes.size();
            read(news, list, row, 30);
            assertTrue("read " + row, AppRun.waitUntil(() -> me().incomes.size() == paid + 1, 10000));
        }
        // past the day's count the list claims no more
        read(news, list, 10, 30);
        AppRun.waitUntil(() -> false, 500);
        assertEquals(10, me().incomes.size());

        // and a claim past it is refused
        JournalismFragment page = null;
        for (Fragment f : news.getSupportFragmentManager().getFragments()) {
            if (f instanceof JournalismFragment && f.getUserVisibleHint()) {
                page = (JournalismFragment) f;
            }
        }
        ((com.pelrorex.redpacket.presenter.JournalismPresenter) page.mPresenter).claimNewsReward();
        assertTrue(AppRun.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("已领完"), 10000));
        assertEquals(10, me().incomes.size());
    }

    @Test
    public void editedChannelsAreKeptAcrossARestartOfTheNewsScreen() throws Exception {
        JournalismActivity news = openNews();
        news.findViewById(R.id.channel_set).performClick();
        ShadowActivity.IntentForResult started = startedForResult(news);
        JournalismChannelActivity editor = (JournalismChannelActivity) Robolectric
                .buildActivity(JournalismChannelActivity.class, started.intent).setup().get();
        View channels = editor.findViewById(R.id.channelView);
        assertTrue(AppRun.texts(channels).toString(), AppRun.texts(channels).containsAll(List.of("推荐", "娱乐", "财经")));

        // edit: take 娱乐 and 财经 out of my channels, then leave and save
        assertTrue(click(channels, "编辑"));
        assertTrue(click(channels, "娱乐"));
        assertTrue(click(channels, "财经"));
        assertTrue(click(channels, "完成"));
        editor.onBackPressed();
        AppRun.dialogWith(R.id.sure).findViewById(R.id.sure).performClick();
        assertTrue(editor.isFinishing());
        shadowOf(news).receiveResult(started.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        Activity rebuilt = AppRun.next(news);
        ViewPager pager = rebuilt.findViewById(R.id.viewpager);
        assertTrue(AppRun.waitUntil(() -> pager.getAdapter() != null, 10000));
        assertEquals("[推荐, 社会, 科技, 体育]", tabs(rebuilt).toString());

        // a new start of the screen, from home, keeps them
        rebuilt.onBackPressed();
        MainActivity home = signInToHome(backend);
        Activity again = tapNews(home);
        ViewPager pager2 = again.findViewById(R.id.viewpager);
        assertTrue(AppRun.waitUntil(() -> pager2.getAdapter() != null, 10000));
        assertEquals("[推荐, 社会, 科技, 体育]", tabs(again).toString());
        shownList(again, JournalismFragment.class);
        int top = 0;
        for (Channel channel : LitePal.findAll(Channel.class)) {
            top += channel.isTop ? 1 : 0;
        }
        assertEquals(4, top);
        assertEquals(6, LitePal.findAll(Channel.class).size());
    }

    @Test
    public void aTurnedNewsScreenLeavesNoDestroyedCopyOnTheStack() throws Exception {
        MainActivity home = signInToHome(backend);
        tapNewsEntry(home);
        Intent started = AppRun.nextIntent(home);
        assertNotNull(started);
        ActivityController<JournalismActivity> news = Robolectric.buildActivity(JournalismActivity.class, started).setup();
        shownList(news.get(), JournalismFragment.class);
        // turned, the screen is destroyed without being finished (and made anew); its back then
        // closes the news screens on the stack, and the destroyed copy is no longer among them
        news.pause().stop().destroy();
        ActivityStack.getInstance().finishActivitiesOfClass(JournalismActivity.class);
        assertFalse(news.get().isFinishing());
        // the other tabs' requests are answered within the test, not in the next one's set-up
        AppRun.waitUntil(() -> false, 1000);
    }

    /** Taps the first text {@code text} under {@code root}. */
    private static boolean click(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.performClick();
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                if (click(((android.view.ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aPushNamingTheLocalNewsOpensItsFirstTab() throws Exception {
        signInToHome(backend);
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"jumpType\":1,\"jumpUrl\":\"LocalNewsActivity\"}");
        new JPushReceiver().onReceive(RuntimeEnvironment.getApplication(), push);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        Activity local = AppRun.start(started);
        assertTrue(String.valueOf(local), local instanceof LocalNewsActivity);
        RecyclerView list = shownList(local, LocalNewsFragment.class);
        assertEquals(15, list.getAdapter().getItemCount());
        assertTrue(AppRun.texts(list).toString(), AppRun.texts(list).contains("头条本地新闻第1篇"));
    }
}
