/*
 * Full-screen red packet page. One tap on the open button slides the top images up out of place
 * and the bottom image down, and flips the button on its X axis for several seconds. When the flip
 * ends, the images and button are hidden, and CashRedPackageView is shown and given the receive
 * listener. setTime sets how many times the flip repeats, and setAccount passes the amount text
 * through to the card. Leaving the window cancels running animators and clears the card.
 */
package com.pelrorex.redpacket.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrorex.redpacket.R;

import java.util.ArrayList;
import java.util.Collection;

/**
 *
 * 图片中间部分的布局
 */

public class FullScreenRedPacketLayout extends LinearLayout {

    @BindView(R.id.icon)
    ImageView iconIv;

    @BindView(R.id.title)
    ImageView titleIv;

    @BindView(R.id.desc1)
    ImageView desc1Iv;

    @BindView(R.id.desc2)
    ImageView desc2Iv;

    @BindView(R.id.shang)
    ImageView shangIv;

    @BindView(R.id.xia)
    ImageView xiaIv;
    @BindView(R.id.kai)
    ImageView kai;
    @BindView(R.id.crpv)
    CashRedPackageView crpv;

    /**
     * Built on the first tap and reused on later starts.
     */
    AnimatorSet animatorSet;
    Collection<Animator> objectAnimators;
    /**
     * Flip animator for the open button; its end listener swaps in the cash card.
     */
    ObjectAnimator objectAnimator;

    private static final int DURATION = 200;

    private onReceiveClick receiveClick;

    /**
     * Repeat count for the flip; 0 is replaced by 10.
     */
    private int countdownTime = 10;


    public FullScreenRedPacketLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_full_screen_red_package, this);
        ButterKnife.bind(this);
    }

    public void setOnReceiveClick(onReceiveClick receiveClick) {
        this.receiveClick = receiveClick;
    }

    public void setAccount(String txt) {
        if (crpv != null)
            crpv.setAmount(txt);
    }

    public void setTime(int time) {
        this.countdownTime = time;
    }

    /**
     * Moves the view's top edge from where it is to minus its measured height, so its bottom ends
     * at the parent's top.
     */
    private ObjectAnimator buildAnim(View v) {

        int start = v.getTop();
        int end = -v.getMeasuredHeight();

        return ObjectAnimator.ofInt(v, "top", start, end);
    }

    /**
     * Moves the top edge down by the view's measured height, pushing the view its own height
     * lower.
     */
    private ObjectAnimator buildXiaAnim(View v) {

        int start = v.getTop();
        int end = v.getMeasuredHeight() + start;

        return ObjectAnimator.ofInt(v, "top", start, end);
    }

    /**
     * Set on the first tap so that later taps return at once; it is never reset, so the opening
     * runs once per instance.
     */
    private boolean isOnlyOne=false;

    @OnClick(R.id.kai)
    public void onKaiClick() {
        //开
        if(isOnlyOne)return;
        isOnlyOne=true;
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            objectAnimators = new ArrayList<>();
            // Five upper views slide up and xiaIv slides down, all together in 200 ms with linear
            // timing.
            objectAnimators.add(buildAnim(shangIv));
            objectAnimators.add(buildAnim(iconIv));
            objectAnimators.add(buildAnim(titleIv));
            objectAnimators.add(buildAnim(desc1Iv));
            objectAnimators.add(buildAnim(desc2Iv));
            objectAnimators.add(buildXiaAnim(xiaIv));
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.setDuration(DURATION);
            animatorSet.playTogether(objectAnimators);
        }
        animatorSet.start();

        // 缩放的属性动画

//动画的方法就是这个说明他是一个缩放动画

        //x轴翻转再翻回

        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, -1f,1.f);



        // 动画作用在哪个控件上面

        objectAnimator= ObjectAnimator.ofPropertyValuesHolder(kai, scaleX);
// 时间插值器 加速

        objectAnimator.setInterpolator(new AccelerateInterpolator());
// 重复次数

        objectAnimator.setRepeatCount(countdownTime==0?10:countdownTime);
// 设置时长

        objectAnimator.setDuration(1000);
        objectAnimator.start();
        // The listener is added after start; this still works because the end event arrives on a
        // later frame.
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                //设置view消失
                crpv.setVisibility(VISIBLE);

                kai.setVisibility(GONE);
                shangIv.setVisibility(GONE);
                xiaIv.setVisibility(GONE);
                iconIv.setVisibility(GONE);
                titleIv.setVisibility(GONE);
                desc1Iv.setVisibility(GONE);
                desc2Iv.setVisibility(GONE);
                // The card receives the receive listener only at this point.
                crpv.setLqRedPkgListner(receiveClick);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        if (objectAnimators != null) {
            objectAnimators.clear();
            objectAnimators = null;
        }
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
            animatorSet = null;
        }
        // Cancelling the flip also delivers onAnimationEnd, so the handler above runs and shows
        // the card before crpv.clear stops the card's animations.
        if (objectAnimator != null && objectAnimator.isRunning()) {
            objectAnimator.cancel();
            objectAnimator = null;
        }
        if (crpv != null) {
            crpv.clear();

        }
        super.onDetachedFromWindow();
    }

    /**
     * Callback for a tap on the cash card's receive button.
     */
    public interface onReceiveClick {

        void onReceive();
    }
}
