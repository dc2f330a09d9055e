/*
 * Floating container the user drags with a finger; after a real drag it glides to the nearer
 * screen edge when released. onTouch handles the gesture: DOWN records raw coordinates, MOVE lays
 * the view out directly at the clamped new position, and UP writes that top into the margins and
 * starts animateToEdge, whose DragAnimatorUpdateListener sets the left margin. The start position
 * comes from DragViewInitializer, posted from init, which pins the view to the parent's bottom. A
 * tap makes onTouch return false, so the event reaches onTouchEvent, which calls the stored click
 * listener.
 */
package com.talrotor.apollo.page.news.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.ad.sdk.manager.AppContext;
import app.netinfo.NetInfoManager;

/**
 * 可拖动的悬浮视图，松手后吸附到左右边缘
 */
public class DragView extends RelativeLayout implements View.OnTouchListener {
    /**
     * Read once in init. MOVE clamps against it and UP compares against its half to pick the edge,
     * so later width changes are not picked up.
     */
    int screenWidth;
    RelativeLayout.LayoutParams layoutParams;
    /**
     * Refreshed on every measure from the parent and used as the bottom bound while dragging. It
     * stays 0 until the parent has a height.
     */
    private int parentHeight;
    private int lastTouchX;
    private int lastTouchY;
    private int viewTop;
    private int downX;
    private int downY;
    private int upX;
    private int viewLeft;
    private OnClickListener clickListener;
    /**
     * The first MOVE sets this and it is never reset, so every later UP rewrites the margins.
     */
    private boolean dragged = false;

    public DragView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public DragView(Context context) {
        super(context);
        init(context);
    }

    public DragView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOnTouchListener(this);
        this.screenWidth = NetInfoManager.INSTANCE.getScreenWidth(AppContext.getContext());
        post(new DragViewInitializer(this));

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup viewGroup = (ViewGroup) getParent();
        if (viewGroup != null) {
            this.parentHeight = viewGroup.getHeight();
        }
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }


    public int getStatusBarHeight() {
        // Looks up the platform status_bar_height dimension. If the identifier is 0,
        // getDimensionPixelSize throws Resources.NotFoundException.
        int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return getResources().getDimensionPixelSize(identifier);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Fires on every event delivered here. Because onTouch consumes DOWN and MOVE, in practice
        // this is the UP of a tap.
        if (!(this.clickListener == null)) {
            this.clickListener.onClick(this);
        }
        return true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Raw screen coordinates are used because the view moves under the finger, which would
        // skew view-relative positions.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.lastTouchX = (int) motionEvent.getRawX();
                this.lastTouchY = (int) motionEvent.getRawY();

                this.downX = this.lastTouchX;
                this.downY = this.lastTouchY;
                return true;
            case MotionEvent.ACTION_UP:
                // Without this, the bottom rule and margin from DragViewInitializer would pull the
                // view back to the bottom on the next layout pass, losing the dragged position.
                if (this.dragged && !(this.layoutParams == null)) {
                    this.layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    this.layoutParams.bottomMargin = 0;
                }
                if (this.dragged) {
                    // Read again because DragViewInitializer may have found no params when it ran.
                    this.layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
                    if (!(this.layoutParams == null)) {
                        this.layoutParams.topMargin = this.viewTop;
                        setLayoutParams(this.layoutParams);
                    }
                }

                this.upX = (int) motionEvent.getRawX();
                // Less than 6 px of travel both horizontally and vertically counts as a tap.
                if (Math.abs(this.downX - this.upX) < 6
                        && Math.abs(this.downY - (int) motionEvent.getRawY()) < 6) {
                    return false;
                } else if (this.viewLeft + (view.getWidth() / 2) < this.screenWidth / 2) {
                    animateToEdge(this.viewLeft, this.screenWidth / 2, true);
                    return true;
                } else {
                    animateToEdge(this.viewLeft, this.screenWidth / 2, false);
                    return true;
                }
            case MotionEvent.ACTION_MOVE:
                this.dragged = true;
                // This is the change since the previous event. It is added to the current layout
                // position, not to the DOWN point.
                int rawX = ((int) motionEvent.getRawX()) - this.lastTouchX;
                int rawY = ((int) motionEvent.getRawY()) - this.lastTouchY;
                this.viewLeft = view.getLeft() + rawX;
                this.viewTop = view.getTop() + rawY;
                int right = view.getRight() + rawX;
                int bottom = view.getBottom() + rawY;
                // Clamps horizontally to 0..screenWidth and vertically to 0..parentHeight, keeping
                // the size. For example, left -30 with width 200 becomes 0..200.
                if (this.viewLeft < 0) {
                    this.viewLeft = 0;
                    right = this.viewLeft + view.getWidth();
                }
                if (right > this.screenWidth) {
                    right = this.screenWidth;
                    this.viewLeft = right - view.getWidth();
                }
                if (this.viewTop < 0) {
                    this.viewTop = 0;
                    bottom = this.viewTop + view.getHeight();
                }

                if (bottom > this.parentHeight) {
                    bottom = this.parentHeight;
                    this.viewTop = bottom - view.getHeight();
                }

                // layout() moves the view without changing its params. UP later copies viewTop
                // into topMargin so the next layout pass keeps the vertical position.
                view.layout(this.viewLeft, this.viewTop, right, bottom);
                this.lastTouchX = (int) motionEvent.getRawX();
                this.lastTouchY = (int) motionEvent.getRawY();
                return true;

            default:
                return true;
        }
    }


    public void animateToEdge(int from, int to, boolean toLeft) {
        // The listener reads only the fraction, so from and to just give a 100 ms animation.
        ValueAnimator animator = ValueAnimator.ofFloat(from, to).setDuration(100);
        animator.addUpdateListener(new DragAnimatorUpdateListener(this, toLeft, from));
        animator.start();
    }
}
