/*
 * Binds CheckVersionDialog's views from an inflated source view. Each required view is looked up
 * by id and cast to its field type, and the close icon gets a click listener that holds both this
 * binding and the dialog. unbind nulls the dialog's view fields and detaches that listener; it can
 * run only once, because a second call finds target null and throws IllegalStateException.
 */
package com.pelrorex.redpacket.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.widget.DownloadProgressButton;

public class CheckVersionDialog_ViewBinding implements Unbinder {
    private CheckVersionDialog target;

    /**
     * Kept so that unbind can remove the click listener from the close icon.
     */
    private View updateFinishView;

    @UiThread
    public CheckVersionDialog_ViewBinding(CheckVersionDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the layout lacks this id, so every
        // listed view must exist in the layout.
        view = Utils.findRequiredView(source, R.id.update_finsh, "field 'updateFinsh' and method 'onViewClicked'");
        target.updateFinsh = Utils.castView(view, R.id.update_finsh, "field 'updateFinsh'", ImageView.class);
        updateFinishView = view;
        view.setOnClickListener(new CheckVersionViewClickListener(this, target));
        target.versionTitle = Utils.findRequiredViewAsType(source, R.id.version_title, "field 'versionTitle'", TextView.class);
        target.versionCode = Utils.findRequiredViewAsType(source, R.id.version_code, "field 'versionCode'", TextView.class);
        target.updateContent = Utils.findRequiredViewAsType(source, R.id.update_content, "field 'updateContent'", TextView.class);
        target.updateTv = Utils.findRequiredViewAsType(source, R.id.update_text, "field 'updateTv'", DownloadProgressButton.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CheckVersionDialog target = this.target;
        // A null target means unbind already ran, so a repeated call is treated as an error rather
        // than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.updateFinsh = null;
        target.versionTitle = null;
        target.versionCode = null;
        target.updateContent = null;
        target.updateTv = null;

        // Detaching the listener drops its reference to the dialog along with the view.
        updateFinishView.setOnClickListener(null);
        updateFinishView = null;
    }
}
