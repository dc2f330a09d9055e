/*
 * Shows a pull-to-refresh list of videos for one feed id and rewards viewing time. Lists come from
 * the SDK's YLFeedRequest rather than the presenter: lazyLoad requests type 2, refresh and retry
 * request type 1, and scrolling requests type 0, and VideoFeedSubscriber fills items accordingly.
 * Returned video time is added to VIDEO_READ_TIME, and once the total reaches the threshold for
 * VIDEO_READ_COUNT the presenter claims a reward. That reward response is the only one
 * requestSuccess handles.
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
import com.pelrorex.redpacket.presenter.VideoNewsPresenter;
import com.pelrorex.redpacket.bean.CompleteTaskBean;
import com.pelrorex.redpacket.bean.VideoNwsBean;
import com.pelrorex.redpacket.view.adapter.VideoNewsFragmentAdapter;
import com.draralio.sdk.net.request.YLFeedRequest;

import java.util.ArrayList;
import java.util.List;

public class VideoNewsFragment extends BaseSwipeListLazyLoadFragment<VideoNewsPresenter, BaseBean, VideoNwsBean.DataBean> {
    /**
     * Null until lazyLoad reads it from the arguments.
     */
    private String feedId;
    /**
     * Owned here, but appended to and cleared by VideoFeedSubscriber; the same list is passed to
     * notifyAdapterStatus for every page.
     */
    List<VideoNwsBean.DataBean> items = new ArrayList<>();


    public static VideoNewsFragment newInstance(String id) {
        VideoNewsFragment fragment = new VideoNewsFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public BaseQuickAdapter<VideoNwsBean.DataBean, BaseQuickHolder> setAdapter() {
        return new VideoNewsFragmentAdapter();
    }

    @Override
    public void loadMoreListRequest(int page) {
        // The SDK call takes no page number; type 0 is what makes the subscriber append instead of
        // replace.
        loadFeed(feedId,0);
    }


    @Override
    protected void onRefreshRequest() {
        loadFeed(feedId,1);
    }

    @Override
    protected VideoNewsPresenter setPresenter() {
        return new VideoNewsPresenter(this);
    }

    @Override
    protected void reRequest() {
        loadFeed(feedId,1);
    }

    @Override
    public void requestSuccess(BaseBean data, BaseModel.LoadMode loadMode, Object tag, int pageCount) {
        switch (tag.toString()) {
            case "getVideoReward":
                CompleteTaskBean completeTaskBean = (CompleteTaskBean) data;
                // On the reward response the count moves to the next threshold and the timer
                // restarts, e.g. count 0 with 95 stored becomes count 1 with 0; a missing body or
                // zero amount still advances it.
                int look_count = PrefsUtils.getInt(mActivity, "VIDEO_READ_COUNT", 0);
                look_count += 1;
                PrefsUtils.putInt(mActivity, "VIDEO_READ_COUNT", look_count);
                //任务计时
                PrefsUtils.putLong(mActivity, "VIDEO_READ_TIME", 0L);
                if (completeTaskBean != null && completeTaskBean.data != null &&
                        completeTaskBean.data.TaskAmount != 0) {
                    ToastUtils.showLongToast("恭喜获得" + completeTaskBean.data.TaskAmount + "元视频任务红包！");
                }
                break;
        }
    }

    @Override
    protected void lazyLoad() {
        feedId = getArguments().getString("id");
        loadFeed(feedId,2);
    }



    private void  loadFeed(String id,int type){
        // A new subscriber for each call carries the type, so the response knows whether to append
        // or replace.
        YLFeedRequest.instance().feedList(id, type, new VideoFeedSubscriber(this, type));
    }



    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        mBaseAdapter.setOnItemChildClickListener(new VideoItemChildClickListener(this));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_local_news;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only this request and result code pair is counted, and the thresholds come from
        // videoRule rather than newsRule; a missing video_times extra adds 0.
        if(requestCode == 1929 && resultCode == 2439 && intent != null){
            //以 | 分隔的任务配置，第三段为逗号分隔的各次任务所需时长
            String web_config = GlobalConfig.videoRule;
            if(!TextUtils.isEmpty(web_config)) {
                if(web_config.contains("|")) {
                    String[] config = web_config.split("\\|");
                    // Example: with the rule "a|b|60,180" and VIDEO_READ_COUNT 1, the threshold is
                    // 180; a stored 150 plus a returned 40 gives 190, so claimVideoReward is
                    // called.
                    String[] look_times = config[2].split("\\,");
                    int look_count = PrefsUtils.getInt(mActivity, "VIDEO_READ_COUNT",0);
                    // With the count at or past the number of thresholds, returned time is no
                    // longer added.
                    if(look_count < look_times.length){
                        // The sum is stored before the comparison, so time short of the threshold
                        // carries over to the next video; count and timer are advanced only in
                        // requestSuccess.
                        long look_time_count = PrefsUtils.getLong(mActivity, "VIDEO_READ_TIME",0L) + intent.getLongExtra("video_times",0L);
                        PrefsUtils.putLong(mActivity, "VIDEO_READ_TIME",look_time_count);
                        long video_look_time = PrefsUtils.getLong(mActivity, "VIDEO_READ_TIME",0L);
                        if(video_look_time >= Integer.parseInt(look_times[look_count])){
                            mPresenter.claimVideoReward();
                        }
                    }
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }


}
