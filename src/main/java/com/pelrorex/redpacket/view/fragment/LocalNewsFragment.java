/*
 * Shows a paged, pull-to-refresh news list for one tab of LocalNewsActivity and rewards reading
 * time. In lazyLoad, the tab index from the arguments selects a channel name from
 * LocalNewsActivity.tabTitles, and the presenter then loads page 1; refresh and retry reload page
 * 1, and scrolling loads later pages. Article results with request code 837 add their time to
 * NEWS_READ_TIME, and a reward is claimed once the total reaches the threshold for
 * NEWS_READ_COUNT. JournalismFragment shares both keys, so the two lists count toward the same
 * progress.
 */
package com.pelrorex.redpacket.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.frame.adapter.BaseQuickAdapter;
import com.frame.base.BaseModel;
import com.frame.base.BaseQuickHolder;
import com.frame.base.fragment.BaseSwipeListLazyLoadFragment;
import com.frame.bean.BaseBean;
import com.frame.config.GlobalConfig;
import com.frame.common.PrefsUtils;
import com.frame.common.ToastUtils;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.presenter.LocalNewsFragmentPresenter;
import com.pelrorex.redpacket.bean.CompleteTaskBean;
import com.pelrorex.redpacket.bean.LocalNewsBean;
import com.pelrorex.redpacket.view.activity.LocalNewsActivity;
import com.pelrorex.redpacket.view.activity.NewWebActivity;
import com.pelrorex.redpacket.view.adapter.LocalNewsFragmentAdapter;

public class LocalNewsFragment extends BaseSwipeListLazyLoadFragment<LocalNewsFragmentPresenter, BaseBean, LocalNewsBean.DataBeanX.DataBean> {
    private int position = 0;//频道位置
    /**
     * Keeps this default until lazyLoad replaces it, so a refresh before the first lazy load
     * requests this channel.
     */
    private String  channelName ="头条" ;//频道名称


    /**
     * Only the tab index is stored, and the title is resolved later; the index must be within
     * LocalNewsActivity.tabTitles, or lazyLoad throws.
     */
    public static LocalNewsFragment newInstance(int position) {
        LocalNewsFragment fragment = new LocalNewsFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public BaseQuickAdapter<LocalNewsBean.DataBeanX.DataBean, BaseQuickHolder> setAdapter() {
        return new LocalNewsFragmentAdapter();
    }

    @Override
    public void loadMoreListRequest(int page) {
        mPresenter.loadNewsList(channelName,page);
    }


    @Override
    protected void onRefreshRequest() {
        mPresenter.loadNewsList(channelName,1);
    }

    @Override
    protected LocalNewsFragmentPresenter setPresenter() {
        return new LocalNewsFragmentPresenter(this);
    }

    @Override
    protected void reRequest() {
        mPresenter.loadNewsList(channelName,1);
    }

    @Override
    public void requestSuccess(BaseBean data, BaseModel.LoadMode loadMode, Object tag, int pageCount) {
        // List pages go to notifyAdapterStatus with their load mode and page count; tags other
        // than these two are ignored.
        switch (tag.toString()){
            case "getNewsDatas":
                LocalNewsBean local = (LocalNewsBean) data;
                notifyAdapterStatus(local.data.data, loadMode,pageCount);
                break;
            case "getNewsReward":
                CompleteTaskBean completeTaskBean = (CompleteTaskBean) data;
                // On the reward response the count moves to the next threshold and the timer
                // restarts, e.g. count 0 with 35 stored becomes count 1 with 0.
                int look_count = PrefsUtils.getInt(mActivity,"NEWS_READ_COUNT",0);
                look_count += 1;
                PrefsUtils.putInt(mActivity,"NEWS_READ_COUNT",look_count);
                //任务计时
                PrefsUtils.putLong(mActivity,"NEWS_READ_TIME",0L);
                // A missing body or a zero amount still advances the count; only the toast is
                // skipped.
                if(completeTaskBean != null && completeTaskBean.data != null &&
                    completeTaskBean.data.TaskAmount != 0){
                    ToastUtils.showLongToast("恭喜获得"+completeTaskBean.data.TaskAmount+"元新闻任务红包！");
                }
                break;
        }
    }

    @Override
    protected void lazyLoad() {
        position = getArguments().getInt("position");
        channelName = LocalNewsActivity.tabTitles[position];
        mPresenter.loadNewsList(channelName,1);
    }


    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // Row child clicks open the article and mark the row as read; see
        // LocalNewsItemClickListener.
        mBaseAdapter.setOnItemChildClickListener(new LocalNewsItemClickListener(this));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_local_news;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only results from the article screen that carry its reading time are counted; every
        // other result goes straight to super.
        if(requestCode==837 && resultCode==NewWebActivity.RESULT_NEWS_TIMES && intent != null){
            //以 | 分隔的任务配置，第三段为逗号分隔的各次任务所需时长
            String web_config = GlobalConfig.newsRule;
            if(!TextUtils.isEmpty(web_config)) {
                if(web_config.contains("|")) {
                    // Example: with the rule "a|b|10,20" and NEWS_READ_COUNT 0, the threshold is
                    // 10; a stored 4 plus a returned 7 gives 11, so a reward is claimed, and after
                    // the response the count is 1 and the next threshold is 20.
                    String[] config = web_config.split("\\|");
                    String[] look_times = config[2].split("\\,");
                    int look_count = PrefsUtils.getInt(mActivity, "NEWS_READ_COUNT",0);
                    // With the count at or past the number of thresholds, no more time is
                    // accumulated.
                    if(look_count < look_times.length){
                        // The sum is stored before the comparison, so time short of the threshold
                        // carries over to the next article.
                        long news_look_time_count = PrefsUtils.getLong(mActivity, "NEWS_READ_TIME",0L) + intent.getLongExtra("news_times",0L);
                        PrefsUtils.putLong(mActivity, "NEWS_READ_TIME",news_look_time_count);

                        long news_look_time = PrefsUtils.getLong(mActivity, "NEWS_READ_TIME",0L);
                        if(news_look_time >= Integer.parseInt(look_times[look_count])){
                            // Count and timer are advanced only in requestSuccess when the reward
                            // response arrives.
                            mPresenter.claimNewsReward();
                        }
                    }
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }

}
