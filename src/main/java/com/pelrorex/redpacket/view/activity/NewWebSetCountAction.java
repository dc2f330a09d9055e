/*
 * Action that, when run, copies the fixed count given at construction into the activity's
 * newsTimes, widening the int to that field's type.
 */
package com.pelrorex.redpacket.view.activity;

import io.reactivex.functions.Action;

class NewWebSetCountAction implements Action {
    final NewWebActivity activity;
    final int count;

    NewWebSetCountAction(NewWebActivity viewClass, int count) {
        this.activity = viewClass;
        this.count = count;
    }

    @Override
    public void run() throws Exception {
        this.activity.newsTimes = this.count;
    }
}
