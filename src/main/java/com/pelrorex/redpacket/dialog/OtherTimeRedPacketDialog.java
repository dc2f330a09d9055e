/*
 * Red packet dialog that starts a countdown view and then shows itself. Its views are looked up by
 * id in initView instead of being bound by annotation. The more-task view gets a click listener
 * built with the dialog and its context.
 */
package com.pelrorex.redpacket.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.frame.base.BaseDialog;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.widget.CountDownTextView;

public class OtherTimeRedPacketDialog extends BaseDialog {
    CountDownTextView countDownView;
    ImageView moreTaskView;

    public OtherTimeRedPacketDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_other_time_red_packet;
    }

    @Override
    protected void initView(Context context) {
        // These lookups need the layout to be set first, so showWithCountDown works only after
        // initView.
        countDownView = findViewById(R.id.count_down);
        moreTaskView = findViewById(R.id.more_task);
        moreTaskView.setOnClickListener(new OtherTimeRedPacketClickListener(this, context));
    }

    /**
     * The countdown starts before show, so it is already running when the dialog appears.
     */
    public void showWithCountDown(boolean canReceive, long newTime, long targetTtime, long serverTime) {
        countDownView.startCountDown(canReceive, newTime, targetTtime, serverTime);
        super.show();
    }

}
