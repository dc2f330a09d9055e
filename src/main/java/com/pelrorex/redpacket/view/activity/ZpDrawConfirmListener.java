/*
 * On confirmation, asks the presenter to draw with the argument "1", but only when all eight prize
 * names are present. Otherwise it shows a toast asking the user to leave and retry.
 */
package com.pelrorex.redpacket.view.activity;

import android.view.View;

import com.frame.common.ToastUtils;
import com.frame.view.TipDialog;

class ZpDrawConfirmListener implements TipDialog.SureListener {
    final ZpActivity activity;
    
    ZpDrawConfirmListener(ZpActivity viewClass) {
        this.activity = viewClass;
    }
    
    @Override
    public void onSure(View view) {
        if (this.activity.prizeNames.size() == 8) {
            this.activity.mPresenter.drawLuck("1");
        } else {
            ToastUtils.showShortToast("出现异常啦，请退出后重试！");
        }
    }
}
