/*
 * Maps any emitted string to whether the package stored in url is installed on the device; the
 * incoming value is not used.
 */
package com.pelrorex.redpacket.view.activity;

import com.blankj.utilcode.util.AppUtils;

import io.reactivex.functions.Function;

class MainUrlCheckPredicate implements Function<String, Boolean> {
    final MainActivity activity;

    final String url;

    MainUrlCheckPredicate(MainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public Boolean apply(String value) throws Exception {
        return AppUtils.isAppInstalled(url);
    }

}
