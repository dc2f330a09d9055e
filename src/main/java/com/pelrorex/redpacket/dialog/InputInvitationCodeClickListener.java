/*
 * Debounced click listener that forwards the tapped view to
 * InputInvitationCodeDialog.onViewClicked. The debouncing base suppresses repeated taps arriving
 * in quick succession.
 */
package com.pelrorex.redpacket.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InputInvitationCodeClickListener extends DebouncingOnClickListener {
    final InputInvitationCodeDialog_ViewBinding binding;
    final InputInvitationCodeDialog dialog;

    InputInvitationCodeClickListener(InputInvitationCodeDialog_ViewBinding binding, InputInvitationCodeDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View v) {
        dialog.onViewClicked(v);
    }
}
