/*
 * When LuckPanLayout's animation ends, shows the TurntableResultDialog, creating it on first use
 * and reusing it later. The dialog's content comes from the activity's prizeType, lossMessage and
 * jumpUrl.
 */
package com.pelrorex.redpacket.view.activity;

import com.pelrorex.redpacket.dialog.TurntableResultDialog;
import com.pelrorex.redpacket.widget.zhuanpan.LuckPanLayout;

class ZpAnimationEndListener implements LuckPanLayout.AnimationEndListener {
    final ZpActivity activity;

    ZpAnimationEndListener(ZpActivity viewClass) {
        this.activity = viewClass;
    }

    @Override
    public void endAnimation(int position) {
        if (this.activity.resultDialog == null) {
            this.activity.resultDialog = new TurntableResultDialog(this.activity.mContext);
        }
        this.activity.resultDialog.showResult(this.activity.prizeType, this.activity.lossMessage, this.activity.jumpUrl);
        this.activity.resultDialog.show();
    }
}
