package com.pelrorex.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import com.pelrorex.redpacket.view.activity.MainActivity;
import com.pelrorex.redpacket.view.activity.NewsActivity;
import com.talrotor.apollo.cms.model.NewsEntity;
import com.talrotor.apollo.page.PageViewIds;
import com.talrotor.apollo.page.news.adapter.NewsAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;


import app.usersettings.UserSettings;
import stubs.backend.ModuleServer;

/**
 * The news module from its own host (com.talrotor.apollo.page.MainActivity, started as Android
 * would from the manifest) and from the app's home (its headlines module opens NewsActivity, which
 * shows the module's home): the channels as tabs with
 * the red-packet count, a channel's list with its next page and a refresh, the tab editor's order
 * shown on the home, a row deleted, and a home without an app key.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsModuleTest {

    @Rule
    public TestName test = new TestName();

    private ModuleServer server;
    private String key;

    @Before
    public void setUp() throws Exception {
        int n = test.getMethodName().hashCode();
        AppRun.prepare(String.format("6f5e4d3c%08x", n), String.format("8622334%08d", Math.floorMod(n, 100_000_000)));
        server = AppRun.moduleServer();
        key = String.format("ugc-%08x", n);
        // The Application (ApplicationMain, through AdManager) sets the app's key; each test takes
        // its own, so that the server keeps each test's channels apart.
        UserSettings.setUgcAppKey(key);
    }

    private static Activity startHost() throws Exception {
        return AppRun.start(new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.talrotor.apollo.page.MainActivity"));
    }

    /** The titles the tab strip shows. */
    private static String tabs(Activity host) {
        return AppRun.texts(host.findViewById(PageViewIds.tab_layout)).toString();
    }

    /** The shown channel's list, once it holds rows. */
    static RecyclerView shownList(Activity host) throws Exception {
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(AppRun.waitUntil(() -> {
            for (Fragment home : ((FragmentActivity) host).getSupportFragmentManager().getFragments()) {
                for (Fragment page : home.getChildFragmentManager().getFragments()) {
                    if (page.getUserVisibleHint() && page.getView() != null) {
                        list[0] = page.getView().findViewById(PageViewIds.id_fragment_news_list);
                    }
                }
            }
            return list[0] != null && list[0].getAdapter().getItemCount() > 1;
        }, 10000));
        AppRun.layOut(list[0]);
        return list[0];
    }

    /** Scrolls the list, laid out on a short screen, to its last row. */
    private static void scrollToItsEnd(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);
        list.scrollBy(0, 100000);
    }

    private long listRequests(String channel) {
        return server.hits().stream().filter(h -> h.contains("/apollo/v1/news/list?channel=" + channel + "&") && h.contains(key)).count();
    }

    @Test
    public void hostShowsTheChannelsAsTabsTheirListAndTheRedPackets() throws Exception {
        Activity host = startHost();
        assertTrue(AppRun.waitUntil(() -> tabs(host).equals("[推荐, 热点, 科技, 体育]"), 10000));
        RecyclerView list = shownList(host);
        List<String> rows = AppRun.texts(list);
        assertTrue(rows.toString(), rows.contains("推荐 1") && rows.contains("推荐 8"));
        assertEquals(1, listRequests("recommend"));
        // the page served two red packets (rows 1 and 6): the home's badge counts them
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(host.findViewById(PageViewIds.id_fragment_news_list_read_reward_layout)).contains("x2"), 10000));
        // a news item that comes without images still shows as a row
        NewsEntity bare = new NewsEntity();
        bare.setType(0);
        bare.setTitle("无图");
        ((NewsAdapter) list.getAdapter()).addItems(List.of(bare));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppRun.layOut(list);
        assertTrue(AppRun.texts(list).toString(), AppRun.texts(list).contains("无图"));
    }

    @Test
    public void theListsEndBringsTheNextPageAndItsRefreshFreshItems() throws Exception {
        Activity host = startHost();
        RecyclerView list = shownList(host);
        int firstPage = list.getAdapter().getItemCount();
        // scrolled to its end, the list asks for the next page
        scrollToItsEnd(list);
        assertTrue(AppRun.waitUntil(() -> list.getAdapter().getItemCount() > firstPage + 8, 10000));
        assertEquals(2, listRequests("recommend"));
        list.scrollToPosition(0);
        AppRun.layOut(list);
        List<String> rows = AppRun.texts(list);
        assertTrue(rows.toString(), rows.contains("推荐 1") && rows.contains("推荐 16"));

        // the "last read here, refresh" row between the pages refreshes the channel: fresh items only
        View refresh = list.findViewById(PageViewIds.id_item_news_list_last_refresh);
        refresh.performClick();
        assertTrue(AppRun.waitUntil(() -> {
            AppRun.layOut(list);
            return AppRun.texts(list).contains("推荐 17");
        }, 10000));
        assertFalse(AppRun.texts(list).contains("推荐 1"));
        assertEquals(3, listRequests("recommend"));
    }

    @Test
    public void theNextPageFollowsTheListsOwnLastItem() throws Exception {
        RecyclerView list = shownList(startHost());
        int firstPage = list.getAdapter().getItemCount();
        // another screen of the same user reads on in the feed meanwhile
        shownList(startHost());
        scrollToItsEnd(list);
        assertTrue(AppRun.waitUntil(() -> list.getAdapter().getItemCount() > firstPage + 8, 10000));
        AppRun.layOut(list);
        assertTrue(AppRun.texts(list).toString(), AppRun.texts(list).contains("推荐 16"));
    }

    @Test
    public void aTabOrderSavedInTheEditorShowsOnTheHome() throws Exception {
        Activity host = startHost();
        assertTrue(AppRun.waitUntil(() -> tabs(host).equals("[推荐, 热点, 科技, 体育]"), 10000));
        host.findViewById(PageViewIds.iv_tab_add).performClick();
        Activity editor = AppRun.next(host);
        RecyclerView channels = editor.findViewById(PageViewIds.rv_my_tablist);
        // a heading, the 4 own channels, a heading, the 2 others
        assertTrue(AppRun.waitUntil(() -> channels.getAdapter().getItemCount() == 8, 10000));
        AppRun.layOut(channels);
        assertEquals("财经", AppRun.texts(channels.findViewHolderForAdapterPosition(6).itemView).get(0));
        channels.findViewHolderForAdapterPosition(6).itemView.findViewById(PageViewIds.tv_tab_name).performClick();
        AppRun.layOut(channels);
        assertEquals("热点", AppRun.texts(channels.findViewHolderForAdapterPosition(2).itemView).get(0));
        channels.findViewHolderForAdapterPosition(2).itemView.findViewById(PageViewIds.tv_tab_name).performClick();
        // closing the editor saves the order, and the home shows it
        Toolbar bar = editor.findViewById(PageViewIds.toolbar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                bar.getChildAt(i).performClick();
            }
        }
        assertTrue(editor.isFinishing());
        assertTrue(AppRun.waitUntil(() -> tabs(host).equals("[推荐, 科技, 体育, 财经]"), 10000));
        assertTrue(server.hits().toString(), server.hits().stream().anyMatch(h -> URLDecoder.decode(h, StandardCharsets.UTF_8)
                .startsWith("POST feedapi.example/apollo/v1/news/channels?channels=recommend,tech,sports,finance&")));
        // kept by the server: a new start of the home shows it too
        Activity again = startHost();
        assertTrue(AppRun.waitUntil(() -> tabs(again).equals("[推荐, 科技, 体育, 财经]"), 10000));
    }

    @Test
    public void theAppsHeadlinesModuleShowsTheModulesHome() throws Exception {
        MainActivity home = NewsTest.signInToHome(AppRun.backend());
        RecyclerView modules = home.findViewById(R.id.main_rv);
        assertTrue(AppRun.waitUntil(() -> modules.getAdapter().getItemCount() > 0, 10000));
        AppRun.layOut(modules);
        for (int i = 0; i < modules.getChildCount(); i++) {
            if (AppRun.texts(modules.getChildAt(i)).contains("头条资讯")) {
                modules.getChildAt(i).findViewById(R.id.item_layout).performClick();
            }
        }
        Activity news = AppRun.next(home);
        assertTrue(String.valueOf(news), news instanceof NewsActivity);
        assertTrue(AppRun.waitUntil(() -> tabs(news).equals("[推荐, 热点, 科技, 体育]"), 10000));
        assertTrue(AppRun.texts(shownList(news)).contains("推荐 1"));
    }

    // Rules and error paths the list and the home rest on.

    @Test
    public void aDeletedRowLeavesTheListAndAShortListAsksForMore() throws Exception {
        Activity host = startHost();
        RecyclerView list = shownList(host);
        int rows = list.getAdapter().getItemCount();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(PageViewIds.id_layout_news_del).performClick();
        assertTrue(AppRun.waitUntil(() -> {
            AppRun.layOut(list);
            return !AppRun.texts(list).contains("推荐 1");
        }, 10000));
        assertTrue(AppRun.texts(list).contains("推荐 2"));
        // 7 rows left: the next page is asked for and added
        assertTrue(AppRun.waitUntil(() -> list.getAdapter().getItemCount() > rows, 10000));
        assertEquals(2, listRequests("recommend"));
    }

    @Test
    public void withoutAnAppKeyTheHomeShowsNoDataAndTheServersWord() throws Exception {
        UserSettings.setUgcAppKey("");
        Activity host = startHost();
        assertTrue(AppRun.waitUntil(() -> host.findViewById(PageViewIds.id_layout_data_status_layout).getVisibility() == View.VISIBLE, 10000));
        assertEquals("appKey required", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, host.findViewById(PageViewIds.tab_layout).getVisibility());
    }
}
