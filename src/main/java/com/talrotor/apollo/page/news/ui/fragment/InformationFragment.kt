/*
 * Hosts the news tab screen: the config read from its arguments goes to a NewsTabView presenter,
 * and a DateCoinsView helper runs an animator, a countdown and date-coin requests. When the lazy
 * visibility callback finds the view created and visible, it starts the animator, loads the tabs
 * and requests coins. Going invisible or pausing stops the animator and countdown. A resume after
 * a pause reloads the reward packet and coins, and tearing down the view stops the download
 * service if it is running.
 */
package com.talrotor.apollo.page.news.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.ad.sdk.manager.AppContext
import app.netinfo.DisplayUtils
import com.talrotor.apollo.cms.common.BaseFragment
import com.talrotor.apollo.cms.model.NewsConfig
import com.talrotor.apollo.page.Layout
import com.talrotor.apollo.page.appwall.service.NewsDownLoadServices
import com.talrotor.apollo.page.news.presenter.DateCoinsView
import com.talrotor.apollo.page.news.presenter.NewsTabView

class InformationFragment : BaseFragment() {

    private var presenter: NewsTabView? = null
    private var newsViewHelper: DateCoinsView? = null
    private var config: NewsConfig? = null
    /**
     * Starts true so the first onResume skips the refresh. onPause sets it false, and the next
     * onResume sets it back to true after reloading, so false means a pause has happened since the
     * last resume.
     */
    private var paused = true

    override fun getLayoutId(): Int {
        return Layout.fragment_information
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "config" argument, as with the no-argument newInstance, leaves config null,
        // and that null is handed to the presenter in initViews.
        config = if (arguments?.getSerializable("config") != null) {
            arguments?.getSerializable("config") as NewsConfig?
        } else {
            null
        }
    }

    override fun initViews(view: View) {
        newsViewHelper = DateCoinsView(activity, view)
        // onCreate runs before initViews, so config is already read when the presenter is built.
        presenter = NewsTabView(this, view, config)
    }

    override fun initData() {
        super.initData()
        // Forces the user-visible hint to true once data setup runs.
        userVisibleHint = true
    }

    override fun onVisibleLazy() {
        super.onVisibleLazy()
        if (isViewCreated && isVisibleToUser) {
            newsViewHelper?.startAnimator()
            presenter?.loadInitialTabs()
            newsViewHelper?.requestDateCoins()
        }
    }

    override fun onInvisible() {
        super.onInvisible()
        newsViewHelper?.stopAnimator()
        newsViewHelper?.stopCountdown()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.refreshTabs()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The service is found by its fully qualified class name as a string, so renaming or
        // moving NewsDownLoadServices means this string must change too.
        if (DisplayUtils.isServiceRunning(AppContext.getContext(), "com.talrotor.apollo.page.appwall.service.NewsDownLoadServices")) {
            context?.stopService(Intent(context, NewsDownLoadServices::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        if (!paused) {
            paused = true
            presenter?.loadRewardPacket()
            newsViewHelper?.requestDateCoins()
        }
    }

    override fun onPause() {
        super.onPause()
        paused = false
        newsViewHelper?.stopAnimator()
        newsViewHelper?.stopCountdown()
    }

    companion object {

        fun newInstance(styleConifg: NewsConfig): InformationFragment {
            val fragment = InformationFragment()
            val bundle = Bundle()
            bundle.putSerializable("config", styleConifg)
            fragment.arguments = bundle
            return fragment
        }

        fun newInstance(): InformationFragment {
            return InformationFragment()
        }
    }
}
