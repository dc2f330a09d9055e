/*
 * View contract for a detail screen. It shows a news page through an AppWallJsBridge with a title
 * and can hide it again. It also has one setter per count, text, progress, rank, position and
 * countdown value it displays.
 */
package com.talrotor.apollo.page.callback

import com.talrotor.apollo.page.presenter.AppWallWebPresenter

interface DetailView {
    fun showNewsDetail(bridge: AppWallWebPresenter.AppWallJsBridge, title: String)
    fun hideDetail()
    fun showAlertLayout(count: Int)
    fun showLikeCount(count: Int)
    fun showShareCount(count: Int)
    fun showCoinReward(count: Int)
    fun showCountdown(time: Int)
    fun showCoinText(title: String?)
    fun showCoinCount(count: Int)
    fun showProgress(progress: Int)
    fun showScore(count: Int)
    fun showRankText(title: String)
    fun showRank(count: Int)
    fun loadUrl(title: String)
    fun showTimeLeft(time: Int)
    fun showTimeText(title: String)
    fun showPositionText(title: String)
    fun showPosition(count: Int)
}
