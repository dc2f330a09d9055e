/*
 * Drives the reading-progress countdown that ReadRewardPresenter.startCountdown starts. Each
 * interval tick becomes a progress value, and the read is finished once progress passes 100. It
 * writes back to three shared presenter fields: countdownDisposable, so the presenter can cancel
 * the timer; countdownFinished, which gates new countdowns; and readState.
 */
package com.talrotor.apollo.page.news.presenter;

import android.text.TextUtils;

import app.usersettings.UserSettings;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class CountdownObserver implements Observer<Long> {

    final ReadRewardPresenter presenter;
    final int startProgress;

    CountdownObserver(ReadRewardPresenter readRewardPresenter, int progress) {
        presenter = readRewardPresenter;
        startProgress = progress;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Stored so that release and the finishing tick can dispose the interval.
        presenter.countdownDisposable = disposable;
        presenter.countdownFinished = false;
    }

    @Override
    public void onNext(Long aLong) {
        onTick(aLong);
    }

    @Override
    public void onError(Throwable throwable) {
        presenter.countdownFinished = true;
    }

    @Override
    public void onComplete() {
        // Reached when all ticks ran without passing 100. Marking the countdown finished lets
        // startCountdown begin a new run.
        presenter.countdownFinished = true;
        if (presenter.countdownDisposable != null && !presenter.countdownDisposable.isDisposed()) {
            presenter.countdownDisposable.dispose();
            presenter.countdownDisposable = null;
        }
    }

    public void onTick(Long tick) {
        // Progress is the starting progress plus the tick index. For example, starting at 80,
        // ticks 0 to 20 show 80 to 100, and tick 21 gives 101, which ends the countdown.
        int progress = startProgress + tick.intValue();
        if (progress < 101) {
            presenter.countdownFinished = false;
            presenter.view.updateProgress(progress);
        } else {
            // readState 1 makes startCountdown refuse new countdowns, and the saved progress
            // resets to 0.
            presenter.readState = 1;
            presenter.view.updateProgress(0);
            UserSettings.setReadProgress(0);
            presenter.countdownFinished = true;
            presenter.view.onCountdownFinished();
            if (presenter.countdownDisposable != null && !presenter.countdownDisposable.isDisposed()) {
                presenter.countdownDisposable.dispose();
                presenter.countdownDisposable = null;
            }

            // Reports view state 2 without an ad URL and state 3 with one.
            if (TextUtils.isEmpty(presenter.adUrl)) {
                presenter.view.setReadState(2);
            } else {
                presenter.view.setReadState(3);
            }
        }
    }
}
