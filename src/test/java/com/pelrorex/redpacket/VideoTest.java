package com.pelrorex.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.draralio.sdk.YLInit;
import com.draralio.sdk.common.util.FSDevice;
import com.draralio.sdk.common.util.Preference;
import com.frame.common.PrefsUtils;
import com.draralio.sdk.entity.MediaDetail;
import com.draralio.sdk.entity.MediaList;
import com.draralio.sdk.entity.comment.AddCommentEntity;
import com.draralio.sdk.entity.comment.CommentListEntity;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.NSubscriber2;
import com.draralio.sdk.net.Urls;
import com.draralio.sdk.net.request.YLCommentRequest;
import com.draralio.sdk.net.request.YLFeedRequest;
import com.draralio.sdk.report.YLReport;
import com.draralio.sdk.user.YLUser;
import com.pelrorex.redpacket.presenter.VideoNewsPresenter;
import com.pelrorex.redpacket.view.activity.MainActivity;
import com.pelrorex.redpacket.view.activity.VideoNewsActivity;
import com.pelrorex.redpacket.view.activity.VideosWebActivity;
import com.pelrorex.redpacket.view.fragment.VideoNewsFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.schedulers.TestScheduler;
import stubs.backend.BackendServer;
import stubs.backend.VideoServer;

/**
 * The videos: the video module set up at the app's start (its config and domains fetched), home's
 * "看视频" module showing the module's channels and feed, a video watched long enough paying the
 * video reward within the day's count; the module's users, comments, details and reports; a module
 * not set up refusing its calls and its login.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    @Rule
    public TestName test = new TestName();

    private static VideoServer video;
    private BackendServer backend;
    private String device;

    /** Up before the app's start, which asks it for the module's config. */
    @BeforeClass
    public static void videoServer() throws Exception {
        video = AppRun.videoServer();
    }

    @Before
    public void setUp() throws Exception {
        int n = test.getMethodName().hashCode();
        device = String.format("7a6b5c4d%08x", n);
        backend = AppRun.prepare(device, String.format("8633445%08d", Math.floorMod(n, 100_000_000)));
        // a fresh install: the module's user and the app's watch progress outlive a test in this JVM
        YLUser.getInstance().logout();
        PrefsUtils.putInt(RuntimeEnvironment.getApplication(), "VIDEO_READ_COUNT", 0);
        PrefsUtils.putLong(RuntimeEnvironment.getApplication(), "VIDEO_READ_TIME", 0L);
        assertTrue(AppRun.waitUntil(() -> !Urls.COMMON_URL.isEmpty(), 10000));
    }

    /** Home → "看视频" → the video screen, its channel tabs shown. */
    private VideoNewsActivity openVideos() throws Exception {
        MainActivity home = NewsTest.signInToHome(backend);
        RecyclerView modules = home.findViewById(R.id.main_rv);
        assertTrue(AppRun.waitUntil(() -> modules.getAdapter().getItemCount() > 0, 10000));
        NovelTest.row(modules, "看视频").findViewById(R.id.item_layout).performClick();
        Activity videos = AppRun.next(home);
        assertTrue(String.valueOf(videos), videos instanceof VideoNewsActivity);
        return (VideoNewsActivity) videos;
    }

    /** The shown channel's feed, once its first page has come. */
    private static VideoNewsFragment shownFeed(Activity videos) throws Exception {
        VideoNewsFragment[] shown = new VideoNewsFragment[1];
        assertTrue(AppRun.waitUntil(() -> {
            for (Fragment f : ((VideoNewsActivity) videos).getSupportFragmentManager().getFragments()) {
                if (f instanceof VideoNewsFragment && f.getUserVisibleHint() && f.getView() != null
                        && ((RecyclerView) f.getView().findViewById(R.id.frame_recycleView)).getAdapter().getItemCount() > 0) {
                    shown[0] = (VideoNewsFragment) f;
                }
            }
            return shown[0] != null;
        }, 10000));
        return shown[0];
    }

    private static RecyclerView list(VideoNewsFragment feed) {
        RecyclerView list = feed.getView().findViewById(R.id.frame_recycleView);
        AppRun.layOut(list);
        return list;
    }

    /**
     * Opens the video of {@code row}, watches it for {@code seconds} (the page loaded, the watch
     * timer run) and leaves by the title bar's back; the video screen gets the page's answer.
     */
    private static VideosWebActivity watch(Activity videos, VideoNewsFragment feed, int row, int seconds) throws Exception {
        list(feed).findViewHolderForAdapterPosition(row).itemView.performClick();
        ShadowActivity.IntentForResult started = shadowOf(videos).getNextStartedActivityForResult();
        shadowOf(videos).getNextStartedActivity();
        VideosWebActivity web = Robolectric.buildActivity(VideosWebActivity.class, started.intent).setup().get();
        WebView page = web.findViewById(R.id.webview);
        TestScheduler clock = AppRun.startOnTestClock(() -> shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl()));
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        AppRun.waitUntil(() -> false, 50);
        web.findViewById(R.id.img_finish).performClick();
        assertTrue(web.isFinishing());
        shadowOf(videos).receiveResult(started.intent, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        return web;
    }

    @Test
    public void videosFromHomeShowTheModulesChannelsAndFeedAndPayAFullWatch() throws Exception {
        // the app's start fetched the module's config; its domains serve the rest
        assertTrue(video.hits().toString(), video.hits().contains("GET conf.sdk.example/boot/appinit?platform=android"));
        VideoNewsActivity videos = openVideos();
        ViewPager pager = videos.findViewById(R.id.viewpager);
        assertTrue(AppRun.waitUntil(() -> pager.getAdapter() != null, 10000));
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            tabs.add(String.valueOf(pager.getAdapter().getPageTitle(i)));
        }
        assertEquals("[推荐, 搞笑, 影视, 音乐]", tabs.toString());
        VideoNewsFragment feed = shownFeed(videos);
        RecyclerView list = list(feed);
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(AppRun.texts(list).toString(), AppRun.texts(list).containsAll(List.of("推荐视频第1个", "推荐频道", "01:22")));

        // the list's end asks the channel's next page
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);
        list.scrollBy(0, 100000);
        assertTrue(AppRun.waitUntil(() -> list.getAdapter().getItemCount() == 20, 10000));
        list.scrollToPosition(0);

        // a full watch: the page is the video's, and the reward is paid
        double before = backend.findUserByDevice(device).balance;
        VideosWebActivity web = watch(videos, feed, 0, 30);
        assertEquals("https://video.sdk.example/h5/video/v1-1", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(AppRun.waitUntil(() -> backend.findUserByDevice(device).balance > before, 10000));
        assertTrue(AppRun.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("视频任务红包"), 10000));
    }

    @Test
    public void watchRewardsNeedAFullFirstWatchAndStopAtTheDaysCount() throws Exception {
        VideoNewsActivity videos = openVideos();
        VideoNewsFragment feed = shownFeed(videos);
        List<BackendServer.Income> incomes = backend.findUserByDevice(device).incomes;

        // too short a watch gives nothing, and the video counts as seen
        assertNull(shadowOf(watch(videos, feed, 0, 5)).getResultIntent());
        watch(videos, feed, 0, 30);
        AppRun.waitUntil(() -> false, 500);
        assertEquals(0, incomes.size());

        for (int row = 1; row <= 5; row++) {
            int paid = incomes.size();
            watch(videos, feed, row, 30);
            assertTrue("watch " + row, AppRun.waitUntil(() -> incomes.size() == paid + 1, 10000));
        }
        // past the day's count the list claims no more, and a claim is refused
        watch(videos, feed, 6, 30);
        AppRun.waitUntil(() -> false, 500);
        assertEquals(5, incomes.size());
        ((VideoNewsPresenter) feed.mPresenter).claimVideoReward();
        assertTrue(AppRun.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("已领完"), 10000));
        assertEquals(5, incomes.size());
    }

    /** A module callback (made as {@code new Answer<Entity>() {}}, so the entity type is known) to wait on. */
    private abstract static class Answer<T> extends NSubscriber2<T> {
        private T entity;
        private boolean done;

        @Override
        public void onNext(T entity) {
            this.entity = entity;
            done = true;
        }

        @Override
        public void onError(Throwable e) {
            done = true;
        }

        /** The answer, once it has come (null on an error). */
        T await() throws InterruptedException {
            assertTrue(AppRun.waitUntil(() -> done, 10000));
            return entity;
        }
    }

    /** How many requests for {@code path} the video backend has had. */
    private static long hits(String path) {
        return video.hits().stream().filter(hit -> hit.contains(path)).count();
    }

    private void login() throws Exception {
        String uid = backend.findUserByDevice(device).id;
        YLUser.getInstance().login("视频用户" + uid, "https://static.sdk.example/img/head.png", "", uid);
        assertTrue(AppRun.waitUntil(() -> YLUser.getInstance().isLogin(), 10000));
    }

    @Test
    public void aSignedInUserCommentsAndRepliesAndAfterLogoutIsRefused() throws Exception {
        NewsTest.signInToHome(backend);
        login();
        String uid = backend.findUserByDevice(device).id;
        assertEquals(video.user(uid).token, YLUser.getInstance().getToken());

        // a comment and a reply to it, with the user's token, both signed
        Answer<AddCommentEntity> added = new Answer<AddCommentEntity>() { };
        YLCommentRequest.instance().addComment(Map.of("video_id", "v2-3", "content", "太好笑了"), added);
        assertEquals(0, added.await().getCode());
        String id = added.await().getData().getComment_id();
        Answer<AddCommentEntity> reply = new Answer<AddCommentEntity>() { };
        YLCommentRequest.instance().addComment(Map.of("comment_id", id, "content", "同感"), reply);
        assertEquals(0, reply.await().getCode());
        Answer<CommentListEntity> list = new Answer<CommentListEntity>() { };
        YLCommentRequest.instance().commentList(Map.of("video_id", "v2-3"), list);
        CommentListEntity listed = list.await();
        assertEquals(1, listed.getData().size());
        assertEquals("太好笑了", listed.getData().get(0).getContent());
        assertEquals("视频用户" + uid, listed.getData().get(0).getNickname());
        assertTrue(listed.getData().get(0).isMine());
        assertEquals("同感", listed.getData().get(0).getReply().get(0).getContent());
        assertEquals(1, video.comments("v2-3").size());

        // signed out: the token is gone, a comment is refused, the list still shows, not as mine
        YLUser.getInstance().logout();
        assertFalse(YLUser.getInstance().isLogin());
        Answer<AddCommentEntity> refused = new Answer<AddCommentEntity>() { };
        YLCommentRequest.instance().addComment(Map.of("video_id", "v2-3", "content", "再来"), refused);
        assertNotEquals(0, refused.await().getCode());
        Answer<CommentListEntity> again = new Answer<CommentListEntity>() { };
        YLCommentRequest.instance().commentList(Map.of("video_id", "v2-3"), again);
        listed = again.await();
        assertEquals(1, listed.getData().size());
        assertFalse(listed.getData().get(0).isMine());
    }

    @Test
    public void aKeptTokenIsCheckedAndAStaleOneRenewedDetailsAndReportsServed() throws Exception {
        NewsTest.signInToHome(backend);
        login();
        String first = YLUser.getInstance().getToken();

        // a login with a token that holds keeps it
        long checks = hits("/user/checktoken");
        login();
        assertTrue(AppRun.waitUntil(() -> hits("/user/checktoken") > checks, 10000));
        AppRun.waitUntil(() -> false, 300);
        assertEquals(first, YLUser.getInstance().getToken());

        // past its time the token is refused, and the login gets a new one
        video.shiftClock(8 * 24 * 3600);
        try {
            login();
            assertTrue(AppRun.waitUntil(() -> !first.equals(YLUser.getInstance().getToken()), 10000));
        } finally {
            video.shiftClock(-8 * 24 * 3600);
        }
        assertEquals(video.user(backend.findUserByDevice(device).id).token, YLUser.getInstance().getToken());

        // a video's detail and its related list; its show reported once
        Answer<MediaDetail> detail = new Answer<MediaDetail>() { };
        YLFeedRequest.instance().getVideoDetail("v3-4", detail);
        assertEquals("影视视频第4个", detail.await().getData().getTitle());
        Answer<MediaList> related = new Answer<MediaList>() { };
        YLFeedRequest.instance().getRelateVideos("v3-4", related);
        assertEquals("v3-5", related.await().getData().get(0).getVideo_id());
        YLReport.instance().reportVideoShow(detail.await().getData());
        YLReport.instance().reportVideoShow(detail.await().getData());
        assertTrue(AppRun.waitUntil(() -> video.reports().contains("videoshow v3-4"), 10000));
        AppRun.waitUntil(() -> false, 300);
        assertEquals(1, video.reports().stream().filter("videoshow v3-4"::equals).count());
    }

    @Test
    public void aModuleNotSetUpRefusesItsCalls() throws Exception {
        YLInit.hasInit = false;
        try {
            long calls = hits("/video/");
            VideoNewsActivity videos = openVideos();
            YLFeedRequest.instance().feedList("1", 2, new NSubscriber<MediaList>() {
                @Override
                public void onError(Throwable e) {
                    throw new AssertionError(e);
                }
            });
            AppRun.waitUntil(() -> false, 500);
            assertNull(((ViewPager) videos.findViewById(R.id.viewpager)).getAdapter());
            assertEquals(calls, hits("/video/"));
        } finally {
            YLInit.hasInit = true;
        }
        // a login before the module's set-up (no preferences opened, no access key) is refused by
        // its own check, and nothing is asked
        java.lang.reflect.Field preference = Preference.class.getDeclaredField("instance");
        preference.setAccessible(true);
        Object opened = preference.get(null);
        String accessKey = FSDevice.Client.getAccessKey();
        preference.set(null, null);
        FSDevice.Client.setAccessKey(null);
        try {
            long logins = hits("/user/login");
            YLUser.getInstance().login("视频用户", "", "", "u1");
            AppRun.waitUntil(() -> false, 300);
            assertFalse(YLUser.getInstance().isLogin());
            assertEquals(logins, hits("/user/login"));
        } finally {
            preference.set(null, opened);
            FSDevice.Client.setAccessKey(accessKey);
        }
    }
}
