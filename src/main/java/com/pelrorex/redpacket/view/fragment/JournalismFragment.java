/*
 * Shows a paged, pull-to-refresh news list for one channel and rewards reading time. The channel
 * comes from the fragment arguments and is read in lazyLoad, which then has the presenter load
 * page 1; refresh and retry reload page 1, and scrolling loads later pages. Tapping a row opens
 * the article screen with request code 837. The time it returns is added to the NEWS_READ_TIME
 * preference, and a reward is claimed once the total reaches the threshold for the current
 * NEWS_READ_COUNT. LocalNewsFragment reads and writes the same two keys, so both lists advance one
 * shared progress.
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
import com.pelrorex.redpacket.presenter.JournalismPresenter;
import com.pelrorex.redpacket.bean.CompleteTaskBean;
import com.pelrorex.redpacket.bean.JournalismListBean;
import com.pelrorex.redpacket.view.activity.NewWebActivity;
import com.pelrorex.redpacket.view.adapter.JournalismFragmentAdapter;

public class JournalismFragment extends BaseSwipeListLazyLoadFragment<JournalismPresenter, BaseBean, JournalismListBean.DataBeanX.DataBean> {
    /**
     * Null until lazyLoad copies it from the arguments, so any request issued before then passes
     * null as the channel.
     */
    private String channel;


    /**
     * The channel is kept in the arguments bundle rather than a field, so it is still there when
     * the fragment is re-created; lazyLoad reads it back.
     */
    public static JournalismFragment newInstance(String channel) {
        JournalismFragment fragment = new JournalismFragment();
        Bundle args = new Bundle();
        args.putString("channel",channel);
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public BaseQuickAdapter<JournalismListBean.DataBeanX.DataBean, BaseQuickHolder> setAdapter() {
        return new JournalismFragmentAdapter();
    }

    @Override
    public void loadMoreListRequest(int page) {
        mPresenter.loadNewsList(channel,page);
    }


    @Override
    protected void onRefreshRequest() {
        mPresenter.loadNewsList(channel,1);
    }

    @Override
    protected JournalismPresenter setPresenter() {
        return new JournalismPresenter(this);
    }

    @Override
    protected void reRequest() {
        mPresenter.loadNewsList(channel,1);
    }

    @Override
    public void requestSuccess(BaseBean data, BaseModel.LoadMode loadMode, Object tag, int pageCount) {
        // Dispatches on the request tag. List pages go to notifyAdapterStatus with their load mode
        // and page count; tags other than these two are ignored.
        switch (tag.toString()){
            case "getNewsDatas":
                JournalismListBean local = (JournalismListBean) data;
                notifyAdapterStatus(local.data.data, loadMode,pageCount);
                break;
            case "getNewsReward":
                CompleteTaskBean completeTaskBean = (CompleteTaskBean) data;
                // The reward response moves progress on to the next threshold: the count goes up
                // by one and the accumulated time restarts, e.g. count 1 with 70 stored becomes
                // count 2 with 0.
                int look_count = PrefsUtils.getInt(mActivity, "NEWS_READ_COUNT",0);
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
        // Reading the channel here rather than in init means the first request waits until the
        // base class lazy-loads this page.
        channel = getArguments().getString("channel");
        mPresenter.loadNewsList(channel,1);
    }


    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // Row child clicks open the article and mark the row as read; see
        // JournalismItemClickListener.
        mBaseAdapter.setOnItemChildClickListener(new JournalismItemClickListener(this));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_local_news;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only the article screen opened with request code 837 that returns RESULT_NEWS_TIMES
        // carries "news_times".
        if(requestCode==837 && resultCode==NewWebActivity.RESULT_NEWS_TIMES && intent != null){
            //以 | 分隔的任务配置，第三段为逗号分隔的各次任务所需时长
            String web_config = GlobalConfig.newsRule;
            if(!TextUtils.isEmpty(web_config)) {
                if(web_config.contains("|")) {
                    // Example: the rule "x|y|30,60,120" gives look_times ["30","60","120"]; with
                    // NEWS_READ_COUNT 1, a stored 40 and a returned news_times of 25, the total of
                    // 65 reaches 60 and a reward is claimed.
                    String[] config = web_config.split("\\|");
                    String[] look_times = config[2].split("\\,");
                    int look_count = PrefsUtils.getInt(mActivity, "NEWS_READ_COUNT",0);
                    // Once the count reaches the number of thresholds (3 in the example), returned
                    // time is no longer added.
                    if(look_count < look_times.length){
                        // The sum is written back before the comparison, so time below the
                        // threshold carries over to the next article.
                        long news_look_time_count = PrefsUtils.getLong(mActivity, "NEWS_READ_TIME",0L) + intent.getLongExtra("news_times",0L);
                        PrefsUtils.putLong(mActivity, "NEWS_READ_TIME",news_look_time_count);

                        long news_look_time = PrefsUtils.getLong(mActivity, "NEWS_READ_TIME",0L);
                        if(news_look_time >= Integer.parseInt(look_times[look_count])){
                            // Count and timer are advanced only in requestSuccess, not here.
                            mPresenter.claimNewsReward();
                        }
                    }
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }

}
