/*
 * Shows a paged, pull-to-refresh list of NewsEntity tasks that AdPresenter fills through the
 * NewsListView callbacks, and handles taps on them. Scrolling to the last item increments page and
 * asks for more, which is appended. Pull-to-refresh resets page to 1 and replaces the list. A tap
 * with opentype "11" asks the presenter for details, and these come back in addNews as a task
 * dialog. That dialog's result, or a successful mini-program or deep-link launch, is passed to the
 * parent MainAppWallFragment's onTaskDialogResult. The presenter is null until initViews runs, so
 * earlier calls through it are skipped.
 */
package com.talrotor.apollo.page.appwall.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import app.ad.sdk.manager.AppContext
import app.listener.OnItemClickListener
import app.ad.manager.core.listener.ResultListener
import app.netinfo.DisplayUtils
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.talrotor.apollo.cms.common.BaseFragment
import com.talrotor.apollo.cms.model.NewsEntity
import com.talrotor.apollo.cms.widget.DialogHelper
import com.talrotor.apollo.cms.widget.LoadingDialog
import com.talrotor.apollo.page.AppColors
import com.talrotor.apollo.page.Layout
import com.talrotor.apollo.page.PageViewIds
import com.talrotor.apollo.page.ad.DetailRouter
import com.talrotor.apollo.page.ad.ReportManager
import com.talrotor.apollo.page.appwall.service.AppInstallUtils
import com.talrotor.apollo.page.appwall.ui.adapter.NewsAdapter
import com.talrotor.apollo.page.callback.NewsActionListener
import com.talrotor.apollo.page.callback.NewsListView
import com.talrotor.apollo.page.presenter.AdPresenter

/**
 * 任务列表Fragment
 * 通过newInstance创建实例
 */
class AppWallListFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener, ResultListener<NewsEntity>, OnItemClickListener<NewsEntity>, NewsListView {

    /**
     * Passed to AdPresenter; stays 0 when no arguments were set.
     */
    private var typeStatus: Int = 0
    private var adapter: NewsAdapter? = null
    private var presenter: NewsActionListener? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * 1-based page number: the scroll listener increments it and onRefresh resets it to 1.
     */
    private var page: Int = 1
    fun getPage(): Int {
        return page
    }

    fun setPage(page: Int) {
        this.page = page
    }

    /**
     * The cast is a no-op because the parameter already has type NewsEntity?.
     */
    override fun onItemClick(view: View?, position: Int, o: NewsEntity?) {
        handleItemClick(view, position, o as NewsEntity?)

    }

    /**
     * Called by the task dialog opened in addNews, which gets this fragment as its ResultListener.
     */
    override fun onResult(id: Int, o: NewsEntity?) {
        forwardToParent(id, o as NewsEntity?)

    }

    override fun getLayoutId(): Int {
        return Layout.fragment_task_list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, so the value matches the default unless
        // newInstance stored one.
        arguments?.getInt("typeStatus")?.let { typeStatus = it }
    }

    override fun initViews(view: View) {
        // Created once here and reused by every opentype "11" click. addNews and
        // hideLoading dismiss it.
        loadingDialog = LoadingDialog.show(context, "加载中...", true, false)
        presenter = AdPresenter(typeStatus, this)
        adapter = NewsAdapter(this)
        // Each lookup goes through this.view, so a missing view makes these calls do nothing.
        this.view?.findViewById<RecyclerView>(PageViewIds.id_fragment_task_content)?.layoutManager = LinearLayoutManager(context)
        this.view?.findViewById<RecyclerView>(PageViewIds.id_fragment_task_content)?.adapter = adapter
        this.view?.findViewById<SwipeRefreshLayout>(PageViewIds.id_fragment_task_refresh)?.setOnRefreshListener(this)
        this.view?.findViewById<SwipeRefreshLayout>(PageViewIds.id_fragment_task_refresh)?.setColorSchemeColors(resources.getColor(AppColors.color_ff4a4a))

        view!!.findViewById<RecyclerView>(PageViewIds.id_fragment_task_content).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
            //滚动
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The last attached child is only the last on-screen row, not necessarily the
                // adapter's last item, so the position check below is also needed.
                val lastVisibleItemView: View? = recyclerView.layoutManager!!.getChildAt(recyclerView.layoutManager!!.childCount - 1)
                //当最底部的Item显示的时候，去加载数据
                if (lastVisibleItemView != null) {
                    // Loads more only when the last child sits flush with the bottom padding and
                    // is the adapter's final item. For example, with 20 items and row 19 showing,
                    // page goes from 1 to 2 and is requested with isRefresh false, so showNewsList
                    // appends.
                    if (lastVisibleItemView.bottom == recyclerView.bottom - recyclerView.paddingBottom
                            && recyclerView.layoutManager!!.getPosition(lastVisibleItemView) == recyclerView.layoutManager!!.itemCount - 1) {
                        page++
                        presenter?.onTabChanged(false, page)
                    }
                }
            }
        })
    }

    override fun initData() {
        super.initData()
        // The first load passes isRefresh = false, so showNewsList appends via updateData instead
        // of clearing.
        presenter?.onTabChanged(false,page)
    }

    fun handleItemClick(view: View?, position: Int, entity: NewsEntity?) {
        // The start time is stamped before the permission check, so it is set even when the click
        // stops at the dialog.
        entity?.startTime = System.currentTimeMillis().toString()
        // Without usage-stats permission, only the permission dialog is shown and nothing is
        // reported or launched.
        if (!AppInstallUtils.hasUsageStatsPermission(context?.applicationContext)) {
            DialogHelper.showPermissionDialog(activity)
            return
        }
        //按照不同类型做不同操作:
        if (TextUtils.equals(entity?.opentype.toString(), "11")) {
            // The reply comes back in addNews on success or hideLoading on failure, and both
            // dismiss this dialog. A missing md5 is sent as "".
            ReportManager.reportNews(entity)
            loadingDialog?.show()
            presenter?.onNewsClick(entity, entity?.md5?: "")
        }else if(TextUtils.equals(entity?.opentype.toString(), "8")){
            ReportManager.reportNews(entity)
            val APP_ID = entity?.miniProgram?.appId
            // A WeChat API object is created on each click, using the appId of this entity's mini
            // program.
            val wxApi: IWXAPI = WXAPIFactory.createWXAPI(context, APP_ID)
            val req: WXLaunchMiniProgram.Req = WXLaunchMiniProgram.Req()
            req.userName = entity?.miniProgram?.miniId // 小程序原始id
            req.path = entity?.miniProgram?.miniPath // 拉起小程序页面的路径
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE // 正式版
            val sent: Boolean = wxApi.sendReq(req)
            // The parent is told to start a trial only if sendReq reports that the request was
            // handed to WeChat.
            if (sent) {
                if (parentFragment is MainAppWallFragment) {
                    if (entity != null) {
                        // Remaining play time is total minus time already played, with each
                        // missing value taken as 0. For example, totalTime 60 and palyTime 15 give
                        // 45.
                        entity.needPlayTime = (entity.playStatus?.totalTime ?: 0).toLong() - (entity.playStatus?.palyTime ?: 0)
                    }
                    (parentFragment as MainAppWallFragment).onTaskDialogResult(PageViewIds.id_dialog_task_bottom, entity) }
            }
        }else if(TextUtils.equals(entity?.opentype.toString(), "5")){
            ReportManager.reportNews(entity)
            // If opening the deep link throws, for example because no app handles it, the parent
            // is not notified and the entity's web page opens instead.
            try {
                val viewIntent = Intent("android.intent.action.VIEW", Uri.parse(entity?.deepLink))
                viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(viewIntent)
                if (parentFragment is MainAppWallFragment) {
                    if (entity != null) {
                        entity.needPlayTime = (entity.playStatus?.totalTime ?: 0).toLong() - (entity.playStatus?.palyTime ?: 0)
                    }
                    (parentFragment as MainAppWallFragment).onTaskDialogResult(PageViewIds.id_dialog_task_bottom, entity) }
            } catch (e: java.lang.Exception) {
                DetailRouter.openWebPage(entity?.title, entity?.url, context)
            }
        } else {
            // Every other opentype is routed by DetailRouter.
            DetailRouter.jump(entity, context)
        }
    }

    /**
     * Success path of an opentype "11" click: it stamps the end time, reports the show, and opens
     * the task dialog whose result returns through onResult.
     */
    override fun addNews(entity: NewsEntity) {
        loadingDialog?.dismiss()
        entity.endTime = System.currentTimeMillis().toString()
        ReportManager.reportShow(entity)
        DialogHelper.showTaskDialog(activity, entity, this)
    }

    /**
     * Failure path of an opentype "11" click: it closes the loader and asks the user to try
     * another app.
     */
    override fun hideLoading() {
        loadingDialog?.dismiss()
        DisplayUtils.showToast(AppContext.getContext(), "请应用换个试试吧")
    }
    //任务弹框消失
    fun forwardToParent(id: Int, entity: NewsEntity?) {
        // Other dialog ids are ignored, and nothing is forwarded unless the parent is a
        // MainAppWallFragment.
        if (id == PageViewIds.id_dialog_task_bottom) {
            if (parentFragment is MainAppWallFragment ) {
                (parentFragment as MainAppWallFragment).onTaskDialogResult(PageViewIds.id_dialog_task_bottom, entity)
            }

        }
    }

    override fun onRefresh() {
        page = 1
        // Passing true makes showNewsList clear the adapter instead of appending.
        presenter?.onTabChanged(true,page)
    }

    override fun showNewsList(entities: List<NewsEntity>, isRefresh: Boolean) {
        // Only the refresh path stops the spinner. Load-more and the first load append through
        // updateData.
        if (isRefresh) {
            view?.findViewById<SwipeRefreshLayout>(PageViewIds.id_fragment_task_refresh)?.isRefreshing = false
            adapter?.clearItems()
            adapter?.setData(entities)
        }else {
           adapter?.updateData(entities)
        }
    }

    /**
     * Despite its name, this runs when there is no data: it stops the spinner and shows a "no
     * data" toast.
     */
    override fun showLoading() {
        view?.findViewById<SwipeRefreshLayout>(PageViewIds.id_fragment_task_refresh)?.isRefreshing = false
        DisplayUtils.showToast(context, "暂时没有数据,换个时间段试试吧")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    companion object {
        fun newInstance(typeStatus: Int): AppWallListFragment {
            val fragment = AppWallListFragment()
            val args = Bundle()
            // Read back in onCreate.
            args.putInt("typeStatus", typeStatus) // 设置参数
            fragment.arguments = args
            return fragment
        }
    }
}
