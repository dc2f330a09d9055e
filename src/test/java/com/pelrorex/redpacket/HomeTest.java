/*
 * End-to-end tests drive the app from its launch through WeChat sign-in to home, then check home's
 * modules, the top-up screen's pay choice, the timed red packet, cache clearing on mine, and the
 * splash's error dialog when no domain answers. setUp gets the stubbed backend from
 * AppRun.prepare, keyed by a device id that me() later uses to read and change the server-side
 * user. Most tests begin with signInToHome. Server answers arrive asynchronously, so checks poll
 * through AppRun.waitUntil with a timeout rather than asserting at once.
 */
package com.pelrorex.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.frame.common.SessionStore;
import com.pelrorex.redpacket.presenter.MainPresenter;
import com.pelrorex.redpacket.view.activity.LoginActivity;
import com.pelrorex.redpacket.view.activity.MainActivity;
import com.pelrorex.redpacket.view.activity.MineActivity;
import com.pelrorex.redpacket.view.activity.SignInActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubs.backend.BackendServer;

/**
 * From the start to home and mine: WeChat sign-in, the user and the modules on home, a module tap,
 * the timed red packet, mine's cache clearing; and a start with no domain answering.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppRun.prepare("0f1e2d3c4b5a6978", "869876543210987");
    }

    /** Signs in through WeChat and returns home. */
    private MainActivity signInToHome() throws Exception {
        // Clearing every user's openId leaves the device unbound, so the launch lands on the login
        // screen, as the next assertion requires.
        for (BackendServer.User user : backend.users()) {
            user.openId = "";
        }
        Activity login = AppRun.next(AppRun.launch());
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        // The stubbed WeChat answer is set before following login, so the sign-in it triggers has
        // this code to hand to the server.
        AppRun.weChatAnswers("auth-code-7");
        Activity home = AppRun.next(login);
        assertTrue(String.valueOf(home), home instanceof MainActivity);
        return (MainActivity) home;
    }

    private BackendServer.User me() {
        return backend.findUserByDevice("0f1e2d3c4b5a6978");
    }

    @Test
    public void weChatSignInBindsTheUserAndHomeShowsUserAndModules() throws Exception {
        MainActivity home = signInToHome();
        // Sign-in bound the server-side user: its openId, emptied above, is now filled.
        assertTrue(me().openId.length() > 0);
        RecyclerView modules = home.findViewById(R.id.main_rv);
        // The module list and the nickname come from separate server answers, so both are polled
        // for up to ten seconds.
        assertTrue(AppRun.waitUntil(() -> modules.getAdapter().getItemCount() > 0
                && ((TextView) home.findViewById(R.id.nick_name)).length() > 0, 10000));

        // a module names a screen of the app; its tap opens it
        Activity signInScreen = AccountTest.fromHome(home, "每日签到");
        assertTrue(signInScreen instanceof SignInActivity);
        // the screen's own requests are answered within the test, not in the next one's set-up
        AppRun.waitUntil(() -> false, 1000);
    }

    @Test
    public void topUpTakesOnePayChoice() throws Exception {
        signInToHome();
        // The module is added on the server after home has loaded, so the test launches again to
        // get a home that lists it.
        me().listModule(0, "top_up", "话费充值", "充值到账快", 1, "SpecialActivity");
        Activity topUp = AccountTest.fromHome((MainActivity) AppRun.next(AppRun.launch()), "话费充值");
        RadioButton qq = topUp.findViewById(R.id.rb_qq);
        RadioButton alipay = topUp.findViewById(R.id.rb_ali);
        AccountTest.tap(topUp.findViewById(R.id.layout_qq));
        AccountTest.tap(topUp.findViewById(R.id.layout_alipay));
        // The two pay options behave as one choice: tapping Alipay after QQ leaves only Alipay
        // checked.
        assertTrue(alipay.isChecked() && !qq.isChecked());

        ((EditText) topUp.findViewById(R.id.edit_account_number)).setText("13800138000");
        topUp.findViewById(R.id.confirm).performClick();
        // With Alipay chosen and an account number entered, confirm starts a screen whose url
        // extra is Alipay's login page.
        assertEquals("https://auth.alipay.com/login/index.htm", shadowOf(topUp).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void timedRedPacketIsPaidOnceAPeriod() throws Exception {
        MainActivity home = signInToHome();
        AppRun.waitUntil(() -> home.findViewById(R.id.user_img) != null && ((TextView) home.findViewById(R.id.balance)).length() > 0, 10000);
        // The balance is read only after home shows one, so the comparison below measures the
        // packet's payment alone.
        double before = me().balance;

        home.findViewById(R.id.receive).performClick();
        Dialog packet = AppRun.dialogWith(R.id.click_layer);
        packet.findViewById(R.id.click_layer).performClick();
        // the server pays before the app has its answer: wait for what the app shows
        assertTrue(AppRun.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("领取成功"), 10000));
        // The server paid: the stored balance rose above the value read before the tap.
        assertTrue(me().balance > before);

        double after = me().balance;
        ((MainPresenter) home.mPresenter).withdraw();
        assertTrue(AppRun.waitUntil(() -> ShadowToast.getTextOfLatestToast().contains("已领取"), 10000));
        assertEquals(after, me().balance, 0.0);
    }

    @Test
    public void mineClearsTheCache() throws Exception {
        MainActivity home = signInToHome();
        AppRun.waitUntil(() -> false, 1500);
        home.findViewById(R.id.user_img).performClick();
        Activity mine = AppRun.next(home);
        assertTrue(String.valueOf(mine), mine instanceof MineActivity);

        // the image cache, where Glide keeps it
        File cached = new File(mine.getCacheDir(), "image_manager_disk_cache/page.cache");
        // The directory may not exist yet; a 4096-byte file makes the cache size shown non-zero.
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        ((MineActivity) mine).loadLocalData(mine);
        RecyclerView list = mine.findViewById(R.id.mine_rv);
        AppRun.waitUntil(() -> list.getAdapter().getItemCount() > 1, 10000);
        AppRun.layOut(list);
        // The footer is the list's last child; it holds the cache size and the clear action.
        View footer = list.getChildAt(list.getChildCount() - 1);
        TextView size = footer.findViewById(R.id.modular_vice_title);
        // The size is computed asynchronously, so the test polls until it differs from the empty
        // "0.00K".
        assertTrue(AppRun.waitUntil(() -> !"0.00K".equals(size.getText().toString()), 10000));

        footer.findViewById(R.id.layout_modular).performClick();
        AppRun.dialogWith(R.id.sure).findViewById(R.id.sure).performClick();
        assertTrue(AppRun.waitUntil(() -> "清除成功~".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // Confirming deleted the file and reset the size label to "0.00K".
        assertTrue(!cached.exists());
        assertEquals("0.00K", size.getText().toString());
    }

    @Test
    public void noDomainAnsweringShowsTheErrorDialog() throws Exception {
        // The only base url is on the reserved example domain, on port 9, so no request there gets
        // an answer.
        SessionStore.setUrls("http://api3.example:9/");
        Activity splash = AppRun.launch();
        assertTrue(AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("服务器请求无响应"), 10000));
        // While the error shows, the splash has started no next screen.
        assertTrue(shadowOf(splash).getNextStartedActivity() == null);
        // its exit closes the splash (and the instructions screen only when that is open)
        AppRun.dialogWith(R.id.sure).findViewById(R.id.sure).performClick();
        assertTrue(splash.isFinishing());
    }
}
