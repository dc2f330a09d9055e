/*
 * Opens RuleActivity from the ShakeActivity, passing its shakeUrl read at click time, so a later
 * change to the URL is used.
 */
package com.pelrorex.redpacket.view.activity;

import android.view.View;

class ShakeRuleClickListener implements View.OnClickListener {
    final ShakeActivity shakeActivity;

    ShakeRuleClickListener(ShakeActivity shakeActivity) {
        this.shakeActivity = shakeActivity;
    }

    @Override
    public void onClick(View v) {
        RuleActivity.start(shakeActivity, shakeActivity.shakeUrl);
    }
}
