/*
 * Binds TaskDetailActivity's view fields to views in the given root and clears them again on
 * unbind. The constructor looks up each required id and casts it to the field's type.
 * Utils.findRequiredViewAsType throws if a view is missing or has another type, so the layout must
 * contain all eight ids. After unbind the activity's fields are null, so it must not touch them
 * again.
 */
package com.pelrorex.redpacket.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.widget.DownloadProgressButton;

public class TaskDetailActivity_ViewBinding implements Unbinder {
    private TaskDetailActivity target;

    @UiThread
    public TaskDetailActivity_ViewBinding(TaskDetailActivity target, View source) {
        this.target = target;

        target.appLogo = Utils.findRequiredViewAsType(source, R.id.app_logo, "field 'appLogo'", ImageView.class);
        target.appName = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'appName'", TextView.class);
        target.appSize = Utils.findRequiredViewAsType(source, R.id.app_size, "field 'appSize'", TextView.class);
        target.appMoney = Utils.findRequiredViewAsType(source, R.id.app_money, "field 'appMoney'", TextView.class);
        target.appDetail = Utils.findRequiredViewAsType(source, R.id.app_detail, "field 'appDetail'", TextView.class);
        target.layoutAppImg = Utils.findRequiredViewAsType(source, R.id.layout_app_img, "field 'layoutAppImg'", LinearLayout.class);
        target.taskRv = Utils.findRequiredViewAsType(source, R.id.task_rv, "field 'taskRv'", RecyclerView.class);
        // The layout id app_install fills updateTv, so the id and field names differ; the view
        // must be a DownloadProgressButton.
        target.updateTv = Utils.findRequiredViewAsType(source, R.id.app_install, "field 'updateTv'", DownloadProgressButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskDetailActivity target = this.target;
        // target is copied into a local before the field is nulled, so the fields below can still
        // be cleared. A second unbind fails here with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appLogo = null;
        target.appName = null;
        target.appSize = null;
        target.appMoney = null;
        target.appDetail = null;
        target.layoutAppImg = null;
        target.taskRv = null;
        target.updateTv = null;
    }
}
