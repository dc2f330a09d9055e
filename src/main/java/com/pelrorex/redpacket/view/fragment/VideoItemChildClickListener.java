/*
 * Opens a web page for a tapped video item in the list, then marks that item as looked at and
 * redraws its row.
 */
package com.pelrorex.redpacket.view.fragment;

import android.view.View;

import com.frame.adapter.BaseQuickAdapter;
import com.pelrorex.redpacket.bean.VideoNwsBean;
import com.pelrorex.redpacket.view.activity.VideosWebActivity;

class VideoItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    final VideoNewsFragment fragment;

    VideoItemChildClickListener(VideoNewsFragment fragment) {
        this.fragment=fragment;
    }
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        VideoNwsBean.DataBean dataBean = (VideoNwsBean.DataBean) adapter.getItem(position);
        VideosWebActivity.start(fragment,dataBean.mediaInfo.getH5_url(), dataBean.mediaInfo.getTitle(),dataBean.isLook,1929);
        dataBean.isLook=true;
        adapter.notifyItemChanged(position);
    }
}
