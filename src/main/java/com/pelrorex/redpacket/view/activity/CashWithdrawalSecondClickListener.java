/*
 * Second debounced click relay for the withdrawal screen. It passes the tapped view straight to
 * CashWithdrawalActivity.onViewClicked.
 */
package com.pelrorex.redpacket.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CashWithdrawalSecondClickListener extends DebouncingOnClickListener {
    final CashWithdrawalActivity_ViewBinding binding;
    final CashWithdrawalActivity activity;

    CashWithdrawalSecondClickListener(CashWithdrawalActivity_ViewBinding viewBinding, CashWithdrawalActivity viewClass) {
        this.binding = viewBinding;
        this.activity = viewClass;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
