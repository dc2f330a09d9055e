/*
 * Drives the app under Robolectric against a backend that each test gets from AppRun.prepare: task
 * apps opened from home and their steps paid, the version update dialog on home, DownloadService
 * started directly, and a push broadcast opened after a new process start. setUp runs before every
 * test and resets what would otherwise leak between tests: the latest version on the server, the
 * device storage folders, the FileProvider cache, the download listener registry and the installed
 * package's signature. The tests observe results through shared channels: the backend user's
 * balance, Robolectric's queue of started activities, the latest toast and the notification
 * manager.
 */
package com.pelrorex.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.frame.config.StoragePaths;
import com.pelrorex.redpacket.presenter.TaskDetailPresenter;
import com.pelrorex.redpacket.service.DownloadService;
import com.pelrorex.redpacket.view.activity.LoginActivity;
import com.pelrorex.redpacket.view.activity.MainActivity;
import com.pelrorex.redpacket.view.activity.SignInActivity;
import com.pelrorex.redpacket.view.activity.TaskBonusActivity;
import com.pelrorex.redpacket.view.activity.TaskDetailActivity;
import com.pelrorex.redpacket.widget.DownloadProgressButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendServer;

/**
 * Tasks (task apps, their download and install, their steps paid), the version update offered on
 * home (download, signature check, install; forced or not), the background download service, and
 * a push notification's open in a new process of the app.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskTest {

    /**
     * The device id handed to AppRun.prepare; me() looks the user up by the same id, so both must
     * stay equal.
     */
    private static final String DEVICE = "7a8b9c0d1e2f3a4b";
    /**
     * The base that the update and service download URLs are built on; StartTest asserts that the
     * splash settles on this same address.
     */
    private static final String BASE = "http://api2.example:8090/";
    /**
     * Given both to the installed package in setUp and, through archiveIs, to a downloaded update;
     * the tests show an update is installed with this signature and deleted with another.
     */
    private static final Signature APP_SIGNATURE = new Signature("3082010a0282010100c0ffee");

    private BackendServer backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = AppRun.prepare(DEVICE, "864000111222333");
        // No newer version by default, so home opens without the update dialog; updateOffered sets
        // one and tearDown clears it again.
        backend.setLatestVersion(null, null, null, false);
        app = RuntimeEnvironment.getApplication();
        storageStaysPut();
        downloadListenersGone();
        // Without a signature on the installed package, the update check would have nothing to
        // compare the archive's signature against.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{APP_SIGNATURE};
    }

    /**
     * The app keeps its storage folders for the run (StoragePaths reads them once), while
     * Robolectric gives each test new ones: the device's storage is put back where the app found it,
     * and the file provider forgets the folders it read.
     */
    private static void storageStaysPut() throws Exception {
        // downloadDir sits in the app's external files folder; three levels above that folder is
        // set as the public storage root, and the assertion below checks it resolves back to the
        // same folder.
        File appFiles = new File(StoragePaths.downloadDir).getParentFile();
        ShadowEnvironment.setExternalStoragePublicDirectory(
                appFiles.getParentFile().getParentFile().getParentFile().toPath());
        // FileProvider keeps the folders it resolved per authority in this static map; clearing it
        // makes the next content URI be built from this test's folders.
        java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        // Fails early if the storage root set above does not give back the folder StoragePaths
        // read once.
        assertEquals(appFiles, RuntimeEnvironment.getApplication().getExternalFilesDir(null));
    }

    /**
     * Each test is a new start of the app, but the download stand-in's registry is static and still
     * holds the screens of the tests before (they are never destroyed): they are let go.
     */
    private static void downloadListenersGone() throws Exception {
        // Clearing the static listener map drops earlier tests' screens, so download callbacks
        // reach only the screens of this test.
        java.lang.reflect.Field listeners = com.arialyy.aria.core.download.DownloadReceiver.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        ((java.util.Map<?, ?>) listeners.get(null)).clear();
    }

    @After
    public void tearDown() {
        // Clears the server's version again so the next test starts without an update offered.
        backend.setLatestVersion(null, null, null, false);
    }

    /** Signs in through WeChat and returns home. */
    static MainActivity signInToHome(BackendServer backend) throws Exception {
        // An empty openId on every user makes the splash open login rather than home.
        for (BackendServer.User user : backend.users()) {
            user.openId = "";
        }
        // launch returns the splash; next follows it to the screen it opens.
        Activity login = AppRun.next(AppRun.launch());
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        // Once the sign-in answer comes back with this code, login moves on to home.
        AppRun.weChatAnswers("auth-code-task");
        Activity home = AppRun.next(login);
        assertTrue(String.valueOf(home), home instanceof MainActivity);
        return (MainActivity) home;
    }

    private BackendServer.User me() {
        // Read afresh on each call, so balance checks see what the server has paid so far.
        return backend.findUserByDevice(DEVICE);
    }

    /** Home's "任务奖励" module, then the task app's row: its details. */
    private TaskDetailActivity openTask(String name) throws Exception {
        MainActivity home = signInToHome(backend);
        RecyclerView modules = home.findViewById(R.id.main_rv);
        // The modules load asynchronously; layOut is then needed so rows exist as children for
        // rowWith.
        assertTrue(AppRun.waitUntil(() -> modules.getAdapter().getItemCount() > 0, 10000));
        AppRun.layOut(modules);
        rowWith(modules, "任务奖励").findViewById(R.id.item_layout).performClick();
        Activity tasks = AppRun.next(home);
        assertTrue(String.valueOf(tasks), tasks instanceof TaskBonusActivity);

        RecyclerView list = tasks.findViewById(R.id.frame_recycleView);
        // The task list must hold three entries before its rows are searched; one of them must
        // show a reward of +1.0元.
        assertTrue(AppRun.waitUntil(() -> list.getAdapter().getItemCount() == 3, 10000));
        AppRun.layOut(list);
        assertTrue(AppRun.texts(list).toString(), AppRun.texts(list).contains("+1.0元"));
        rowWith(list, name).findViewById(R.id.layout_task).performClick();
        Activity detail = AppRun.next(tasks);
        assertTrue(String.valueOf(detail), detail instanceof TaskDetailActivity);
        RecyclerView steps = detail.findViewById(R.id.task_rv);
        // Each task detail here has three steps; tests address them by child index 0 and 1.
        assertTrue(AppRun.waitUntil(() -> steps.getAdapter().getItemCount() == 3, 10000));
        AppRun.layOut(steps);
        return (TaskDetailActivity) detail;
    }

    /**
     * Searches only the rows currently laid out, in order, and returns the first whose texts
     * contain the given text; otherwise it fails listing all visible texts.
     */
    private static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRun.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in " + AppRun.texts(list));
    }

    /** The install screens started since the last call: the package installer's intents. */
    private List<Intent> installsStarted() {
        List<Intent> installs = new ArrayList<>();
        Intent intent;
        // Draining the queue also empties it, which is why tests call this once before an action
        // to drop the screens started earlier.
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            // Only intents typed as an Android package archive count as installs.
            if ("application/vnd.android.package-archive".equals(intent.getType())) {
                installs.add(intent);
            }
        }
        return installs;
    }

    /** What the package manager reads from the archive at path: this app's package, signed so. */
    private void archiveIs(String path, Signature signature) {
        // Registered by path before the download, so the app's signature check finds this package
        // name and signature when it reads the finished file.
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = new Signature[]{signature};
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(path, archive);
    }

    @Test
    public void taskAppIsDownloadedInstalledAndItsStepsPaid() throws Exception {
        TaskDetailActivity detail = openTask("开心消消乐");
        assertEquals("开心消消乐", ((TextView) detail.findViewById(R.id.app_name)).getText().toString());
        assertEquals("+1.0元", ((TextView) detail.findViewById(R.id.app_money)).getText().toString());
        // Discards activities already started so the count below sees only this download's
        // install.
        installsStarted();

        DownloadProgressButton install = detail.findViewById(R.id.app_install);
        install.performClick();
        assertTrue(AppRun.waitUntil(() -> install.getState() == DownloadProgressButton.STATE_FINISH, 15000));
        File apk = new File(StoragePaths.downloadPath + "开心消消乐.apk");
        // A file over 256 KiB shows the archive's content was written, not just an empty file
        // created.
        assertTrue(apk.length() > 256 * 1024);
        List<Intent> installs = installsStarted();
        assertEquals(1, installs.size());

        // once the app is installed, 下载完成 opens it
        ComponentName game = new ComponentName("com.example.happymatch", "com.example.happymatch.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registering a launcher activity for the package lets the second click resolve and open
        // the installed app.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(game);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(game, launcher);
        install.performClick();
        List<ComponentName> opened = new ArrayList<>();
        // Each poll drains one started intent and keeps its component, until the game's launcher
        // appears among them.
        assertTrue(AppRun.waitUntil(() -> {
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) opened.add(started.getComponent());
            return opened.contains(game);
        }, 10000));

        // the first step paid and shown done
        double before = me().balance;
        RecyclerView steps = detail.findViewById(R.id.task_rv);
        steps.getChildAt(0).findViewById(R.id.task_update).performClick();
        assertTrue(AppRun.waitUntil(() -> me().balance > before, 10000));
        // The first step pays 0.5, for example a balance of 10.0 becomes 10.5.
        assertEquals(before + 0.5, me().balance, 0.001);
        AppRun.layOut(steps);
        // The refreshed step shows 已完成 and hides its button, so it cannot be claimed twice.
        assertTrue(AppRun.waitUntil(() -> "已完成".equals(((TextView) steps.getChildAt(0).findViewById(R.id.task_state)).getText().toString()), 10000));
        assertEquals(View.GONE, steps.getChildAt(0).findViewById(R.id.task_update).getVisibility());
    }

    @Test
    public void stepsGoInOrderAndArePaidOnce() throws Exception {
        TaskDetailActivity detail = openTask("极速清理");
        RecyclerView steps = detail.findViewById(R.id.task_rv);
        double before = me().balance;

        // Claiming the second step before the first is refused with a toast and pays nothing.
        steps.getChildAt(1).findViewById(R.id.task_update).performClick();
        assertTrue(AppRun.describe(detail), AppRun.waitUntil(() -> "请先完成前面的任务".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(before, me().balance, 0.0);

        steps.getChildAt(0).findViewById(R.id.task_update).performClick();
        assertTrue(AppRun.waitUntil(() -> me().balance > before, 10000));
        ((TaskDetailPresenter) detail.mPresenter).loadSubTask("3003-1");
        assertTrue(AppRun.waitUntil(() -> "该任务已完成，奖励已发放".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // the three minutes' trial is not paid right after the install
        ((TaskDetailPresenter) detail.mPresenter).loadSubTask("3003-2");
        assertTrue(AppRun.waitUntil(() -> "请试玩满3分钟后再领取".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // Only the first step was paid across the whole sequence.
        assertEquals(before + 0.5, me().balance, 0.001);
    }

    /** Home with the version update dialog that the server's newer version opens. */
    private Dialog updateOffered(String version, String downUrl, boolean forced) throws Exception {
        // The notes are split at "@" and shown one per line, so "修复已知问题@优化阅读体验" appears as
        // "修复已知问题\n优化阅读体验\n".
        backend.setLatestVersion(version, downUrl, "修复已知问题@优化阅读体验", forced);
        signInToHome(backend);
        // Signing in reaches home, which shows the dialog; dialogWith returns the dialog holding
        // the update button.
        return AppRun.dialogWith(R.id.update_text);
    }

    @Test
    public void homeOffersTheUpdateAndInstallsItsDownload() throws Exception {
        Dialog dialog = updateOffered("9.9.9", BASE + "apk/update-9.9.9.apk", false);
        List<String> texts = AppRun.texts(dialog.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("发现新版本 9.9.9") && texts.contains("v9.9.9")
                && texts.contains("修复已知问题\n优化阅读体验\n"));
        // The update is saved under the app's name plus the version, for example the application
        // name followed by 9.9.9.apk in DOWNLOAD_DIR.
        String path = StoragePaths.DOWNLOAD_DIR + app.getString(R.string.application_name) + "9.9.9.apk";
        archiveIs(path, APP_SIGNATURE);
        installsStarted();

        DownloadProgressButton button = dialog.findViewById(R.id.update_text);
        button.performClick();
        List<String> shown = new ArrayList<>();
        // The button text is recorded on every poll so a percentage shown during the download can
        // be checked afterwards.
        assertTrue(AppRun.waitUntil(() -> {
            shown.add(button.getText().toString());
            return button.getState() == DownloadProgressButton.STATE_FINISH;
        }, 15000));
        // At least one text like "37%" must have appeared before the finish.
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.matches("\\d+%")));
        assertEquals("下载完成！", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(path).exists());
        assertEquals(1, installsStarted().size());
    }

    @Test
    public void forcedUpdateCannotBeDismissed() throws Exception {
        Dialog dialog = updateOffered("9.9.9", BASE + "apk/update-9.9.9.apk", true);
        // A forced update hides the close button.
        assertEquals(View.GONE, dialog.findViewById(R.id.update_finsh).getVisibility());
        // Neither back nor a touch outside the window at (-10, -10) may close a forced update
        // dialog.
        dialog.onBackPressed();
        dialog.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0,
                android.view.MotionEvent.ACTION_DOWN, -10, -10, 0));
        // Lets queued work run for 300 ms before checking the dialog is still shown.
        AppRun.waitUntil(() -> false, 300);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void anUpdateSignedOtherwiseIsDeletedNotInstalled() throws Exception {
        Dialog dialog = updateOffered("9.9.9", BASE + "apk/update-9.9.9.apk", false);
        String path = StoragePaths.DOWNLOAD_DIR + app.getString(R.string.application_name) + "9.9.9.apk";
        // A signature different from the installed one makes the download be deleted and the
        // button offer 重新下载.
        archiveIs(path, new Signature("3082010a0282010100badbad"));
        installsStarted();

        DownloadProgressButton button = dialog.findViewById(R.id.update_text);
        button.performClick();
        assertTrue(AppRun.waitUntil(() -> "重新下载".contentEquals(button.getText()), 15000));
        assertEquals("出现异常，请重新下载！", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(path).exists());
        assertTrue(installsStarted().isEmpty());
    }

    @Test
    public void aFailedUpdateDownloadIsReportedAndTheDialogClosesAgain() throws Exception {
        // A URL on which the download fails, so the error path runs.
        Dialog dialog = updateOffered("9.9.9", "http://api3.example:9/apk/update-9.9.9.apk", false);
        DownloadProgressButton button = dialog.findViewById(R.id.update_text);
        button.performClick();
        // Closing while the download runs is refused with a toast.
        dialog.findViewById(R.id.update_finsh).performClick();
        assertEquals("应用更新中不可退出。。", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        assertTrue(AppRun.waitUntil(() -> "重新下载".contentEquals(button.getText()), 15000));
        assertEquals("出现异常，请重新下载！", ShadowToast.getTextOfLatestToast());
        // After the failure the close button works again.
        dialog.findViewById(R.id.update_finsh).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * The first notification posted, or null when none was.
     */
    private static Notification downloadNotification(Application app) {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        return shadowOf(manager).getAllNotifications().isEmpty() ? null
                : shadowOf(manager).getAllNotifications().get(0);
    }

    @Test
    public void downloadServiceShowsProgressAndInstalls() throws Exception {
        // Deleting any earlier file makes the service really download rather than reuse one.
        new File(StoragePaths.downloadDir + "game.apk").delete();
        installsStarted();
        Intent intent = new Intent(app, DownloadService.class)
                .putExtra("fileUrl", BASE + "apk/com.example.cleaner.apk")
                .putExtra("fileName", "game.apk")
                .putExtra("title", "极速清理");
        // The service is created and given its first start command with id 1.
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
        // another file asked for while this one downloads is refused; this one is still installed
        service.withIntent(new Intent(intent).putExtra("fileName", "other.apk")).startCommand(0, 2);
        assertEquals("已经在下载中啦~", ShadowToast.getTextOfLatestToast());
        List<String> shown = new ArrayList<>();
        // Polls the notification text until it ends with 下载完成, recording each text to check
        // progress was shown.
        assertTrue(AppRun.waitUntil(() -> {
            Notification n = downloadNotification(app);
            String text = n == null ? "" : String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
            shown.add(text);
            return text.endsWith("下载完成");
        }, 15000));
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.matches("已下载 \\d+%")));
        assertEquals("极速清理", String.valueOf(downloadNotification(app).extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertTrue(new File(StoragePaths.downloadDir + "game.apk").length() > 256 * 1024);
        assertEquals(1, installsStarted().size());
        assertEquals("game.apk 下载完成", String.valueOf(downloadNotification(app).extras.getCharSequence(Notification.EXTRA_TEXT)));
    }

    @Test
    public void downloadServiceInstallsAnExistingFileLaterAndRefusesNamesOutsideItsFolder() throws Exception {
        // A 1024-byte file already in place, under the name the service is asked for.
        File existing = new File(StoragePaths.downloadDir + "ready.apk");
        existing.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(existing)) {
            out.write(new byte[1024]);
        }
        installsStarted();
        Intent quiet = new Intent(app, DownloadService.class)
                .putExtra("fileUrl", BASE + "apk/ready.apk")
                .putExtra("fileName", "ready.apk")
                .putExtra("isShowProgress", false);
        Robolectric.buildService(DownloadService.class, quiet).create().startCommand(0, 1);
        // After 4 s of main-looper time no install has started; after 2 s more one has, so the
        // existing file is installed with a delay rather than at once.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(installsStarted().isEmpty());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, installsStarted().size());

        Intent outside = new Intent(app, DownloadService.class)
                .putExtra("fileUrl", BASE + "apk/evil.apk")
                .putExtra("fileName", "../evil.apk");
        Robolectric.buildService(DownloadService.class, outside).create().startCommand(0, 1);
        AppRun.waitUntil(() -> false, 1500);
        assertFalse(new File(StoragePaths.downloadDir + "../evil.apk").exists());
        assertNull(downloadNotification(app));
    }

    @Test
    public void aPushOpenedGoesWhereItsExtraSays() throws Exception {
        signInToHome(backend);
        // After this, the broadcast below runs in a new start of the app without passing through
        // the splash.
        AppRun.freshProcess(); // the push starts the app's process anew: the Application, the receiver, no splash
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"jumpType\":1,\"jumpUrl\":\"SignInActivity\"}");
        app.sendBroadcast(opened);
        AppRun.waitUntil(() -> false, 200);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(SignInActivity.class.getName(), started.getComponent().getClassName());
        // its requests reach the server that answered the last splash
        Activity signIn = AppRun.start(started);
        TextView rules = signIn.findViewById(R.id.rules);
        assertTrue(AppRun.describe(signIn), AppRun.waitUntil(() -> rules.length() > 0, 10000));

        // no target: nothing opens
        app.sendBroadcast(new Intent(opened).putExtra("cn.jpush.android.EXTRA", "{\"jumpType\":-1,\"jumpUrl\":\"TaskBonusActivity\"}"));
        AppRun.waitUntil(() -> false, 200);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
