/*
 * Renders news rows with image, title and source. Rows already viewed get a different background,
 * and the whole row is registered as a child-click target.
 */
package com.pelrorex.redpacket.view.adapter;

import com.frame.adapter.BaseQuickAdapter;
import com.frame.base.BaseQuickHolder;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.bean.JournalismListBean;

public class JournalismFragmentAdapter extends BaseQuickAdapter<JournalismListBean.DataBeanX.DataBean, BaseQuickHolder> {
    public JournalismFragmentAdapter() {
        super(R.layout.item_local_news);
    }

    @Override
    protected void convert(BaseQuickHolder helper, JournalismListBean.DataBeanX.DataBean item) {

        // Each branch sets a background so that a recycled row never keeps another item's viewed
        // tint.
        if (item.isLook) {
            helper.setBackgroundColor(R.id.news_layout, mContext.getResources().getColor(R.color.c_F0F2F5));
        } else {
            helper.setBackgroundColor(R.id.news_layout, mContext.getResources().getColor(R.color.c_FFFFFF));
        }
        helper.setImageByUrl(R.id.news_icon, item.Images, mContext);
        helper.setText(R.id.news_tltle, item.Title);
        helper.setText(R.id.news_desc, item.Source);

        // Taps on the row reach the adapter's item-child click listener along with the row
        // position.
        helper.addOnClickListener(R.id.news_layout);
    }
}
