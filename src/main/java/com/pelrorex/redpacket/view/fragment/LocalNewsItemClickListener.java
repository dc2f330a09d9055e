/*
 * Handles taps on a local news row's child views by opening the article for that item and then
 * marking it as read.
 */
package com.pelrorex.redpacket.view.fragment;

import android.view.View;

import com.frame.adapter.BaseQuickAdapter;
import com.pelrorex.redpacket.bean.LocalNewsBean;
import com.pelrorex.redpacket.view.activity.NewWebActivity;

class LocalNewsItemClickListener implements BaseQuickAdapter.OnItemChildClickListener{
    final LocalNewsFragment localNewsFragment;
    LocalNewsItemClickListener(LocalNewsFragment localNewsFragment){
        this.localNewsFragment = localNewsFragment;
    }
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        LocalNewsBean.DataBeanX.DataBean dataBeanX = (LocalNewsBean.DataBeanX.DataBean) adapter.getItem(position);
        // Request code 837 routes the returned reading time to LocalNewsFragment.onActivityResult.
        NewWebActivity.start(localNewsFragment, dataBeanX.url, dataBeanX.title,
         dataBeanX.isLook,837);
        // The flag is set after start, so the article screen sees the read state from before this
        // tap; notifyItemChanged redraws only this row.
        dataBeanX.isLook = true;
        adapter.notifyItemChanged(position);
    }
}
