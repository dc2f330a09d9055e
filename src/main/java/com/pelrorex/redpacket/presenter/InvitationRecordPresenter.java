/*
 * Posts one page of the current user's invitation records to INVITATION_RECORD, tagged
 * getInvitationRecords and parsed as InvitationRecordBean. Callers count pages from 1, since only
 * page 1 gets the first-load style and mode.
 */
package com.pelrorex.redpacket.presenter;

import com.frame.api.ApiUrls;
import com.frame.base.BaseModel;
import com.frame.base.BasePresenter;
import com.frame.common.AccountPrefs;
import com.pelrorex.redpacket.bean.InvitationRecordBean;
import com.pelrorex.redpacket.view.activity.InvitationRecordActivity;

/**
 * Typed on InvitationRecordActivity, so only that screen can host this presenter.
 */
public class InvitationRecordPresenter extends BasePresenter<InvitationRecordActivity> {
    public InvitationRecordPresenter(InvitationRecordActivity context) {
        super(context);
    }

    /**
     * 描述：获取邀请记录列表
     */
    public void loadInvitationRecords(int page) {
        // Page 1 uses the dialog-and-view loader in FIRST mode, later pages load silently; 15 a
        // page, as the other lists.
        createRequestBuilder()
                .setLoadStyle(page == 1 ? BaseModel.LoadStyle.DIALOG_VIEW : BaseModel.LoadStyle.NONE)
                .setLoadMode(page == 1 ? BaseModel.LoadMode.FIRST : BaseModel.LoadMode.LOAD_MODE)
                .setRequestTag("getInvitationRecords")
                .putParam("UserID", AccountPrefs.getUid())
                .putParam("PagedIndex", page)
                .putParam("PagedSize", 15)
                .create()
                .post(ApiUrls.INVITATION_RECORD, InvitationRecordBean.class);
    }
}
