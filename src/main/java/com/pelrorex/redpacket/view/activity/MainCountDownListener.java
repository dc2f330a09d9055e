/*
 * Connects the end of a CountDownTextView countdown to MainActivity's presenter, so user info is
 * fetched again once the timer runs out.
 */
package com.pelrorex.redpacket.view.activity;

import com.pelrorex.redpacket.widget.CountDownTextView;

class MainCountDownListener implements CountDownTextView.OnCountDownListener {
    final MainActivity activity;

    MainCountDownListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Reloads user info when the countdown ends.
     */
    @Override
    public void onFinish() {
        activity.mPresenter.loadUserInfo();
    }

}
