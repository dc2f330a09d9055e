/*
 * Handles child clicks in MainActivity's module list by reading the clicked item and handing its
 * jump type and address to JumpHelper.jump.
 */
package com.pelrorex.redpacket.view.activity;

import android.view.View;

import com.frame.adapter.BaseQuickAdapter;
import com.pelrorex.redpacket.bean.ModularBean;
import com.pelrorex.redpacket.animation.JumpHelper;

class MainModularItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    final MainActivity activity;

    MainModularItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter must hold ModularBean.DataBean items, or this cast fails; AGoType and AUrl
        // then decide where the jump leads.
        ModularBean.DataBean bean = (ModularBean.DataBean) adapter.getItem(position);
        JumpHelper.jump(null, activity.mContext, bean.AGoType, "", bean.AUrl);
    }

}
