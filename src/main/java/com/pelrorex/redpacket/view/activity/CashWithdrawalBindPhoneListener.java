/*
 * Confirming the tip dialog launches BindingPhoneActivity from the withdrawal screen's context.
 * The clicked view is ignored.
 */
package com.pelrorex.redpacket.view.activity;

import android.view.View;

import com.frame.view.TipDialog;

class CashWithdrawalBindPhoneListener implements TipDialog.SureListener {
    final CashWithdrawalActivity activity;

    CashWithdrawalBindPhoneListener(CashWithdrawalActivity viewClass) {
        this.activity = viewClass;
    }

    @Override
    public void onSure(View view) {
        BindingPhoneActivity.start(this.activity.mContext);
    }
}
