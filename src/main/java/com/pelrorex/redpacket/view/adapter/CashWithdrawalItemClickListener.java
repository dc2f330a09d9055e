/*
 * Reports a tapped withdrawal option's position and value to the adapter's optional check
 * listener, then records that row as the adapter's selected row.
 */
package com.pelrorex.redpacket.view.adapter;

import android.view.View;

import com.frame.base.BaseQuickHolder;

class CashWithdrawalItemClickListener implements View.OnClickListener {
    final CashWithdrawalTypeAdapter adapter;
    final BaseQuickHolder holder;
    final String selectedValue;

    CashWithdrawalItemClickListener(CashWithdrawalTypeAdapter cashWithdrawalTypeAdapter, BaseQuickHolder baseQuickHolder, String str) {
        this.adapter = cashWithdrawalTypeAdapter;
        this.holder = baseQuickHolder;
        this.selectedValue = str;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.checkClickListener != null) {
            this.adapter.checkClickListener.onCheck(this.holder.getAdapterPosition(), this.selectedValue);
        }
        // The position is read at click time, not bind time; notifyDataSetChanged then rebinds
        // every row so both the old and the new selection redraw.
        this.adapter.selectedPosition = this.holder.getAdapterPosition();
        this.adapter.notifyDataSetChanged();
    }
}
