/*
 * Personal-center screen that shows the user's profile and a list of modules from MinePresenter,
 * with a footer row for clearing the cache. init builds the list and footer, then starts measuring
 * the cache size in the background. initData and pull-to-refresh ask the presenter for module data
 * and user info, and the answers come back through requestSuccess, keyed by tag. Clearing the
 * cache first asks for storage permission and then runs on an io thread, with results delivered on
 * the main thread. Both background subscriptions are held in fields so onDestroy can dispose them.
 * Tapping the ID or invitation code copies that label's text to the clipboard.
 */
package com.pelrorex.redpacket.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.frame.base.BaseModel;
import com.frame.base.activity.BaseSwipeActivity;
import com.frame.bean.BaseBean;
import com.frame.bean.EventBean;
import com.frame.common.AppHelper;
import com.frame.common.ImageCacheUtils;
import com.frame.common.ToastUtils;
import com.frame.view.TipDialog;
import com.frame.widget.CircleImageView;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.bean.ModularBean;
import com.pelrorex.redpacket.bean.UserInfoBean;
import com.pelrorex.redpacket.presenter.MinePresenter;
import com.pelrorex.redpacket.view.adapter.MineAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MineActivity extends BaseSwipeActivity<MinePresenter, BaseBean> {

    @BindView(R.id.balance)
    TextView balance;
    /**
     * Not bound by ButterKnife; initFooter sets it from the inflated footer layout.
     */
    TextView modularViceTitle;
    TipDialog clearCacheDialog;
    @BindView(R.id.invitation_code)
    TextView invitationCode;
    @BindView(R.id.mine_rv)
    RecyclerView mineRv;
    @BindView(R.id.nick_name)
    TextView nickName;
    @BindView(R.id.user_img)
    CircleImageView userImg;
    @BindView(R.id.user_id)
    TextView user_id;
    private MineAdapter mineAdapter;
    /**
     * Clickable footer row; initFooter assigns it and gives it the clear-cache click listener.
     */
    private RelativeLayout modularLayout;

    /**
     * 下拉刷新
     */

    @Override
    protected void onRefreshRequest() {
        // A refresh reloads both the module list and the user info, the same two requests initData
        // makes.
        mPresenter.loadModuleDatas();
        mPresenter.loadUserInfo();
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveStickyEvent(EventBean event) {
        // Only event code 2 triggers a user-info reload; every other sticky event is ignored here.
        if (event.getCode() == 2) {
            mPresenter.loadUserInfo();
        }
    }

    @Override
    protected MinePresenter setPresenter() {
        return new MinePresenter(this);
    }

    @Override
    protected void reRequest() {

    }

    @Override
    public void requestSuccess(BaseBean data, BaseModel.LoadMode loadMode, Object tag, int pageCount) {
        // The presenter's tag string selects how the response is read; tags other than the two
        // cases fall through and nothing happens.
        switch (tag.toString()) {
            case "getModuleDatas":
                ModularBean modularBean = (ModularBean) data;
                // A null or empty module list returns early, so the items already shown stay on
                // screen.
                if (modularBean.data == null || modularBean.data.isEmpty()) {
                    return;
                }
                mineAdapter.setNewData(modularBean.data);
                break;
            case "getUserInfo":
                UserInfoBean bean = (UserInfoBean) data;
                // Missing user data leaves every profile view as it was.
                if (bean.data == null) return;
                // An empty or null nickname shows the guest label "游客" instead.
                if (TextUtils.isEmpty(bean.data.NickName)) {
                    nickName.setText("游客");
                } else {
                    nickName.setText(bean.data.NickName);
                }
                // The ID, invitation code and balance views are made visible only once user info
                // has arrived.
                user_id.setVisibility(View.VISIBLE);
                invitationCode.setVisibility(View.VISIBLE);
                balance.setVisibility(View.VISIBLE);
                user_id.setText("ID：" + bean.data.UserID);
                invitationCode.setText("邀请码：" + bean.data.InviteCode);
                // Each value gets a fixed prefix, e.g. a Balance of 12.5 shows as "余额：￥12.5".
                balance.setText("余额：￥" + bean.data.Balance);
                // With no head image URL, the gray placeholder image is shown.
                if (!TextUtils.isEmpty(bean.data.HeadUrl)) {
                    ImageCacheUtils.loadImage(mContext, bean.data.HeadUrl, userImg);
                } else {
                    userImg.setImageResource(R.mipmap.tx_gray);
                }
                break;
        }

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initTitleBar("个人中心");
        mineRv.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter must exist before initFooter runs, because the footer is added to it as a
        // footer view.
        mineAdapter = new MineAdapter();
        mineRv.setAdapter(mineAdapter);
        mineAdapter.setOnItemChildClickListener(new MineModularItemClickListener(this));
        initFooter();
        // Starts the background cache-size computation as soon as the screen is built.
        loadLocalData(mContext);
    }

    private void initFooter() {
        // Inflated with no parent; the adapter attaches it as a footer.
        View view = View.inflate(mContext, R.layout.foot_mine, null);
        modularLayout = view.findViewById(R.id.layout_modular);
        modularViceTitle = view.findViewById(R.id.modular_vice_title);
        modularLayout.setOnClickListener(new MineClearCacheClickListener(this));
        mineAdapter.addFooterView(view);
    }


    @Override
    protected void initData() {
        // Loads both data sets, then shows the notification-permission dialog through AppHelper.
        mPresenter.loadModuleDatas();
        mPresenter.loadUserInfo();
        loadAppConfig();
    }


    private void loadAppConfig() {
        AppHelper.showNotificationPermissionDialog(mContext);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_mine;
    }

    /**
     * Holds the cache-size subscription started by loadLocalData, so onDestroy can release it.
     */
    private Disposable loadDisposable;

    @Override
    protected void onDestroy() {
        // Both pending subscriptions are disposed so their callbacks cannot reach views after the
        // screen is gone.
        super.onDestroy();
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }

        if (cacheDisposable != null && !cacheDisposable.isDisposed()) {
            cacheDisposable.dispose();
        }
    }

    public void loadLocalData(Context context) {
        // MineCacheSizeObservable runs on an io thread. Its result goes to MineCacheSizeConsumer
        // on the main thread, and any error goes to MineCacheResetConsumer.
        loadDisposable = Observable.create(new MineCacheSizeObservable(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MineCacheSizeConsumer(this),
                        new MineCacheResetConsumer(this));
    }

    /**
     * Holds the cache-clearing subscription started by loadRemoteData; a second call replaces the
     * reference.
     */
    private Disposable cacheDisposable;

    public void loadRemoteData(Context context) {
        // MineCacheCheckSubscriber gets the given context and runs on an io thread. The outcome
        // goes to MineCacheClearResultConsumer on the main thread, and an error goes to
        // MineCacheClearErrorConsumer.
        cacheDisposable = Observable.create(new MineCacheCheckSubscriber(this, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MineCacheClearResultConsumer(this),
                        new MineCacheClearErrorConsumer(this));

    }


    /**
     * Clearing the cache deletes files, so storage permission is asked first; once granted the
     * cache is cleared.
     */
    @SuppressLint("CheckResult")
    public void requestStoragePermission(Context context) {
        // requestEachCombined reports one combined result for the listed permission. A grant goes
        // straight to loadRemoteData; a denial only shows a toast asking the user to enable
        // storage permission.
        rxPermissions.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        loadRemoteData(context);
                    } else {
                        ToastUtils.showShortToast("请先开启存储权限");
                    }
                });
    }

    @OnClick({R.id.user_id, R.id.invitation_code})
    public void onViewClicked(View view) {
        // Both cases copy the full text shown in the tapped view, prefix included, e.g. "ID：1001",
        // and confirm with a toast.
        switch (view.getId()) {
            case R.id.user_id:
                // An empty label is skipped, so nothing is copied and no toast appears.
                if (!TextUtils.isEmpty(user_id.getText().toString())) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    ClipData mClipData = ClipData.newPlainText("Label", user_id.getText().toString());
                    cm.setPrimaryClip(mClipData);
                    ToastUtils.showShortToast("ID已复制到剪切板");
                }

                break;
            case R.id.invitation_code:
                if (!TextUtils.isEmpty(invitationCode.getText().toString())) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    ClipData mClipData = ClipData.newPlainText("Label", invitationCode.getText().toString());
                    cm.setPrimaryClip(mClipData);
                    ToastUtils.showShortToast("邀请码已复制到剪切板");
                }
                break;
        }
    }
}
