/*
 * Confirm handler for the shared tip dialog: pressing confirm calls LoginUtils.logout with the
 * stored context and false.
 */
package com.frame.common;

import android.content.Context;
import android.view.View;

import com.frame.view.TipDialog;

class SettingsDialogListener implements TipDialog.SureListener {

    final Context context;


    SettingsDialogListener(Context context) {
        this.context = context;
    }

    @Override
    public void onSure(View view) {
        LoginUtils.logout(context, false);
    }
}
