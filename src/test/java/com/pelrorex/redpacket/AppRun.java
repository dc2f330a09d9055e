package com.pelrorex.redpacket;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrorex.redpacket.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;

/**
 * Runs the app under Robolectric the way Android would: the manifest's Application is already
 * created by Robolectric, the launcher activity is started, and each activity that a screen starts
 * is built from its intent. The backend stand-in answers on this machine (stubs/hosts).
 */
public final class AppRun {

    private static BackendServer server;
    private static Runnable stopServer;

    private AppRun() {
    }

    /** The backend stand-in, started once for the whole run. */
    public static synchronized BackendServer backend() throws IOException {
        // A test class with another Robolectric configuration runs in another sandbox, with its own
        // copy of this class: whichever copy runs now stops the server that holds the ports.
        Object holder = System.getProperties().get("backend.stop");
        if (server == null || holder != stopServer) {
            if (holder != null) {
                ((Runnable) holder).run();
            }
            server = BackendServer.start(8090, 8081);
            stopServer = server::stop;
            System.getProperties().put("backend.stop", stopServer);
        }
        return server;
    }

    /**
     * The news module's backend stand-in (127.0.0.3, ports 80 and 443), started anew for each test:
     * it keeps its state per app key, and the app's start hands every test the same keys.
     */
    public static synchronized stubs.backend.ModuleServer moduleServer() throws IOException {
        Object holder = System.getProperties().get("module.stop");
        if (holder != null) {
            ((Runnable) holder).run();
        }
        stubs.backend.ModuleServer module = stubs.backend.ModuleServer.start(80, 443);
        System.getProperties().put("module.stop", (Runnable) module::stop);
        return module;
    }

    private static stubs.backend.VideoServer video;
    private static Runnable stopVideo;

    /** The video module's backend stand-in (127.0.0.2, port 443), started once for the whole run. */
    public static synchronized stubs.backend.VideoServer videoServer() throws IOException {
        Object holder = System.getProperties().get("video.stop");
        if (video == null || holder != stopVideo) {
            if (holder != null) {
                ((Runnable) holder).run();
            }
            video = stubs.backend.VideoServer.start(443);
            stopVideo = video::stop;
            System.getProperties().put("video.stop", stopVideo);
        }
        return video;
    }

    /**
     * Readies a run: the backend, the device's identity, the permissions granted as a user would on
     * the splash's dialog, ButterKnife's click debouncing re-armed (its flag is static, and a test
     * that ends right after a click leaves it off for the next test) and the app as freshly installed.
     */
    public static BackendServer prepare(String androidId, String imei) throws Exception {
        // as on Android: the runtime's http.agent (the news module's requests send it) and OkHttp's
        // host name check as the default one (the JDK's refuses every name)
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15)");
        javax.net.ssl.HttpsURLConnection.setDefaultHostnameVerifier(okhttp3.internal.tls.OkHostnameVerifier.INSTANCE);
        grantStartPermissions();
        deviceIs(androidId, imei);
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // a fresh install: the app's preferences object is cached in a static field, which would
        // carry the last test's preferences into this one
        java.lang.reflect.Field prefs = com.frame.common.PrefsUtils.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        prefs.set(null, null);
        freshProcess();
        return backend();
    }

    /**
     * A new start of the app's process: no screen of an earlier start is left on the event buses
     * (the app's and the news module's), where it would still answer the new start's events, and
     * the server address the last splash found is no longer in memory.
     */
    public static void freshProcess() throws Exception {
        java.lang.reflect.Field url = com.frame.config.GlobalConfig.class.getDeclaredField("currentUrl");
        url.setAccessible(true);
        url.set(null, "");
        java.lang.reflect.Field bus = app.netinfo.EventBus.class.getDeclaredField("instance");
        bus.setAccessible(true);
        bus.set(null, null);
        java.lang.reflect.Field appBus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        appBus.setAccessible(true);
        appBus.set(null, null);
    }

    /** Grants what the splash asks, as a user would on the permission dialog. */
    public static void grantStartPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Gives the device its identity (Robolectric's has none), as a phone has. */
    public static void deviceIs(String androidId, String imei) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, androidId);
        TelephonyManager telephony = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        shadowOf(telephony).setImei(imei);
        shadowOf(telephony).setDeviceId(imei);
    }

    /** Starts the manifest's launcher activity. */
    public static Activity launch() throws ClassNotFoundException {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs the main looper until the condition holds, letting background requests finish. */
    public static boolean waitUntil(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /**
     * Runs {@code start} (what starts a screen's timer) with the timer on a test clock and its
     * requests made at once, and returns the clock, which the test then advances.
     */
    public static io.reactivex.schedulers.TestScheduler startOnTestClock(Runnable start) {
        io.reactivex.schedulers.TestScheduler clock = new io.reactivex.schedulers.TestScheduler();
        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(s -> io.reactivex.schedulers.Schedulers.trampoline());
        try {
            start.run();
        } finally {
            io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler(null);
            io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(null);
        }
        return clock;
    }

    /** The next activity that {@code from} started, once it has started one, built and shown. */
    public static Activity next(Activity from) throws Exception {
        Intent started = nextIntent(from);
        return started == null ? null : start(started);
    }

    /** The intent of the next activity that {@code from} started, once it has started one. */
    public static Intent nextIntent(Activity from) throws InterruptedException {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null, 10000);
        return started[0];
    }

    /**
     * Acts as the WeChat app answering a sign-in request: it starts the app's WXEntryActivity with a
     * granted SendAuth answer carrying {@code code}, in the form the WeChat SDK reads.
     */
    public static Activity weChatAnswers(String code) throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        int sdkVersion = Build.VERSION.SDK_INT;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
        return start(intent);
    }

    /** Lays a view out on a tall screen, so that a list attaches all its rows. */
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 8000);
    }

    /** The visible texts of a view tree, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * The showing dialog that holds the view {@code viewId}, once one shows: loading dialogs of
     * requests still under way may be shown after it, so the latest dialog is not always the one.
     */
    public static Dialog dialogWith(int viewId) throws InterruptedException {
        Dialog[] found = new Dialog[1];
        waitUntil(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0; i--) {
                if (shown.get(i).isShowing() && shown.get(i).findViewById(viewId) != null) {
                    found[0] = shown.get(i);
                    return true;
                }
            }
            return false;
        }, 10000);
        return found[0];
    }

    /** What a person sees: the activity, its texts, the dialog on top and the last toast. */
    public static String describe(Activity activity) {
        StringBuilder sb = new StringBuilder("screen ").append(activity.getClass().getSimpleName())
                .append(": ").append(texts(activity.getWindow().getDecorView()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            sb.append("\n  dialog: ").append(texts(dialog.getWindow().getDecorView()));
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            sb.append("\n  toast: ").append(ShadowToast.getTextOfLatestToast());
        }
        return sb.toString();
    }
}
