package com.pelrorex.redpacket.widget.channel;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel editor: plates of channel tiles, four to a row, each plate under its name. The first
 * plate is "my channels", the others hold the channels not chosen.
 * <ul>
 * <li>A tap on a tile of another plate moves it to the end of my channels (isAdd turns true).</li>
 * <li>Outside edit mode, a tap on one of my channels reports channelItemClick.</li>
 * <li>"编辑" beside the first plate's name, or a long press on one of my channels, starts edit
 * mode (channelEditStart); there a tap on one of my channels moves it to the front of the second
 * plate. "完成" ends edit mode and reports my channels (channelEditFinish).</li>
 * <li>The first channelFixedCount of my channels never move; they wear the focused
 * background, the other tiles the normal one, or the edit one for my channels in edit mode.</li>
 * </ul>
 */
public class ChannelView extends ScrollView {

    private static final int COLUMNS = 4;

    private final LinearLayout content;
    private final List<String> plateNames = new ArrayList<>();
    private final List<List<Channel>> plates = new ArrayList<>();
    private int channelFixedCount;
    private int normalBackground;
    private int editBackground;
    private int focusedBackground;
    private boolean editing;
    private boolean added;
    private boolean inflated;
    private OnChannelListener onChannelListener;

    public ChannelView(Context context) {
        this(context, null);
    }

    public ChannelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(12);
        content.setPadding(padding, 0, padding, padding);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public interface OnChannelListener {
        /** A tap on one of my channels outside edit mode; position is its index in my channels. */
        void channelItemClick(int position, Channel channel);

        /** Edit mode ended; channelList is my channels as they now stand. */
        void channelEditFinish(List<Channel> channelList);

        /** Edit mode started. */
        void channelEditStart();
    }

    /** How many of my channels, from the first, stay in place. */
    public void setChannelFixedCount(int channelFixedCount) {
        this.channelFixedCount = channelFixedCount;
        refresh();
    }

    /** Adds a plate of channels under its name; the first plate added is my channels. */
    public void addPlate(String name, List<Channel> channels) {
        plateNames.add(name);
        plates.add(new ArrayList<>(channels));
        refresh();
    }

    /** Builds the tiles of the plates added so far. */
    public void inflateData() {
        inflated = true;
        refresh();
    }

    public void setChannelNormalBackground(int resId) {
        normalBackground = resId;
        refresh();
    }

    public void setChannelEditBackground(int resId) {
        editBackground = resId;
        refresh();
    }

    public void setChannelFocusedBackground(int resId) {
        focusedBackground = resId;
        refresh();
    }

    public void setOnChannelItemClickListener(OnChannelListener listener) {
        onChannelListener = listener;
    }

    /** Whether a channel has been moved into my channels from another plate. */
    public boolean isAdd() {
        return added;
    }

    /** My channels in their current order. */
    public List<Channel> getMyChannel() {
        return plates.isEmpty() ? new ArrayList<Channel>() : new ArrayList<>(plates.get(0));
    }

    private void startEdit() {
        if (editing) return;
        editing = true;
        refresh();
        if (onChannelListener != null) onChannelListener.channelEditStart();
    }

    private void finishEdit() {
        if (!editing) return;
        editing = false;
        refresh();
        if (onChannelListener != null) onChannelListener.channelEditFinish(getMyChannel());
    }

    private void onTileClick(int plate, int position) {
        Channel channel = plates.get(plate).get(position);
        if (plate == 0) {
            if (!editing) {
                if (onChannelListener != null) onChannelListener.channelItemClick(position, channel);
            } else if (position >= channelFixedCount && plates.size() > 1) {
                plates.get(0).remove(position);
                plates.get(1).add(0, channel);
                refresh();
            }
        } else {
            plates.get(plate).remove(position);
            plates.get(0).add(channel);
            added = true;
            refresh();
        }
    }

    private void refresh() {
        if (!inflated) return;
        content.removeAllViews();
        for (int p = 0; p < plates.size(); p++) {
            content.addView(createHeader(p));
            List<Channel> channels = plates.get(p);
            LinearLayout row = null;
            for (int i = 0; i < channels.size(); i++) {
                if (i % COLUMNS == 0) {
                    row = new LinearLayout(getContext());
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    content.addView(row, new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
                row.addView(createTile(p, i), cellParams());
            }
            // Empty cells keep the last row's tiles as wide as the others.
            if (row != null) {
                for (int i = channels.size() % COLUMNS; i != 0 && i < COLUMNS; i++) {
                    row.addView(new View(getContext()), cellParams());
                }
            }
        }
    }

    private View createHeader(int plate) {
        LinearLayout header = new LinearLayout(getContext());
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(0, dp(14), 0, dp(8));
        TextView name = new TextView(getContext());
        name.setText(plateNames.get(plate));
        name.setTextColor(Color.parseColor("#333333"));
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        header.addView(name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        if (plate == 0) {
            TextView edit = new TextView(getContext());
            edit.setText(editing ? "完成" : "编辑");
            edit.setTextColor(Color.parseColor("#E23A3A"));
            edit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            edit.setPadding(dp(8), dp(4), 0, dp(4));
            edit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editing) finishEdit();
                    else startEdit();
                }
            });
            header.addView(edit);
        }
        return header;
    }

    private View createTile(final int plate, final int position) {
        Channel channel = plates.get(plate).get(position);
        TextView tile = new TextView(getContext());
        tile.setText(plate == 0 ? channel.Name : "+ " + channel.Name);
        tile.setGravity(Gravity.CENTER);
        tile.setSingleLine();
        tile.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tile.setTextColor(Color.parseColor("#333333"));
        tile.setPadding(dp(2), dp(8), dp(2), dp(8));
        int background;
        if (plate == 0 && position < channelFixedCount) background = focusedBackground;
        else if (plate == 0 && editing) background = editBackground;
        else background = normalBackground;
        if (background != 0) tile.setBackgroundResource(background);
        tile.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTileClick(plate, position);
            }
        });
        if (plate == 0) {
            tile.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    startEdit();
                    return true;
                }
            });
        }
        return tile;
    }

    private LinearLayout.LayoutParams cellParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        int margin = dp(4);
        params.setMargins(margin, margin, margin, margin);
        return params;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
