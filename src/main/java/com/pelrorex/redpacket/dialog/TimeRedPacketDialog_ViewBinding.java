/*
 * Binds TimeRedPacketDialog: the red packet image is assigned to its field, and the click layer,
 * which has no field, gets a click listener that holds this binding and the dialog. unbind nulls
 * the image field and detaches the listener once; calling it again throws IllegalStateException.
 */
package com.pelrorex.redpacket.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrorex.redpacket.R;

public class TimeRedPacketDialog_ViewBinding implements Unbinder {
    private TimeRedPacketDialog target;

    /**
     * Kept so that unbind can remove the listener from the click layer.
     */
    private View clickLayerView;

    @UiThread
    public TimeRedPacketDialog_ViewBinding(TimeRedPacketDialog target, View source) {
        this.target = target;

        View view;
        target.redPacket = Utils.findRequiredViewAsType(source, R.id.red_packet, "field 'redPacket'", ImageView.class);
        // The description names only the method, because the click layer is not stored in the
        // dialog.
        view = Utils.findRequiredView(source, R.id.click_layer, "method 'onViewClicked'");
        clickLayerView = view;
        view.setOnClickListener(new TimeRedPacketClickListener(this, target));
    }

    @CallSuper
    @Override
    public void unbind() {
        TimeRedPacketDialog target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.redPacket = null;

        clickLayerView.setOnClickListener(null);
        clickLayerView = null;
    }
}
