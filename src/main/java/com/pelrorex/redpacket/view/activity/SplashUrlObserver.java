/*
 * Observes one domain ping for SplashActivity. A response makes that domain the current base url
 * and requests the version; an error moves on to the next domain or, after the last one, shows the
 * server-error dialog.
 */
package com.pelrorex.redpacket.view.activity;

import com.frame.config.GlobalConfig;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class SplashUrlObserver implements Observer<okhttp3.ResponseBody> {

    final SplashActivity activity;
    final String url;

    SplashUrlObserver(SplashActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(okhttp3.ResponseBody responseBody) {
        GlobalConfig.setCurrentUrl(url);
        activity.mPresenter.getVersion();
    }

    @Override
    public void onError(Throwable e) {
        // Try the next domain; once all have failed, report a server error.
        if (activity.urlIndex < activity.urlCount) {
            activity.checkUrl(activity.domainUrls[activity.urlIndex]);
            // The index is advanced after the next ping starts. With three domains, urlIndex goes
            // 1→2→3 as domains 0 and 1 fail, and domain 2's failure finds 3 == urlCount and shows
            // the dialog.
            activity.urlIndex++;
        } else if (activity.urlIndex == activity.urlCount) {
            activity.showErrorDialog(true);
        }
    }

    @Override
    public void onComplete() {

    }
}
