/*
 * Robolectric tests for BaseQuickAdapter and ListPager. They check that rows are bound through
 * convert and that item lookups past the end give null. They check that child clicks reach the
 * listener with the row position and that a footer follows the data rows. They also check that
 * notifyAdapterStatus replaces data on FIRST and appends on LOAD_MODE. Each test builds a
 * RecyclerView on the Robolectric application and drives the adapter directly or through a real
 * layout pass.
 */
package com.frame.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.frame.R;
import com.frame.base.BaseModel;
import com.frame.base.BaseQuickHolder;
import com.frame.base.ListPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The quick adapter fills rows through convert, reports child clicks, shows footers, and the
 * list pager replaces / appends pages as the base list screens use it.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseQuickAdapterTest {

    /** Rows are the framework's empty-view layout: one TextView. */
    static class TextAdapter extends BaseQuickAdapter<String, BaseQuickHolder> {
        /**
         * The root of frame_view_empty is the TextView itself, which is why the test casts
         * itemView to TextView.
         */
        TextAdapter() {
            super(R.layout.frame_view_empty);
        }

        @Override
        protected void convert(BaseQuickHolder helper, String item) {
            helper.setText(R.id.tv_view_pager_no_data_content, item);
            helper.addOnClickListener(R.id.tv_view_pager_no_data_content);
        }
    }

    /** The holder of position as a RecyclerView makes and binds it. */
    private RecyclerView.ViewHolder bound(BaseQuickAdapter<?, ?> adapter, RecyclerView parent, int position) {
        // Creating and binding the holder by hand skips layout, so a holder exists even when the
        // RecyclerView has no size.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        ((RecyclerView.Adapter) adapter).bindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void rowsAreConvertedAndChildClicksReported() {
        TextAdapter adapter = new TextAdapter();
        adapter.setNewData(new ArrayList<>(Arrays.asList("a", "b")));
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        rv.setAdapter(adapter);

        // Two data rows and no header or footer give a count of 2.
        assertEquals(2, adapter.getItemCount());
        RecyclerView.ViewHolder holder = bound(adapter, rv, 1);
        assertTrue(holder instanceof BaseQuickHolder);
        TextView text = (TextView) holder.itemView;
        assertEquals("b", text.getText().toString());
        // mContext is checked after a holder has been created for this RecyclerView.
        assertSame(rv.getContext(), adapter.mContext);

        assertEquals("b", adapter.getItem(1));
        // Index 2 is past the two items, and getItem returns null rather than throwing.
        assertNull(adapter.getItem(2));
    }

    /** Rows of fixed height (the title bar layout), so a laid-out list shows several. */
    static class TitleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        TitleAdapter() {
            super(R.layout.frame_title_bar);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.app_title, item).addOnClickListener(R.id.img_finish);
        }
    }

    @Test
    public void childClickReportsTheRowPosition() {
        TitleAdapter adapter = new TitleAdapter();
        adapter.setNewData(new ArrayList<>(Arrays.asList("a", "b", "c")));
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        rv.setAdapter(adapter);
        FrameLayout parent = new FrameLayout(rv.getContext());
        // An exactly measured 480x2000 parent gives the list room for all three fixed-height rows,
        // so layout creates three children.
        parent.addView(rv, new FrameLayout.LayoutParams(480, 2000));
        parent.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 480, 2000);
        assertEquals(3, rv.getChildCount());

        final List<Object> clicked = new ArrayList<>();
        adapter.setOnItemChildClickListener((a, view, position) -> {
            clicked.add(position);
            clicked.add(a.getItem(position));
        });
        // The third row's holder comes from the real layout, so its click goes through the
        // child-click wiring that convert installed.
        View row = rv.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("c", ((TextView) row.findViewById(R.id.app_title)).getText().toString());
        row.findViewById(R.id.img_finish).performClick();
        // The listener recorded the position and the item at it: 2 and c.
        assertEquals(Arrays.asList(2, "c"), clicked);
    }

    @Test
    public void footerFollowsTheRows() {
        TextAdapter adapter = new TextAdapter();
        adapter.setNewData(new ArrayList<>(Arrays.asList("a")));
        TextView footer = new TextView(RuntimeEnvironment.getApplication());
        adapter.addFooterView(footer);
        // One data row plus the footer gives 2, and position 1 is the footer.
        assertEquals(2, adapter.getItemCount());
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        RecyclerView.ViewHolder holder = bound(adapter, rv, 1);
        // The footer is placed inside the holder's itemView, so that view is the footer's parent.
        assertSame(footer.getParent(), holder.itemView);
    }

    @Test
    public void pagerReplacesAppendsAndEnds() {
        TextAdapter adapter = new TextAdapter();
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        final List<Integer> asked = new ArrayList<>();
        // The pager takes the list, the adapter and a method reference that collects every Integer
        // it asks with into asked. Building the pager sets the adapter on the list.
        ListPager<String> pager = new ListPager<>(rv, adapter, asked::add);
        assertSame(adapter, rv.getAdapter());

        pager.notifyAdapterStatus(new ArrayList<>(Arrays.asList("a", "b")), BaseModel.LoadMode.FIRST);
        pager.notifyAdapterStatus(new ArrayList<>(Arrays.asList("c")), BaseModel.LoadMode.LOAD_MODE);
        // FIRST with a and b replaces the empty data, and LOAD_MODE with c appends it, giving a,
        // b, c.
        assertEquals(Arrays.asList("a", "b", "c"), adapter.getData());

        // A list that already is the adapter's (filled by the screen) is not added twice.
        List<String> own = new ArrayList<>(Arrays.asList("x"));
        pager.notifyAdapterStatus(own, BaseModel.LoadMode.FIRST);
        own.add("y");
        // After FIRST, own is the adapter's list, so y is already in the data. Passing the same
        // list with LOAD_MODE must not append it again, which would give x, y, x, y.
        pager.notifyAdapterStatus(own, BaseModel.LoadMode.LOAD_MODE);
        assertEquals(Arrays.asList("x", "y"), adapter.getData());

        pager.notifyAdapterStatus(new ArrayList<>(), BaseModel.LoadMode.LOAD_MODE);
        // An empty LOAD_MODE page leaves both items in place.
        assertEquals(2, adapter.getData().size());
    }
}
