/*
 * Fills each module tile on the main screen with its image, title and subtitle, and registers the
 * tile layout for item-child clicks.
 */
package com.pelrorex.redpacket.view.adapter;

import com.frame.adapter.BaseQuickAdapter;
import com.frame.base.BaseQuickHolder;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.bean.ModularBean;

public class MainAdapter extends BaseQuickAdapter<ModularBean.DataBean, BaseQuickHolder> {
    public MainAdapter() {
        super(R.layout.item_main);
    }

    @Override
    protected void convert(BaseQuickHolder helper, ModularBean.DataBean item) {

        helper.setImageByUrl(R.id.img, item.ImgUrl, mContext);
        helper.setText(R.id.title, item.Title);
        helper.setText(R.id.content, item.Subtitle);
        // The screen's child-click listener receives these taps along with the item position.
        helper.addOnClickListener(R.id.item_layout);
    }
}
