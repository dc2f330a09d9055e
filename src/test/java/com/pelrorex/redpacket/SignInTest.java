/*
 * Drives the app from launch through WeChat sign-in to home and into the daily sign-in, shake and
 * turntable screens, checking each outcome against the stub backend's record of the user. setUp
 * gives each test a fresh user whose device and phone number are derived from the test method's
 * name, and me() reads that user back by device after every step. signInToHome must run first,
 * since every screen is reached from the home it returns. Some tests call a screen's presenter
 * directly to resend a request the UI no longer offers, such as a second sign-in after the button
 * is disabled.
 */
package com.pelrorex.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.pelrorex.redpacket.bean.SignInItemBean;
import com.pelrorex.redpacket.presenter.ShakeRedPacketPresenter;
import com.pelrorex.redpacket.presenter.SignInPresenter;
import com.pelrorex.redpacket.presenter.ZpPresenter;
import com.pelrorex.redpacket.view.activity.LoginActivity;
import com.pelrorex.redpacket.view.activity.MainActivity;
import com.pelrorex.redpacket.view.activity.MyPrizeActivity;
import com.pelrorex.redpacket.view.activity.ShakeActivity;
import com.pelrorex.redpacket.view.activity.ShakeRedPacketActivity;
import com.pelrorex.redpacket.view.activity.SignInActivity;
import com.pelrorex.redpacket.view.activity.ZpActivity;
import com.pelrorex.redpacket.view.adapter.SignInAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import stubs.backend.BackendServer;
import stubs.backend.ShakeApi;
import stubs.backend.TurntableApi;

/**
 * From the start to home's daily sign-in (paid once a day, the invite share), the shake (a task
 * whose red packet is paid once) and the turntable (a draw chosen by the server, the free draws
 * and the energy after them, the paged prize list).
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /** Each test is a new user: a device of its own, named from the test. */
    @Rule
    public final TestName test = new TestName();

    /**
     * Device id of this test's user, set in setUp; me() finds the backend's user record by it.
     */
    private String device;
    /**
     * Stub server returned by AppRun.prepare; its user records are read and changed directly to
     * set up cases and check results.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // The hash is masked to its unsigned 32-bit value so it is never negative: a hashCode of
        // -1 becomes 4294967295, formatted as "0000ffffffff" for the device and padded to eleven
        // digits for the phone number.
        long n = test.getMethodName().hashCode() & 0xffffffffL;
        device = String.format("5191%012x", n);
        backend = AppRun.prepare(device, String.format("8671%011d", n));
    }

    /** Signs in through WeChat and returns home once it shows the user and the modules. */
    static MainActivity signInToHome(BackendServer backend) throws Exception {
        // Every stored user's openId is emptied before the login flow, so no WeChat id is left set
        // when the WeChat answer arrives.
        for (BackendServer.User user : backend.users()) {
            user.openId = "";
        }
        Activity login = AppRun.next(AppRun.launch());
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        AppRun.weChatAnswers("auth-code-sign");
        MainActivity home = (MainActivity) AppRun.next(login);
        RecyclerView modules = home.findViewById(R.id.main_rv);
        // The module list alone is not enough: the balance text must be filled too, so the user's
        // data has loaded before any test reads it.
        assertTrue(AppRun.waitUntil(() -> modules.getAdapter().getItemCount() > 0
                && ((TextView) home.findViewById(R.id.balance)).length() > 0, 10000));
        return home;
    }

    /** Taps home's module titled {@code title} and returns the screen it opens. */
    static Activity openModule(MainActivity home, String title) throws Exception {
        RecyclerView modules = home.findViewById(R.id.main_rv);
        // Rows exist as child views only after layout, and only laid-out rows are searched; a
        // title with no laid-out row ends in the AssertionError below.
        AppRun.layOut(modules);
        for (int i = 0; i < modules.getChildCount(); i++) {
            if (AppRun.texts(modules.getChildAt(i)).contains(title)) {
                modules.getChildAt(i).findViewById(R.id.item_layout).performClick();
                // Returns the activity the module's tap started from home.
                return AppRun.next(home);
            }
        }
        throw new AssertionError(title + " not in " + AppRun.texts(modules));
    }

    /** Lets time pass on the main looper (animations, countdowns). */
    private static void pass(long millis) {
        // Advances the paused main looper's clock by millis and runs every task that falls due, so
        // timed animations and countdowns finish without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private BackendServer.User me() {
        return backend.findUserByDevice(device);
    }

    private static boolean toastIs(String prefix) {
        // The latest toast is null until one is shown, so it is checked before startsWith.
        return ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith(prefix);
    }

    private SignInActivity openSignIn() throws Exception {
        Activity screen = openModule(signInToHome(backend), "每日签到");
        assertTrue(String.valueOf(screen), screen instanceof SignInActivity);
        TextView button = screen.findViewById(R.id.sign_in_everyday);
        // The button label and the rules text are filled only once the sign-in info has loaded, so
        // the screen is returned only after both appear.
        assertTrue(AppRun.describe(screen), AppRun.waitUntil(() -> button.getText().length() > 0
                && ((TextView) screen.findViewById(R.id.rules)).length() > 0, 10000));
        return (SignInActivity) screen;
    }

    @Test
    public void dailySignInIsPaidAndShown() throws Exception {
        SignInActivity screen = openSignIn();
        TextView button = screen.findViewById(R.id.sign_in_everyday);
        assertEquals("每 日 签 到", button.getText().toString());
        double before = me().balance;

        button.performClick();
        assertTrue(AppRun.describe(screen), AppRun.waitUntil(() -> toastIs("签到成功"), 10000));
        // Compared with a 0.001 tolerance because the balance is a double; a first day's sign-in
        // adds 0.1.
        assertEquals(before + 0.1, me().balance, 0.001);
        assertEquals("已签到", button.getText().toString());
        assertFalse(button.isEnabled());
        assertEquals("1", ((TextView) screen.findViewById(R.id.sign_in_days)).getText().toString());
    }

    @Test
    public void aSecondSignInTheSameDayIsRefusedAndTheNextDayPaysMore() throws Exception {
        SignInActivity screen = openSignIn();
        screen.findViewById(R.id.sign_in_everyday).performClick();
        assertTrue(AppRun.waitUntil(() -> toastIs("签到成功"), 10000));
        double after = me().balance;

        ((SignInPresenter) screen.mPresenter).signIn();
        assertTrue(AppRun.describe(screen), AppRun.waitUntil(() -> toastIs("今天已经签到过了"), 10000));
        assertEquals(after, me().balance, 0.0);

        // the next day the button is back, and the second day in a row pays 0.20
        backend.shiftClock(24 * 3600);
        ((SignInPresenter) screen.mPresenter).loadSignInInfo();
        TextView button = screen.findViewById(R.id.sign_in_everyday);
        assertTrue(AppRun.waitUntil(button::isEnabled, 10000));
        AppRun.waitUntil(() -> false, 400);
        // the strip shows yesterday signed, then today not yet signed
        List<SignInItemBean> days = ((SignInAdapter) ((RecyclerView) screen.findViewById(R.id.sign_in_rv)).getAdapter()).getData();
        assertEquals(7, days.size());
        assertTrue(days.get(0).isSignIn);
        assertEquals("今天", days.get(1).SignInTime);
        assertFalse(days.get(1).isSignIn);
        button.performClick();
        assertTrue(AppRun.describe(screen), AppRun.waitUntil(() -> toastIs("签到成功~，获得 0.2 元"), 10000));
        // Two days in a row now, so this sign-in pays 0.2 instead of the first day's 0.1.
        assertEquals(2, me().signInDays);
        assertEquals(after + 0.2, me().balance, 0.001);
    }

    @Test
    public void sharingTheInviteWithoutWeChatSaysSo() throws Exception {
        SignInActivity screen = openSignIn();
        screen.findViewById(R.id.sign_share_text).performClick();
        Dialog share = AppRun.dialogWith(R.id.layout_share_friends);
        share.findViewById(R.id.layout_share_friends).performClick();
        // The share dialog closes on the tap, and the toast then tells the user that WeChat is not
        // installed.
        assertFalse(share.isShowing());
        assertTrue(AppRun.describe(screen), toastIs("您手机尚未安装微信"));
    }

    /** Home, then the shake screen, with the phone's accelerometer in place. */
    private ShakeActivity openShake(MainActivity home) throws Exception {
        Activity screen = openModule(home, "摇一摇");
        assertTrue(String.valueOf(screen), screen instanceof ShakeActivity);
        return (ShakeActivity) screen;
    }

    private static void addAccelerometer() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Robolectric's SensorManager has no sensors until one is added, and shake() finds the
        // accelerometer through getDefaultSensor; both shake tests add it before opening the
        // screen.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    }

    private static void shake(Activity screen) {
        SensorManager sensors = (SensorManager) screen.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Readings of 3, 20 and 9 give a magnitude of sqrt(9 + 400 + 81), about 22.1 m/s², well
        // above gravity's 9.8.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{3f, 20f, 9f}).build());
    }

    @Test
    public void aShakeHandsOutATaskWhosePacketIsPaidOnce() throws Exception {
        addAccelerometer();
        ShakeActivity screen = openShake(signInToHome(backend));
        // paused and resumed without a stop (a window over it), the screen still hears the shake
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        shake(screen);
        // Real time, not looper time, passes before the started screen is checked.
        Thread.sleep(1200);
        Activity packet = AppRun.next(screen);
        assertTrue(AppRun.describe(screen), packet instanceof ShakeRedPacketActivity);
        // One shake costs SHAKE_ENERGY out of the day's DAILY_ENERGY, and the server records one
        // task for it.
        assertEquals(ShakeApi.DAILY_ENERGY - ShakeApi.SHAKE_ENERGY, me().energyValue);
        ShakeApi.Task task = me().shakeTasks.values().iterator().next();
        double before = me().balance;

        packet.findViewById(R.id.kai).performClick();
        // Six seconds of looper time let the opening animation end, after which the receive button
        // must be visible.
        pass(6000);
        View receive = packet.findViewById(R.id.crpv).findViewById(R.id.receive);
        assertEquals(View.VISIBLE, receive.getVisibility());
        receive.performClick();
        assertTrue(AppRun.describe(packet), AppRun.waitUntil(() -> toastIs("红包领取成功"), 10000));
        assertEquals(before + task.amount, me().balance, 0.001);
        assertEquals(View.GONE, packet.findViewById(R.id.red_packet_layout).getVisibility());

        ((ShakeRedPacketPresenter) ((ShakeRedPacketActivity) packet).mPresenter)
                .receiveShakeReward(String.valueOf(task.taskId), task.recordId);
        assertTrue(AppRun.describe(packet), AppRun.waitUntil(() -> toastIs("该红包已经领取过了"), 10000));
        assertEquals(before + task.amount, me().balance, 0.001);
    }

    @Test
    public void aShakeWithoutEnergyIsRefused() throws Exception {
        addAccelerometer();
        MainActivity home = signInToHome(backend);
        // One point short of a shake's cost, set after sign-in and before the screen opens, so the
        // shake is refused and no task is created.
        me().energyValue = ShakeApi.SHAKE_ENERGY - 1;
        ShakeActivity screen = openShake(home);
        shake(screen);
        Thread.sleep(1200);
        assertTrue(AppRun.describe(screen), AppRun.waitUntil(() -> toastIs("今天的能量值已用完"), 10000));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(me().shakeTasks.isEmpty());
    }

    private ZpActivity openTurntable(MainActivity home) throws Exception {
        home.findViewById(R.id.turntable).performClick();
        Activity screen = AppRun.next(home);
        assertTrue(String.valueOf(screen), screen instanceof ZpActivity);
        // The turntable is ready once no dialog remains showing, or none was shown; the wait
        // allows 15 seconds.
        assertTrue(AppRun.describe(screen), AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() == null
                || !ShadowDialog.getLatestDialog().isShowing(), 15000));
        return (ZpActivity) screen;
    }

    @Test
    public void theTurntableShowsThePrizeTheServerDrew() throws Exception {
        ZpActivity screen = openTurntable(signInToHome(backend));
        double before = me().balance;
        screen.findViewById(R.id.go).performClick();
        // luckDraws counts draws on the server, so it changes as soon as the request lands; eight
        // seconds then let the wheel stop and the result dialog appear.
        assertTrue(AppRun.waitUntil(() -> me().luckDraws == 1, 10000));
        pass(8000);
        Dialog result = AppRun.dialogWith(R.id.turntable_tips);
        assertTrue(AppRun.describe(screen), result.isShowing());
        String tips = ((TextView) result.findViewById(R.id.turntable_tips)).getText().toString();
        // The server may draw no prize, so the tips are checked against the drawn prize when there
        // is one and against the no-prize wording otherwise.
        if (me().prizes.isEmpty()) {
            assertTrue(tips, tips.contains("没有中奖") || tips.contains("任务"));
        } else {
            assertTrue(tips, tips.contains(me().prizes.get(0).name));
            assertTrue(me().balance >= before);
        }
        assertEquals(1, me().freeDrawsUsed);
    }

    @Test
    public void afterTheFreeDrawsADrawSpendsEnergyOnceTheUserAgrees() throws Exception {
        ZpActivity screen = openTurntable(signInToHome(backend));
        ZpPresenter presenter = (ZpPresenter) screen.mPresenter;
        for (int i = 1; i <= TurntableApi.FREE_DRAWS; i++) {
            presenter.drawLuck("");
            // Copied because the lambda needs an effectively final value.
            int draws = i;
            assertTrue(AppRun.waitUntil(() -> me().luckDraws == draws, 10000));
            pass(8000);
        }
        int energy = me().energyValue;

        // Once the free draws are used up, a tap on go only opens a confirm dialog; the draw count
        // stays the same until sure is tapped.
        screen.findViewById(R.id.go).performClick();
        assertTrue(AppRun.texts(AppRun.dialogWith(R.id.sure).getWindow().getDecorView()).contains("有钱任性"));
        assertEquals(TurntableApi.FREE_DRAWS, me().luckDraws);
        AppRun.dialogWith(R.id.sure).findViewById(R.id.sure).performClick();
        assertTrue(AppRun.describe(screen), AppRun.waitUntil(() -> me().luckDraws == TurntableApi.FREE_DRAWS + 1, 10000));
        assertEquals(energy - TurntableApi.DRAW_ENERGY, me().energyValue);

        // without the energy, the paid draw is refused too
        pass(8000);
        // One point below a draw's cost, so the server refuses and the draw count stays at
        // FREE_DRAWS + 1.
        me().energyValue = TurntableApi.DRAW_ENERGY - 1;
        presenter.drawLuck("1");
        assertTrue(AppRun.describe(screen), AppRun.waitUntil(() -> toastIs("能量值不足"), 10000));
        assertEquals(TurntableApi.FREE_DRAWS + 1, me().luckDraws);
    }

    @Test
    public void myPrizesAreListedAPageAtATime() throws Exception {
        MainActivity home = signInToHome(backend);
        for (int i = 0; i < 20; i++) {
            // Times run from an hour ago plus i seconds, so prize #19 is the newest; the first row
            // showing it means the list is newest first.
            me().prizes.add(new TurntableApi.Prize(3, "1元红包 #" + i, backend.nowSeconds() - 3600 + i));
        }
        ZpActivity zp = openTurntable(home);
        zp.findViewById(R.id.my_prize).performClick();
        Activity prizes = AppRun.next(zp);
        assertTrue(String.valueOf(prizes), prizes instanceof MyPrizeActivity);
        RecyclerView list = prizes.findViewById(R.id.frame_recycleView);
        // Only the first page arrives at first: 15 of the 20 prizes.
        assertTrue(AppRun.describe(prizes), AppRun.waitUntil(() -> list.getAdapter().getItemCount() == 15, 10000));
        AppRun.layOut(list);
        assertEquals("1元红包 #19", ((TextView) list.getChildAt(0).findViewById(R.id.prize_detail)).getText().toString());

        // a phone-sized list scrolled to its end asks for page 2
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 800);
        list.scrollBy(0, 100000);
        assertTrue(AppRun.describe(prizes), AppRun.waitUntil(() -> list.getAdapter().getItemCount() == 20, 10000));
    }
}
