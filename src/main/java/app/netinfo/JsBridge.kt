/*
 * Exposes native actions to page script in a WebView; each @JavascriptInterface method is callable
 * from the page and answers either with a return value or later, by loading a javascript: URL that
 * calls a page function such as onApiSuc, onApiFail or CheckInstall_Return. These methods run on a
 * WebView background thread, so work touching the WebView or window is posted to it, or to the
 * Activity's UI thread, through small Runnable classes. InstallAPP chains a storage permission
 * check, a DownloadManager lookup and an install intent.
 */
package app.netinfo

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.support.v4.content.ContextCompat
import android.support.v4.content.FileProvider
import android.text.TextUtils
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.Toast
import app.ad.sdk.manager.AppContext
import app.ad.manager.AppConfig
import app.ad.network.NewsApiClient
import app.ad.network.callback.RxSchedulers
import com.talrotor.apollo.cms.api.AdManager
import com.talrotor.apollo.cms.model.NewsEntity
import com.talrotor.apollo.page.ad.DetailRouter
import com.talrotor.apollo.page.appwall.service.AppInstallUtils
import com.talrotor.apollo.page.appwall.service.DownLoadServices
import java.io.File

/**
 * js与前端bridge交互
 */
abstract class JsBridge(context: Activity, private val mWebView: WebView) {
    /**
     * Assigned from the constructor's context in the init block; used where the call must come
     * from the page's Activity, such as finishing it, running on its UI thread or starting
     * activities without FLAG_ACTIVITY_NEW_TASK.
     */
    private val activity: Activity

    /**
     * 是否安装了QQ
     *
     * @return 已经安装QQ则返回 true ，否则返回false
     */
    @JavascriptInterface
    fun joinQQGroup(key: String): Boolean {
        val intent = Intent()
        // String.format turns each doubled %% into one literal %, leaving the trailing %s as the
        // only slot, which receives key.
        intent.data = Uri.parse(java.lang.String.format("mqqopensdkapi://bizAgent/qm/qr?url=http%%3A%%2F%%2Fqm.qq.com%%2Fcgi-bin%%2Fqm%%2Fqr%%3Ffrom%%3Dapp%%26p%%3Dandroid%%26k%%3D%s",
                key))
        // The result only tells whether startActivity threw: any exception, including no app
        // handling the URI, shows a toast and returns false.
        return try {
            // The context from AppContext is not an Activity, so starting an activity from it
            // needs FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            AppContext.get().startActivity(intent)
            true // 启动群验证成功
        } catch (e: Exception) {
            DisplayUtils.showToast(AppContext.get(), "未安装手q或安装的版本不支持")
            false
        }
    }

    fun getWebView(): WebView {
        return mWebView
    }

    fun getActivity(): Activity {
        return activity
    }


    /**
     * 跳转QQ
     */
    @JavascriptInterface
    fun joinQQ(qq: String) {
        try {
            val url = "mqqwpa://im/chat?chat_type=wpa&uin=$qq"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            AppContext.get().startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            DisplayUtils.showToast(AppContext.get(), "请检查是否安装QQ")
        }
    }

    /**
     * 跳转页面
     */
    @JavascriptInterface
    fun h5Jump(title: String, url: String) {
        DetailRouter.openUrlWithToken(title, url)
    }

    /**
     * 获取网络类型
     */
    @JavascriptInterface
    fun getNetWorkType(): String {
        // Sends the enum ordinal as a string, e.g. ordinal 2 becomes "2", so reordering that
        // enum's constants changes what page script receives.
        return "" + NetInfoManager.getNetworkType(AppContext.get()).ordinal
    }

    /**
     * 获取包名
     */
    @get:JavascriptInterface
    val packetName: String
        get() = AppConfig.AppConfigValues.packetName

    /**
     * 获取头信息
     */
    @JavascriptInterface
    fun getHeadJson(): String {
        return DisplayUtils.mapToJson(NetInfoManager.buildHeaderParams())
    }

    /**
     * 广告处理
     */
    @JavascriptInterface
    fun adJump(data: String) {
        // The page passes the ad as JSON; the cast throws ClassCastException if fromJson yields
        // anything other than a NewsEntity.
        val newsEntity = DisplayUtils.fromJson(data, NewsEntity::class.java) as NewsEntity
        DetailRouter.openAdPage(newsEntity, activity)
    }

    /**
     * 搜索跳转
     */
    @JavascriptInterface
    fun searchJump() {
        AdManager.getInstance().onSearchJump(activity)
    }

    @JavascriptInterface
    fun setStatusBarBackground(color: String) {
        // Setting the status bar color touches the window, so it runs on the Activity's UI thread
        // rather than the bridge thread.
        activity.runOnUiThread(StatusBarColorTask(this, color))
    }

    /**
     * 关闭页面
     */
    @JavascriptInterface
    fun closePage() {
        activity.finish()
    }

    /**
     * 获取版本号
     */
    @JavascriptInterface
    fun getVersionCode(): Int {
        return NetInfoManager.getAppVersionCode(AppContext.get())
    }

    /**
     * 获取版本号名称
     */
    @JavascriptInterface
    fun getVersionName(): String {
        return NetInfoManager.getAppVersionName(AppContext.get())
    }

    /**
     * POST请求url，结果以tag回调给js
     */
    @JavascriptInterface
    fun apiClientPost(url: String, tag: String) {
        // Returns at once; the page later receives onApiSuc or onApiFail carrying the same tag, so
        // concurrent requests need distinct tags to be told apart.
        val newsApiService = NewsApiClient.apiAdInfoApi
        val call = newsApiService.postRaw(url)
        call.compose(RxSchedulers.ioToMain())
                .subscribe(PostResponseCallback(this, tag))
    }

    /**
     * GET请求url，结果以tag回调给js
     */
    @JavascriptInterface
    fun apiClientGet(url: String, tag: String) {
        val newsApiService = NewsApiClient.apiAdInfoApi
        val call = newsApiService.getRaw(url)
        call.compose(RxSchedulers.ioToMain())
                .subscribe(GetResponseCallback(this, tag))
    }

    @JavascriptInterface
    fun log(str: String) {
        LogUtil.logDebug("webview", str)
    }

    init {
        activity = context
    }

    /**
     * 清楚历史记录
     */
    @JavascriptInterface
    fun clearHistiry() {
        // WebView methods must run on the UI thread, and this method runs on the bridge thread,
        // hence the post.
        mWebView.post { mWebView.clearHistory() }
    }

    /**
     * 会在js调用 调用方法
     */
    @JavascriptInterface
    fun CheckInstall(packageName: String) {
        // The answer returns asynchronously as CheckInstall_Return(1) or (0), posted so loadUrl
        // runs on the WebView's thread.
        if (AppInstallUtils.isPackageInstalled(packageName)) {
            mWebView.post(CheckInstalledTrueTask(this))
        } else {
            mWebView.post(CheckInstalledFalseTask(this))
        }
    }

    /**
     * 会在js调用 调用方法
     */
    @JavascriptInterface
    fun AwallOpen(packageName: String) {
        //判断是否有安装包
        Log.i("open:", "$packageName...")
        // Behaves like OpenAPP apart from the log line.
        openLauncherActivity(packageName)
    }

    /**
     * Starts the launcher activity of targetPackage. Does nothing when the package is not
     * installed or has no launcher activity.
     */
    private fun openLauncherActivity(targetPackage: String) {
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = AppContext.get().packageManager.getPackageInfo(targetPackage, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // getPackageInfo throws NameNotFoundException for an unknown package, leaving packageInfo
        // null, so the method ends here with no feedback to the page.
        if (packageInfo == null) {
            return
        }
        val resolveIntent: Intent
        resolveIntent = Intent(Intent.ACTION_MAIN, null)
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER)

        // Limits the launcher query to the target package, so the list holds only that app's
        // launcher activities.
        resolveIntent.setPackage(packageInfo.packageName)
        val resolveinfoList = AppContext.get().packageManager.queryIntentActivities(resolveIntent, 0)
        // With several launcher activities, the first one the package manager returns is started;
        // an empty list starts nothing.
        val resolveinfo = resolveinfoList.firstOrNull()
        if (resolveinfo != null) {
            val packageName = resolveinfo.activityInfo.packageName
            //这个就是我们要找的该APP的LAUNCHER的Activity[组织形式：packagename.mainActivityname]
            val className = resolveinfo.activityInfo.name
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.component = ComponentName(packageName, className)
            activity.startActivity(intent)
        }
    }

    @JavascriptInterface
    fun popout(message: String) {
        Log.i("popout:", "$message...")
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(AppContext.get(), message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 会在js调用刷新
     */
    @JavascriptInterface
    fun refresh() {
        Log.i("refresh:", "...")
        if (mWebView != null) {
            // Posted for the same reason as clearHistory: WebView calls belong on the UI thread.
            mWebView.post(ReloadTask(this))
        }
    }

    /**
     * 会在js调用 打开浏览器
     */
    @JavascriptInterface
    fun AwallDownLoad(url: String) {
        Log.i("open:", "$url...")
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        val content_url = Uri.parse(url)
        intent.data = content_url
        // Started from the page Activity, so no new-task flag is needed; any app that can view the
        // URI may handle it.
        activity.startActivity(intent)
    }

    /**
     * 打开浏览器
     */
    @JavascriptInterface
    fun openBrowser(url: String) {
        Log.i("open:", "$url...")
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        val content_url = Uri.parse(url)
        intent.data = content_url
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun savePic(url: String) {
        Toast.makeText(AppContext.get(), "请稍后,正在处理", Toast.LENGTH_SHORT).show()
        try {
            // The bitmap is fetched with memory and disk caching off and handed to
            // SavePhotoTarget, which writes the file and shows the result toast later.
            val glide = com.bumptech.glide.Glide.with(AppContext.get()).asBitmap()
            glide.load(url)
            glide.apply(com.bumptech.glide.request.RequestOptions().skipMemoryCache(true).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)).into(SavePhotoTarget())
        } catch (ex: Exception) {
            Toast.makeText(AppContext.get(), "图片保存失败", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 会在js调用 打开自带浏览器
     */
    @JavascriptInterface
    fun Browser(url: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        val content_url = Uri.parse(url)
        intent.data = content_url
        //判断App有没有浏览器
        if (intent.resolveActivity(AppContext.get().getPackageManager()) != null) {
            intent.resolveActivity(AppContext.get().getPackageManager())
            // Reached only when at least one app resolves the intent; the chooser lets the user
            // pick which app opens the URL.
            AppContext.get().startActivity(Intent.createChooser(intent, "请选择浏览器"))
        } else {
            Toast.makeText(AppContext.get(), "没有匹配的程序", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 会在js调用
     * 下载app 并且安装
     */
    @JavascriptInterface
    fun InstallAPP(url: String) {
        // Takes the last path segment as the file name; a URL without "/" gives the whole string,
        // since lastIndexOf returns -1.
        var name = url.substring(url.lastIndexOf("/") + 1)
        // Names lacking ".apk" keep at most their last 10 characters and gain the extension, e.g.
        // "abcdefghijkl" becomes "cdefghijkl.apk"; a name containing ".apk" anywhere, like
        // "a.apk?v=1", is kept whole.
        if (!name.contains(".apk")) {
            if (name.length > 10) {
                name = name.substring(name.length - 10)
            }
            name = "$name.apk"
        }
        //判断当前手机是否开户权限
        val writeExternalStorage: Int = ContextCompat.checkSelfPermission(
                AppContext.get(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Only WRITE_EXTERNAL_STORAGE is checked; without it nothing downloads and the user is
        // offered the app settings screen instead.
        if (writeExternalStorage == PackageManager.PERMISSION_GRANTED) {
            startDownload(url, name)
        } else {
            showStoragePermissionDialog()
        }
    }

    /**
     * 若没有权限提醒开启权限
     */
    private fun showStoragePermissionDialog() {
        // Uses the WebView's context rather than AppContext because a dialog needs an
        // Activity-based context; the positive button opens this app's settings page.
        val builder = AlertDialog.Builder(mWebView.context)
        builder.setMessage("你还未获取存储权限哦，现在去获取？")
        builder.setPositiveButton("确定", SettingsDialogClickListener())
        builder.setNegativeButton("取消", null)
        builder.show()
    }

    /**
     * 会在js调用 打开自带APP
     */
    @JavascriptInterface
    fun OpenAPP(packageName: String) {
        openLauncherActivity(packageName)
    }

    /**
     * 开始下载
     */
    private fun startDownload(url: String, name: String) {
        val query = DownloadManager.Query()
        val downloadmanager = AppContext.get().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // An empty Query matches every download the manager reports, so entries are filtered below
        // by exact equality of their URI with url.
        val downloadQuery: Cursor = downloadmanager.query(query)
        var downloaded = false
        // Stops at the first matching entry whose status is not failed; a failed entry lets the
        // scan continue, so a later entry for the same URL can still match.
        while (!downloaded && downloadQuery.moveToNext()) {
            if (url == downloadQuery.getString(downloadQuery.getColumnIndex(DownloadManager.COLUMN_URI))) {
                val status: Int = downloadQuery.getInt(downloadQuery.getColumnIndex(DownloadManager.COLUMN_STATUS))
                when (status) {
                    DownloadManager.STATUS_FAILED -> {
                        Log.i("DownLoadService", ">>>下载失败")
                    }
                    // Paused, pending and running entries only show a toast, since a download for
                    // this URL is already under way.
                    DownloadManager.STATUS_PAUSED -> Toast.makeText(AppContext.get(), "正在下载", Toast.LENGTH_SHORT).show()
                    DownloadManager.STATUS_PENDING -> Toast.makeText(AppContext.get(), "正在下载", Toast.LENGTH_SHORT).show()
                    DownloadManager.STATUS_RUNNING -> Toast.makeText(AppContext.get(), "正在下载", Toast.LENGTH_SHORT).show()
                    DownloadManager.STATUS_SUCCESSFUL -> {
                        Log.i("DownLoadService", ">>>下载完成")
                        Log.i("DownLoadService", downloadQuery.getString(downloadQuery.getColumnIndex(DownloadManager.COLUMN_URI)))
                        //唤起安装程序
                        val file = File(AppContext.get().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name)
                        // Looks for the APK in the app's external Downloads directory under the
                        // name derived in InstallAPP; installApk does nothing if that file is
                        // missing.
                        installApk(file, name)
                    }
                }
                // A failed status leaves downloaded false, so unless another entry matches, a new
                // download starts after the scan, as it does when no entry has this URI.
                downloaded = status != DownloadManager.STATUS_FAILED
            }
        }
        downloadQuery.close()
        if (!downloaded) {
            DownLoadServices.startDownloadService(activity, url)
        }
    }

    /**
     * 安装apk
     */
    private fun installApk(file: File, name: String) {
        if (!file.exists()) {
            return
        }
        val intent = Intent(Intent.ACTION_VIEW)
        val data: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //参数1 上下文, 参数2 Provider主机地址, 参数3 共享的文件
            data = FileProvider.getUriForFile(AppContext.get(), AppConfig.AppConfigValues.packetName + ".fileprovider", file) //Granting Temporary Permissions to a URI
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        } else {
            data = Uri.parse("file://" + file.toString())
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // The APK MIME type routes the intent to the package installer.
        intent.setDataAndType(data, "application/vnd.android.package-archive")
        activity.startActivity(intent)
    }
}
