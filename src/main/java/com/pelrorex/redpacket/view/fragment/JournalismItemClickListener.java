/*
 * Handles taps on a news row's child views by opening the article screen for that item and then
 * marking the item as read.
 */
package com.pelrorex.redpacket.view.fragment;

import android.view.View;

import com.frame.adapter.BaseQuickAdapter;
import com.pelrorex.redpacket.bean.JournalismListBean;
import com.pelrorex.redpacket.view.activity.NewWebActivity;

class JournalismItemClickListener implements BaseQuickAdapter.OnItemChildClickListener{
    final JournalismFragment journalismFragment;
    JournalismItemClickListener(JournalismFragment journalismFragment){
        this.journalismFragment = journalismFragment;
    }
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        JournalismListBean.DataBeanX.DataBean dataBeanX = (JournalismListBean.DataBeanX.DataBean) adapter.getItem(position);
        // 837 is the request code that JournalismFragment.onActivityResult checks for when it adds
        // reading time.
        NewWebActivity.start(journalismFragment, dataBeanX.Url, dataBeanX.Title,
         dataBeanX.isLook,837);
        // isLook is set after start, so the article screen receives the read state from before
        // this tap; notifyItemChanged then redraws only this row.
        dataBeanX.isLook = true;
        adapter.notifyItemChanged(position);
    }
}
