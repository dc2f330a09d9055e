/*
 * Runs a callback on the Android main thread at a fixed interval. start cancels any earlier timer,
 * then subscribes a TimerObserver, which stores its Disposable in the static field that cancel
 * disposes. Ticks count up from 0, and the first arrives after one full interval.
 */
package app.netinfo;

import java.util.concurrent.TimeUnit;

//计时器
public class RxTimer {

    static io.reactivex.disposables.Disposable disposable;

    /**
     * 间隔固定时间重复执行
     */
    public static void start(long milliSeconds, final TimerCallback callback) {
        // Each call starts a new timer and cancels any earlier one.
        cancel();
        io.reactivex.Observable.interval(milliSeconds, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new TimerObserver(callback));

    }

    /**
     * 取消
     */
    public static void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public interface TimerCallback {
        void onTick(long tick);
    }
}
