/*
 * Robolectric end-to-end tests of the account screens against a BackendServer that holds the
 * users. Each test signs in through homeAs with its own device ids. It reaches screens with
 * fromHome or fromMine, which lay out a module list and tap the row with a given title. It then
 * enters data with tap and touch and waits with await on toasts, screen text or backend user
 * fields. The assertions check both what the screens show and the user records on the backend.
 */
package com.pelrorex.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pelrorex.redpacket.view.activity.BillDetailsActivity;
import com.pelrorex.redpacket.view.activity.BindingAccountActivity;
import com.pelrorex.redpacket.view.activity.BindingPhoneActivity;
import com.pelrorex.redpacket.view.activity.CashWithdrawalActivity;
import com.pelrorex.redpacket.view.activity.EditBindingAccountActivity;
import com.pelrorex.redpacket.view.activity.FeedbackActivity;
import com.pelrorex.redpacket.view.activity.FeedbackListActivity;
import com.pelrorex.redpacket.view.activity.InvitationRecordActivity;
import com.pelrorex.redpacket.view.activity.InviteActivity;
import com.pelrorex.redpacket.view.activity.InviteCodeActivity;
import com.pelrorex.redpacket.view.activity.LoginActivity;
import com.pelrorex.redpacket.view.activity.MainActivity;
import com.pelrorex.redpacket.view.activity.MineActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;

/**
 * The account screens from the app's start: invites and their records, the invite code, withdrawals
 * (refused until a withdrawal account and a phone are bound), account and phone binding, bills and
 * feedback. Each test signs in on its own device, so each has a fresh user.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The tests read and change its users directly, for example setting a balance before a screen
     * opens.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppRun.prepare("ac0000000000aa01", "860000000005001");
        // each test is a fresh start of the app: the earlier tests' screens leave the process-wide
        // EventBus, so a WeChat answer reaches this run's screens alone
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // With defaultInstance null, the next EventBus.getDefault builds a new bus.
        bus.set(null, null);
    }

    /** Taps a view as a person would, the looper then running (which re-arms click debouncing). */
    static void tap(View view) {
        // performClick returns false when the view has no click listener, so tapping an unwired
        // view fails the test.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap on {@code view}, given to it by its row as Android gives touches. */
    static void touch(View view) {
        // The view's left and top are measured within this parent. The centre point is therefore
        // in the row's coordinates, which is what the row's dispatchTouchEvent expects.
        View row = (View) view.getParent();
        float x = view.getLeft() + view.getWidth() / 2f;
        float y = view.getTop() + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event is stamped 20 ms after the down and shares its down time, so together they
        // form a short tap.
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the looper until the condition holds, else fails showing what {@code screen} shows. */
    static void await(Activity screen, BooleanSupplier condition) throws InterruptedException {
        // Waits up to 10 seconds. On failure, the message is AppRun.describe of the screen.
        assertTrue(AppRun.describe(screen), AppRun.waitUntil(condition, 10000));
    }

    /** Signs in as the device (androidId, imei) through WeChat and returns home with its modules. */
    static MainActivity homeAs(BackendServer backend, String androidId, String imei) throws Exception {
        AppRun.deviceIs(androidId, imei);
        for (BackendServer.User user : backend.users()) {
            user.openId = "";
        }
        // Empties the started-activity queue, so leftovers from earlier sign-ins are not taken for
        // screens of this launch.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens the previous run started are left behind
        }
        AppRun.freshProcess();
        Activity home = AppRun.next(AppRun.launch());
        // A device that is already known goes straight to MainActivity. Otherwise the WeChat
        // answer auth- plus the androidId is fed in, and the screen that follows is taken.
        if (home instanceof LoginActivity) {
            // the first start of this run: WeChat is not yet bound on this phone
            AppRun.weChatAnswers("auth-" + androidId);
            home = AppRun.next(home);
        }
        // String.valueOf(home) is the failure message, naming the screen actually reached; the
        // other instanceof checks do the same.
        assertTrue(String.valueOf(home), home instanceof MainActivity);
        return (MainActivity) home;
    }

    /** Taps the module titled {@code title} in {@code list} and returns the screen it opens. */
    static Activity openModule(Activity host, int listId, int tapId, String title) throws Exception {
        RecyclerView list = host.findViewById(listId);
        // Lays the list out on each poll, because rows exist as views only after layout. The
        // wait's result is ignored, and a title that never appears fails at the throw below.
        AppRun.waitUntil(() -> {
            AppRun.layOut(list);
            return AppRun.texts(list).contains(title);
        }, 10000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRun.texts(list.getChildAt(i)).contains(title)) {
                // Taps the tapId view inside the matching row rather than the row itself, then
                // returns the next started activity.
                tap(list.getChildAt(i).findViewById(tapId));
                return AppRun.next(host);
            }
        }
        // The message lists every text the list showed.
        throw new AssertionError(title + " not in " + AppRun.texts(list));
    }

    static Activity fromHome(MainActivity home, String title) throws Exception {
        return openModule(home, R.id.main_rv, R.id.item_layout, title);
    }

    static Activity fromMine(MainActivity home, String title) throws Exception {
        RecyclerView modules = home.findViewById(R.id.main_rv);
        // home opens mine once its modules have come
        await(home, () -> modules.getAdapter() != null && modules.getAdapter().getItemCount() > 0);
        tap(home.findViewById(R.id.user_img));
        Activity mine = AppRun.next(home);
        assertTrue(String.valueOf(mine), mine instanceof MineActivity);
        return openModule(mine, R.id.mine_rv, R.id.layout_modular, title);
    }

    private BackendServer.User user(String androidId) {
        return backend.findUserByDevice(androidId);
    }

    private static boolean toastIs(String text) {
        // Only the latest toast counts. If the same text is already the latest toast, a wait on it
        // passes at once.
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    private static String screenText(Activity activity) {
        // Joins all texts of the window's decor view, so contains searches the whole screen.
        return AppRun.texts(activity.getWindow().getDecorView()).toString();
    }

    // ---------------------------------------------------------------- invites

    @Test
    public void enteredInviteCodeShowsOnTheInvitersInviteScreenAndRecords() throws Exception {
        // Signs the inviter in first, so the user lookup for aa01 below can read its invite code.
        homeAs(backend, "ac0000000000aa01", "860000000005001");
        BackendServer.User inviter = user("ac0000000000aa01");

        // The friend signs in on a second device. homeAs starts a fresh process, leaving the
        // inviter's screens behind.
        MainActivity home = homeAs(backend, "ac0000000000aa02", "860000000005002");
        Activity codeScreen = fromMine(home, "填写邀请码");
        assertTrue(String.valueOf(codeScreen), codeScreen instanceof InviteCodeActivity);
        ((EditText) codeScreen.findViewById(R.id.code)).setText(inviter.inviteCode);
        tap(codeScreen.findViewById(R.id.submit));
        await(codeScreen, () -> toastIs("填写邀请码成功！"));
        assertTrue(codeScreen.isFinishing());
        // The backend now links the friend to the inviter's id.
        assertEquals(inviter.id, user("ac0000000000aa02").invitedBy);
        // the friend's sign-in pays the inviter
        tap(fromHome(home, "每日签到").findViewById(R.id.sign_in_everyday));
        // Waits on the backend's count of sign-in days rather than on a toast.
        await(home, () -> user("ac0000000000aa02").signInDays == 1);

        home = homeAs(backend, "ac0000000000aa01", "860000000005001");
        Activity invite = fromHome(home, "邀请好友");
        assertTrue(String.valueOf(invite), invite instanceof InviteActivity);
        TextView count = invite.findViewById(R.id.invite_count);
        await(invite, () -> "1".contentEquals(count.getText()));
        // One invited friend who signed in once shows an income of 0.05.
        assertEquals("0.05", ((TextView) invite.findViewById(R.id.invite_income)).getText().toString());
        assertEquals(inviter.inviteCode, ((TextView) invite.findViewById(R.id.code)).getText().toString());

        tap(invite.findViewById(R.id.other));
        Activity records = AppRun.next(invite);
        assertTrue(String.valueOf(records), records instanceof InvitationRecordActivity);
        String invitee = user("ac0000000000aa02").nickName;
        await(records, () -> screenText(records).contains(invitee) && screenText(records).contains("+0.05元"));
    }

    @Test
    public void inviteShareFetchesTheContentAndOffersTheShareTargets() throws Exception {
        Activity invite = fromHome(homeAs(backend, "ac0000000000aa03", "860000000005003"), "邀请好友");
        tap(invite.findViewById(R.id.layout_invite_url));
        // AppRun.dialogWith finds the shown dialog that contains the friends row, and that row is
        // tapped.
        tap(AppRun.dialogWith(R.id.layout_share_friends).findViewById(R.id.layout_share_friends));
        // this phone has no WeChat to share to
        assertEquals("您手机尚未安装微信，请安装后再分享", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inviteCodeIsRefusedWhenEmptyOwnOrUnknown() throws Exception {
        MainActivity home = homeAs(backend, "ac0000000000aa04", "860000000005004");
        Activity codeScreen = fromMine(home, "填写邀请码");
        EditText code = codeScreen.findViewById(R.id.code);
        tap(codeScreen.findViewById(R.id.submit));
        // An empty code is refused on the screen itself, so the toast is already there right after
        // the tap.
        assertEquals("邀请码不能为空", ShadowToast.getTextOfLatestToast());

        code.setText(user("ac0000000000aa04").inviteCode);
        tap(codeScreen.findViewById(R.id.submit));
        // The own-code and unknown-code refusals arrive after the tap, so they are awaited.
        await(codeScreen, () -> toastIs("不能填写自己的邀请码"));
        code.setText("NOSUCH1");
        tap(codeScreen.findViewById(R.id.submit));
        await(codeScreen, () -> toastIs("邀请码不存在，请核对后重试"));
        assertTrue(!codeScreen.isFinishing());
        // After three refusals, the user still has no inviter and the screen stays open.
        assertEquals(null, user("ac0000000000aa04").invitedBy);
    }

    // ---------------------------------------------------------------- withdrawals

    /** Picks the fixed amount {@code amount} and WeChat, then confirms. */
    private static void withdraw(Activity cash, String amount) throws Exception {
        RecyclerView amounts = cash.findViewById(R.id.cash_withdrawal_rv);
        // Waits for the amount options, then lays them out, because the rows exist as views only
        // after layOut.
        await(cash, () -> amounts.getAdapter().getItemCount() > 0);
        AppRun.layOut(amounts);
        for (int i = 0; i < amounts.getChildCount(); i++) {
            TextView money = amounts.getChildAt(i).findViewById(R.id.money);
            // Taps every row whose text equals amount; contentEquals compares the CharSequence
            // without calling toString.
            if (amount.contentEquals(money.getText())) {
                tap(money);
            }
        }
        tap(cash.findViewById(R.id.layout_we_chat));
        // What follows depends on the caller's state: a dialog, a toast, or the screen closing.
        tap(cash.findViewById(R.id.confirm));
    }

    /** The dialog showing {@code text}, once shown. */
    private static Dialog dialogSaying(String text) throws InterruptedException {
        // The latest dialog must be showing and must contain the text, so a dismissed earlier
        // dialog cannot match.
        assertTrue(AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains(text), 10000));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void withdrawalAsksForAnAccountAndAPhoneThenLowersTheBalance() throws Exception {
        MainActivity home = homeAs(backend, "ac0000000000aa05", "860000000005005");
        BackendServer.User me = user("ac0000000000aa05");
        // The balance is set on the backend before the screen opens, so the screen reads 6.5.
        me.balance = 6.5;
        Activity cash = fromHome(home, "提现");
        assertTrue(String.valueOf(cash), cash instanceof CashWithdrawalActivity);
        TextView surplus = cash.findViewById(R.id.surplus_money);
        await(cash, () -> surplus.getText().toString().contains("6.5"));

        // First attempt: no withdrawal account yet, so the missing-account dialog appears, and its
        // confirm button opens BindingAccountActivity.
        withdraw(cash, "5");
        tap(dialogSaying("您未绑定相关提现信息").findViewById(R.id.sure));
        Activity binding = AppRun.next(cash);
        assertTrue(String.valueOf(binding), binding instanceof BindingAccountActivity);
        // Feeds in the WeChat answer that the binding screen is waiting for.
        AppRun.weChatAnswers("bind-code-05");
        await(binding, () -> toastIs("绑定成功~") && screenText(binding).contains("微信"));

        // Second attempt: the account is bound, but the phone is still missing.
        withdraw(cash, "5");
        tap(dialogSaying("您未绑定手机号").findViewById(R.id.sure));
        Activity phone = AppRun.next(cash);
        assertTrue(String.valueOf(phone), phone instanceof BindingPhoneActivity);
        ((EditText) phone.findViewById(R.id.edit_phone)).setText("13800005005");
        ((EditText) phone.findViewById(R.id.edit_code)).setText("123456");
        tap(phone.findViewById(R.id.binding));
        await(phone, () -> toastIs("手机号绑定成功~") && phone.isFinishing());

        // Third attempt goes through, and the cash screen closes.
        withdraw(cash, "5");
        await(cash, cash::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("提现申请已提交"));
        // 6.5 less 5 leaves 1.5 on the backend.
        assertEquals(1.5, me.balance, 0.001);
    }

    @Test
    public void withdrawalBeyondTheBalanceIsRefused() throws Exception {
        MainActivity home = homeAs(backend, "ac0000000000aa06", "860000000005006");
        BackendServer.User me = user("ac0000000000aa06");
        // Binds both the account and the phone first, so neither binding dialog comes up.
        bindWeChatAndPhone(home, "13800005006");
        // Set after binding and before the screen opens, so the screen shows 5.00.
        me.balance = 5;
        Activity cash = fromHome(home, "提现");
        TextView surplus = cash.findViewById(R.id.surplus_money);
        await(cash, () -> surplus.getText().toString().contains("5.00"));
        // a tap on the bank radio is the bank row's, which the pay-type setting turns off
        RadioButton bank = cash.findViewById(R.id.rb_bank);
        // Dispatched through the parent row, so the row's touch handling decides what happens, not
        // the radio's own click.
        touch(bank);
        assertEquals("暂不支持银行卡提现方式~", ShadowToast.getTextOfLatestToast());
        assertTrue(!bank.isChecked());
        // the balance shown is spent elsewhere before the request arrives: the server refuses
        me.balance = 0.5;
        // The screen still shows 5.00, so it sends the request for 1.
        withdraw(cash, "1");
        await(cash, () -> ShadowToast.getTextOfLatestToast().startsWith("余额不足"));
        // The refusal leaves the backend balance unchanged and the screen open.
        assertEquals(0.5, me.balance, 0.001);
        assertTrue(!cash.isFinishing());

        // opened again, the screen shows the balance and refuses the amount itself
        Activity again = fromHome(home, "提现");
        TextView shown = again.findViewById(R.id.surplus_money);
        await(again, () -> shown.getText().toString().contains("0.50"));
        withdraw(again, "1");
        // Refused before any request is sent, so the toast is there without awaiting.
        assertEquals("可提现金额不足1元", ShadowToast.getTextOfLatestToast());
    }

    // ---------------------------------------------------------------- account and phone binding

    /** Binds a WeChat withdrawal account and a phone through mine's screens. */
    private static void bindWeChatAndPhone(MainActivity home, String mobile) throws Exception {
        Activity binding = fromMine(home, "提现账户");
        // A fixed half-second wait, since the condition never holds, before the WeChat answer is
        // fed in.
        AppRun.waitUntil(() -> false, 500);
        AppRun.weChatAnswers("bind-" + mobile);
        await(binding, () -> toastIs("绑定成功~"));
        binding.finish();
        Activity phone = fromMine(home, "绑定手机");
        ((EditText) phone.findViewById(R.id.edit_phone)).setText(mobile);
        ((EditText) phone.findViewById(R.id.edit_code)).setText("2468");
        tap(phone.findViewById(R.id.binding));
        // Success is seen as the phone screen finishing; no toast is checked here.
        await(phone, phone::isFinishing);
    }

    @Test
    public void accountsAreAddedThroughTheEditScreenAndRemoved() throws Exception {
        MainActivity home = homeAs(backend, "ac0000000000aa07", "860000000005007");
        Activity binding = fromMine(home, "提现账户");
        assertTrue(String.valueOf(binding), binding instanceof BindingAccountActivity);

        tap(binding.findViewById(R.id.layout_bank));
        // a tap on the type row before the bank list has come (its request held) loads it again
        TestScheduler held = new TestScheduler();
        // While this handler is set, io scheduling goes to held. The bank list request started by
        // the tap therefore stays queued until triggerActions runs.
        RxJavaPlugins.setIoSchedulerHandler(s -> held);
        Activity edit;
        try {
            edit = AppRun.next(binding);
            tap(edit.findViewById(R.id.layout_type));
        } finally {
            // Restored in finally, so later io work runs normally even if the tap throws.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        // Runs the held work, letting the first bank list request finish.
        held.triggerActions();
        assertTrue(String.valueOf(edit), edit instanceof EditBindingAccountActivity);
        ((EditText) edit.findViewById(R.id.edit_user_name)).setText("张三");
        ((EditText) edit.findViewById(R.id.edit_number)).setText("6222020200112233445");
        tap(edit.findViewById(R.id.binding));
        // Binding without a chosen bank is refused on the screen at once.
        assertEquals("请选择提现银行~", ShadowToast.getTextOfLatestToast());
        // the bank list has come: the type row opens the bank picker
        AppRun.waitUntil(() -> false, 1000);
        tap(edit.findViewById(R.id.layout_type));
        AlertDialog banks = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(banks.isShowing());
        // each of the stand-in's five banks is listed once, though the list was loaded twice
        assertEquals(5, banks.getListView().getAdapter().getCount());
        // Item 4, the fifth bank, is picked, and its name appears in text_type.
        shadowOf(banks).clickOnItem(4);
        assertEquals("招商银行", ((TextView) edit.findViewById(R.id.text_type)).getText().toString());
        tap(edit.findViewById(R.id.binding));
        await(edit, edit::isFinishing);
        // 345 is the result code the edit screen finishes with. Robolectric does not pass results
        // between activities by itself, so the line below hands it to binding.
        assertEquals(345, shadowOf(edit).getResultCode());
        // getNextStartedActivityForResult supplies the intent that binding used to start the edit
        // screen.
        shadowOf(binding).receiveResult(shadowOf(binding).getNextStartedActivityForResult().intent, 345, null);
        await(binding, () -> screenText(binding).contains("6222020200112233445"));
        // With an account bound, the bank entry is hidden; deleting the account shows it again.
        assertTrue(binding.findViewById(R.id.layout_bank).getVisibility() != View.VISIBLE);

        tap(binding.findViewById(R.id.img_delete));
        await(binding, () -> !screenText(binding).contains("6222020200112233445"));
        assertEquals(View.VISIBLE, binding.findViewById(R.id.layout_bank).getVisibility());
    }

    @Test
    public void phoneBindingRefusesABadNumberOrCode() throws Exception {
        MainActivity home = homeAs(backend, "ac0000000000aa08", "860000000005008");
        Activity phone = fromMine(home, "绑定手机");
        EditText number = phone.findViewById(R.id.edit_phone);
        EditText code = phone.findViewById(R.id.edit_code);
        number.setText("12345");
        code.setText("1234");
        tap(phone.findViewById(R.id.binding));
        // A five-digit number is refused for its format, awaited because the toast comes after the
        // tap.
        await(phone, () -> toastIs("手机号格式不正确"));
        number.setText("13800005008");
        code.setText("12");
        tap(phone.findViewById(R.id.binding));
        // A valid number with a two-digit code gets the wrong-code refusal.
        await(phone, () -> toastIs("验证码错误"));
        code.setText("");
        tap(phone.findViewById(R.id.binding));
        // An empty code is refused at once, with no wait.
        assertEquals("验证码不能为空~", ShadowToast.getTextOfLatestToast());
        assertTrue(!phone.isFinishing());
    }

    // ---------------------------------------------------------------- bills

    @Test
    public void billsShowTheRewardAndTheWithdrawal() throws Exception {
        MainActivity home = homeAs(backend, "ac0000000000aa09", "860000000005009");
        BackendServer.User me = user("ac0000000000aa09");
        // Waits until the home balance text is filled before tapping receive.
        AppRun.waitUntil(() -> ((TextView) home.findViewById(R.id.balance)).length() > 0, 10000);
        tap(home.findViewById(R.id.receive));
        // The reward dialog is found by its click_layer view, which is the view tapped to collect
        // the reward.
        tap(AppRun.dialogWith(R.id.click_layer).findViewById(R.id.click_layer));
        await(home, () -> me.balance > 0);
        // The reward is whatever the backend credited, read back from the user record.
        double reward = me.balance;
        bindWeChatAndPhone(home, "13800005009");
        // Adds 1, so withdrawing 1 leaves exactly the reward; the wait below checks for that.
        me.balance += 1;
        withdraw(fromHome(home, "提现"), "1");
        await(home, () -> Math.abs(me.balance - reward) < 0.001);

        Activity bills = fromMine(home, "账单明细");
        assertTrue(String.valueOf(bills), bills instanceof BillDetailsActivity);
        RecyclerView list = bills.findViewById(R.id.frame_recycleView);
        // Two bill rows are expected: the reward and the withdrawal.
        await(bills, () -> list.getAdapter().getItemCount() == 2);
        AppRun.layOut(list);
        List<String> texts = AppRun.texts(list);
        // The reward shows with a plus sign and two decimals, so 0.3 appears as +0.30, and the
        // withdrawal appears as -1.00.
        assertTrue(texts.toString(), texts.contains("微信提现") && texts.contains("-1.00")
                && texts.contains("红包奖励") && texts.contains(String.format("+%.2f", reward)));
    }

    // ---------------------------------------------------------------- feedback

    @Test
    public void submittedFeedbackShowsInTheRecords() throws Exception {
        MainActivity home = homeAs(backend, "ac0000000000aa10", "860000000005010");
        Activity feedback = fromMine(home, "意见反馈");
        assertTrue(String.valueOf(feedback), feedback instanceof FeedbackActivity);
        View page = feedback.findViewById(R.id.viewpager);
        // The proposal field and the submit button sit inside the view pager's page.
        EditText text = page.findViewById(R.id.edit_proposal);
        tap(page.findViewById(R.id.submission));
        // Empty text is refused on the screen at once.
        assertEquals("建议内容不能为空", ShadowToast.getTextOfLatestToast());
        text.setText("希望增加更多提现方式");
        tap(page.findViewById(R.id.submission));
        await(feedback, () -> toastIs("提交成功") && feedback.isFinishing());

        Activity again = fromMine(home, "意见反馈");
        // On the second opening, the other view leads to the records list.
        tap(again.findViewById(R.id.other));
        Activity records = AppRun.next(again);
        assertTrue(String.valueOf(records), records instanceof FeedbackListActivity);
        // The record shows the submitted text together with the status 处理中.
        await(records, () -> screenText(records).contains("希望增加更多提现方式")
                && screenText(records).contains("处理中"));
    }
}
