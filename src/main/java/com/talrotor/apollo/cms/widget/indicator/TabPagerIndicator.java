/*
 * A scrolling strip with one TextView title per page of a ViewPager's adapter. The strip keeps the
 * selected index in position, and it changes through page selection, tab clicks or setCurrentItem.
 * Each change restyles every title and redraws a 2dp line under the selected tab. setViewPager
 * must be called before titles appear, and notifyDataSetChanged must be called again whenever the
 * adapter's page count or titles change. All colours pass through Resources.getColor, so they must
 * be colour resource ids.
 */
package com.talrotor.apollo.cms.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrotor.apollo.page.AppColors;

import app.netinfo.DisplayUtils;

/**
 * Tab strip for a ViewPager: one title per page from the adapter, the current one in the indicator
 * colour with a line under it. Colours are colour resource ids, as NewsConfig passes them.
 */
public class TabPagerIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final LinearLayout tabsContainer;
    private final Paint linePaint = new Paint();
    private ViewPager pager;
    private int position;
    private int defaultTabColor = AppColors.color_333333;
    private int indicatorTabColor = AppColors.color_d73737;
    /**
     * In sp units, as applied with COMPLEX_UNIT_SP.
     */
    private int defaultTabTextSize = 16;

    public TabPagerIndicator(Context context) {
        this(context, null);
    }

    public TabPagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fill-viewport stretches the container to the strip's width when the tabs are narrower.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // setWillNotDraw(false) is needed because a ViewGroup skips onDraw by default, which would
        // leave the underline undrawn.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        if (pager != null) {
            // Detaching from the old pager stops a pager that was replaced from still moving this
            // strip.
            pager.removeOnPageChangeListener(this);
        }
        pager = viewPager;
        pager.addOnPageChangeListener(this);
        position = pager.getCurrentItem();
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the titles from the pager's adapter.
     */
    public void notifyDataSetChanged() {
        // Views are rebuilt rather than reused, so calling this repeatedly never leaves stale
        // tabs. With no pager or adapter, the strip is left empty.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        if (adapter == null) {
            return;
        }
        int padding = DisplayUtils.dpToPx(12);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            final int index = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click does not restyle tabs itself. The pager's page change reaches
                    // onPageSelected, which updates position, styles and scroll.
                    pager.setCurrentItem(index);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        updateTabStyles();
    }

    public void setCurrentItem(int item) {
        position = item;
        // position is stored even when the guard skips the pager, for example with item equal to
        // the count, so the styles follow a value the pager does not have.
        if (pager != null && pager.getAdapter() != null && item < pager.getAdapter().getCount()) {
            pager.setCurrentItem(item);
        }
        updateTabStyles();
    }

    public int getPosition() {
        return position;
    }

    /**
     * Scrolls so the given tab starts offset pixels from the left edge.
     */
    public void scrollToChild(int position, float offset) {
        View child = tabsContainer.getChildAt(position);
        if (child != null) {
            // The scroll moves the tab's left edge to offset pixels from the strip's edge, clamped
            // at 0. With offset 100, a left of 450 scrolls to 350, and a left of 60 scrolls to 0.
            scrollTo(Math.max(0, child.getLeft() - (int) offset), 0);
        }
    }

    public void setDefaultTabColor(int defaultTabColor) {
        this.defaultTabColor = defaultTabColor;
        updateTabStyles();
    }

    public void setDefaultTabTextSize(int defaultTabTextSize) {
        this.defaultTabTextSize = defaultTabTextSize;
        updateTabStyles();
    }

    public void setIndicatorTabColor(int indicatorTabColor) {
        this.indicatorTabColor = indicatorTabColor;
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            // The cast holds because notifyDataSetChanged adds only TextViews to the container.
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, defaultTabTextSize);
            tab.setTextColor(getResources().getColor(i == position ? indicatorTabColor : defaultTabColor));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View current = tabsContainer.getChildAt(position);
        if (current != null) {
            linePaint.setColor(getResources().getColor(indicatorTabColor));
            int height = getHeight();
            // The line sits in the last 2dp of the strip's height and spans the tab's own bounds,
            // including its 12dp side padding.
            canvas.drawRect(current.getLeft(), height - DisplayUtils.dpToPx(2), current.getRight(), height, linePaint);
        }
    }

    /**
     * Left empty, so the underline jumps on selection instead of following a swipe.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        updateTabStyles();
        scrollToChild(position, 100.0F);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
