/*
 * Binds each bill record into a list row. The row shows an icon chosen by flow type, the title,
 * the remark, the running balance, the formatted time, and a signed amount colored by its
 * direction. The context given to the constructor supplies the color resources.
 */
package com.pelrorex.redpacket.view.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.frame.adapter.BaseQuickAdapter;
import com.frame.base.BaseQuickHolder;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.bean.BillDetailsBean;

public class BillDetailsAdapter extends BaseQuickAdapter<BillDetailsBean.DataBeanX.DataBean, BaseQuickHolder> {

    /**
     * Field that stores the constructor's context; the amount color lookup in convert reads from
     * it.
     */
    private Context mContext;

    public BillDetailsAdapter(Context context) {
        super(R.layout.item_bill_details);
        this.mContext = context;
    }


    @Override
    protected void convert(BaseQuickHolder helper, BillDetailsBean.DataBeanX.DataBean item) {
        helper.setImageResource(R.id.bill_img, getFlowIcon(item.FlowType));
        helper.setText(R.id.bill_name, item.Title);
        helper.setText(R.id.bill_remake, item.Remark);
        helper.setText(R.id.bill_balance, "余额：" + item.CurBalance + " 元");
        // AddTime is in seconds, and the 1000L factor turns it into the milliseconds TimeUtils
        // expects, as a long. For example, 90 becomes 90000.
        helper.setText(R.id.bill_time, TimeUtils.millis2String(item.AddTime * 1000L));
        // Rows whose Balance is null or empty skip both the amount color and the amount text.
        if (!TextUtils.isEmpty(item.Balance)) {
            int moneyColor;
            // The sign in the string picks the color: "+12.00" shows red, and anything without a
            // plus, such as "-5.00", shows green.
            if (item.Balance.contains("+")) {
                moneyColor = R.color.red;
            } else {
                moneyColor = R.color.green;
            }
            helper.setTextColor(R.id.bill_money, mContext.getResources().getColor(moneyColor));
            helper.setText(R.id.bill_money, item.Balance);
        }
    }

    /**
     * Maps the numeric flow type to an icon. Types 0 and 1 share the task icon, and 5 and 6 share
     * the share icon. Any type not listed, such as 3, keeps the initial task icon.
     */
    private int getFlowIcon(int flowType) {
        int flowIcon = R.mipmap.flow_task;
        switch (flowType) {
            case 0:
                flowIcon = R.mipmap.flow_task;
                break;
            case 1:
                flowIcon = R.mipmap.flow_task;
                break;
            case 2:
                flowIcon = R.mipmap.flow_shake;
                break;
            case 10:
                flowIcon = R.mipmap.flow_wx_draw;
                break;
            case 4:
                flowIcon = R.mipmap.flow_sign;
                break;
            case 5:
                flowIcon = R.mipmap.flow_share;
                break;
            case 6:
                flowIcon = R.mipmap.flow_share;
                break;
            default:
        }
        return flowIcon;
    }
}
