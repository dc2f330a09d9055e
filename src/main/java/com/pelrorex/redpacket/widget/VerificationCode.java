package com.pelrorex.redpacket.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * "获取验证码" button: once a code is asked for a phone number it is disabled and counts down
 * ("60s后重发" … "1s后重发"), then shows "重新获取" and can be tapped again. The countdown stops
 * when the view leaves its window.
 */
public class VerificationCode extends AppCompatTextView {

    private static final int COUNT_DOWN_SECONDS = 60;

    private Disposable disposable;

    public VerificationCode(Context context) {
        super(context);
    }

    public VerificationCode(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts the resend countdown for the phone number. The app's API list has no request for
     * sending the code, so none is sent from here.
     */
    public void start(String phone) {
        release();
        setEnabled(false);
        disposable = Observable.intervalRange(0, COUNT_DOWN_SECONDS + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // The last tick (0 left) is followed at once by the completion below.
                        if (aLong < COUNT_DOWN_SECONDS) setText((COUNT_DOWN_SECONDS - aLong) + "s后重发");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setText("重新获取");
                        setEnabled(true);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        setText("重新获取");
                        setEnabled(true);
                    }
                });
    }

    private void release() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        release();
        super.onDetachedFromWindow();
    }
}
