/*
 * Uses the same row layout as the journalism adapter but takes local news items: thumbnail, title
 * and author, with a separate background for items already viewed.
 */
package com.pelrorex.redpacket.view.adapter;

import com.frame.adapter.BaseQuickAdapter;
import com.frame.base.BaseQuickHolder;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.bean.LocalNewsBean;

public class LocalNewsFragmentAdapter extends BaseQuickAdapter<LocalNewsBean.DataBeanX.DataBean, BaseQuickHolder> {
    public LocalNewsFragmentAdapter() {
        super(R.layout.item_local_news);
    }

    @Override
    protected void convert(BaseQuickHolder helper, LocalNewsBean.DataBeanX.DataBean item) {

        // isLook picks one of two backgrounds, and setting one in each branch resets recycled
        // rows.
        if (item.isLook) {
            helper.setBackgroundColor(R.id.news_layout, mContext.getResources().getColor(R.color.c_F0F2F5));
        } else {
            helper.setBackgroundColor(R.id.news_layout, mContext.getResources().getColor(R.color.c_FFFFFF));
        }
        helper.setImageByUrl(R.id.news_icon, item.thumbnail_pic_s, mContext);
        helper.setText(R.id.news_tltle, item.title);
        helper.setText(R.id.news_desc, item.author_name);

        // Whole-row taps are delivered as item-child clicks to the owning screen.
        helper.addOnClickListener(R.id.news_layout);
    }
}
