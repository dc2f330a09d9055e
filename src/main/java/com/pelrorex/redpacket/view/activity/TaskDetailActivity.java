/*
 * Shows one downloadable app task. init reads TASK_ID and TaskDetailID and requests the details.
 * The response fills the header, screenshots and sub-task list, and a background check looks for
 * the package or its downloaded apk. Clicks on the install button go through
 * TaskDetailActionClickListener; once storage permission is granted, startDownload acts on the
 * button state: stop while downloading, resume when paused, install when finished, start
 * otherwise. Aria callbacks matched by download url drive the button's progress, pause, reset and
 * finish states, and a completed download opens the installer. Sub-task clicks record
 * currentPosition so the getSubTask result updates that row.
 */
package com.pelrorex.redpacket.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTask;
import com.blankj.utilcode.util.AppUtils;
import com.frame.base.BaseModel;
import com.frame.base.activity.BaseSwipeActivity;
import com.frame.bean.BaseBean;
import com.frame.common.AppHelper;
import com.frame.common.ImageCacheUtils;
import com.frame.common.ToastUtils;
import com.frame.config.StoragePaths;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.bean.IntergerBean;
import com.pelrorex.redpacket.bean.TaskDetailBean;
import com.pelrorex.redpacket.presenter.TaskDetailPresenter;
import com.pelrorex.redpacket.view.adapter.TaskDetailAdapter;
import com.pelrorex.redpacket.widget.DownloadProgressButton;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.List;

public class TaskDetailActivity extends BaseSwipeActivity<TaskDetailPresenter, BaseBean> {

    @BindView(R.id.app_logo)
    ImageView appLogo;
    @BindView(R.id.app_name)
    TextView appName;
    @BindView(R.id.app_size)
    TextView appSize;
    @BindView(R.id.app_money)
    TextView appMoney;
    @BindView(R.id.app_detail)
    TextView appDetail;
    @BindView(R.id.app_install)
    DownloadProgressButton updateTv;
    @BindView(R.id.layout_app_img)
    LinearLayout layoutAppImg;
    @BindView(R.id.task_rv)
    RecyclerView taskRv;

    private TaskDetailAdapter adapter;

    /**
     * Only TASK_ID is put in the intent, so taskDetailId is null for screens opened this way,
     * since getStringExtra returns null for an absent key.
     */
    public static void start(Context context, String taskId) {
        Intent intent = new Intent(context, TaskDetailActivity.class);
        intent.putExtra("TASK_ID", taskId);
        context.startActivity(intent);
    }

    private String taskId, taskDetailId;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_task_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The loading dialog stays up until the detail request is handled. Its error and fail
        // paths close it explicitly.
        showLoadingDialog("拼命加载中...", true);
        initTitleBar("应用详情");
        taskId = getIntent().getStringExtra("TASK_ID");
        taskDetailId = getIntent().getStringExtra("TaskDetailID");
        taskRv.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new TaskDetailAdapter();
        taskRv.setAdapter(adapter);
        mPresenter.loadTaskDetail(taskId);
        adapter.setCurrentTaskId(taskDetailId);
        adapter.setTipsListener((position, item) -> {
            ToastUtils.showLongToast("由于您是该任务的新用户，所以需要满足前面任务才能够进行。希望理解！");
        });
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // The position is stored before branching, so a later getSubTask response writes its
            // status to the row clicked last.
            currentPosition = position;
            switch (view.getId()) {
                case R.id.tv_sure:
                    ToastUtils.showLongToast("由于您之前切换过手机，所以需要手机确认后才能够进行。希望理解！");
                    break;
                case R.id.task_update:
                    // A new listener holding this activity is built on every click and handles the
                    // task_update button.
                    new TaskDetailItemChildClickListener(this).onItemChildClick(adapter1, view, position);
                    break;
            }
        });
    }

    @Override
    protected TaskDetailPresenter setPresenter() {
        return new TaskDetailPresenter(this);
    }


    @Override
    protected void onRefreshRequest() {
        showLoadingDialog("拼命加载中...", true);
        mPresenter.loadTaskDetail(taskId);
    }

    @Override
    protected void reRequest() {
        showLoadingDialog("拼命加载中...", true);
        mPresenter.loadTaskDetail(taskId);
    }

    @Override
    protected boolean isUseDownload() {
        return true;
    }

    /**
     * packageName and apkName are package-private so the helper listener and predicate classes can
     * read them. All three are empty until getAppDetails succeeds.
     */
    private String downUrl;
    String packageName, apkName;
    int currentPosition = 0;

    @Override
    public void requestSuccess(BaseBean result, BaseModel.LoadMode loadMode, Object tag, int page) {
        switch (tag.toString()) {
            case "getAppDetails":
                TaskDetailBean detailBean = (TaskDetailBean) result;
                this.downUrl = detailBean.data.DownUrl;
                packageName = detailBean.data.Package;
                if (!TextUtils.isEmpty(detailBean.data.TaskName)) {
                    // getName keeps only the text after the last path separator. For example,
                    // TaskName "a/b" gives "b.apk", so the file stays inside downloadPath.
                    apkName = new File(detailBean.data.TaskName + ".apk").getName();
                } else {
                    // Without a task name the file is named from the app name string plus taskId,
                    // so each task still gets its own apk file.
                    apkName = getResString(R.string.application_name) + taskId + ".apk";
                }
                showDetail(detailBean.data);
                break;
            case "getSubTask":
                IntergerBean intergerBean = (IntergerBean) result;
                ((TaskDetailBean.DataBean.TaskDetailListBean) adapter.getData().get(currentPosition)).TaskStatus = intergerBean.data;
                adapter.notifyItemChanged(currentPosition);
                break;
        }
    }


    @Override
    public void requestError(Throwable throwable, Object tag) {
        // For the detail request only the loading dialog is closed and the base error handling is
        // skipped; other tags go to the base class.
        if ("getAppDetails".equals(tag.toString())) {
            dismissLoadingDialog();
        } else {
            super.requestError(throwable, tag);
        }
    }


    @Override
    public void requestFail(BaseBean result, Object tag) {
        if ("getAppDetails".equals(tag.toString())) {
            dismissLoadingDialog();
        } else {
            super.requestFail(result, tag);
        }
    }

    @SuppressLint("CheckResult")
    private void showDetail(TaskDetailBean.DataBean bean) {
        ImageCacheUtils.loadImage(mContext, bean.PicUrl, appLogo);
        appName.setText(bean.TaskName);
        appSize.setText(bean.PackageSize);
        appMoney.setText("+" + bean.TotalAmount + "元");
        appDetail.setText(bean.TaskIntroduce);
        showDetailImages(bean.DetailPics);
        adapter.setNewData(bean.TaskDetailList);
        // just(1) is only a trigger to run TaskDetailPackagePredicate on an io thread.
        // onErrorReturn turns a failure in that step into a value before the main-thread consumers
        // see it.
        io.reactivex.Observable.just(1)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new TaskDetailPackagePredicate(this, bean))
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(new TaskDetailLoadingErrorPredicate(this))
                .subscribe(new TaskDetailCompleteConsumer(this)
                        , new TaskDetailErrorConsumer(this));
    }

    /**
     * Whether the app is installed or, when checkIsDown is set, its apk has already been downloaded.
     */
    boolean checkAppExists(String packageName, boolean checkIsDown) {
        boolean isExistence = false;
        // An empty package name returns false at once, without a file check.
        if (TextUtils.isEmpty(packageName)) {
            return isExistence;
        }
        isExistence = AppUtils.isAppInstalled(packageName);
        // The downloaded file is checked only when asked and the app is not installed. The path
        // depends on apkName, so the detail response must have arrived first.
        if (checkIsDown && !isExistence) {
            isExistence = com.blankj.utilcode.util.FileUtils.isFileExists(StoragePaths.downloadPath + apkName);
        }
        return isExistence;
    }

    @SuppressLint("CheckResult")
    final void requestStoragePermission() {
        // Downloading starts only when both storage permissions are granted. A denial shows a
        // toast, and a permanent denial shows a tip dialog.
        rxPermissions.requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        startDownload();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        ToastUtils.showShortToast("您拒绝了存储权限申请，无法下载应用！");
                    } else {
                        AppHelper.showTipDialog(this, "");
                    }
                });
    }


    @SuppressLint("CheckResult")
    private void startDownload() {
        // The guards run in order: fast double-click, missing apkName, download directory that
        // cannot be created, then no network. The first one that fails shows its toast and stops.
        if (AppHelper.isFastDoubleClick()) {
            ToastUtils.showShortToast("您点击太快啦！");
            return;
        }
        if (TextUtils.isEmpty(apkName)) {
            ToastUtils.showShortToast("应用下载失败，请刷新后重试~");
            return;
        }
        if (!com.blankj.utilcode.util.FileUtils.createOrExistsDir(StoragePaths.downloadPath)) {
            ToastUtils.showShortToast("出现异常，暂无法提供下载服务，请退出后重试");
            return;
        }
        // The download is refused only when both checks report no connection.
        if (!com.blankj.utilcode.util.NetworkUtils.isWifiConnected() && !com.blankj.utilcode.util.NetworkUtils.isConnected()) {
            ToastUtils.showShortToast("网络开小差，无法下载该应用~");
            return;
        }
        // The button state decides the action. Downloading stops the task; paused or idle states
        // start it at downloadPath + apkName; finished hands off to the background install path.
        if (updateTv.getState() == DownloadProgressButton.STATE_DOWNLOADING) {
            Aria.download(this).load(downUrl).stop();
        } else if (updateTv.getState() == DownloadProgressButton.STATE_PAUSE) {
            Aria.download(this).load(downUrl).setFilePath(StoragePaths.downloadPath + apkName, true).start();
        } else if (updateTv.getState() == DownloadProgressButton.STATE_FINISH) {
            showLoadingDialog("拼命处理中...", true);
            // The finished-state work runs on an io thread behind a loading dialog. onErrorReturn
            // maps a failure to a value before it reaches the install consumers.
            io.reactivex.Observable.just(1)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .map(new TaskDetailStatePredicate(this))
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorReturn(new TaskDetailDismissErrorPredicate(this))
                    .subscribe(new TaskDetailInstallConsumer(this)
                            , new TaskDetailInstallErrorConsumer(this));
        } else {
            Aria.download(this).load(downUrl).setFilePath(StoragePaths.downloadPath + apkName, true).start();
        }
    }

    @Download.onTaskRunning
    protected void onTaskRunning(DownloadTask task) {
        // Aria reports every task registered to this activity, so each callback acts only on the
        // one whose key equals the current downUrl.
        if (task.getKey().equals(downUrl)) {
            // A file size of 0 means the total length is not known yet, so progress is shown as 0
            // instead of the task's percent.
            if (task.getFileSize() == 0) {
                updateTv.setProgress(0f);
            } else {
                updateTv.setProgress(task.getPercent());
            }
        }
    }

    @Download.onTaskStop
    protected void onTaskStop(DownloadTask task) {
        if (task.getKey().equals(downUrl)) {
            updateTv.pause();
        }
    }

    @Download.onTaskCancel
    protected void onTaskCancel(DownloadTask task) {
        if (task.getKey().equals(downUrl)) {
            updateTv.reset();
        }
    }

    @Download.onTaskFail
    protected void onTaskFail(DownloadTask task) {
        if (task.getKey().equals(downUrl)) {
            updateTv.reset();
            // The button is reset first and then given the re-download label, so the next click
            // starts the download again.
            updateTv.setCurrentText("重新下载");
        }
    }

    @Download.onTaskComplete
    protected void onTaskComplete(DownloadTask task) {
        if (task.getKey().equals(downUrl)) {
            updateTv.finish();
            // The installer opens only if the apk is actually at the expected path.
            if (com.blankj.utilcode.util.FileUtils.isFileExists(StoragePaths.downloadPath + apkName)) {
                AppUtils.installApp(StoragePaths.downloadPath + apkName);
            }
        }
    }

    private void showDetailImages(List<String> images) {
        // A null or empty list hides the screenshot strip and adds no views.
        if (images == null || images.isEmpty()) {
            layoutAppImg.setVisibility(View.GONE);
            return;
        }
        // Old images are removed first so a refresh does not add a second set.
        layoutAppImg.removeAllViews();
        for (int i = 0; i < images.size(); i++) {
            View view = View.inflate(mContext, R.layout.layout_image, null);
            ImageView imgs = view.findViewById(R.id.imgs);
            // Every image after the first gets 9dp of left padding to space it from the one before
            // it.
            if (i != 0) {
                imgs.setPadding(com.blankj.utilcode.util.SizeUtils.dp2px(9), 0, 0, 0);
            }
            ImageCacheUtils.loadImage(mContext, images.get(i), imgs);
            layoutAppImg.addView(view);
        }
    }

    @Override
    protected void initData() {
        // The click listener is attached here, after the views are bound, and it holds this
        // activity for the download flow.
        updateTv.setInnerClickListener(new TaskDetailActionClickListener(this));
    }
}
