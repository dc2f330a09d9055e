/*
 * Lists novel channels with an image and a name. Each row gets its own
 * NovelChannelItemClickListener, which holds this adapter and the item.
 */
package com.pelrorex.redpacket.view.adapter;

import com.frame.adapter.BaseQuickAdapter;
import com.frame.base.BaseQuickHolder;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.bean.NovelChannelBean;

public class NovelChannelAdapter extends BaseQuickAdapter<NovelChannelBean.DataBean, BaseQuickHolder> {

    public NovelChannelAdapter() {
        super(R.layout.item_novel);
    }

    @Override
    protected void convert(BaseQuickHolder helper, NovelChannelBean.DataBean item) {
        helper.setImageByUrl(R.id.books_type_img, item.Images, mContext);
        helper.setText(R.id.books_type_name, item.Channel);

        // A new listener is created on every bind, so the click is tied to the item currently
        // shown even after the row is recycled.
        helper.setOnClickListener(R.id.layout_books_type, new NovelChannelItemClickListener(this, item));
    }
}
