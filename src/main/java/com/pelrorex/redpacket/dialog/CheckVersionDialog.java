/*
 * Asks the server for the latest version and, if it is newer than the installed one, fills in and
 * shows a non-cancelable update dialog, then reports the outcome to an optional listener.
 * checkPermissionAndDownload requests storage permissions and, when they are granted, calls
 * startDownload. startDownload either installs an APK that is already finished or starts a
 * download into the download directory. Download callbacks, filtered by URL, drive the button's
 * progress and the downloading flag. After a download completes, the APK is installed only if its
 * package name and signature set match the running app. downloadUrl and apkFileName are set only
 * in requestSuccess, so a download depends on a successful version response having arrived first.
 */
package com.pelrorex.redpacket.dialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTask;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.frame.api.ApiUrls;
import com.frame.config.StoragePaths;
import com.frame.base.BaseDialog;
import com.frame.base.BaseModel;
import com.frame.base.BaseRequestView;
import com.frame.bean.BaseBean;
import com.frame.common.AppHelper;
import com.frame.common.ToastUtils;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.bean.VersionBean;
import com.pelrorex.redpacket.widget.DownloadProgressButton;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.Arrays;
import java.util.HashSet;

public class CheckVersionDialog extends BaseDialog implements BaseRequestView<BaseBean> {
    @BindView(R.id.update_finsh)
    ImageView updateFinsh;
    @BindView(R.id.version_title)
    TextView versionTitle;
    @BindView(R.id.version_code)
    TextView versionCode;
    @BindView(R.id.update_content)
    TextView updateContent;
    @BindView(R.id.update_text)
    DownloadProgressButton updateTv;
    /**
     * Last parsed response, cast from the BaseBean passed to requestSuccess.
     */
    VersionBean versionInfo;
    /**
     * Also serves as the task key that each download callback compares against, so callbacks for
     * other tasks are ignored.
     */
    private String downloadUrl;
    /**
     * Built as the application name, the version name and ".apk"; for example, version "1.2.0"
     * gives name + "1.2.0.apk". It is always joined to DOWNLOAD_DIR.
     */
    private String apkFileName;
    /**
     * True from the moment a download is started until cancel, fail or complete; while true, it
     * blocks both dismissing and a second start.
     */
    private boolean downloading = false;
    /**
     * Marks that the first running callback of the current download has been seen; it is cleared
     * together with downloading.
     */
    private boolean downloadStarted = false;

    Context context;
    private VersionCheckListener resultListener;
    /**
     * Value passed to the result listener; request failure and error report whatever it already
     * holds, which is false unless an earlier success set it.
     */
    private boolean hasUpdate = false;

    public interface VersionCheckListener {
        void onResult(boolean hasUpdate);
    }

    public void setResultListener(VersionCheckListener resultListener) {
        this.resultListener = resultListener;
    }

    public CheckVersionDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_check_version;
    }

    @Override
    protected void initView(Context context) {
        // Registering with Aria is what routes download events to the @Download-annotated methods
        // below.
        Aria.download(this).register();
        updateTv.setInnerClickListener(new CheckVersionDialogClickListener(this));
    }

    @OnClick(R.id.update_finsh)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.update_finsh:
                // The close icon is ignored while a download is in progress, so the dialog cannot
                // be closed mid-download this way.
                if (downloading) {
                    ToastUtils.showShortToast("应用更新中不可退出。。");
                } else {
                    dismiss();
                }
                break;
        }
    }

    /**
     * Posts VersionType 0; the answer comes back through requestSuccess, requestFail or
     * requestError.
     */
    public void requestVersion() {
        new BaseModel.Builder(this)
                .putParam("VersionType", 0)
                .create()
                .post(ApiUrls.CHECK_VERSION, VersionBean.class);
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showNetErrorView() {

    }

    @Override
    public void refreshView() {

    }

    @Override
    public void showLoadingDialog(Object msgType, boolean isCancelAble) {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void tokenOverdue() {

    }

    @SuppressLint("CheckResult")
    void checkPermissionAndDownload(FragmentActivity activity) {
        // The permission request is built from the dialog's own context, which must therefore be a
        // FragmentActivity; the activity parameter is used only for the settings tip dialog.
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) context);
        // requestEachCombined emits a single combined result for both storage permissions.
        rxPermissions.requestEachCombined(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> { // will emit 1 Permission object
                    if (permission.granted) {
                        // All permissions are granted !
                        startDownload();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // At least one denied permission without ask never again
                        ToastUtils.showShortToast("您拒绝了存储权限申请，无法更新应用！");
                    } else {
                        // At least one denied permission with ask never again
                        // Need to go to the settings
                        AppHelper.showTipDialog(activity, "");
                    }

                });
    }

    private void startDownload() {
        // Without the download directory there is nowhere to write the APK, so the request stops
        // here.
        if (!FileUtils.createOrExistsDir(StoragePaths.DOWNLOAD_DIR)) {
            ToastUtils.showShortToast("出现异常，暂无法提供更新服务，请退出后重试");
            return;
        }
        // The download is refused only when there is no connection at all; any connection type
        // passes.
        if (!NetworkUtils.isWifiConnected() && !NetworkUtils.isConnected()) {
            ToastUtils.showShortToast("网络开小差，无法更新该应用！");
            return;
        }
        // The downloading flag prevents a second tap from starting a parallel download of the same
        // URL into the same file.
        if (downloading) {
            ToastUtils.showShortToast("已经在下载中啦...");
            return;
        }
        // In STATE_FINISH the existing file is checked for presence and signature instead of
        // being downloaded again. A failed check resets the button so the next tap downloads
        // afresh.
        if (updateTv.getState() == DownloadProgressButton.STATE_FINISH) {
            if (FileUtils.isFileExists(StoragePaths.DOWNLOAD_DIR + apkFileName)
                    && isSignedLikeThisApp(StoragePaths.DOWNLOAD_DIR + apkFileName)) {
                AppUtils.installApp(StoragePaths.DOWNLOAD_DIR + apkFileName);
            } else {
                ToastUtils.showShortToast("出现异常，请重新下载！");
                updateTv.reset();
                updateTv.setCurrentText("重新下载");
            }
        } else {
            // 如果已经下载过这个文件则删除然后再次下载
            if (FileUtils.isFileExists(StoragePaths.DOWNLOAD_DIR + apkFileName)) {
                FileUtils.delete(StoragePaths.DOWNLOAD_DIR + apkFileName);
            }
            Aria.download(this)
                    .load(downloadUrl)
                    .setFilePath(StoragePaths.DOWNLOAD_DIR + apkFileName, true)
                    .start();
            updateTv.setCurrentText("下载中...");
            // The flag is set right away, not on the first running callback, so a quick second tap
            // is already refused.
            downloading = true;
        }
    }

    @Override
    public void requestSuccess(BaseBean data, BaseModel.LoadMode loadMode, Object tag, int page) {
        versionInfo = (VersionBean) data;
        if (versionInfo == null) return;
        // Only a result of exactly 1 is treated as an available update; any other value sets
        // hasUpdate to false and the dialog is not shown.
        int compareVersionResult = AppHelper.compareVersion(versionInfo.data.VersionName, AppUtils.getAppVersionName());
        if (compareVersionResult == 1) { //准备更新
            hasUpdate = true;
            // The dialog cannot be cancelled by back or an outside tap, so the close icon is the
            // only user exit.
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            versionTitle.setText(versionInfo.data.Title);
            versionCode.setText("v" + versionInfo.data.VersionName);
            downloadUrl = versionInfo.data.DownUrl;
            apkFileName = context.getResources().getString(R.string.application_name) + versionInfo.data.VersionName + ".apk";
            // IsUpdate == 1 hides the close icon, so together with the disabled cancel the user
            // has no way to dismiss the dialog.
            updateFinsh.setVisibility(versionInfo.data.IsUpdate == 1 ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(versionInfo.data.Remark)) {
                // Remark lines are separated by '@'; for example, "Fix A@Fix B" becomes "Fix
                // A\nFix B\n".
                String[] all = versionInfo.data.Remark.split("\\@");
                StringBuffer updateContend = new StringBuffer();
                for (String content : all) {
                    updateContend.append(content).append("\n");
                }
                updateContent.setText(updateContend);
            } else updateContent.setText("1、发现新版本");
            show();
        } else hasUpdate = false;
        // The listener hears the result after the dialog is shown, and also when no update exists.
        if (resultListener != null) resultListener.onResult(hasUpdate);
    }

    @Override
    public void requestFail(BaseBean data, Object tag) {
        if (resultListener != null) resultListener.onResult(hasUpdate);
    }

    @Override
    public void requestError(Throwable throwable, Object tag) {
        if (resultListener != null) resultListener.onResult(hasUpdate);
    }


    @Override
    public void showServerErrorView(String msg) {

    }


    @Download.onTaskRunning
    protected void onDownloadRunning(DownloadTask task) {
        if (!task.getKey().equals(downloadUrl)) return;
        if (!downloadStarted) {
            downloading = true;
            downloadStarted = true;
        }
        // A file size of 0 means the size is not yet known, so progress is held at 0 instead of
        // using the percent.
        if (task.getFileSize() == 0) {
            updateTv.setProgress(0f);
        } else {
            updateTv.setProgress(task.getPercent());
        }
    }

    @Download.onTaskCancel
    protected void onDownloadCancel(DownloadTask task) {
        if (!task.getKey().equals(downloadUrl)) return;
        ToastUtils.showShortToast("出现异常，请重新下载！");
        // Unlike the fail handler, cancel resets the button without setting the retry text.
        updateTv.reset();
        downloadStarted = false;
        downloading = false;
    }

    @Download.onTaskFail
    protected void onDownloadFail(DownloadTask task) {
        if (!task.getKey().equals(downloadUrl)) return;
        ToastUtils.showShortToast("出现异常，请重新下载！");
        updateTv.reset();
        updateTv.setCurrentText("重新下载");
        downloadStarted = false;
        downloading = false;
    }

    @Download.onTaskComplete
    protected void onDownloadComplete(DownloadTask task) {
        if (!task.getKey().equals(downloadUrl)) return;
        ToastUtils.showShortToast("下载完成！");
        downloadStarted = false;
        downloading = false;
        // The flags are cleared before the install attempt, so the dialog can be closed again even
        // if installation does not follow.
        updateTv.finish();
        // If the file is missing, nothing more happens and the button stays in its finished state.
        if (FileUtils.isFileExists(StoragePaths.DOWNLOAD_DIR + apkFileName)) {
            if (isSignedLikeThisApp(StoragePaths.DOWNLOAD_DIR + apkFileName)) {
                AppUtils.installApp(StoragePaths.DOWNLOAD_DIR + apkFileName);
            } else {
                // A file that fails the signature check is deleted so that a later tap cannot
                // install it.
                FileUtils.delete(StoragePaths.DOWNLOAD_DIR + apkFileName);
                ToastUtils.showShortToast("出现异常，请重新下载！");
                updateTv.reset();
                updateTv.setCurrentText("重新下载");
            }
        }
    }

    /**
     * Returns true only when the archive parses with at least one signature, its package name
     * equals this app's, the installed app has at least one signature, and both signature sets are
     * equal. Comparing HashSets ignores order and duplicates. An unknown package name yields
     * false.
     */
    private boolean isSignedLikeThisApp(String apkPath) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0) return false;
            if (!context.getPackageName().equals(archive.packageName)) return false;
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) return false;
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
