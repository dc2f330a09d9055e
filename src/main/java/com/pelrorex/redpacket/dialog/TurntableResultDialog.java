/*
 * Shows a turntable prize result. showResult sets the tip text, background and which of the logo
 * and receive button are visible according to the prize type. The stored type also decides what
 * the receive button does: a toast and dismiss, a toast only, or dismiss followed by a jump to the
 * stored task address. The back view always dismisses.
 */
package com.pelrorex.redpacket.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.frame.base.BaseDialog;
import com.frame.common.ToastUtils;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.animation.JumpHelper;

public class TurntableResultDialog extends BaseDialog {
    @BindView(R.id.receive_prizes)
    ImageView receivePrizes;
    @BindView(R.id.turntable_bg)
    FrameLayout turntableBg;
    @BindView(R.id.turntable_tips)
    TextView turntable_tips;
    @BindView(R.id.turntable_logo)
    ImageView turntableLogo;
    /**
     * Defaults to 3, so a receive tap before any showResult call takes the jump branch.
     */
    private int prizeType = 3;//1:现金红包 2:实物礼包 3:跳转任务地址
    private String taskAddress;

    public TurntableResultDialog(@NonNull Context context) {
        super(context);
    }

    public void showResult(int type, String tips, String taskAddress) {
        this.prizeType = type;
        // An empty address keeps the previous one, so a stale address can carry over between
        // results.
        if(!TextUtils.isEmpty(taskAddress)) this.taskAddress=taskAddress;
        turntable_tips.setText(tips);
        switch (type) {
            // Type 0 shows the red background and the tip but hides the receive button, so nothing
            // can be claimed.
            case 0:
                turntableBg.setBackgroundResource(R.mipmap.turntable_red_bg);
                turntableLogo.setVisibility(View.GONE);
                receivePrizes.setVisibility(View.GONE);
                break;
            case 1: //现金红包
            case 2: //实物礼包
                turntableBg.setBackgroundResource(R.mipmap.turntable_red_bg);
                turntableLogo.setVisibility(View.GONE);
                receivePrizes.setVisibility(View.VISIBLE);
                break;
            case 3: //跳转任务地址
                turntableBg.setBackgroundResource(R.mipmap.turntable_cp);
                turntableLogo.setVisibility(View.VISIBLE);
                receivePrizes.setVisibility(View.VISIBLE);
                break;
            // Any other type hides the receive button and overwrites the supplied tip with a fixed
            // no-win message.
            default:
                turntableBg.setBackgroundResource(R.mipmap.turntable_red_bg);
                turntableLogo.setVisibility(View.VISIBLE);
                receivePrizes.setVisibility(View.GONE);
                turntable_tips.setText("好可惜，没有中奖!");
                break;
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_turntable_result;
    }

    @OnClick({R.id.go_back, R.id.receive_prizes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_back:
                dismiss();
                break;
            case R.id.receive_prizes:
                switch (prizeType) {
                    case 1: //现金红包
                        ToastUtils.showShortToast("现金红包领取成功");
                        dismiss();
                        break;
                    case 2: //实物礼包
                        // The physical gift case leaves the dialog open after the toast.
                        ToastUtils.showShortToast("恭喜获得了实物礼包，请联系工作人员领取！");
                        break;
                    case 3: //跳转任务地址
                        // The dialog is dismissed before the jump; bContext must be an Activity
                        // for this cast to succeed.
                        dismiss();
                        JumpHelper.jump(null, (Activity) bContext, 0, "", taskAddress);
                        break;
                    default:
                        break;
                }
                break;
        }
    }
}
