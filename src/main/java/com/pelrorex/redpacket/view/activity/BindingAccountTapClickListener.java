/*
 * A second debounced click handler for the edit-binding-account screen. Like the first one, it
 * hands the tapped view to the activity's shared onViewClicked method.
 */
package com.pelrorex.redpacket.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindingAccountTapClickListener extends DebouncingOnClickListener {
    final EditBindingAccountActivity_ViewBinding binding;
    final EditBindingAccountActivity activity;

    BindingAccountTapClickListener(EditBindingAccountActivity_ViewBinding binding, EditBindingAccountActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        // The activity, not this class, decides what the tap does.
        activity.onViewClicked(p0);
    }
}
