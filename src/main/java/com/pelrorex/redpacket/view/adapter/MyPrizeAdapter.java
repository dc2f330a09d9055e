/*
 * Shows each prize as a row with its picture, its name, and the time text exactly as the bean
 * holds it.
 */
package com.pelrorex.redpacket.view.adapter;

import android.content.Context;

import com.frame.adapter.BaseQuickAdapter;
import com.frame.base.BaseQuickHolder;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.bean.MyPrizeBean;

public class MyPrizeAdapter extends BaseQuickAdapter<MyPrizeBean.DataBeanX.DataBean, BaseQuickHolder> {

    /**
     * Stores the constructor's context, which is handed to the image loader for each row.
     */
    private Context mContext;

    public MyPrizeAdapter(Context context) {
        super(R.layout.item_myprize);
        this.mContext = context;
    }


    @Override
    protected void convert(BaseQuickHolder helper, MyPrizeBean.DataBeanX.DataBean item) {
        helper.setImageByUrl(R.id.prize_img, item.PicUrl, mContext);
        helper.setText(R.id.prize_detail, item.PrizeName);
        helper.setText(R.id.prize_time, item.AddTime);
    }
}
