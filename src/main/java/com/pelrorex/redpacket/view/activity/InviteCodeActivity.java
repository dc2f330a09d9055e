/*
 * A standalone screen for entering an invitation code. The submit button checks that the text is
 * non-empty and hands it to the presenter. Any success reply shows a confirmation toast and closes
 * the screen.
 */
package com.pelrorex.redpacket.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.frame.base.BaseModel;
import com.frame.base.activity.BaseRequestActivity;
import com.frame.bean.BaseBean;
import com.frame.common.ToastUtils;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.presenter.InviteCodePresenter;

public class InviteCodeActivity extends BaseRequestActivity<InviteCodePresenter, BaseBean> {


    @BindView(R.id.code)
    EditText code;

    @Override
    protected InviteCodePresenter setPresenter() {
        return new InviteCodePresenter(this);
    }

    @Override
    protected void reRequest() {

    }

    @Override
    public void requestSuccess(BaseBean data, BaseModel.LoadMode loadMode, Object tag, int pageCount) {
        ToastUtils.showShortToast("填写邀请码成功！");
        finish();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initTitleBar("填写邀请码");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_invite_code;
    }

    @OnClick(R.id.submit)
    public void onViewClicked() {
        // TextUtils.isEmpty rejects only zero-length text, so a code made only of spaces still
        // reaches the presenter.
        if (TextUtils.isEmpty(code.getText().toString())) {
            ToastUtils.showShortToast("邀请码不能为空");
        } else {
            mPresenter.inputInvitationCode(code.getText().toString());
        }
    }
}
