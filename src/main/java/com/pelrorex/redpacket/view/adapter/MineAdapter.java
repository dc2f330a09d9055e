/*
 * Binds module entries into item_mine rows with an image, title and subtitle, and registers the
 * row layout as a child-click target.
 */
package com.pelrorex.redpacket.view.adapter;

import com.frame.adapter.BaseQuickAdapter;
import com.frame.base.BaseQuickHolder;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.bean.ModularBean;

public class MineAdapter extends BaseQuickAdapter<ModularBean.DataBean, BaseQuickHolder> {
    public MineAdapter() {
        super(R.layout.item_mine);
    }

    @Override
    protected void convert(BaseQuickHolder helper, ModularBean.DataBean item) {
        helper.setImageByUrl(R.id.modular_img, item.ImgUrl, mContext);
        helper.setText(R.id.modular_title, item.Title);
        helper.setText(R.id.modular_vice_title, item.Subtitle);
        // Taps on layout_modular reach the adapter's child-click listener with the row position.
        helper.addOnClickListener(R.id.layout_modular);

    }
}
