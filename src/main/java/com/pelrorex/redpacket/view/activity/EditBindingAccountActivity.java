/*
 * Lets the user bind either a payment account (type 1) or a bank card (type 2) through one shared
 * form. start() passes the type, init reads it and relabels the form, and for bank cards the
 * presenter's bank list arrives in requestSuccess and fills bankNames for the picker opened from
 * layout_type. Tapping binding validates the fields, rebuilds params and calls addBindingInfo.
 * When the response tagged "addBingingInfo" succeeds, the activity sets result 345 and finishes,
 * so the caller gets it back under its requestCode.
 */
package com.pelrorex.redpacket.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.frame.base.BaseModel;
import com.frame.base.activity.BaseRequestActivity;
import com.frame.bean.BaseBean;
import com.frame.common.AccountPrefs;
import com.frame.common.ToastUtils;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.bean.BankInfoListBean;
import com.pelrorex.redpacket.presenter.EditBindingAccountPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 绑定账号页面
 */
public class EditBindingAccountActivity extends BaseRequestActivity<EditBindingAccountPresenter, BaseBean> {
    @BindView(R.id.binding_hint)
    TextView bindingHint;
    @BindView(R.id.text_user_name)
    TextView textUserName;
    @BindView(R.id.edit_user_name)
    EditText editUserName;
    @BindView(R.id.text_type)
    TextView textType;
    @BindView(R.id.text_number)
    TextView textNumber;
    @BindView(R.id.edit_number)
    EditText editNumber;
    @BindView(R.id.binding)
    TextView binding;
    @BindView(R.id.layout_type)
    LinearLayout layoutType;
    /**
     * Set once in init from the "type" extra, and read by the validation and the submit step to
     * choose labels, checks and the BankName value.
     */
    private int bindType;
    /**
     * Holds bank names in server order; requestSuccess replaces it whole, and the picker shows it
     * as its only column.
     */
    List<String> bankNames = new ArrayList<>();
    /**
     * Built lazily on the first bank tap and reused afterwards; it gets the current bankNames each
     * time it is shown.
     */
    private OptionsPickerView bankPicker;
    /**
     * Reused for every submit, so it is cleared before each fill.
     */
    private Map<String, Object> params = new HashMap<>();

    /**
     * Uses startActivityForResult so the caller can tell a successful bind by result code 345.
     */
    public static void start(Activity activity, int type, int requestCode) {
        Intent intent = new Intent(activity, EditBindingAccountActivity.class);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected EditBindingAccountPresenter setPresenter() {
        return new EditBindingAccountPresenter(this);
    }

    @Override
    protected void reRequest() {

    }

    @Override
    public void requestSuccess(BaseBean data, BaseModel.LoadMode loadMode, Object tag, int pageCount) {
        // The tag names which presenter request finished; any tag not matched here is ignored.
        switch (tag.toString()) {
            case "getBankList":
                BankInfoListBean bankListBean = (BankInfoListBean) data;
                // An empty or null response returns early and keeps any names loaded before.
                if (bankListBean == null || bankListBean.data.isEmpty())
                    return;
                // Clearing first stops a second load (for example, a retry from the bank row) from
                // appending duplicate names.
                bankNames.clear();
                for (int i = 0; i < bankListBean.data.size(); i++) {
                    bankNames.add(bankListBean.data.get(i).BankName);
                }
                break;
            case "addBingingInfo":
                ToastUtils.showShortToast("绑定成功~");
                // Sent back to the caller's onActivityResult before finish closes the screen.
                setResult(345);
                finish();
                break;
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // A missing extra defaults to 1, so the form falls back to the payment-account layout.
        bindType = getIntent().getIntExtra("type", 1);
        // Any type other than 1 gets the bank-card title.
        initTitleBar(bindType == 1 ? "绑定支付宝" : "绑定银行卡");
        updateViewsForType(bindType);
    }

    /**
     * Relabels the shared form for the type; a type other than 1 or 2 leaves the layout's defaults
     * untouched.
     */
    private void updateViewsForType(int type) {
        if (type == 1) {
            layoutType.setVisibility(View.GONE);
            bindingHint.setText("请绑定本人的支付宝账号");
            editUserName.setHint("请填写真实姓名");
            textNumber.setText("支付宝账号：");
            editNumber.setHint("请正确填写支付宝账号");
            binding.setText("绑定支付宝");
            // Plain text input, since this account number can contain letters.
            editNumber.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (type == 2) {
            // The bank-card form needs the bank list before the picker can open, so the load
            // starts as soon as this layout is chosen.
            mPresenter.loadBankList();
            layoutType.setVisibility(View.VISIBLE);
            bindingHint.setText("请绑定持卡人本人的银行卡");
            editUserName.setHint("请填写银行卡持有人名字");
            textNumber.setText("银行卡号：");
            editNumber.setHint("请正确填写银行卡号码");
            binding.setText("绑定银行卡");
            // Phone input type brings up a numeric keypad for the card number.
            editNumber.setInputType(InputType.TYPE_CLASS_PHONE);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_edit_binding_account;
    }


    @OnClick({R.id.binding, R.id.layout_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.binding:
                // The checks run in order (name, number, then bank for cards only), and the first
                // empty field shows its toast and stops the submit.
                if (TextUtils.isEmpty(editUserName.getText().toString())) {
                    ToastUtils.showShortToast("真实姓名不能为空~");
                    return;
                }
                if (TextUtils.isEmpty(editNumber.getText().toString())) {
                    ToastUtils.showShortToast(bindType == 1 ? "支付宝账号不能为空~" : "银行卡卡号不能为空~");
                    return;
                }
                // An empty textType means no bank has been picked yet.
                if (bindType == 2 && TextUtils.isEmpty(textType.getText().toString())) {
                    ToastUtils.showShortToast("请选择提现银行~");
                    return;
                }
                params.clear();
                params.put("UserID", AccountPrefs.getUid());
                params.put("BindType", bindType);
                params.put("BankUserName", editUserName.getText().toString());
                // Payment accounts have no bank to pick, so a fixed label takes the BankName slot.
                params.put("BankName", bindType == 2 ? textType.getText().toString() : "支付宝");
                params.put("BankCardNumber", editNumber.getText().toString());
                mPresenter.addBindingInfo(params);
                break;
            case R.id.layout_type:
                // If the list is not loaded yet, the user gets a toast, a reload starts, and the
                // next tap can open the picker.
                if (bankNames == null || bankNames.isEmpty()) {
                    ToastUtils.showShortToast("获取银行卡列表信息失败，请重试~");
                    mPresenter.loadBankList();
                    return;
                }
                if (bankPicker == null) {
                    bankPicker = new OptionsPickerBuilder(EditBindingAccountActivity.this, new BindingAccountTypeSelectListener(EditBindingAccountActivity.this)).build();
                }
                // Setting the data on every show means a list reloaded after a retry appears in an
                // existing picker.
                bankPicker.setPicker(bankNames, null, null);
                bankPicker.show();
                break;
        }
    }
}
