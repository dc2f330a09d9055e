/*
 * Another debounced click bridge for the cash-withdrawal screen, sending the tapped view to the
 * activity's single onViewClicked handler.
 */
package com.pelrorex.redpacket.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CashWithdrawalViewClickListener extends DebouncingOnClickListener {
    final CashWithdrawalActivity_ViewBinding binding;
    final CashWithdrawalActivity activity;

    CashWithdrawalViewClickListener(CashWithdrawalActivity_ViewBinding binding, CashWithdrawalActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        // This has the same target as the other withdrawal listener, and the view argument tells
        // the two sources apart.
        activity.onViewClicked(p0);
    }
}
