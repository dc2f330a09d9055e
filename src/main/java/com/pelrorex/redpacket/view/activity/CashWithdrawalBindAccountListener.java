/*
 * When the tip dialog is confirmed, launches BindingAccountActivity using the withdrawal screen's
 * context. The clicked view is not used.
 */
package com.pelrorex.redpacket.view.activity;

import android.view.View;

import com.frame.view.TipDialog;

class CashWithdrawalBindAccountListener implements TipDialog.SureListener {
    final CashWithdrawalActivity activity;

    CashWithdrawalBindAccountListener(CashWithdrawalActivity viewClass) {
        this.activity = viewClass;
    }

    @Override
    public void onSure(View view) {
        BindingAccountActivity.start(this.activity.mContext);
    }
}
