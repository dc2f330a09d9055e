/*
 * Test screen that sends a request to one entry of a list of server addresses and hands the
 * response to NetworkRetryObserver. initData splits the address string, records how many entries
 * there are and creates the ApiService. The button restarts from the first entry. urlCount,
 * attemptCount and connectToUrl are package-visible, so the observer built with this activity can
 * reach them.
 */
package com.pelrorex.redpacket.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;

import butterknife.OnClick;

import com.frame.base.BaseModel;
import com.frame.base.activity.BaseRequestActivity;
import com.frame.bean.BaseBean;
import com.frame.net.ApiService;
import com.frame.net.RetrofitClient;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.presenter.TestPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TestActivity extends BaseRequestActivity<TestPresenter, BaseBean> {

    private String serverUrls = "https://service.example//api/@https://service.example//api/@http://203.0.113.185:8081/";
    String[] serverUrlArray;

    @Override
    protected TestPresenter setPresenter() {
        return new TestPresenter(this);
    }

    @Override
    @SuppressLint("CheckResult")
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // The regex escapes '@' to match it literally; the string holds two separators, so three
        // entries result, urlCount becomes 3, and Java's split drops trailing empty entries.
        serverUrlArray = serverUrls.split("\\@");
        urlCount = serverUrlArray.length;
        apiService = RetrofitClient.getInstance().create(ApiService.class);
        // apiService must be created first, because connectToUrl uses it straight away.
        connectToUrl(serverUrlArray[0]);
    }

    ApiService apiService;
    int urlCount = 1;
    int attemptCount = 1;


    @SuppressLint("CheckResult")
    final void connectToUrl(String url) {
        Log.e("网络重连","地址："+url);
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where NetworkRetryObserver receives it.
        apiService.requestUrl(url).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetworkRetryObserver(this));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_test;
    }

    @Override
    public void requestSuccess(BaseBean data, BaseModel.LoadMode loadMode, Object tag, int whichMethod) {

    }

    @Override
    protected void reRequest() {

    }

    @OnClick(R.id.test)
    public void onViewClicked() {
        // Resets the attempt count before starting over from the first entry. serverUrlArray is
        // set only in initData, so this relies on initData having run.
        attemptCount = 1;
        connectToUrl(serverUrlArray[0]);
    }
}
