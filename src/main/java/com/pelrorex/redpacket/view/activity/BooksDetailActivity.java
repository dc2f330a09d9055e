/*
 * Loads a book's content as one string and shows it as swipeable ViewPager pages of at most 1100
 * characters. init reads the book id and title from the intent and asks the presenter for the
 * content. requestSuccess slices the text, inflates one page view per slice, installs
 * MyViewPagerAdapter over those views and adds a page-change listener. The pageViews list is
 * shared by the activity and the adapter.
 */
package com.pelrorex.redpacket.view.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.frame.base.BaseModel;
import com.frame.base.activity.BaseRequestActivity;
import com.frame.bean.StringBean;
import com.frame.common.AppHelper;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.presenter.BooksDetailPresenter;

import java.util.ArrayList;
import java.util.List;

public class BooksDetailActivity extends BaseRequestActivity<BooksDetailPresenter, StringBean> {

    @BindView(R.id.books_view_page)
    ViewPager booksViewPage;
    private String bookId;
    /**
     * Holds one inflated view per text slice, in reading order; the adapter reads this same list
     * instance.
     */
    private List<View> pageViews = new ArrayList<>();

    @Override
    protected void init(Bundle savedInstanceState) {
        bookId = getIntent().getStringExtra("bookId");
        String title = getIntent().getStringExtra("title");
        initTitleBar(TextUtils.isEmpty(title)?getResString(R.string.application_name):title);
        mPresenter.loadContent(bookId);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_books_detail;
    }

    @Override
    protected BooksDetailPresenter setPresenter() {
        return new BooksDetailPresenter(this);
    }

    @Override
    protected void reRequest() {

    }

    @Override
    public void requestSuccess(StringBean data, BaseModel.LoadMode loadMode, Object tag, int pageCount) {
        // The page count is ceil(length / 1100). For example, 2500 characters give ceil(2.27) = 3
        // pages, covering 0–1100, 1100–2200 and 2200–2500. An empty string gives 0 pages.
        for (int i=0; i<Math.ceil((double) data.data.length()/1100.0);i++){
            View view = View.inflate(mContext, R.layout.item_books_detail, null);
            TextView tvContent = (TextView) view.findViewById(R.id.content);
            // The end index is clipped to the text length; with 2500 characters, i = 2 gives 3300,
            // which is clipped to 2500.
            int index = (i+1)*1100;
            if (data.data.length()<index){
                index = data.data.length();
            }
            // Each slice is passed through AppHelper.parseHtml on its own before display.
            tvContent.setText(AppHelper.parseHtml(data.data.substring(i*1100, index)));
            pageViews.add(view);
        }
        booksViewPage.setAdapter(new MyViewPagerAdapter(pageViews));
        booksViewPage.setCurrentItem(0);//设置选中某个Item
        addPageChangeListener();
    }

    /**
     * 添加翻页监听
     */
    private void addPageChangeListener() {
        booksViewPage.addOnPageChangeListener(new BooksDetailPageChangeListener(this));
    }

    /**
     * Serves the pre-inflated views by position. instantiateItem adds the stored view to the
     * container and returns that same view as the page key, so isViewFromObject reduces to an
     * identity check.
     */
    public class MyViewPagerAdapter extends PagerAdapter {

        private List<View> views;

        public MyViewPagerAdapter(List<View> mListViews) {
            this.views = mListViews;
        }

        // 删除一个item
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view from the container only; it stays in the list, so the same instance
            // is added again when the page comes back.
            container.removeView(views.get(position));
        }

        // 初始化一个item
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position), 0);
            return views.get(position);
        }

        // 返回item个数
        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
