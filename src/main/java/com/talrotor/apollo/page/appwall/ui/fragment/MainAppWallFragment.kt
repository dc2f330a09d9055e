/*
 * Hosts the task list and manages trial plays. It binds AppStatusService, which times trials, and
 * registers receivers for package changes and finished downloads. When the list reports a task, it
 * sets pendingRefresh and starts a trial on the service. On the next onResume it stops the trial
 * and passes the entity's currentTime and md5 to PlayStatusPresenter. That presenter gets this
 * fragment as its ActionListener: onAction opens the play-fail dialog, whose button restarts the
 * trial, and onActionUrl refreshes the list and shows coins. statusService stays null until the
 * binding connects, so calls before then are skipped.
 */
package com.talrotor.apollo.page.appwall.ui.fragment

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Environment
import android.text.TextUtils
import android.view.View
import app.ad.sdk.manager.AppContext
import app.ad.manager.AppConfig
import com.talrotor.apollo.cms.common.BaseFragment
import com.talrotor.apollo.cms.model.NewsEntity
import com.talrotor.apollo.cms.widget.DialogHelper
import com.talrotor.apollo.page.Layout
import com.talrotor.apollo.page.PageViewIds
import com.talrotor.apollo.page.ad.ReportManager
import com.talrotor.apollo.page.appwall.service.AppInstallReceiver
import com.talrotor.apollo.page.appwall.service.AppInstallUtils
import com.talrotor.apollo.page.appwall.service.AppStatusService
import com.talrotor.apollo.page.callback.ActionListener
import com.talrotor.apollo.page.callback.CountdownListener
import com.talrotor.apollo.page.presenter.PlayStatusPresenter
import java.io.File

class MainAppWallFragment : BaseFragment(), View.OnClickListener, ActionListener {

    private var listFragment: AppWallListFragment? = null
    private var presenter: CountdownListener? = null //任务状态监听
    private var installReceiver: AppInstallReceiver? = null //  App在已安装和卸载的状态监听
    private var downloadReceiver: BroadcastReceiver? = null // 下载完成回调
    /**
     * Set when a trial starts and consumed once by onResume.
     */
    private var pendingRefresh = false // 是否当时正在试玩更新状态
    private var statusService: AppStatusService? = null
    /**
     * Sets statusService when the service connects and clears it on disconnect.
     */
    private val serviceConnection = MainAppWallServiceConnection(this)
    override fun getLayoutId(): Int {
        return Layout.fragment_task_main
    }
    override fun initViews(view: View) {
        presenter = PlayStatusPresenter(this)
        initService()
        this.showList(false)
    }

    override fun initData() {
        super.initData()
    }

    // 显示任务列表
    fun showList(wait: Boolean) {
        // initViews passes false.
        AppConfig.AppConfigValues.appWallShown = wait
        val fragmentManager = childFragmentManager
        val transaction = fragmentManager.beginTransaction()

        // 将列表Fragment添加到容器中
        listFragment = AppWallListFragment.newInstance(0)
        transaction.replace(PageViewIds.id_fragment_task_content, listFragment!!)
        transaction.commitAllowingStateLoss()
        fragmentManager.executePendingTransactions()
    }

    // 任务弹框回调
    fun onTaskDialogResult(id: Int, entity: NewsEntity?) {
        if (id == PageViewIds.id_dialog_task_bottom) {
            // If the service is not yet bound, startTrial is skipped but the flag stays set, so
            // onResume reports 0 and "".
            pendingRefresh = true
            entity?.endTime = System.currentTimeMillis().toString()
            statusService?.startTrial(entity)
        }
    }

    override fun onClick(v: View?) {
        // 试玩失败继续试玩
        if (v != null) {
            if (v.id == PageViewIds.id_dialog_play_fail_btn) {
                // Retry: stops the current trial and restarts it with the same entity.
                val lastEntity: NewsEntity? = statusService?.stopAndGetEntity()
                pendingRefresh = true
                statusService?.startTrial(lastEntity)
            }
        }
    }

    private fun initService() {
        // 绑定试玩倒计时后台Service
        val intent = Intent(activity, AppStatusService::class.java)
        // BIND_AUTO_CREATE starts the service if needed. The binder arrives later through
        // serviceConnection.
        activity?.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
        // 监听App安装\卸载广播
        installReceiver = AppInstallReceiver()
        val installFilter = IntentFilter()
        installFilter.addAction(Intent.ACTION_PACKAGE_ADDED)
        installFilter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        installFilter.addAction(Intent.ACTION_PACKAGE_INSTALL)
        installFilter.addAction(Intent.ACTION_PACKAGE_REPLACED)
        // Package broadcasts carry a package: data URI, so the filter needs this scheme to match
        // them.
        installFilter.addDataScheme("package")
        activity?.registerReceiver(installReceiver, installFilter)
        //监听下载完成广播
        downloadReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // A missing extra gives -1. Only the download whose id matches the stored "taskid"
                // is handled, and all others are ignored.
                val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                val sp: SharedPreferences = context.getSharedPreferences("xw", Context.MODE_PRIVATE)
                val tmp = sp.getLong("taskid", 0)
                if (id == tmp) {
                    // Keys are prefixed with the task id. For example, id 42 reads "42app_name".
                    val app_name = sp.getString("${tmp}app_name", "")
                    val pkg = sp.getString("${tmp}package", "")
                    val download = sp.getString("${tmp}download", "")
                    val install_start = sp.getString("${tmp}install_start", "")
                    val downStartTime = sp.getString("${tmp}download_start_time", "")
                    val download_finished = System.currentTimeMillis().toString()
                    ReportManager.reportDownloadSuccess(download, downStartTime, download_finished)
                    if (!TextUtils.isEmpty(install_start)) ReportManager.reportUrl(install_start)
                    // The APK is expected in the app's external Downloads folder under app_name.
                    val file = File(AppContext.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), app_name)
                    AppInstallUtils.installApk(AppContext.getContext(), file, pkg)
                }
            }
        }
        activity?.registerReceiver(
            downloadReceiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )
    }

    override fun onAction() {
        DialogHelper.showPlayFailDialog(activity, this) // 试玩失败弹框
    }

    override fun onActionUrl(coins: String) {
        // Reloads the list from page 1 before showing the earned coins with the configured unit.
        this.listFragment?.onRefresh()
        var unit = AppConfig.unit
        DialogHelper.showCoinsDialog(activity, coins, unit)
    }

    override fun onResume() {
        super.onResume()
        // 试玩返回，重设置状态
        if (pendingRefresh) {
            // The flag is cleared first, so later resumes without a new trial do nothing. A null
            // entity is reported as 0L and "".
            pendingRefresh = false
            val entity: NewsEntity? = statusService?.stopAndGetEntity()
            presenter?.onCountdownTick(entity?.currentTime ?: 0L, entity?.md5 ?: "")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding and both receivers registered in initService.
        activity?.unbindService(serviceConnection)
        activity?.unregisterReceiver(installReceiver)
        activity?.unregisterReceiver(downloadReceiver)
    }

    companion object {
        fun newInstance(): MainAppWallFragment {
            return MainAppWallFragment()
        }
    }

    fun setStatusService(statusService: AppStatusService?) {
        this.statusService = statusService
    }

}
