/*
 * Times reading on a page whose URL matches a regex, then requests a coin reward. removeHistory
 * arms the timer on the first match. hideHistory starts the countdown once, clearHistory pauses it
 * and showHistory resumes it. CountdownObserver advances readSecond and calls stopCountdown and
 * reportReadTime, and CoinsObserver hands the reward to the view.
 */
package com.talrotor.apollo.page.presenter2

import android.content.Context
import android.text.TextUtils
import app.ad.network.ApiClient
import app.ad.network.callback.RxSchedulers
import app.usersettings.UserSettings
import com.talrotor.apollo.page.search.KeywordListener
import com.talrotor.apollo.page.search.SearchHistoryView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/**
 * 计时器功能
 */
class ReadTimerPresenter(
    val mView: KeywordListener,
    private val mDeep_url_re: String,
    val description: String,
    val totalSeconds: Int,
    private val kwd: String,
    private val mContext: Context
) : SearchHistoryView {
    /**
     * Set by the first matching URL and never cleared, so later matches are ignored. hideHistory
     * starts nothing until it is set.
     */
    private var started = false
    private var resumed = false

    internal var disposable: Disposable? = null
    private var countdownStarted = false

    private val STATE_IDLE = 0
    private val STATE_COUNTING = 2
    private val STATE_PAUSED = 1

    private var state = STATE_IDLE
    internal var readSecond = 0

    override fun removeHistory(url: String) {
        if (TextUtils.isEmpty(mDeep_url_re) || TextUtils.isEmpty(url)) return
        // An invalid regex throws inside the try and is swallowed, which leaves the timer unarmed.
        try {
            val pattern = Pattern.compile(mDeep_url_re)
            if (pattern.matcher(url).matches() && !started) {
                started = true
                // With totalSeconds 30, "{readSecond}s read" is shown as "0s read". With a total
                // of zero the text is shown unchanged.
                val display = if (totalSeconds > 0 && description.contains("{readSecond}")) {
                    description.replace("{readSecond}", 0.toString())
                } else {
                    description
                }
                mView.onHotWordClick(display)
            }
        } catch (e: Exception) {
        }
    }

    override fun clearHistory() {
        if (state == STATE_COUNTING) {
            stopCountdown()
        }
    }

    override fun hideHistory() {
        // countdownStarted limits this path to a single start. Any later restart comes only
        // through showHistory, which needs PAUSED.
        if (started && !countdownStarted && totalSeconds > 0 && state == STATE_IDLE) {
            countdownStarted = true
            startCountdown()
        }
    }

    override fun showHistory() {
        // Only a paused, unfinished timer restarts, and readSecond carries over, so counting
        // continues where it stopped.
        if (state == STATE_PAUSED && !resumed && readSecond < totalSeconds) {
            startCountdown()
        }
    }

    private fun startCountdown() {
        state = STATE_COUNTING
        // The first tick arrives after one second and is delivered on the main thread. The
        // Disposable reaches this class through CountdownObserver.onSubscribe.
        Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CountdownObserver(this))
    }

    internal fun stopCountdown() {
        // A finished timer also ends up here. For that timer, it is showHistory's readSecond <
        // totalSeconds check that keeps it stopped.
        state = STATE_PAUSED
        disposable?.let { if (!it.isDisposed) it.dispose() }
    }

    /**
     * Called by CountdownObserver once readSecond equals totalSeconds. The response goes to
     * CoinsObserver.
     */
    internal fun reportReadTime() {
        ApiClient.searchInfoApi.getReadCoins(kwd, UserSettings.getSearchAppKey(mContext))
            .compose(RxSchedulers.schedulers())
            .subscribe(CoinsObserver(this))
    }
}
