/*
 * Second debounced forwarder for InputInvitationCodeDialog, behaving like
 * InputInvitationCodeClickListener. Both deliver the clicked view to the same onViewClicked
 * method, which receives the view to distinguish them.
 */
package com.pelrorex.redpacket.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InputInvitationCodeSecondClickListener extends DebouncingOnClickListener {
    final InputInvitationCodeDialog_ViewBinding binding;
    final InputInvitationCodeDialog dialog;

    InputInvitationCodeSecondClickListener(InputInvitationCodeDialog_ViewBinding binding, InputInvitationCodeDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View v) {
        dialog.onViewClicked(v);
    }
}
