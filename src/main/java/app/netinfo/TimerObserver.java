/*
 * Forwards each interval value from RxTimer.start to the TimerCallback, cast to Long. onSubscribe
 * stores its Disposable in RxTimer.disposable, which is what RxTimer.cancel disposes. Errors and
 * completion are only logged, and only on dev devices.
 */
package app.netinfo;

final class TimerObserver implements io.reactivex.Observer {
    final RxTimer.TimerCallback callback;

    TimerObserver(RxTimer.TimerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onNext(Object value) {
        onTick((Long) value);
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {
        RxTimer.disposable = d;
    }

    public void onTick(Long tick) {
        if (null != callback) {
            callback.onTick(tick);
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.logDebug("RxTimerUtil", "interval:onComplete");
    }

    @Override
    public void onComplete() {
        LogUtil.logDebug("RxTimerUtil", "interval:onComplete");
    }
}
