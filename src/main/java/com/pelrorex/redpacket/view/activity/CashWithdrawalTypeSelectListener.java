/*
 * Records the picked fixed amount by storing the adapter's data string as the activity's
 * fixedMoney. The position argument is not used.
 */
package com.pelrorex.redpacket.view.activity;

import com.pelrorex.redpacket.view.adapter.CashWithdrawalTypeAdapter;

class CashWithdrawalTypeSelectListener implements CashWithdrawalTypeAdapter.OnCheckClickListener {
    final CashWithdrawalActivity activity;

    CashWithdrawalTypeSelectListener(CashWithdrawalActivity viewClass) {
        this.activity = viewClass;
    }

    @Override
    public void onCheck(int position, String data) {
        this.activity.fixedMoney = data;
    }
}
