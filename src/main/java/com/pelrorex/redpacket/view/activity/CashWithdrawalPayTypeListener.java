/*
 * Maps the chosen payout radio button to the activity's withdrawalType: 0 for WeChat, 1 for
 * Alipay, 2 for bank card. Methods the activity has disabled are refused.
 */
package com.pelrorex.redpacket.view.activity;

import com.frame.common.ToastUtils;
import com.frame.widget.XRadioGroup;
import com.pelrorex.redpacket.R;

class CashWithdrawalPayTypeListener implements XRadioGroup.OnCheckedChangeListener {
    final CashWithdrawalActivity activity;

    CashWithdrawalPayTypeListener(CashWithdrawalActivity viewClass) {
        this.activity = viewClass;
    }

    @Override
    public void onCheckedChanged(XRadioGroup group, int checkedId) {
        // When a method is disabled, a toast is shown and withdrawalType keeps its old value,
        // which checkPayRadio then receives. For example, with type 1, a tap on WeChat while
        // weChatEnabled is false calls checkPayRadio(1). Ids other than these three are ignored.
        if (checkedId == R.id.rb_we_chat) {
            if (!activity.weChatEnabled) {
                ToastUtils.showShortToast("暂不支持微信提现方式~");
            } else {
                activity.withdrawalType = 0;
            }
            activity.checkPayRadio(activity.withdrawalType);
        } else if (checkedId == R.id.rb_ali) {
            if (!activity.aliEnabled) {
                ToastUtils.showShortToast("暂不支持支付宝提现方式~");
            } else {
                activity.withdrawalType = 1;
            }
            activity.checkPayRadio(activity.withdrawalType);
        } else if (checkedId == R.id.rb_bank) {
            if (!activity.bankEnabled) {
                ToastUtils.showShortToast("暂不支持银行卡提现方式~");
            } else {
                activity.withdrawalType = 2;
            }
            activity.checkPayRadio(activity.withdrawalType);
        }
    }
}
