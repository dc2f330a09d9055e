/*
 * Dialog with a title, a single text input and cancel/confirm buttons. Callers configure the hint,
 * input type, maximum length and cancelability, then read the text with getInputText when the
 * confirm listener fires. Cancel notifies its listener and always dismisses. Confirm refuses empty
 * input with a toast and otherwise only notifies its listener.
 */
package com.pelrorex.redpacket.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.frame.base.BaseDialog;
import com.frame.common.ToastUtils;
import com.pelrorex.redpacket.R;

public class InputInvitationCodeDialog extends BaseDialog {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.line_view)
    View line_view;
    @BindView(R.id.edit_input)
    EditText input;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.sure)
    TextView sure;
    private SureListener sureListener;
    private CancelListener cancelListener;


    public void setSureListener(SureListener sureListener) {
        this.sureListener = sureListener;
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public InputInvitationCodeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_input_invitation_code;
    }


    public void setTitleText(String title) {
        this.title.setText(title);
    }
    public void setHint(String title) {
        input.setHint(title);
    }
    public String getInputText() {
        return input.getText().toString();
    }

    /**
     * Covers both back-press cancel and an outside tap with one flag.
     */
    public void setCancelEnabled(boolean enabled) {
        setCancelable(enabled);
        setCanceledOnTouchOutside(enabled);
    }

    /**
     * Modes: 0 is plain text, 1 is a hidden password, 2 is a phone number, 3 is a decimal number;
     * any other value falls back to plain text. For example, setInputMode(3) allows input such as
     * "12.5".
     */
    public void setInputMode(int mode) {
        switch (mode) {
            case 0:
                input.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 1:
                input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case 2:
                input.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case 3:
                input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            default:
                input.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
        }
    }

    /**
     * Replaces any filters already on the input, so only this length limit remains.
     */
    public void setMaxLength(int length) {
        InputFilter[] filters = {new InputFilter.LengthFilter(length)};
        input.setFilters(filters);
    }

    @OnClick({R.id.cancel, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                // The listener runs before dismiss, while the dialog is still showing.
                if (cancelListener != null) cancelListener.onCancelClick(view);
                dismiss();
                break;
            case R.id.sure:
                // An empty field stops the confirm step here, and the listener is not called.
                if (TextUtils.isEmpty(input.getText().toString())) {
                    ToastUtils.showShortToast("内容不能为空");
                    return;
                }
                // Confirm does not dismiss; the listener must close the dialog when the input is
                // accepted.
                if (sureListener != null) sureListener.onSureClick(view);
                break;
        }
    }

    public interface SureListener {
        void onSureClick(View view);
    }

    public interface CancelListener {
        void onCancelClick(View view);
    }
}
