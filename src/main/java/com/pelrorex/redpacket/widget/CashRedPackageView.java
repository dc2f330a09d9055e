/*
 * Shows a cash red packet card. From construction, two circles pulse forever; setCountdownTime
 * runs a per-second countdown in the time row, and when the countdown completes the receive button
 * replaces it. Tapping receive forwards to the listener set through setLqRedPkgListner, so that
 * listener has to be set before the button is tapped. clear stops the countdown subscription and
 * the circle animators; FullScreenRedPacketLayout calls it when it leaves the window.
 */
package com.pelrorex.redpacket.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrorex.redpacket.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * 中间的现金红包布局
 */
public class CashRedPackageView extends RelativeLayout {
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.receive)
    TextView receive;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.wcircle_1)
    View wcircle_1;
    @BindView(R.id.wcircle_2)
    View wcircle_2;
    @BindView(R.id.layout_time)
    LinearLayout layout_time;

    /**
     * Listener called when receive is tapped; FullScreenRedPacketLayout hands it over only when
     * its flip animation ends.
     */
    FullScreenRedPacketLayout.onReceiveClick receiveClick;
    /**
     * Current countdown subscription; each startCountDown replaces it, and clear disposes it.
     */
    Disposable disposable;

    public void setCountdownTime(int countdownTime) {
        this.startCountDown(countdownTime);
    }

    /**
     * Holds the most recently built circle animator, which after construction is the one for
     * wcircle_2.
     */
    ObjectAnimator objectAnimator;
    /**
     * Keeps wcircle_1's animator, because the second startAnim call overwrites objectAnimator.
     */
    ObjectAnimator firstAnimator;

    public CashRedPackageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_cashred, this);
        ButterKnife.bind(this);
        // wcircle_2 starts 500 ms later, so the two circles pulse out of phase.
        startAnim(wcircle_1, 0);
        firstAnimator = objectAnimator;
        startAnim(wcircle_2, 500);
        receive.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //领取红包
                receiveClick.onReceive();
            }
        });
    }

    @SuppressLint("CheckResult")
    private void startCountDown(final int countdownTime) {
        layout_time.setVisibility(View.VISIBLE);
        receive.setVisibility(View.GONE);
        // Disposing the old subscription stops an earlier countdown from still writing to the time
        // row or switching visibility later.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Emits 0 up to countdownTime-1, one value a second, the first at once. With 10 the text
        // goes 10s, 9s ... 1s, and completion then shows receive. A count of 0 completes straight
        // away.
        disposable = Observable.intervalRange(0, countdownTime, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(new Function<Throwable, Long>() {
                    @Override
                    public Long apply(Throwable throwable) throws Exception {
                        return 0L;
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        layout_time.setVisibility(View.GONE);
                        receive.setVisibility(View.VISIBLE);
                    }
                }).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        time.setText((countdownTime - aLong) + "s");
                    }
                });


    }

    /**
     * Stops the countdown and cancels both circle animators. Safe to call repeatedly.
     */
    public void clear() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Only a still-running objectAnimator is cancelled and cleared, while firstAnimator is
        // cancelled whenever it is set.
        if (objectAnimator != null && objectAnimator.isRunning()) {
            objectAnimator.cancel();
            objectAnimator = null;
        }
        if (firstAnimator != null) {
            firstAnimator.cancel();
            firstAnimator = null;
        }
    }

    public void setAmount(String s) {
        money.setText(s);
    }

    public void setLqRedPkgListner(FullScreenRedPacketLayout.onReceiveClick receiveClick) {
        this.receiveClick = receiveClick;
    }

    private void startAnim(View v, long delay) {

        // Each cycle shrinks the circle from full size to 30% while fading it in from 10% to full
        // opacity, over 1500 ms, repeating without end.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.3f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.3f);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0.1f, 1f);
        objectAnimator = ObjectAnimator.ofPropertyValuesHolder(v, scaleX, scaleY, alpha);
        // 时间插值器 加速
        objectAnimator.setInterpolator(new AccelerateInterpolator());
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // 设置时长
        objectAnimator.setDuration(1500);
        objectAnimator.setStartDelay(delay);
        objectAnimator.start();
    }
}
