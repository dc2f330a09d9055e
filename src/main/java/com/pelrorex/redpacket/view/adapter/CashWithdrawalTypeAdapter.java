/*
 * Lists withdrawal amounts as buttons and tracks one selected position, whose button is disabled.
 * Taps go to a CashWithdrawalItemClickListener built from this adapter, the holder and the amount.
 */
package com.pelrorex.redpacket.view.adapter;

import com.frame.adapter.BaseQuickAdapter;
import com.frame.base.BaseQuickHolder;
import com.pelrorex.redpacket.R;

public class CashWithdrawalTypeAdapter extends BaseQuickAdapter<String, BaseQuickHolder> {
    OnCheckClickListener checkClickListener;
    /**
     * This starts at 0, so the first amount appears selected before any tap.
     */
    int selectedPosition = 0;


    public CashWithdrawalTypeAdapter() {
        super(R.layout.item_cash_withdrawal_type);
    }

    public void setCheckClickListener(OnCheckClickListener checkClickListener) {
        this.checkClickListener = checkClickListener;
    }

    @Override
    protected void convert(BaseQuickHolder helper, String item) {
        // Disabled means selected: only the row whose adapter position equals selectedPosition is
        // disabled.
        helper.setEnabled(R.id.money, selectedPosition != helper.getAdapterPosition());
        helper.setText(R.id.money, item);
        helper.setOnClickListener(R.id.money, new CashWithdrawalItemClickListener(this, helper, item));
    }

    public interface OnCheckClickListener {
        void onCheck(int position, String money);
    }
}
