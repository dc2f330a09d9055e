/*
 * Closes the reading screen on click by finishing BooksReadActivity, with no other state change or
 * saved progress.
 */
package com.pelrorex.redpacket.view.activity;

import android.view.View;

class BooksReadFinishClickListener implements View.OnClickListener {
    final BooksReadActivity activity;
    
    BooksReadFinishClickListener(BooksReadActivity viewClass) {
        this.activity = viewClass;
    }
    
    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
