/*
 * Plain click handler that passes every tap to CheckVersionDialog.checkPermissionAndDownload,
 * handing it the dialog's context.
 */
package com.pelrorex.redpacket.dialog;

import android.support.v4.app.FragmentActivity;
import android.view.View;

class CheckVersionDialogClickListener implements View.OnClickListener {
    final CheckVersionDialog dialog;

    CheckVersionDialogClickListener(CheckVersionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The cast throws ClassCastException when the dialog's context is not a FragmentActivity.
        dialog.checkPermissionAndDownload((FragmentActivity) dialog.context);
    }
}
