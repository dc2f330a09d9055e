/*
 * Drives the daily sign-in screen: init sets up two horizontal lists and asks the presenter for
 * sign-in info, and a refresh repeats that request. Every server reply arrives in requestSuccess,
 * which routes it by its tag string. An info reply fills the sign-in count, rule text, seven-day
 * strip, friends row and button state; a sign-in reply updates the count, strip and button; an
 * invite reply opens the share dialog. Taps on the share image or text request invite content
 * first, so the dialog only opens once that reply comes back. The item lists and the dialog are
 * fields reused across replies rather than rebuilt.
 */
package com.pelrorex.redpacket.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.frame.base.BaseModel;
import com.frame.base.activity.BaseSwipeActivity;
import com.frame.bean.BaseBean;
import com.frame.common.DateUtils;
import com.frame.common.ToastUtils;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.bean.InviteContentBean;
import com.pelrorex.redpacket.bean.SignBean;
import com.pelrorex.redpacket.bean.SignInInfoBean;
import com.pelrorex.redpacket.bean.SignInItemBean;
import com.pelrorex.redpacket.dialog.ShareTypeDialog;
import com.pelrorex.redpacket.presenter.SignInPresenter;
import com.pelrorex.redpacket.view.adapter.InvitationFriendsAdapter;
import com.pelrorex.redpacket.view.adapter.SignInAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

//签到
public class SignInActivity extends BaseSwipeActivity<SignInPresenter, BaseBean> {
    @BindView(R.id.sign_in_rv)
    RecyclerView signRv;
    @BindView(R.id.invitation_rv)
    RecyclerView invitationRv;
    @BindView(R.id.sign_in_days)
    TextView signInDays;
    @BindView(R.id.sign_in_everyday)
    TextView signInEveryday;
    @BindView(R.id.invitation_money)
    TextView invitationMoney;
    @BindView(R.id.rules)
    TextView rules;
    private SignInAdapter signInAdapter;
    /**
     * Refilled in place by updateSignCalendar on each reply and handed to the adapter again.
     */
    private List<SignInItemBean> signInItems = new ArrayList<>();
    private InvitationFriendsAdapter invitationFriendsAdapter;
    /**
     * Holds the server's friend entries plus blank placeholders; it is cleared and refilled on
     * each info reply.
     */
    private List<SignInInfoBean.DataBean.ShareClickListBean> shareClickList = new ArrayList<>();
    /**
     * Created on the first invite reply and reused after that.
     */
    ShareTypeDialog shareTypeDialog;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected void init(Bundle save) {
        initTitleBar("签到红包");
        signRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        signInAdapter = new SignInAdapter();
        signRv.setAdapter(signInAdapter);

        invitationRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        invitationFriendsAdapter = new InvitationFriendsAdapter();
        invitationRv.setAdapter(invitationFriendsAdapter);
        // The first load happens here; onRefreshRequest sends the same request again.
        mPresenter.loadSignInInfo();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onRefreshRequest() {
        mPresenter.loadSignInInfo();

    }

    @Override
    protected void reRequest() {

    }

    @Override
    protected SignInPresenter setPresenter() {
        return new SignInPresenter(this);
    }

    @Override
    public void requestSuccess(BaseBean response, BaseModel.LoadMode type, Object tag, int totalNum) {
        // Dispatches on the tag the presenter attached to the request, so tag must be non-null; a
        // tag matching no case changes nothing.
        switch (tag.toString()) {
            case "getSignInInfo":
                SignInInfoBean signInInfoBean = (SignInInfoBean) response;
                // When the body or its data is missing, nothing on screen changes.
                if (null == signInInfoBean || null == signInInfoBean.data) {
                    return;
                }
                // Only the value 1 counts as signed today; any other value leaves the button
                // active.
                updateSignButton(signInInfoBean.data.IsSignInToday == 1);
                signInDays.setText("" + signInInfoBean.data.SignTotalDays);
                if (!TextUtils.isEmpty(signInInfoBean.data.SignActivityRule)) {
                    // Rule lines arrive joined by '@', and each piece gets its own line: a@b
                    // becomes a, newline, b, newline, so a newline also follows the last piece.
                    String[] split = signInInfoBean.data.SignActivityRule.split("\\@");
                    StringBuffer updateContend = new StringBuffer();
                    for (String content : split) {
                        updateContend.append(content);
                        updateContend.append("\n");
                    }
                    rules.setText(updateContend);
                } else {
                    // An empty or null rule string is set as it is, which clears the text.
                    rules.setText(signInInfoBean.data.SignActivityRule);
                }

                // Passes the raw server total; updateSignCalendar adds today itself when today is
                // unsigned.
                updateSignCalendar(signInInfoBean.serverTime, signInInfoBean.data.SignTotalDays, signInInfoBean.data.IsSignInToday == 1);

                invitationMoney.setText("今日好友签到已获得 " + signInInfoBean.data.HBAmountTotal + " 元");
                shareClickList.clear();
                shareClickList.addAll(signInInfoBean.data.ShareClickList);
                // Pads the friends row to four slots with empty beans: 0 real entries gives 4
                // blanks, 1 gives 3, 2 gives 2 and 3 gives 1; four or more entries are shown
                // unpadded.
                if (signInInfoBean.data.ShareClickList.isEmpty()) {
                    for (int i = 0; i < 4; i++) {
                        shareClickList.add(new SignInInfoBean.DataBean.ShareClickListBean());
                    }
                } else if (signInInfoBean.data.ShareClickList.size() == 1) {
                    shareClickList.add(new SignInInfoBean.DataBean.ShareClickListBean());
                    shareClickList.add(new SignInInfoBean.DataBean.ShareClickListBean());
                    shareClickList.add(new SignInInfoBean.DataBean.ShareClickListBean());
                } else if (signInInfoBean.data.ShareClickList.size() == 2) {
                    shareClickList.add(new SignInInfoBean.DataBean.ShareClickListBean());
                    shareClickList.add(new SignInInfoBean.DataBean.ShareClickListBean());
                } else if (signInInfoBean.data.ShareClickList.size() == 3) {
                    shareClickList.add(new SignInInfoBean.DataBean.ShareClickListBean());
                }
                // The same list instance is handed to the adapter each time.
                invitationFriendsAdapter.setNewData(shareClickList);
                break;
            case "signIn":
                SignBean signBean = (SignBean) response;
                if (null == signBean) {
                    ToastUtils.showShortToast("签到失败，请稍后重试~");
                    return;
                }
                // A sign-in reply replaces only the count, strip and button; the rules and friends
                // row keep their values until the next info load.
                ToastUtils.showShortToast("签到成功~，获得 " + signBean.data.SignAmount + " 元");
                signInDays.setText("" + signBean.data.SignTotalDays);
                // True here because the reply confirms today's sign-in, so the run ends on today
                // instead of gaining an extra unsigned day.
                updateSignCalendar(signBean.serverTime, signBean.data.SignTotalDays, true);
                updateSignButton(true);
                break;
            case "getInviteContent":
                InviteContentBean shareBean = (InviteContentBean) response;
                if (null == shareBean || null == shareBean.data) {
                    ToastUtils.showShortToast("获取分享内容失败，请稍后重试~");
                    return;
                }
                // The dialog lives on between shares, and its click handler is replaced on each
                // reply so it uses the latest invite content.
                if (null == shareTypeDialog) {
                    shareTypeDialog = new ShareTypeDialog(mContext);
                }
                shareTypeDialog.setOnClickListener(new int[]{R.id.layout_share_friends, R.id.layout_share_online, R.id.cancle_share}, new ShareOptionClickListener(this, shareBean));
                shareTypeDialog.show();
                break;
        }
    }


    /**
     * Both share views send the same request. The sign button is disabled by updateSignButton once
     * today is signed, so it only reaches signIn while today is unsigned.
     */
    @OnClick({R.id.sign_share_img, R.id.sign_share_text, R.id.sign_in_everyday})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sign_share_img:
                //分享
                mPresenter.loadInviteContent();
                break;
            case R.id.sign_share_text:
                //分享
                mPresenter.loadInviteContent();
                break;
            case R.id.sign_in_everyday:
                mPresenter.signIn();
                break;
        }
    }

    /**
     * Rebuilds the seven-day strip, always seven items. Above 7 days: 3 signed past days, today at
     * index 3, then 3 future days. From 1 to 7 days: `signDays` days ending with today, past ones signed,
     * then 7 - `signDays` future days. For example, 3 gives 2 past, today and 4 future. Zero or
     * less: today unsigned first, then 6 future days. Not yet signed today, the run ends
     * yesterday, so today is drawn as one more (unsigned) day after it.
     */
    private void updateSignCalendar(long serverTime, int signDays, boolean signed) {
        signInItems.clear();
        // Example: 3 days without today's sign-in becomes 4, which draws 3 signed past days, today
        // unsigned and 3 future days.
        if (!signed && signDays > 0) {
            signDays++;
        }
        //构建格式化对象
        SimpleDateFormat format = new SimpleDateFormat("MM.dd");
        // serverTime is in seconds; multiplying by 1000 gives the milliseconds TimeUtils expects.
        Date date = TimeUtils.millis2Date(serverTime * 1000);
        if (signDays > 0) {
            // Example: 10 days gives the three days before today, today at index 3, then three
            // days ahead; the offset 3 - i yields 3, 2, 1 for i = 0, 1, 2.
            if (signDays > 7) {
                for (int i = 0; i < 7; i++) {
                    if (i < 3) {
                        Date date1 = DateUtils.getDateBefore(date, 3 - i);
                        signInItems.add(new SignInItemBean(true, TimeUtils.date2String(date1, format)));
                    } else if (i == 3) {
                        //今天
                        signInItems.add(new SignInItemBean(signed, "今天"));
                    } else {
                        Date date1 = DateUtils.getDateAfter(date, i - 3);
                        signInItems.add(new SignInItemBean(false, TimeUtils.date2String(date1, format)));
                    }
                }
            } else {
                for (int i = 0; i < signDays; i++) {
                    if (i == signDays - 1) {
                        //今天
                        signInItems.add(new SignInItemBean(signed, "今天"));
                    } else {
                        // The offset counts back from today: with 3 days, i = 0 gives 2 days
                        // before and i = 1 gives 1 day before.
                        Date date1 = DateUtils.getDateBefore(date, signDays - i - 1);
                        signInItems.add(new SignInItemBean(true, TimeUtils.date2String(date1, format)));
                    }
                }
                // Future days fill the strip up to seven, so exactly 7 days leaves none.
                int i1 = 7 - signDays;
                for (int i = 0; i < i1; i++) {
                    Date date1 = DateUtils.getDateAfter(date, i + 1);
                    signInItems.add(new SignInItemBean(false, TimeUtils.date2String(date1, format)));
                }
            }
        } else {
            // Today comes first, then offsets 1 to 6 ahead, all unsigned.
            for (int i = 0; i < 7; i++) {
                if (i == 0) {
                    //今天
                    signInItems.add(new SignInItemBean(false, "今天"));
                } else {
                    Date date1 = DateUtils.getDateAfter(date, i);
                    signInItems.add(new SignInItemBean(false, TimeUtils.date2String(date1, format)));
                }
            }
        }


        // The same list instance is passed on every call.
        signInAdapter.setNewData(signInItems);
    }

    /**
     * Disabling the button after a sign-in stops further taps from sending signIn again; only an
     * info reply reporting today unsigned enables it again.
     */
    private void updateSignButton(boolean signed) {
        signInEveryday.setText(signed ? "已签到" : "每 日 签 到");
        signInEveryday.setBackgroundResource(signed ? R.drawable.shape_caeaeae_30 : R.drawable.shape_ce23a3a_30);
        signInEveryday.setEnabled(!signed);
    }

}
