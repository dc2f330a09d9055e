package com.pelrorex.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.talrotor.apollo.cms.api.AdManager;
import com.talrotor.apollo.page.PageViewIds;
import com.talrotor.apollo.page.appwall.service.AppStatusService;
import com.talrotor.apollo.page.appwall.service.DownLoadServices;
import com.talrotor.apollo.page.appwall.service.NewsDownLoadServices;
import com.talrotor.apollo.page.appwall.ui.activity.AppWallListActivity;
import com.talrotor.apollo.page.callback.ActionListener;
import com.talrotor.apollo.page.presenter.PlayStatusPresenter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;



import app.usersettings.UserSettings;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stubs.backend.AppWallRoutes;
import stubs.backend.ModuleServer;

/**
 * The news module's app wall: the task list (its rows reported shown, the report URLs'
 * placeholders filled), a task opened, played to its time and paid once, a task's ad page stayed on
 * and paid once, and an APK downloaded, installed and reported. The app's start hands the wall its
 * key (AdManager.setAppWallAppKey); the wall opens through AdManager.onAppWallJump, as the news
 * list's ad of sid 1222 does.
 */
@RunWith(RobolectricTestRunner.class)
public class AppWallTest {

    @Rule
    public TestName test = new TestName();

    private ModuleServer module;
    private Application app;
    private String key;
    private ActivityController<AppWallListActivity> wall;

    @Before
    public void setUp() throws Exception {
        int n = test.getMethodName().hashCode();
        AppRun.prepare(String.format("a11aa77b%08x", n), String.format("8655779%08d", Math.floorMod(n, 100_000_000)));
        module = AppRun.moduleServer();
        app = RuntimeEnvironment.getApplication();
        key = UserSettings.getAppwallAppKey();
        // the user has given the app usage access, which the wall asks before a task
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // Android creates the trial service the wall binds
        AppStatusService service = Robolectric.buildService(AppStatusService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AppStatusService.class), service.onBind(null));
    }

    /** The host opens the wall (AdManager.onAppWallJump); its list, once the first page shows. */
    private RecyclerView openWall() throws Exception {
        AdManager.getInstance().onAppWallJump(app);
        return openWall(shadowOf(app).getNextStartedActivity());
    }

    /** The wall {@code intent} opens; its list, once the first page shows. */
    private RecyclerView openWall(Intent intent) throws Exception {
        assertEquals(AppWallListActivity.class.getName(), intent.getComponent().getClassName());
        wall = Robolectric.buildActivity(AppWallListActivity.class, intent).setup();
        SwipeRefreshLayout refresh = wall.get().findViewById(PageViewIds.id_fragment_task_refresh);
        assertNotNull(AppRun.describe(wall.get()), refresh);
        RecyclerView list = null;
        for (int i = 0; i < refresh.getChildCount(); i++) {
            if (refresh.getChildAt(i) instanceof RecyclerView) {
                list = (RecyclerView) refresh.getChildAt(i);
            }
        }
        RecyclerView shown = list;
        assertTrue(AppRun.describe(wall.get()), AppRun.waitUntil(() -> {
            AppRun.layOut(shown);
            return AppRun.texts(shown).contains("Task app " + AppWallRoutes.PAGE_SIZE);
        }, 10000));
        return list;
    }

    /** Taps task row {@code row}; the task dialog it opens. */
    private Dialog tapTask(RecyclerView list, int row) throws Exception {
        AppRun.layOut(list);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        Dialog dialog = AppRun.dialogWith(PageViewIds.id_dialog_task_bottom);
        assertNotNull(AppRun.describe(wall.get()), dialog);
        return dialog;
    }

    /** The system installs {@code pkg}, an app with a launcher screen, and tells the apps. */
    private void installed(String pkg) throws Exception {
        PackageManager pm = app.getPackageManager();
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(pm).installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".MainActivity");
        shadowOf(pm).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(main, launcher);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Usage access shows {@code pkg} in front (the user is in that app). */
    private void inFront(String pkg) {
        UsageStats stats = new UsageStats();
        stats.mPackageName = pkg;
        stats.mBeginTimeStamp = System.currentTimeMillis() - 60_000;
        stats.mEndTimeStamp = System.currentTimeMillis() + 3_600_000;
        stats.mLastEvent = 1;
        shadowOf(app.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_DAILY, stats);
    }

    private long hits(String part) {
        return module.hits().stream().filter(h -> h.contains(part)).count();
    }

    private boolean toastIs(String text) throws InterruptedException {
        return AppRun.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    @Test
    public void wallListsTasksAndReportsThemShownWithPlaceholdersFilled() throws Exception {
        // the news module's list: its app-wall ad opens the wall
        Activity host = NewsDetailTest.startHost();
        NewsDetailTest.tapRow(host, "推荐 8");
        RecyclerView list = openWall(shadowOf(host).getNextStartedActivity());
        List<String> shown = AppRun.texts(list);
        assertTrue(shown.toString(), shown.contains("Task app 1") && shown.contains("+50金币") && shown.contains("11.5M"));
        // each shown row's impression URL reached the stand-in with its placeholders filled
        String md5 = AppWallRoutes.taskMd5(key, 1);
        assertTrue(module.hits().toString(), AppRun.waitUntil(() -> hits("ev=imp&md5=" + md5 + "&w=640&h=100&ts=") == 1, 5000));
        assertFalse(module.hits().toString(), module.hits().stream().anyMatch(h -> h.contains(md5) && h.contains("__")));
        // the list's end asks for the next page
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        list.scrollBy(0, 100000);
        assertTrue(AppRun.waitUntil(() -> list.getAdapter().getItemCount() == AppWallRoutes.TASKS, 10000));
        // the page past the last one comes back empty: the loaded tasks stay shown
        list.scrollBy(0, 100000);
        assertTrue(AppRun.waitUntil(() -> hits("getTasklist?page=3") > 0, 10000));
        AppRun.waitUntil(() -> false, 1000);
        list.scrollToPosition(0);
        AppRun.layOut(list);
        assertTrue(AppRun.texts(list).toString(), AppRun.texts(list).contains("Task app 1"));
    }

    @Test
    public void newsDownloadServiceRestartedWithoutItsIntentRunsAndStops() {
        // restarted by Android as a sticky service, with no intent: it starts and stops cleanly
        ServiceController<NewsDownLoadServices> service = Robolectric.buildService(NewsDownLoadServices.class).create();
        assertEquals(android.app.Service.START_STICKY, service.get().onStartCommand(null, 0, 1));
        service.destroy();
    }

    @Test
    public void taskOpenedAndPlayedToItsTimeIsPaidOnce() throws Exception {
        String pkg = "com.example.task1";
        RecyclerView list = openWall();
        installed(pkg);
        Dialog dialog = tapTask(list, 0);
        // opened: the click and the dialog's show reports went out, placeholders filled
        String md5 = AppWallRoutes.taskMd5(key, 1);
        assertTrue(AppRun.waitUntil(() -> hits("ev=clk&md5=" + md5 + "&x=-999&y=-999&ts=") == 1
                && AppWallRoutes.formReports().stream().anyMatch(r -> r.startsWith("show " + md5) && r.contains("w=640")), 5000));
        TextView open = dialog.findViewById(PageViewIds.id_dialog_task_bottom);
        assertEquals("打开", open.getText().toString());
        inFront(pkg);
        open.performClick();
        Intent launched = shadowOf(wall.get()).getNextStartedActivity();
        assertEquals(pkg, launched.getComponent().getPackageName());
        assertTrue(toastIs("当前试玩任务已完成！"));
        assertEquals(0, AppWallRoutes.coins(key));
        assertTrue(AppRun.waitUntil(() -> hits("ev=active&md5=" + md5) == 1, 5000));

        // back on the wall: the play time is saved and the reward paid, the task leaves the list
        wall.pause().stop().restart().start().resume();
        Dialog coins = AppRun.dialogWith(PageViewIds.id_dialog_coins_values);
        assertNotNull(AppRun.describe(wall.get()), coins);
        assertEquals(String.valueOf(AppWallRoutes.TASK_COINS), ((TextView) coins.findViewById(PageViewIds.id_dialog_coins_values)).getText().toString());
        assertEquals(AppWallRoutes.TASK_COINS, AppWallRoutes.coins(key));
        assertTrue(AppRun.waitUntil(() -> !AppRun.texts(list).contains("Task app 1"), 10000));
        // coming back again pays nothing more
        wall.pause().resume();
        AppRun.waitUntil(() -> false, 300);
        assertEquals(AppWallRoutes.TASK_COINS, AppWallRoutes.coins(key));
    }

    @Test
    public void adPageTaskStayedOnItsTimeIsPaidOnce() throws Exception {
        RecyclerView list = openWall();
        AppRun.layOut(list);
        list.findViewHolderForAdapterPosition(AppWallRoutes.PAGE_TASK - 1).itemView.performClick();
        Activity page = AppRun.next(wall.get());
        assertEquals("AppWallWebActivity", page.getClass().getSimpleName());
        WebView web = page.findViewById(PageViewIds.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://api.example/appwall/page?md5="));
        TextView tip = page.findViewById(PageViewIds.id_activity_web_timer_desc);
        // the page loaded: its status asked and its timer shown; scrolled, the timer runs its seconds
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            shadowOf(web).getWebViewClient().onPageFinished(web, url);
            assertTrue(AppRun.waitUntil(() -> tip.getText().toString().startsWith("Stay "), 10000));
            web.scrollTo(0, 500);
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
        clock.advanceTimeBy(AppWallRoutes.PAGE_DELAY, TimeUnit.SECONDS);
        Dialog coins = AppRun.dialogWith(PageViewIds.id_dialog_coins_values);
        assertNotNull(AppRun.describe(page), coins);
        assertEquals(String.valueOf(AppWallRoutes.PAGE_COINS), ((TextView) coins.findViewById(PageViewIds.id_dialog_coins_values)).getText().toString());
        String uid = UserSettings.getUserId();
        assertEquals(AppWallRoutes.PAGE_COINS, AppWallRoutes.pageCoins(uid));
        // asked again, the page's reward is taken: no timer, nothing more paid
        assertTrue(AppRun.waitUntil(() -> tip.getText().toString().endsWith("taken"), 10000));
        web.scrollTo(0, 900);
        clock.advanceTimeBy(AppWallRoutes.PAGE_DELAY, TimeUnit.SECONDS);
        AppRun.waitUntil(() -> false, 300);
        assertEquals(AppWallRoutes.PAGE_COINS, AppWallRoutes.pageCoins(uid));
    }

    /** The wall's play-status presenter: short play is not paid, the full time once, never twice. */
    @Test
    public void playTimeIsPaidOnlyWhenReachedAndOnlyOnce() throws Exception {
        openWall();
        String md5 = AppWallRoutes.taskMd5(key, 2);
        List<String> answers = new ArrayList<>();
        ActionListener view = new ActionListener() {
            @Override
            public void onAction() {
                answers.add("not paid");
            }

            @Override
            public void onActionUrl(String coins) {
                answers.add("paid " + coins);
            }
        };
        PlayStatusPresenter presenter = new PlayStatusPresenter(view);
        presenter.onCountdownTick(3, md5);
        assertTrue(AppRun.waitUntil(() -> answers.size() == 1, 10000));
        presenter.onCountdownTick(AppWallRoutes.NEEDED_SECONDS - 3, md5);
        assertTrue(AppRun.waitUntil(() -> answers.size() == 2, 10000));
        presenter.onCountdownTick(AppWallRoutes.NEEDED_SECONDS, md5);
        assertTrue(AppRun.waitUntil(() -> answers.size() == 3, 10000));
        assertEquals("[not paid, paid " + AppWallRoutes.TASK_COINS + ", not paid]", answers.toString());
        assertEquals(AppWallRoutes.TASK_COINS, AppWallRoutes.coins(key));
    }

    @Test
    public void taskDownloadedInstalledAndReported() throws Exception {
        String pkg = "com.example.task2";
        String md5 = AppWallRoutes.taskMd5(key, 2);
        // an earlier download: Android numbers downloads from 1, Robolectric from 0 (which the app reads as none)
        app.getSystemService(DownloadManager.class).enqueue(new DownloadManager.Request(Uri.parse("https://api.example/earlier")));
        RecyclerView list = openWall();
        Dialog dialog = tapTask(list, 1);
        TextView download = dialog.findViewById(PageViewIds.id_dialog_task_bottom);
        assertEquals("立即下载", download.getText().toString());
        download.performClick();
        assertTrue(toastIs("开始下载"));
        assertTrue(AppRun.waitUntil(() -> hits("ev=startdown&md5=" + md5) == 1
                && AppWallRoutes.formReports().stream().anyMatch(r -> r.startsWith("click " + md5)), 5000));
        // the click is posted once, with its time filled in
        assertEquals(1, AppWallRoutes.formReports().stream().filter(r -> r.startsWith("click " + md5) && r.matches(".*ts=\\d+[,}].*")).count());

        // Android keeps an app's external files within the external storage (the app's file
        // provider hands them out from there); Robolectric keeps the two apart
        File android = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        while (!android.getName().equals("Android")) {
            android = android.getParentFile();
        }
        ShadowEnvironment.setExternalStorageDirectory(android.getParentFile().toPath());

        // Android runs the download service; the download manager fetches the APK and says it is done
        Intent start = shadowOf(app).getNextStartedService();
        while (start != null && !DownLoadServices.class.getName().equals(start.getComponent().getClassName())) {
            start = shadowOf(app).getNextStartedService();
        }
        assertNotNull(start);
        Robolectric.buildIntentService(DownLoadServices.class, start).create().handleIntent();
        DownloadManager downloads = app.getSystemService(DownloadManager.class);
        long id = app.getSharedPreferences("xw", 0).getLong("taskid", 0);
        DownloadManager.Request request = shadowOf(downloads).getRequest(id);
        assertNotNull(request);
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), app.getSharedPreferences("xw", 0).getString(id + "app_name", ""));
        try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
            Files.write(apk.toPath(), in.readAllBytes());
        }
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();

        // the installer is asked to install it, and the download and install start are reported
        Intent install = shadowOf(app).getNextStartedActivity();
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(AppRun.waitUntil(() -> hits("ev=installstart&md5=" + md5) == 1
                && AppWallRoutes.formReports().stream().anyMatch(r -> r.startsWith("downloaded " + md5) && r.matches(".*from=\\d+.*to=\\d+.*")), 5000));

        // installed: reported with its install times, and the task dialog now opens the app
        installed(pkg);
        assertTrue(AppRun.waitUntil(() -> AppWallRoutes.formReports().stream()
                .anyMatch(r -> r.startsWith("installed " + md5) && r.matches(".*from=\\d+.*to=\\d+.*")), 5000));
        dialog.dismiss();
        assertEquals("打开", ((TextView) tapTask(list, 1).findViewById(PageViewIds.id_dialog_task_bottom)).getText().toString());
    }
}
