/*
 * Confirm action of the clear-cache dialog. It reaches the activity through the click listener
 * that created it and asks for storage permission.
 */
package com.pelrorex.redpacket.view.activity;

import android.view.View;

import com.frame.view.TipDialog;

class MineClearCacheConfirmListener implements TipDialog.SureListener {
    final MineClearCacheClickListener owner;

    MineClearCacheConfirmListener(MineClearCacheClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSure(View view) {
        MineActivity activity = owner.activity;
        // Confirming only requests storage permission here. Nothing is cleared in this method.
        activity.requestStoragePermission(activity.mContext);
    }
}
