/*
 * Binds sign-in entries as a connected row of steps: each shows a checked or unchecked icon and
 * its time, with the connector lines hidden at the two ends.
 */
package com.pelrorex.redpacket.view.adapter;

import com.frame.adapter.BaseQuickAdapter;
import com.frame.base.BaseQuickHolder;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.bean.SignInItemBean;

public class SignInAdapter extends BaseQuickAdapter<SignInItemBean, BaseQuickHolder> {
    public SignInAdapter() {
        super(R.layout.item_sign_in);
    }

    @Override
    protected void convert(BaseQuickHolder baseQuickHolder, SignInItemBean item) {
        // The first row has no left connector and the last has no right one, and a single-item
        // list hides both; each branch sets visibility explicitly so recycled rows don't keep a
        // stale state.
        if(baseQuickHolder.getAdapterPosition() == 0) {
            baseQuickHolder.setVisible(R.id.left_line, false);
        }else {
            baseQuickHolder.setVisible(R.id.left_line, true);
        }

        if(baseQuickHolder.getAdapterPosition() == (getData().size() - 1)) {
            baseQuickHolder.setVisible(R.id.right_line, false);
        }else {
            baseQuickHolder.setVisible(R.id.right_line, true);
        }
        baseQuickHolder.setImageResource(R.id.sign_in_img, item.isSignIn ? R.drawable.check : R.drawable.uncheck);
        baseQuickHolder.setText(R.id.sign_in_time, item.SignInTime);
    }
}
