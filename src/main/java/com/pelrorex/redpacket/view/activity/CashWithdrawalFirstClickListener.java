/*
 * Debounced click relay for the withdrawal screen. ButterKnife's base class ignores rapid repeat
 * taps, and the view is handed unchanged to CashWithdrawalActivity.onViewClicked.
 */
package com.pelrorex.redpacket.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CashWithdrawalFirstClickListener extends DebouncingOnClickListener {
    final CashWithdrawalActivity_ViewBinding binding;
    final CashWithdrawalActivity activity;
    
    CashWithdrawalFirstClickListener(CashWithdrawalActivity_ViewBinding viewBinding, CashWithdrawalActivity viewClass) {
        this.binding = viewBinding;
        this.activity = viewClass;
    }
    
    @Override
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
