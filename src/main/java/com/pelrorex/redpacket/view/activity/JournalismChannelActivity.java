/*
 * A channel editor. init reads all stored channels and splits them by their pinned flag into the
 * two plates of a ChannelView, which handles rearranging them. On back or needFinsh, the screen
 * closes straight away if nothing changed; otherwise a TipDialog asks whether to save.
 * SaveChannelListener writes the pinned list, and CancelChannelListener discards the changes. Both
 * listeners work directly on this activity's fields.
 */
package com.pelrorex.redpacket.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;

import butterknife.BindView;

import com.frame.base.activity.BaseActivity;
import com.frame.common.ToastUtils;
import com.frame.view.TipDialog;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.widget.channel.Channel;
import com.pelrorex.redpacket.widget.channel.ChannelView;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class JournalismChannelActivity extends BaseActivity implements ChannelView.OnChannelListener {
    @BindView(R.id.channelView)
    ChannelView channelView;
    /**
     * Built once and reused; its texts and listeners are set again on every show.
     */
    private TipDialog dialog;
    List<Channel> topChannels = new ArrayList<>();
    List<Channel> otherChannels = new ArrayList<>();
    /**
     * Filled by SaveChannelListener just before it writes to the database.
     */
    List<Channel> savedChannels = new ArrayList<>();
    /**
     * Set by channelEditFinish and never reset, so once any edit has finished, leaving always
     * prompts.
     */
    boolean edited;

    public static void start(Activity mContext, int requestCode) {
        Intent intent = new Intent(mContext, JournalismChannelActivity.class);
        // Started for a result so that the caller can rebuild its tabs after a save.
        mContext.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initTitleBar("频道管理");
        try {
            List<Channel> channels = LitePal.findAll(Channel.class);
            for (Channel channel : channels) {
                if (channel.isTop) topChannels.add(channel);
                else otherChannels.add(channel);
            }
            channelView.setChannelFixedCount(1);
            channelView.addPlate("我的频道", topChannels);
            channelView.addPlate("其他频道", otherChannels);
            channelView.inflateData();
            channelView.setChannelNormalBackground(R.drawable.bg_channel_normal);
            channelView.setChannelEditBackground(R.drawable.bg_channel_edit);
            channelView.setChannelFocusedBackground(R.drawable.bg_channel_focused);
            channelView.setOnChannelItemClickListener(this);
        } catch (SQLiteException e) {
            ToastUtils.showShortToast("数据库未找到，请卸载后重新安装应用~");
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_journalism_channel;
    }

    @Override
    public void channelItemClick(int position, Channel channel) {

    }

    @Override
    public void channelEditFinish(List<Channel> channelList) {
        edited = true;
    }

    @Override
    public void channelEditStart() {

    }

    @Override
    public void onBackPressed() {
        // Prompts when an edit has finished or channelView.isAdd() returns true; otherwise the
        // screen closes without setting a result.
        if (!edited && !channelView.isAdd()) finish();
        else showSaveDialog();
    }

    @Override
    public boolean needFinsh() {
        // Makes the same decision as onBackPressed and returns false in both branches.
        if (!edited && !channelView.isAdd()) finish();
        else showSaveDialog();
        return false;
    }

    private void showSaveDialog() {
        if (dialog == null) dialog = new TipDialog(mContext);
        dialog.setContentText("是否保存频道修改?");
        dialog.setSureText("保存");
        dialog.setCancelText("不保存");
        dialog.setSureListener(new SaveChannelListener(this));
        dialog.setCancelListener(new CancelChannelListener(this));
        dialog.show();
    }
}
