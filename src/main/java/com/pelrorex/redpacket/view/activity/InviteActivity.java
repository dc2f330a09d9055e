/*
 * Drives the invite screen. The presenter loads invite stats on start and on pull-to-refresh, and
 * every reply comes back through requestSuccess, which dispatches on the tag string. One reply
 * fills in the income, count and code. Another opens the share dialog with the fetched content. A
 * third closes the code-entry dialog and shows the server message. Both dialogs are created lazily
 * and reused across clicks, so their settings and listeners are applied again each time they are
 * shown.
 */
package com.pelrorex.redpacket.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.frame.base.BaseModel;
import com.frame.base.activity.BaseSwipeActivity;
import com.frame.bean.BaseBean;
import com.frame.common.ToastUtils;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.bean.InviteContentBean;
import com.pelrorex.redpacket.bean.InviteInfoBean;
import com.pelrorex.redpacket.dialog.InputInvitationCodeDialog;
import com.pelrorex.redpacket.dialog.ShareTypeDialog;
import com.pelrorex.redpacket.presenter.InvitePresenter;

public class InviteActivity extends BaseSwipeActivity<InvitePresenter, BaseBean> {
    @BindView(R.id.other) TextView other;
    @BindView(R.id.invite_income) TextView inviteIncome;
    @BindView(R.id.invite_count) TextView inviteCount;
    @BindView(R.id.code) TextView code;
    /**
     * Created on the first share reply and reused afterwards. Its click listener is replaced on
     * every show so that it carries the latest fetched content.
     */
    ShareTypeDialog shareTypeDialog;
    InputInvitationCodeDialog inputCodeDialog;

    @Override
    protected void init(Bundle savedInstanceState) {
        initTitleBar("邀请红包");
        other.setVisibility(View.VISIBLE);
        other.setText("邀请记录");
        // The title bar's extra text view is turned into a link to the invite records.
        other.setOnClickListener(new InviteRecordClickListener(this));
    }

    @Override
    protected void initData() {
        mPresenter.loadInviteInfo();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_invite;
    }

    @Override
    protected void reRequest() {

    }

    @Override
    protected void onRefreshRequest() {
        mPresenter.loadInviteInfo();
    }

    @Override
    protected InvitePresenter setPresenter() {
        return new InvitePresenter(this);
    }

    @Override
    public void requestSuccess(BaseBean data, BaseModel.LoadMode loadMode, Object tag, int pageCount) {
        // Unknown tags fall through and are ignored. The tag must be non-null, or toString throws.
        switch (tag.toString()) {
            case "getInviteInfo":
                InviteInfoBean bean = (InviteInfoBean) data;
                // An empty reply leaves the previously shown values on screen rather than clearing
                // them.
                if (bean == null || bean.data == null) return;
                // Concatenating with an empty string turns the values into text before they are
                // passed to setText.
                inviteIncome.setText(bean.data.InvitIncome + "");
                inviteCount.setText(bean.data.InvitTotal + "");
                code.setText(bean.data.InviteCode);
                break;
            case "getInviteContent":
                final InviteContentBean content = (InviteContentBean) data;
                if (content == null || content.data == null) {
                    ToastUtils.showShortToast("获取分享内容失败，请稍后重试~");
                    return;
                }
                if (shareTypeDialog == null) shareTypeDialog = new ShareTypeDialog(mContext);
                // One listener covers three ids: the two share options and the cancel button.
                shareTypeDialog.setOnClickListener(new int[]{R.id.layout_share_friends, R.id.layout_share_online, R.id.cancle_share}, new InviteShareClickListener(this, content));
                shareTypeDialog.show();
                break;
            case "inputInvitationCode":
                // The dialog is dismissed only if it was opened and is still showing. The server
                // message is toasted in either case.
                if (inputCodeDialog != null && inputCodeDialog.isShowing()) inputCodeDialog.dismiss();
                ToastUtils.showShortToast(data.msg);
                break;
        }
    }

    @OnClick({R.id.layout_invite_url, R.id.layout_edit_invite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_invite_url:
                // Share content is fetched on every click. The dialog opens only when the reply
                // arrives in requestSuccess.
                mPresenter.loadInviteContent();
                break;
            case R.id.layout_edit_invite:
                if (inputCodeDialog == null) inputCodeDialog = new InputInvitationCodeDialog(mContext);
                inputCodeDialog.setTitleText("填写邀请码");
                inputCodeDialog.setHint("请输入邀请码");
                // The input limit of 20 characters and the other settings are reapplied on every
                // open because the dialog instance is reused.
                inputCodeDialog.setMaxLength(20);
                inputCodeDialog.setInputMode(2);
                inputCodeDialog.setCancelEnabled(false);
                // The reply to the code entry is what closes this dialog, in the
                // inputInvitationCode branch of requestSuccess.
                inputCodeDialog.setSureListener(new InvitationCodeListener(this));
                inputCodeDialog.show();
                break;
        }
    }
}
