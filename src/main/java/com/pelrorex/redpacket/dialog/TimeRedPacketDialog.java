/*
 * Dialog showing a red packet image; a tap on the click layer notifies an optional open listener
 * and then dismisses. The image and click layer are wired up by TimeRedPacketDialog_ViewBinding.
 */
package com.pelrorex.redpacket.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.frame.base.BaseDialog;
import com.pelrorex.redpacket.R;

public class TimeRedPacketDialog extends BaseDialog {

    @BindView(R.id.red_packet)
    ImageView redPacket;

    public TimeRedPacketDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_time_red_packet;
    }

    private OpenClickListener openListener;

    public void setOpenListener(OpenClickListener openListener) {
        this.openListener = openListener;
    }

    @OnClick(R.id.click_layer)
    public void onViewClicked() {
        // The listener is called before dismiss, so it still runs while the dialog is showing.
        if (openListener != null) openListener.onOpenClick();
        dismiss();
    }

    public interface OpenClickListener {
        void onOpenClick();
    }
}
