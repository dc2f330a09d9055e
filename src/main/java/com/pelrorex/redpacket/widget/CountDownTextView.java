/*
 * Text view that counts down to zero in HH:MM:SS, ticking once a second on the main thread, and
 * tells an optional listener when the display reaches 00:00:00. Each startCountDown first releases
 * any running subscription, so only one countdown runs at a time; release also stops it from
 * outside. Hours are taken modulo 24, so a span of a day or more shows only its remainder.
 */
package com.pelrorex.redpacket.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class CountDownTextView extends AppCompatTextView {

    private Disposable disposable;

    private OnCountDownListener onCountDownListener;

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * targetTime is in seconds, and timeDifference, also in seconds, is added to the device clock
     * to get the current time.
     */
    public void startCountDown(long targetTime, long timeDifference) {//targetTime为秒数
        release();
        long timeStamp = System.currentTimeMillis() / 1000 + timeDifference;
        // startTime is minus the seconds left. Zero or positive means the target has passed, so
        // the display is set to zero and no listener is called.
        final long startTime = timeStamp - targetTime;
        if (startTime >= 0) {
            setText("00:00:00");
            return;
        }
        // Counts from startTime up to 0. With 3 seconds left it emits -3, -2, -1, 0, shows
        // 00:00:03 down to 00:00:00, and calls onFinish on 0.
        disposable = Observable
                .intervalRange(startTime, -startTime + 1, 0, 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        int hour = (int) ((-aLong / 60 / 60) % 24);
                        int minute = (int) ((-aLong / 60) % 60);
                        int second = (int) ((-aLong) % 60);
                        String text = getFriendText(hour) + ":" + getFriendText(minute) + ":" + getFriendText(second);
                        setText(text);
                        if (aLong == 0 && onCountDownListener != null) {
                            onCountDownListener.onFinish();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * The target is need when canget is true, otherwise endtime. timeStamp is subtracted from it,
     * and the result is the number of seconds to count.
     */
    public void startCountDown(boolean canget, long timeStamp, long endtime, long need) {
        release();
        long remaining;
        if (canget) {
            remaining = need - timeStamp - 0;
        } else {
            remaining = endtime - timeStamp - 0;
        }
        final long finalTime = remaining;

        // When there is nothing left to count, the view shows 99:99:99 and calls no listener.
        if (remaining <= 0) {
            setText("99:99:99");
            return;
        }
        //开始倒计时
        disposable = Observable.intervalRange(1, remaining, 0, 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        long l = finalTime - aLong;
                        int hour = (int) ((l / 60 / 60) % 24);
                        int minute = (int) ((l / 60) % 60);
                        int second = (int) ((l) % 60);
                        String text = getFriendText(hour) + ":" + getFriendText(minute) + ":" + getFriendText(second);
                        setText(text);
                        if (l == 0 && onCountDownListener != null) {
                            onCountDownListener.onFinish();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Pads single-digit values with a leading zero, so 7 becomes 07.
     */
    private String getFriendText(int time) {
        return time < 10 ? ("0" + time) : String.valueOf(time);
    }

    public void release() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    public void setOnCountDownListener(OnCountDownListener onCountDownListener) {
        this.onCountDownListener = onCountDownListener;
    }

    public interface OnCountDownListener {
        void onFinish();
    }
}
