/*
 * Paged list of novels in one channel, where the channel name comes in the intent and is used as
 * both the title and the query key. Each page returned by NovelListPresenter is checked against
 * local LitePal records. Books with a saved BookReadBean are marked as being read before the list
 * goes to notifyAdapterStatus.
 */
package com.pelrorex.redpacket.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.frame.adapter.BaseQuickAdapter;
import com.frame.base.BaseModel;
import com.frame.base.BaseQuickHolder;
import com.frame.base.activity.BaseSwipeListActivity;
import com.frame.bean.BaseBean;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.bean.BookReadBean;
import com.pelrorex.redpacket.bean.NovelListBean;
import com.pelrorex.redpacket.presenter.NovelListPresenter;
import com.pelrorex.redpacket.view.adapter.NovelListAdapter;

import java.util.List;

import org.litepal.LitePal;

/**
 * 小说列表
 */

public class NovelListActivity extends BaseSwipeListActivity<NovelListPresenter
        , BaseBean, NovelListBean.DataBeanX.DataBean> {

    public static void start(Context context, String title) {
        Intent intent = new Intent(context, NovelListActivity.class);
        // The channel name travels under the "channelName" extra, which init reads back.
        intent.putExtra("channelName", title);
        context.startActivity(intent);
    }

    String channelName;


    @Override
    public BaseQuickAdapter<NovelListBean.DataBeanX.DataBean, BaseQuickHolder> setAdapter() {
        NovelListAdapter adapter = new NovelListAdapter();
        return adapter;
    }

    @Override
    public void loadMoreListRequest(int page) {
        // Each page request carries the same channel name that was read in init.
        mPresenter.loadNovelList(page, channelName);

    }

    @Override
    protected void onRefreshRequest() {
        mPresenter.loadNovelList(1, channelName);

    }

    @Override
    protected NovelListPresenter setPresenter() {

        return new NovelListPresenter(this);
    }

    @Override
    protected void reRequest() {
        mPresenter.loadNovelList(1, channelName);

    }

    @Override
    public void requestSuccess(BaseBean data, BaseModel.LoadMode loadMode, Object tag, int pageCount) {
        NovelListBean bean = (NovelListBean) data;
        // For every book on the page, LitePal is queried for BookReadBean rows whose bID equals
        // the BookID. One query runs per item, on the thread that delivers this callback.
        for (NovelListBean.DataBeanX.DataBean bean1: bean.data.data){
            List<BookReadBean> books=LitePal.where("bID = ?",bean1.BookID).find(BookReadBean.class);
            // Any match sets isReading to true; books with no match keep whatever value the
            // response gave them.
            if (books!=null&&!books.isEmpty()) bean1.isReading=true;
        }
        // Items are marked before this call, so the adapter sees the isReading flags on first
        // display.
        notifyAdapterStatus(bean.data.data, loadMode, pageCount);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // channelName must be read before the first load, because every request passes it.
        channelName = getIntent().getStringExtra("channelName");
        initTitleBar(channelName);
        mPresenter.loadNovelList(1, channelName);
    }


    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_novel_list;
    }
}
