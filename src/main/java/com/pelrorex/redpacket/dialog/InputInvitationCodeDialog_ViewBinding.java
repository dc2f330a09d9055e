/*
 * Binds the dialog's title, divider, input, cancel and sure views into its fields when
 * constructed, and sets click listeners on cancel and sure. unbind undoes this once, nulling the
 * fields and removing the listeners.
 */
package com.pelrorex.redpacket.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrorex.redpacket.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * ButterKnife binding for InputInvitationCodeDialog: its five views, and cancel and sure sent to
 * onViewClicked.
 */
public class InputInvitationCodeDialog_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that is how a cleared binding is detected.
     */
    private InputInvitationCodeDialog target;
    /**
     * Kept so unbind can detach the listener after the target's fields are already nulled.
     */
    private View cancelView;
    private View sureView;

    @UiThread
    public InputInvitationCodeDialog_ViewBinding(InputInvitationCodeDialog target, View source) {
        this.target = target;
        View view;
        // The findRequired calls throw if the id is missing from source, so a layout without these
        // ids fails at bind time.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.line_view = Utils.findRequiredView(source, R.id.line_view, "field 'line_view'");
        target.input = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'input'", EditText.class);
        view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
        // castView checks that the view is a TextView and names the field in the error otherwise.
        target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new InputInvitationCodeClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
        target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
        sureView = view;
        view.setOnClickListener(new InputInvitationCodeSecondClickListener(this, target));
    }

    @CallSuper
    @Override
    public void unbind() {
        InputInvitationCodeDialog target = this.target;
        // A second unbind throws instead of repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.title = null;
        target.line_view = null;
        target.input = null;
        target.cancel = null;
        target.sure = null;
        // Removing the listeners stops the views from holding this binding and the dialog.
        cancelView.setOnClickListener(null);
        cancelView = null;
        sureView.setOnClickListener(null);
        sureView = null;
    }
}
