/*
 * Binds HomeAdvertisementDialog's views from an inflated source view. The image becomes the
 * advertisementBg field and, like the close view, gets its own click listener object; the close
 * view is kept only for its listener. unbind nulls the field and detaches both listeners once; a
 * repeated call throws IllegalStateException.
 */
package com.pelrorex.redpacket.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrorex.redpacket.R;

public class HomeAdvertisementDialog_ViewBinding implements Unbinder {
    private HomeAdvertisementDialog target;

    private View adBgView;
    private View finishView;

    @UiThread
    public HomeAdvertisementDialog_ViewBinding(HomeAdvertisementDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.advertisement_bg, "field 'advertisementBg' and method 'onViewClicked'");
        target.advertisementBg = Utils.castView(view, R.id.advertisement_bg, "field 'advertisementBg'", ImageView.class);
        adBgView = view;
        view.setOnClickListener(new HomeAdvertisementClickListener(this, target));
        // The close view has no field in the dialog and is looked up only to attach the click
        // handler.
        view = Utils.findRequiredView(source, R.id.advertisement_finish, "method 'onViewClicked'");
        finishView = view;
        view.setOnClickListener(new HomeAdvertisementSecondClickListener(this, target));
    }

    @CallSuper
    @Override
    public void unbind() {
        HomeAdvertisementDialog target = this.target;
        // A null target shows unbind was already called.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.advertisementBg = null;

        adBgView.setOnClickListener(null);
        adBgView = null;
        finishView.setOnClickListener(null);
        finishView = null;
    }
}
