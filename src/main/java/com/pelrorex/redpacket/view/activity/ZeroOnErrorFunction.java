/*
 * Error fallback for a Long stream in NewWebActivity: any throwable is absorbed and replaced by 0.
 */
package com.pelrorex.redpacket.view.activity;

class ZeroOnErrorFunction implements io.reactivex.functions.Function<Throwable, Long> {
    final NewWebActivity activity;

    ZeroOnErrorFunction(NewWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public Long apply(Throwable throwable) throws Exception {
        return 0L;
    }
}
