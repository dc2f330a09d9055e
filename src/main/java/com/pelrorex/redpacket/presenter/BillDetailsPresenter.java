/*
 * Fetches one page of the current user's bill details for BillDetailsActivity, posting to
 * ApiUrls.BILL_DETAILS with BillDetailsBean as the response class.
 */
package com.pelrorex.redpacket.presenter;

import com.frame.api.ApiUrls;
import com.frame.base.BaseModel;
import com.frame.base.BasePresenter;
import com.frame.common.AccountPrefs;
import com.pelrorex.redpacket.bean.BillDetailsBean;
import com.pelrorex.redpacket.view.activity.BillDetailsActivity;

public class BillDetailsPresenter extends BasePresenter<BillDetailsActivity> {
    public BillDetailsPresenter(BillDetailsActivity context) {
        super(context);
    }

    /**
     * 描述：获取账单详情列表
     *
     * @param FlowType 资金流向
     */
    public void loadBillDetails(int FlowType,int page){
        // Page 1 uses the DIALOG_VIEW load style and FIRST load mode, while any other page, e.g.
        // 2, uses NONE and LOAD_MODE. The user id is read from AccountPrefs.getUid() at call time,
        // and each page asks for 15 rows.
        createRequestBuilder()
                .setLoadStyle(page==1?BaseModel.LoadStyle.DIALOG_VIEW:BaseModel.LoadStyle.NONE)
                .setLoadMode(page==1?BaseModel.LoadMode.FIRST: BaseModel.LoadMode.LOAD_MODE)
                .setRequestTag("getBillDetails")
                .putParam("UserID", AccountPrefs.getUid())
                .putParam("PagedIndex",page)
                .putParam("PagedSize",15)
                .putParam("FlowType",FlowType)
                .create()
                .post(ApiUrls.BILL_DETAILS, BillDetailsBean.class);
    }
}
