/*
 * Binds TestActivity to BasePresenter without adding any request methods.
 */
package com.pelrorex.redpacket.presenter;

import com.frame.base.BasePresenter;
import com.pelrorex.redpacket.view.activity.TestActivity;

public class TestPresenter extends BasePresenter<TestActivity> {
    public TestPresenter(TestActivity context) {
        super(context);
    }
}
