/*
 * Tabs are TextViews in one horizontal LinearLayout inside the scroll view, built by setViewPager
 * from the adapter, and a tap on a tab goes straight to that pager, so setViewPager must run
 * first. The inner PageListener keeps three fields in step with the pager. scrollPosition and
 * scrollOffset come from onPageScrolled and drive both the strip's scroll (scrollToTab) and the
 * underline drawn in onDraw. selectedPosition comes from onPageSelected and drives only the tab
 * colours. When the pager goes idle both scroll fields snap to the current item, and onLayout
 * repeats the scroll once tab sizes are known.
 */
package com.pelrorex.redpacket.widget.tabLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip for a ViewPager: one tab per page, titled with the adapter's page titles. The
 * selected tab follows the pager, a tap on a tab selects its page, and a line under the tabs
 * follows the swipe, stretching towards the next tab during the first half of a swipe and
 * shrinking behind it during the second. Tabs share out spare width; when they do not fit, the
 * strip scrolls to keep the selected tab in view.
 */
public class DynamicPagerIndicator extends HorizontalScrollView {

    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int COLOR_SELECTED = Color.parseColor("#E23A3A");

    private final LinearLayout tabContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF indicatorRect = new RectF();
    private final float indicatorHeight;
    private final int tabPadding;

    private ViewPager viewPager;
    private final PageListener pageListener = new PageListener();
    /**
     * The page at the left of the swipe and the fraction, 0 to 1, moved towards the next page, as
     * the pager reports them.
     */
    private int scrollPosition;
    private float scrollOffset;
    /**
     * Kept apart from scrollPosition so colours change on selection while the line tracks the
     * finger.
     */
    private int selectedPosition;

    public DynamicPagerIndicator(Context context) {
        this(context, null);
    }

    public DynamicPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the container to the strip's width, so the weighted tabs can share spare
        // space.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A ViewGroup skips onDraw by default; without this the underline would never be drawn.
        setWillNotDraw(false);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = dp(2.5f);
        tabPadding = (int) dp(14);
        indicatorPaint.setColor(COLOR_SELECTED);
    }

    /**
     * Builds the tabs from the pager's current adapter and follows the pager from now on. Call it
     * again after setting a new adapter.
     */
    public void setViewPager(ViewPager pager) {
        // Detaches from the old pager so it no longer moves this strip.
        if (viewPager != null) viewPager.removeOnPageChangeListener(pageListener);
        viewPager = pager;
        pager.addOnPageChangeListener(pageListener);
        selectedPosition = pager.getCurrentItem();
        scrollPosition = selectedPosition;
        scrollOffset = 0f;
        buildTabs();
    }

    private void buildTabs() {
        tabContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Width WRAP_CONTENT with weight 1 gives each tab its text width plus an equal share
            // of what is left; with nothing left the tabs keep their text width and the strip
            // scrolls.
            tabContainer.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabColors();
        requestLayout();
        invalidate();
    }

    private void updateTabColors() {
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            ((TextView) tabContainer.getChildAt(i)).setTextColor(i == selectedPosition ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Tab lefts and widths are only known after layout, so the scroll is redone here, for
        // example after buildTabs.
        scrollToTab(scrollPosition, scrollOffset);
    }

    /** Keeps the tab being swiped to roughly in the middle of the strip. */
    private void scrollToTab(int position, float offset) {
        View tab = tabContainer.getChildAt(position);
        if (tab == null) return;
        float center = tab.getLeft() + tab.getWidth() / 2f;
        View next = tabContainer.getChildAt(position + 1);
        if (next != null) {
            // Example: tab centre 100, next centre 220, offset 0.25 gives centre 130; on a strip
            // 300 wide that asks scrollTo(-20).
            center += (next.getLeft() + next.getWidth() / 2f - center) * offset;
        }
        scrollTo((int) (center - getWidth() / 2f), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabContainer.getChildAt(scrollPosition);
        if (tab == null) return;
        // The line is as wide as the tab's text.
        float left = tab.getLeft() + tab.getPaddingLeft();
        float right = tab.getRight() - tab.getPaddingRight();
        View next = tabContainer.getChildAt(scrollPosition + 1);
        // At offset 0, or on the last tab, the line simply spans the current tab's text.
        if (next != null && scrollOffset > 0f) {
            float nextLeft = next.getLeft() + next.getPaddingLeft();
            float nextRight = next.getRight() - next.getPaddingRight();
            // First half: the right edge runs ahead. Example: right 100, nextRight 260, offset
            // 0.25 gives 100 + 160 × 0.5 = 180, reaching 260 at 0.5.
            if (scrollOffset < 0.5f) {
                right += (nextRight - right) * scrollOffset * 2f;
            } else {
                right = nextRight;
                // Second half: the left edge catches up. Example: left 20, nextLeft 140, offset
                // 0.75 gives 20 + 120 × 0.5 = 80, reaching 140 at 1.
                left += (nextLeft - left) * (scrollOffset - 0.5f) * 2f;
            }
        }
        // The line's bottom sits 4dp above the strip's bottom edge.
        float bottom = getHeight() - dp(4);
        indicatorRect.set(left, bottom - indicatorHeight, right, bottom);
        canvas.drawRoundRect(indicatorRect, indicatorHeight / 2f, indicatorHeight / 2f, indicatorPaint);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            scrollPosition = position;
            scrollOffset = positionOffset;
            scrollToTab(position, positionOffset);
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            updateTabColors();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // After a swipe or setCurrentItem settles, the offset is cleared so the line rests
                // exactly on the current tab and not at a last partial value.
                scrollPosition = viewPager.getCurrentItem();
                scrollOffset = 0f;
                scrollToTab(scrollPosition, 0f);
                invalidate();
            }
        }
    }
}
