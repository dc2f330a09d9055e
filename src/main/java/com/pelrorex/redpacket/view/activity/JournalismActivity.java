/*
 * Shows a tabbed news pager whose tabs come from the server's channel list, filtered by the
 * channels pinned in the local LitePal table. init shows a loading dialog and requests channels.
 * requestSuccess merges the reply with the stored channels, rewrites the table, builds one
 * fragment per visible channel and wires up the pager. Each response path dismisses the loading
 * dialog. The channel button opens the editor, and when it returns the saved-result code a fresh
 * instance starts on the first tab. Back and needFinsh close every instance of this screen.
 */
package com.pelrorex.redpacket.view.activity;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.frame.base.BaseModel;
import com.frame.base.activity.BaseRequestActivity;
import com.frame.bean.BaseBean;
import com.frame.common.ActivityStack;
import com.frame.common.ToastUtils;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.bean.JournalismChannelBean;
import com.pelrorex.redpacket.presenter.JournalismChannelPresenter;
import com.pelrorex.redpacket.view.adapter.TabLayoutFragmentPagerAdapter2;
import com.pelrorex.redpacket.view.fragment.JournalismFragment;
import com.pelrorex.redpacket.widget.channel.Channel;
import com.pelrorex.redpacket.widget.tabLayout.DynamicPagerIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

public class JournalismActivity extends BaseRequestActivity<JournalismChannelPresenter, BaseBean> {
    @BindView(R.id.tablayout)
    DynamicPagerIndicator tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * mFragments and titles are parallel lists: index i in each belongs to the same tab.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Holds every channel from the last reply along with its pinned flag, ready to be written back
     * to the table.
     */
    List<Channel> channels = new ArrayList<>();
    /**
     * Keyed by the Channel identifier so that server channels can be matched against the stored
     * pinned ones.
     */
    Map<String, Channel> topChannels = new HashMap<>();
    private int initialPosition = 0;

    /**
     * The position extra chooses which tab is shown once the pager is built.
     */
    public static void start(Context mContext, int position) {
        Intent intent = new Intent(mContext, JournalismActivity.class);
        intent.putExtra("position", position);
        mContext.startActivity(intent);
    }
    @Override
    protected JournalismChannelPresenter setPresenter() {
        return new JournalismChannelPresenter(this);
    }

    @Override
    protected void reRequest() {
    }

    @Override
    public void requestError(Throwable e, Object tag) {
        super.requestError(e, tag);
        dismissLoadingDialog();
    }

    @Override
    public void requestFail(BaseBean data, Object tag) {
        super.requestFail(data, tag);
        dismissLoadingDialog();
    }

    @Override
    public void requestSuccess(BaseBean data, BaseModel.LoadMode loadMode, Object tag, int pageCount) {
        // The cast throws if the reply is not a JournalismChannelBean, and the loops below need
        // bean.data to be non-null.
        JournalismChannelBean bean = (JournalismChannelBean) data;
        // Cleared first so that a repeated reply rebuilds the tabs instead of appending to them.
        mFragments.clear();
        titles.clear();
        try {
            List<Channel> channelsDb = LitePal.findAll(Channel.class);
            if (channelsDb.isEmpty()) {
                // First run with an empty table: every server channel becomes a pinned tab and is
                // saved row by row.
                addChannels(bean.data, false);
            } else {
                channels.clear();
                topChannels.clear();
                for (Channel channel : channelsDb) {
                    // Only pinned rows go into the map; stored unpinned rows play no further part.
                    if (channel.isTop) topChannels.put(channel.Channel, channel);
                }
                // Follows the server's order, so tab order matches the reply, and pinned channels
                // the server no longer sends disappear. Example: stored pinned {A, C} with server
                // [A, B, C] gives tabs A and C, and B is stored as unpinned.
                for (Channel channel : bean.data) {
                    if (topChannels.containsKey(channel.Channel)) {
                        titles.add(channel.Name);
                        mFragments.add(JournalismFragment.newInstance(channel.Channel));
                        channels.add(new Channel(channel.Name, channel.Channel, true));
                    } else channels.add(new Channel(channel.Name, channel.Channel, false));
                }
                // If none of the stored pinned channels still exists on the server, every channel
                // is shown and pinned instead.
                if (titles.isEmpty()) addChannels(bean.data, true);
                // The table is replaced with the merged list so that the next start sees the
                // current server set.
                LitePal.deleteAll(Channel.class);
                LitePal.saveAll(channels);
            }
            initViewPager();
            dismissLoadingDialog();
        } catch (SQLiteException e) {
            dismissLoadingDialog();
            ToastUtils.showShortToast("数据库未找到，请卸载后重新安装应用~");
        }
    }

    /**
     * With isAll false, each channel is saved directly and channels is left unchanged. With isAll
     * true, channels is rebuilt in memory so the caller can save it. Both modes add a tab for
     * every channel.
     */
    private void addChannels(List<Channel> datas, boolean isAll) {
        if (isAll) channels.clear();
        for (Channel channel : datas) {
            if (isAll) channels.add(new Channel(channel.Name, channel.Channel, true));
            else new Channel(channel.Name, channel.Channel, true).save();
            titles.add(channel.Name);
            mFragments.add(JournalismFragment.newInstance(channel.Channel));
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The dialog stays up until requestSuccess, requestFail or requestError dismisses it.
        showLoadingDialog("正在获取资讯~", true);
        initTitleBar("新闻赚");
        // Read before the request is sent so that initViewPager can use it when the reply arrives.
        initialPosition = getIntent().getIntExtra("position", 0);
        mPresenter.loadChannels();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_journalism;
    }

    private void initViewPager() {
        viewpager.setAdapter(new TabLayoutFragmentPagerAdapter2(getSupportFragmentManager(), mFragments, titles));
        tablayout.setViewPager(viewpager);
        // Keeps every tab's fragment alive, so switching tabs does not recreate them.
        viewpager.setOffscreenPageLimit(mFragments.size());
        // ViewPager clamps an out-of-range position to the valid tab range.
        viewpager.setCurrentItem(initialPosition);
    }

    @OnClick(R.id.channel_set)
    public void onViewClicked() {
        // 327 is the request code that onActivityResult checks for.
        JournalismChannelActivity.start(mContext, 327);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // SaveChannelListener sets 1857 after saving edits. A new instance starts at tab 0 so the
        // tabs are rebuilt from the saved channels.
        if (requestCode == 327 && resultCode == 1857) start(mContext, 0);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean needFinsh() {
        // Closes every instance of this class on the activity stack, including the ones stacked up
        // by restarts after channel edits.
        ActivityStack.getInstance().finishActivitiesOfClass(JournalismActivity.class);
        return false;
    }

    @Override
    public void onBackPressed() {
        // Does the same instead of calling super, so all stacked instances close together.
        ActivityStack.getInstance().finishActivitiesOfClass(JournalismActivity.class);
    }
}
