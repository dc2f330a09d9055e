/*
 * Handles taps on child views inside rows of the profile screen's module list. It jumps to the go
 * type and URL carried by the tapped row's data item.
 */
package com.pelrorex.redpacket.view.activity;

import android.view.View;

import com.frame.adapter.BaseQuickAdapter;
import com.pelrorex.redpacket.animation.JumpHelper;
import com.pelrorex.redpacket.bean.ModularBean;

class MineModularItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    final MineActivity activity;

    MineModularItemClickListener(MineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter's items must be ModularBean.DataBean, or the cast throws.
        ModularBean.DataBean dataBean = (ModularBean.DataBean) adapter.getItem(position);
        // Any child view in the row leads to the same jump, whichever view was tapped.
        JumpHelper.jump(null, activity.mContext,
                dataBean.AGoType,
                "",
                dataBean.AUrl);
    }
}
