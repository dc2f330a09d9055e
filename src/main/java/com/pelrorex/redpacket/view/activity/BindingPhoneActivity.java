/*
 * Lets the user bind a phone number to the account. The verification-code view is started with the
 * typed number, and the bind button sends the number and code to the presenter once neither is
 * empty. A successful response arrives in requestSuccess, which shows a toast and closes the
 * screen. The three view fields are assigned by BindingPhoneActivity_ViewBinding, which also
 * attaches the click listeners.
 */
package com.pelrorex.redpacket.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.frame.base.BaseModel;
import com.frame.base.activity.BaseRequestActivity;
import com.frame.bean.BaseBean;
import com.frame.common.ToastUtils;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.presenter.BindingPhonePresenter;
import com.pelrorex.redpacket.widget.VerificationCode;

public class BindingPhoneActivity extends BaseRequestActivity<BindingPhonePresenter, BaseBean> {
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.verification_code)
    VerificationCode verificationCode;

    /**
     * Puts no extras in the intent, so the screen always opens with empty fields.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BindingPhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected BindingPhonePresenter setPresenter() {
        return new BindingPhonePresenter(this);
    }

    @Override
    protected void reRequest() {

    }

    /**
     * The response body is ignored, so any success callback counts as a completed binding.
     */
    @Override
    public void requestSuccess(BaseBean data, BaseModel.LoadMode loadMode, Object tag, int pageCount) {
        ToastUtils.showShortToast("手机号绑定成功~");
        finish();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initTitleBar("绑定手机号");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_binding_phone;
    }

    @OnClick({R.id.verification_code, R.id.binding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.verification_code:
                // Only emptiness is checked here; the number's format is not validated, and text
                // made only of spaces passes TextUtils.isEmpty.
                if (TextUtils.isEmpty(editPhone.getText().toString())){
                    ToastUtils.showShortToast("手机号不能为空~");
                    return;
                }

                verificationCode.start(editPhone.getText().toString());
                break;
            case R.id.binding:
                // The phone is checked before the code, so when both are empty only the phone
                // toast appears.
                if (TextUtils.isEmpty(editPhone.getText().toString())){
                    ToastUtils.showShortToast("手机号不能为空~");
                    return;
                }else if (TextUtils.isEmpty(editCode.getText().toString())){
                    ToastUtils.showShortToast("验证码不能为空~");
                    return;
                }

                // Both values are read from the fields at click time, so edits made after a code
                // was requested are what gets sent.
                mPresenter.bindPhone(editPhone.getText().toString(), editCode.getText().toString());
                break;
        }
    }
}
