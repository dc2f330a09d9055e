/*
 * Handles taps on the main screen's avatar, news, receive and turntable views, switching on the
 * view ID. Each branch checks the state the activity has loaded before acting. It opens the
 * profile screen with a shared-element transition, jumps to a configured link, or shows one of two
 * red-packet dialogs. Those dialogs are created lazily and kept on the activity for reuse.
 */
package com.pelrorex.redpacket.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.frame.common.ToastUtils;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.animation.ActivityTransitions;
import com.pelrorex.redpacket.animation.JumpHelper;
import com.pelrorex.redpacket.dialog.OtherTimeRedPacketDialog;
import com.pelrorex.redpacket.dialog.TimeRedPacketDialog;

class MainClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.user_img:
                // Without loaded modules the profile screen is not opened. A toast is shown
                // instead.
                if (!activity.hasModules) {
                    ToastUtils.showShortToast("出现异常，请尝试升级应用版本~");
                    return;
                }

                // The avatar view is paired with the transition name "head" so it animates into
                // the profile screen.
                Pair<View, String> pair = Pair.create(activity.userImgView, "head");
                ActivityTransitions.startActivityWithTransition(activity,
                        new Intent(activity, MineActivity.class),
                        pair);
                break;
            case R.id.news:
                // An empty or null URL means there is nothing to jump to, so the user only gets a
                // toast.
                if (TextUtils.isEmpty(activity.newsUrl)) {
                    ToastUtils.showShortToast("未找到跳转对象~");
                    return;
                }

                JumpHelper.jump(null, activity.mContext, activity.newsGoType, "", activity.newsUrl);
                break;
            case R.id.receive:
                if (null == activity.userInfo) {
                    ToastUtils.showShortToast("出现异常，暂无法领取~");
                    return;
                }

                // IsDraw equal to 1 means the packet can be opened now. Any other value shows the
                // countdown dialog with the current time in epoch seconds, the current term and
                // the draw stop time.
                if (activity.userInfo.data.IsDraw == 1) {
                    if (null == activity.timeRedPacketDialog) {
                        activity.timeRedPacketDialog = new TimeRedPacketDialog(activity.mContext);
                    }
                    // The open listener is set again on every show, including when the dialog is
                    // reused.
                    activity.timeRedPacketDialog.setOpenListener(new MainRedPacketDialogListener(this));
                    activity.timeRedPacketDialog.show();
                } else {
                    if (null == activity.otherTimeRedPacketDialog) {
                        activity.otherTimeRedPacketDialog = new OtherTimeRedPacketDialog(activity.mContext);
                    }
                    activity.otherTimeRedPacketDialog.showWithCountDown(false, System.currentTimeMillis() / 1000,
                            activity.userInfo.data.CurrentTimeTerm, activity.userInfo.data.DrawStopTime);
                }
                break;
            // Same guard as the news branch, but using the turntable's URL and go type.
            case R.id.turntable:
                if (TextUtils.isEmpty(activity.turntableUrl)) {
                    ToastUtils.showShortToast("未找到跳转对象~");
                    return;
                }


                JumpHelper.jump(null, activity.mContext, activity.turntableGoType, "", activity.turntableUrl);
                break;
            default:
                break;

        }
    }
}
