/*
 * Drives the reading-reward header: it binds the search entry and the reward area, shows a
 * countdown until coins can be claimed, and presents the claim result. DateCoinsPresenter makes
 * the network calls and reports back through the ReadRewardView methods here. A successful claim
 * chains into a status refresh and a news fetch whose item goes into the result popup. The
 * countdown state lives in leftSeconds, minutes and seconds, which CountdownListener changes. The
 * text "领取" in dateText is what RewardClickListener reads as "claimable".
 */
package com.talrotor.apollo.page.news.presenter

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.ad.sdk.manager.AppContext
import app.ad.manager.AppConfig
import app.netinfo.RxTimer
import app.netinfo.DisplayUtils
import com.talrotor.apollo.cms.model.DateCoins
import com.talrotor.apollo.cms.model.NewsEntity
import com.talrotor.apollo.cms.widget.AdCoinPopup
import com.talrotor.apollo.cms.widget.DimmedPopupWindow
import com.talrotor.apollo.page.Layout
import com.talrotor.apollo.page.PageViewIds
import com.talrotor.apollo.page.callback2.PageLifecycle
import com.talrotor.apollo.page.callback2.ReadRewardView

class DateCoinsView(internal val context: Context? , mParent: View) :
    ReadRewardView {
    private val searchLayout: RelativeLayout?
    private val datecoinsLayout: RelativeLayout?
    internal val dateText: TextView?
    private val topLayout: RelativeLayout?
    private val tioIcon: ImageView?
    private var descText: TextView? = null
    internal var dialog: DimmedPopupWindow? = null
    private var animator: ObjectAnimator? = null
    /**
     * Built during construction, so context must be an Activity; a null or non-Activity context
     * makes the cast throw here.
     */
    internal val resultDialog: AdCoinPopup = AdCoinPopup(context as Activity)

    /**
     * Whole minutes and leftover seconds of leftSeconds, rewritten by every formatCountdown call.
     */
    internal var minutes = 0L
    internal var seconds = 0L
    /**
     * Remaining countdown, set from the status response and lowered once per tick, never below
     * zero.
     */
    internal var leftSeconds = 0L

    /**
     * Typed as PageLifecycle, so the requests are reached only through onResume, onPause and
     * onDestroy.
     */
    internal val presenter : PageLifecycle = DateCoinsPresenter(this)

    /**
     * The views must be looked up before bindListeners and refreshLayout, which use them. A
     * missing id leaves its field null, and that feature is skipped through the safe calls.
     */
    init {
        searchLayout = mParent.findViewById<View>(PageViewIds.id_fragment_main_search_layout) as RelativeLayout?
        datecoinsLayout = mParent.findViewById<View>(PageViewIds.id_fragment_information_datecoins_layout) as RelativeLayout?
        dateText = mParent.findViewById<View>(PageViewIds.id_fragment_information_datecoins_date) as TextView?
        topLayout = mParent.findViewById<View>(PageViewIds.id_fragment_information_top) as RelativeLayout?
        tioIcon = mParent.findViewById<View>(PageViewIds.id_fragment_information_tio_icon) as ImageView?
        bindListeners()
        refreshLayout()
    }

    private fun bindListeners() {
        searchLayout?.setOnClickListener(SearchClickListener(this))
        datecoinsLayout?.setOnClickListener(RewardClickListener(this))
    }

    fun startAnimator() {
        if (animator != null && !animator!!.isRunning) {
            animator?.start()
        }
    }

    fun stopAnimator() {
        if (animator != null && animator!!.isRunning) {
            animator?.cancel()
        }
    }

    /**
     * Called after a successful claim. It puts the amount with AppConfig.coinUnit into the result
     * popup, then fetches a news item for that popup through presenter.onDestroy.
     */
    override fun showRewardText(coins: String) {
        resultDialog?.setCoinMessage(coins + AppConfig.coinUnit, "奖励已到账", false)
        presenter.onDestroy()
    }

    /**
     * Code "105" keeps the popup open with the server message and still loads a news item. Any
     * other code closes the popup and shows a toast instead.
     */
    override fun showRewardPair(code: String, msg: String) {
        if (TextUtils.equals(code, "105")) {
            resultDialog?.setCoinMessage("领取失败",msg, true)
            presenter.onDestroy()
        } else {
            resultDialog?.dismiss()
            DisplayUtils.showToast(AppContext.getContext(), "领取失败")
        }
    }

    override fun showRewardNews(entity: NewsEntity?) {
        resultDialog?.setNews(entity)
    }

    /**
     * A searchStyle of 1 shows the search bar and hides the icon; any other value does the
     * reverse.
     */
    private fun refreshLayout() {
        if (AppConfig.searchStyle == 1) {
            tioIcon?.visibility = View.GONE
            searchLayout?.visibility = View.VISIBLE
        } else {
            tioIcon?.visibility = View.VISIBLE
            searchLayout?.visibility = View.GONE
        }
        // The explanation popup is inflated once and reused, and tapping its content dismisses it.
        if (dialog == null) {
            if (context != null) {
                val view = LayoutInflater.from(context).inflate(Layout.dialog_datecoins_question, null, false)
                descText = view.findViewById<View>(PageViewIds.id_dialog_datecoins_des) as TextView?
                dialog = DimmedPopupWindow(context as Activity, view)
                view?.setOnClickListener(DialogDismissListener(this))
            }
        }
    }

    /**
     * Starts the status fetch; the result arrives in showDateCoins.
     */
    fun requestDateCoins() {
        presenter.onResume()
    }

    /**
     * Also writes minutes and seconds, which CountdownListener reads to detect the end. For
     * example, 125 gives 2 and 5, shown as "02:05". Exactly 60 minutes is shown as "00".
     */
    internal fun formatCountdown(): String {
        if (leftSeconds < 60) {
            minutes = 0
            seconds = leftSeconds
        } else {
            minutes = leftSeconds / 60
            seconds = leftSeconds - minutes * 60 // 余秒
        }
        var minuteStr = minutes.toString()
        var secondStr = seconds.toString()
        if (minuteStr.length == 1) {
            minuteStr = "0$minuteStr"
        } else {
            if (minutes == 60L) {
                minuteStr = "00"
            }
        }
        if (secondStr.length == 1) {
            secondStr = "0$secondStr"
        } else {
            if (seconds == 60L) {
                seconds = 0
                secondStr = "0$seconds"
            }
        }
        return "$minuteStr:$secondStr"
    }

    /**
     * Any running countdown is cancelled first, so each outcome below starts with no timer. A null
     * result, which comes from a failed request, hides the whole reward area.
     */
    override fun showDateCoins(coins: DateCoins?) {
        stopCountdown()
        if (coins == null) {
            datecoinsLayout?.visibility = View.GONE
            return
        }
        descText?.text = coins.desc
        datecoinsLayout?.visibility = View.VISIBLE
        // Any status other than 1, including a missing one, means the reward is claimable now.
        if (coins.status == null || coins.status != 1) {
            dateText?.text = "领取"
            return
        }

        // A missing left_seconds counts as 0: the text shows "00:00", and the first tick finds
        // minutes and seconds both 0 and switches to "领取". For 125 the text goes "02:05", "02:04"
        // and onward.
        leftSeconds = coins.left_seconds ?: 0
        dateText?.text = formatCountdown()
        // 每秒回调一次。传1000
        RxTimer.start(1000, CountdownListener(this))
    }

    /**
     * This stops the timer through the RxTimer object itself, not through an instance held
     * here.
     */
    fun stopCountdown() {
        RxTimer.cancel()
    }
}
