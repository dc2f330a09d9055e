/*
 * Binds ZpActivity's view fields and its three clickable views from a root view, each looked up by
 * resource ID. Each click view gets a listener that leads back to the activity. unbind detaches
 * those listeners and clears every field it set. It may run only once per binding.
 */
package com.pelrorex.redpacket.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.widget.RxTextViewVertical;
import com.pelrorex.redpacket.widget.zhuanpan.LuckPanLayout;
import com.pelrorex.redpacket.widget.zhuanpan.RotatePan;

public class ZpActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind. Its being null is how a repeated unbind is
     * detected.
     */
    private ZpActivity target;

    /**
     * The three click views are kept here so unbind can remove their listeners.
     */
    private View goView;
    private View myPrizeView;
    private View goBackView;

    @UiThread
    public ZpActivity_ViewBinding(final ZpActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the ID is absent from the layout, so a missing view fails at
        // bind time.
        target.headView = Utils.findRequiredView(source, R.id.head_view, "field 'headView'");
        // The typed variants also check the view's class.
        target.activityRules = Utils.findRequiredViewAsType(source, R.id.activity_rules, "field 'activityRules'", TextView.class);
        target.rotatePan = Utils.findRequiredViewAsType(source, R.id.rotatePan, "field 'rotatePan'", RotatePan.class);
        target.luckPanLayout = Utils.findRequiredViewAsType(source, R.id.luckpan_layout, "field 'luckPanLayout'", LuckPanLayout.class);
        target.roll_text = Utils.findRequiredViewAsType(source, R.id.roll_text, "field 'roll_text'", RxTextViewVertical.class);
        // The description string names the target method and is used in the message if the view is
        // missing.
        view = Utils.findRequiredView(source, R.id.go, "method 'onViewClicked'");
        goView = view;
        // Each click view gets its own listener class, built with both this binding and the
        // activity.
        view.setOnClickListener(new ZpActivityBindingClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.my_prize, "method 'onViewClicked'");
        myPrizeView = view;
        view.setOnClickListener(new ZpActivityTapClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.go_back, "method 'onViewClicked'");
        goBackView = view;
        view.setOnClickListener(new ZpActivityPressClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        ZpActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so the check above catches any later call.
        this.target = null;

        target.headView = null;
        target.activityRules = null;
        target.rotatePan = null;
        target.luckPanLayout = null;
        target.roll_text = null;

        // The listeners are removed before the references are dropped, so the views stop calling
        // into the activity.
        goView.setOnClickListener(null);
        goView = null;
        myPrizeView.setOnClickListener(null);
        myPrizeView = null;
        goBackView.setOnClickListener(null);
        goBackView = null;
    }
}
