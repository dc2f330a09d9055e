/*
 * Walks a list of server addresses on the activity, requesting each in turn. Every response or
 * failure funnels into onError. There the activity's attemptCount picks the next index in
 * serverUrlArray, until urlCount addresses have been tried.
 */
package com.pelrorex.redpacket.view.activity;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

import java.io.IOException;

class NetworkRetryObserver implements Observer<ResponseBody> {
    final TestActivity activity;

    NetworkRetryObserver(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onNext(ResponseBody response) {
        try {
            //这个的作用是 在请求完网络后 查看请求数据 就跟返回值的效果是一样的
            String string = response.string();
            Log.e("网络重连", "请求成功");
            // A successful response is also routed to onError, so the next address is requested
            // anyway.
            onError(new Throwable("地址错误"));//模仿地址错误 主要是为了再次请求
            Log.e("网络重连", "当前数据" + string);
        } catch (IOException e) {
            onError(new Throwable("地址错误"));//模仿地址错误 主要是为了再次请求
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e("网络重连", "当前请求次数" + activity.attemptCount);
        Log.e("网络重连", "onError");

        // 服务器请求的地址错误 或者是无法连接 循环请求处理
        if (activity.attemptCount < activity.urlCount) {
            activity.connectToUrl(activity.serverUrlArray[activity.attemptCount]);
            // The count is raised after connectToUrl is called, so the index used is the value
            // from before this call.
            activity.attemptCount += 1;
        } else if (activity.attemptCount == activity.urlCount) {
            // 所有地址均无法访问
            Log.e("网络重连",
                    "服务器请求无响应，请稍候再试");
        }

    }

    @Override
    public void onComplete() {
        Log.e("网络重连", "onComplete");
    }
}
