/*
 * Runs a lucky-draw turntable screen. On start it requests the prize list and the recent-winners
 * list. The prize response fills parallel name, ID, link and picture lists for the first eight
 * prizes, then starts loading their images. Tapping go asks the presenter for a draw. The draw
 * result is matched against the prize IDs and the wheel is rotated to that slot, and the
 * registered animation-end listener takes over from there. The winners list drives a vertically
 * scrolling text that starts and stops with the screen's resume and pause.
 */
package com.pelrorex.redpacket.view.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.frame.base.BaseModel;
import com.frame.base.activity.BaseRequestActivity;
import com.frame.bean.BaseBean;
import com.frame.common.ToastUtils;
import com.frame.view.TipDialog;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.bean.ZpBean;
import com.pelrorex.redpacket.bean.ZpPrizeResultBean;
import com.pelrorex.redpacket.bean.ZpResultBean;
import com.pelrorex.redpacket.dialog.TurntableResultDialog;
import com.pelrorex.redpacket.presenter.ZpPresenter;
import com.pelrorex.redpacket.widget.RxTextViewVertical;
import com.pelrorex.redpacket.widget.zhuanpan.LuckPanLayout;
import com.pelrorex.redpacket.widget.zhuanpan.RotatePan;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ZpActivity extends BaseRequestActivity<ZpPresenter, BaseBean> {
    @BindView(R.id.head_view)
    View headView;
    @BindView(R.id.activity_rules)
    TextView activityRules;
    @BindView(R.id.rotatePan)
    RotatePan rotatePan;
    @BindView(R.id.luckpan_layout)
    LuckPanLayout luckPanLayout;
    @BindView(R.id.roll_text)
    RxTextViewVertical roll_text;
    /**
     * Created in initData and kept for reuse across draws.
     */
    TurntableResultDialog resultDialog;
    /**
     * Created only on the first -2 draw failure, then reused.
     */
    private TipDialog tipDialog;

    /**
     * prizeNames, prizeIds, prizeJumpUrls and prizePics are parallel lists in which index i is
     * wheel slot i. They are filled together, up to eight entries.
     */
    List<String> prizeNames = new ArrayList<>();
    private List<Integer> prizeIds = new ArrayList<>();
    private List<String> prizeJumpUrls = new ArrayList<>();
    List<Bitmap> prizeBitmaps = new ArrayList<>();
    private List<String> prizePics = new ArrayList<>();

    /**
     * prizeType, lossMessage and jumpUrl hold details of the most recent draw. They are
     * package-visible so other classes in this package can read them.
     */
    int prizeType = 0;
    /**
     * Default text used until a draw result supplies its Remark.
     */
    String lossMessage = "好可惜，没有中奖!";
    String jumpUrl = "";
    /**
     * Winner lines currently in the scrolling text. Whether it is empty decides whether onResume
     * and onPause touch auto-scroll.
     */
    private List<String> rollTexts = new ArrayList<>();

    @Override
    protected void init(Bundle savedInstanceState) {
        // The loading dialog is closed by the prize-info paths below, not by the winners request.
        showLoadingDialog("获取奖品信息中...", false);
        // Both requests are sent back to back, so their responses can arrive in either order. Each
        // is told apart in requestSuccess by its tag.
        mPresenter.loadLuckDrawInfo();
        mPresenter.loadWinningInfo();
        luckPanLayout.setAnimationEndListener(new ZpAnimationEndListener(this));
    }

    @Override
    protected void initData() {
        resultDialog = new TurntableResultDialog(mContext);
        // Each rolling line stays for 3000 and animates for 300, in the widget's own time unit.
        roll_text.setTextStillTime(3000L);
        roll_text.setAnimTime(300L);
    }

    @Override
    protected void initImmersionBar() {
        resetImmersionBar(headView);
    }

    @Override
    protected void reRequest() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The wheel view references are dropped after the base teardown.
        if (null != rotatePan) {
            rotatePan = null;
        }
        if (null != luckPanLayout) {
            luckPanLayout = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scrolling is only resumed if winner lines were ever loaded.
        if (null != rollTexts && !rollTexts.isEmpty()) {
            roll_text.startAutoScroll();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != rollTexts && !rollTexts.isEmpty()) {
            roll_text.stopAutoScroll();
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_zp;
    }

    @Override
    protected ZpPresenter setPresenter() {
        return new ZpPresenter(this);
    }

    @Override
    public void requestFail(BaseBean data, Object tag) {
        // The tag must not be null, since toString is called on it directly.
        if ("getLuckDrawInfo".equals(tag.toString())) {
            // A prize-info failure shows the server message, if there is one, and closes the
            // loading dialog.
            if (!TextUtils.isEmpty(data.msg)) {
                ToastUtils.showShortToast(data.msg);
            }
            dismissLoadingDialog();
        } else if (data.error == -2 && "getLuckDrawResult".equals(tag.toString())) {
            if (null == tipDialog) {
                tipDialog = new TipDialog(mContext);
            }
            tipDialog.setContentText(data.msg);
            tipDialog.setCancelText("再想想");
            tipDialog.setSureText("有钱任性");
            // The sure listener is set again each time the dialog is shown.
            tipDialog.setSureListener(new ZpDrawConfirmListener(this));
            tipDialog.show();
        } else {
            super.requestFail(data, tag);
        }
    }

    @Override
    public void requestError(Throwable throwable, Object tag) {
        // Only a prize-info error is handled here, and it just closes the loading dialog.
        if ("getLuckDrawInfo".equals(tag.toString())) {
            dismissLoadingDialog();
        } else {
            super.requestError(throwable, tag);
        }
    }

    @Override
    public void requestSuccess(BaseBean data, BaseModel.LoadMode loadMode, Object tag, int pageCount) {
        switch (tag.toString()) {
            case "getLuckDrawInfo":
                ZpBean zpBean = (ZpBean) data;
                if (!TextUtils.isEmpty(zpBean.data.ActivityRule)) {
                    // Rules arrive joined by "@" and are shown one per line. Example: "a@b"
                    // becomes "a\nb\n".
                    String[] rule = zpBean.data.ActivityRule.split("\\@");
                    StringBuffer updateContend = new StringBuffer();
                    for (String aRule : rule) {
                        updateContend.append(aRule).append("\n");
                    }
                    activityRules.setText(updateContend);
                } else {
                    activityRules.setText(zpBean.data.ActivityRule);
                }
                if (null != zpBean && !zpBean.data.LuckyDrawList.isEmpty()) {
                    // Entries past index 7 are ignored, because the wheel has eight slots.
                    for (int i = 0; i < zpBean.data.LuckyDrawList.size(); i++) {
                        if (i < 8) {
                            prizeNames.add(zpBean.data.LuckyDrawList.get(i).Name);
                            prizeIds.add(zpBean.data.LuckyDrawList.get(i).ID);
                            prizeJumpUrls.add(zpBean.data.LuckyDrawList.get(i).JumpUrl);
                            prizePics.add(zpBean.data.LuckyDrawList.get(i).Pic);
                            // The four lists grow together, so this fires when the eighth entry is
                            // added. With fewer than eight prizes no image load starts, and the go
                            // button keeps refusing to draw.
                            if (prizePics.size() == 8 && prizeNames.size() == 8) {
                                loadPrizeBitmaps(prizePics);
                            } else if (prizeNames.size() == 8) {
                                rotatePan.setName(prizeNames);
                                dismissLoadingDialog();
                            }
                        }
                    }
                }
                break;
            case "getLuckDrawResult":
                ZpResultBean zpResultBean = (ZpResultBean) data;
                if (null == zpResultBean) {
                    ToastUtils.showShortToast("出现异常啦，请稍后重试！");
                } else {
                    // Example: prizeIds [11, 12, ...] with a result ID of 12 matches at i = 1, so
                    // the wheel rotates to slot 1. If no ID matches, nothing rotates.
                    for (int i = 0; i < prizeIds.size(); i++) {
                        if (prizeIds.get(i).intValue() == zpResultBean.data.ID) {
                            prizeType = zpResultBean.data.type;
                            lossMessage = zpResultBean.data.Remark;
                            // An empty JumpUrl leaves the previous draw's jumpUrl in place.
                            if (!TextUtils.isEmpty(zpResultBean.data.JumpUrl)) {
                                jumpUrl = zpResultBean.data.JumpUrl;
                            }
                            // The target slot is i. The second argument is passed as 100.
                            luckPanLayout.rotate(i, 100);
                        }
                    }
                }
                break;
            case "getWinningInformation":
                ZpPrizeResultBean zpPrizeResultBean = (ZpPrizeResultBean) data;
                // An empty or missing list hides the scrolling text, and leaves rollTexts as it
                // was.
                if (null != zpPrizeResultBean && !zpPrizeResultBean.data.isEmpty()) {
                    roll_text.setVisibility(View.VISIBLE);
                    // The list is replaced rather than appended, so repeated responses don't stack
                    // up.
                    rollTexts.clear();
                    rollTexts.addAll(zpPrizeResultBean.data);
                    roll_text.setTextList(rollTexts);
                    roll_text.startAutoScroll();
                } else {
                    roll_text.setVisibility(View.GONE);
                }
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void loadPrizeBitmaps(final List<String> imgs) {
        // Only the first URL is checked. An empty first entry skips loading for all eight.
        if (null == imgs || TextUtils.isEmpty(imgs.get(0))) {
            return;
        }
        // The list is emitted on an io thread. concatMap handles one image at a time in list
        // order, so results keep the same slot order as prizeNames.
        Observable.create(new ImageListEmitter(this, imgs))
                .subscribeOn(Schedulers.io())
                .concatMap(new LoadBitmapFunction(this))
                .observeOn(AndroidSchedulers.mainThread()) // deliver results on the main thread
                .onErrorReturn(new DismissLoadingErrorFunction(this))
                .subscribe(new ZpBitmapLoadedConsumer(this), new ZpErrorConsumer(this));

    }


    @OnClick({R.id.go, R.id.my_prize, R.id.go_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go:
                // A draw needs all eight slots. Otherwise the user is asked to leave and retry.
                if (prizeNames.size() == 8) {
                    // The draw request is sent with an empty string argument.
                    mPresenter.drawLuck("");
                } else {
                    ToastUtils.showShortToast("出现异常啦，请退出后重试！");
                }
                break;
            case R.id.my_prize:
                MyPrizeActivity.start(mContext);
                break;
            case R.id.go_back:
                finish();
                break;
        }
    }
}
