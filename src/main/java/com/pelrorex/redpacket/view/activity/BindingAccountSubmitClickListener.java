/*
 * Click listener that asks the activity's presenter to delete the binding for the account string
 * captured when the listener was built.
 */
package com.pelrorex.redpacket.view.activity;

import android.view.View;

class BindingAccountSubmitClickListener implements View.OnClickListener {
    final BindingAccountActivity activity;
    final String account;

    BindingAccountSubmitClickListener(BindingAccountActivity activity, String account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void onClick(View v) {
        // Uses the account fixed at construction, not whatever is on screen at click time.
        activity.mPresenter.deleteBindingInfo(account);
    }
}
