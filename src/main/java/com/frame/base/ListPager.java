package com.frame.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.frame.adapter.BaseQuickAdapter;

import java.util.List;

/**
 * The paging of a base list screen: shows the answers of the list requests in the adapter, and
 * asks for the next page (loadMoreListRequest) when the list is scrolled to its last row.
 * A page that comes back empty ends the list until the next first page.
 */
public class ListPager<T> {

    /** What the screen does to fetch a page. */
    public interface PageRequest {
        void loadMoreListRequest(int page);
    }

    private final BaseQuickAdapter<T, ?> adapter;
    private final PageRequest request;
    private int pageIndex = 1;
    private boolean loading;
    private boolean ended;

    public ListPager(RecyclerView recyclerView, BaseQuickAdapter<T, ?> adapter, PageRequest request) {
        this.adapter = adapter;
        this.request = request;
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (dy > 0 && !loading && !ended && !adapter.getData().isEmpty() && !rv.canScrollVertically(1)) {
                    loading = true;
                    ListPager.this.request.loadMoreListRequest(pageIndex + 1);
                }
            }
        });
    }

    /**
     * Shows a list answer: FIRST replaces the rows (page 1), LOAD_MODE appends the next page.
     * A list that is already the adapter's (filled by the screen itself) is only redrawn.
     */
    public void notifyAdapterStatus(List<T> data, BaseModel.LoadMode loadMode) {
        loading = false;
        if (loadMode == BaseModel.LoadMode.FIRST) {
            pageIndex = 1;
            ended = false;
            adapter.setNewData(data);
        } else if (data == null || data.isEmpty()) {
            ended = true;
        } else {
            pageIndex++;
            if (data == adapter.getData()) {
                adapter.notifyDataSetChanged();
            } else {
                adapter.addData(data);
            }
        }
    }

    /** A page request ended without a list (refused or failed): it can be asked again. */
    public void requestEnded() {
        loading = false;
    }
}
