/*
 * Binds video news rows and turns each video's duration in seconds into a zero-padded clock
 * string. Rows already viewed get a different background colour, and the row layout is registered
 * for child-click handling. formatDuration picks a branch by magnitude and pads every field below
 * 10 with a leading zero; hour counts of 10 or more are written as they are.
 */
package com.pelrorex.redpacket.view.adapter;

import com.frame.adapter.BaseQuickAdapter;
import com.frame.base.BaseQuickHolder;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.bean.VideoNwsBean;

public class VideoNewsFragmentAdapter extends BaseQuickAdapter<VideoNwsBean.DataBean, BaseQuickHolder> {
    public VideoNewsFragmentAdapter() {
        super(R.layout.item_video_news);
    }

    @Override
    protected void convert(BaseQuickHolder baseQuickHolder, VideoNwsBean.DataBean dataBean) {
        // Both branches set a colour, so a recycled row never keeps the viewed shade of an earlier
        // item.
        if (dataBean.isLook) {
            baseQuickHolder.setBackgroundColor(R.id.layout_video, mContext.getResources().getColor(R.color.c_AEAEAE));
        } else {
            baseQuickHolder.setBackgroundColor(R.id.layout_video, mContext.getResources().getColor(R.color.c_FFFFFF));
        }
        // Both images load from URLs carried in the media info: the video thumbnail and the
        // provider's avatar.
        baseQuickHolder.setImageByUrl(R.id.news_imgs, dataBean.mediaInfo.getImage(), mContext);
        baseQuickHolder.setImageByUrl(R.id.content_img, dataBean.mediaInfo.getProvider().getAvatar(), mContext);
        baseQuickHolder.setText(R.id.news_title, dataBean.mediaInfo.getTitle());
        baseQuickHolder.setText(R.id.content_name, dataBean.mediaInfo.getProvider().getName());
        baseQuickHolder.setText(R.id.news_times, formatDuration(dataBean.mediaInfo.getDuration()));
        baseQuickHolder.addOnClickListener(R.id.layout_video);
    }

    private String formatDuration(long second) {
        StringBuilder sb;
        long tail;
        // Durations under a minute share the tail append at the end: 7 gives "00:07" and 42 gives
        // "00:42".
        if (second < 10) {
            sb = new StringBuilder();
            sb.append("00:0");
            tail = second;
        } else if (second < 60) {
            sb = new StringBuilder();
            sb.append("00:");
            tail = second;
        } else if (second < 3600) {
            long minute = second / 60;
            long rest = second - (60 * minute);
            // Minutes below 10 get a leading zero: 125 becomes "02:05" and 550 becomes "09:10".
            if (minute < 10) {
                StringBuilder result = new StringBuilder();
                result.append("0");
                result.append(minute);
                result.append(":");
                if (rest < 10) {
                    result.append("0");
                    result.append(rest);
                } else {
                    result.append(rest);
                }
                return result.toString();
            } else if (rest < 10) {
                StringBuilder result = new StringBuilder();
                result.append(minute);
                result.append(":0");
                result.append(rest);
                return result.toString();
            } else {
                StringBuilder result = new StringBuilder();
                result.append(minute);
                result.append(":");
                result.append(rest);
                return result.toString();
            }
        } else {
            // From one hour up, the remainder after whole hours is split again; for example, 3725
            // gives hour 1, minute 2 and rest 5.
            long hour = second / 3600;
            long minute = (second - (3600 * hour)) / 60;
            long rest = (second - (3600 * hour)) - (60 * minute);
            // Single-digit hours are padded too, so 3725 becomes "01:02:05" and 4265 becomes
            // "01:11:05".
            if (hour < 10) {
                if (minute < 10) {
                    StringBuilder result = new StringBuilder();
                    result.append("0");
                    result.append(hour);
                    result.append(":0");
                    result.append(minute);
                    result.append(":");
                    if (rest < 10) {
                        result.append("0");
                        result.append(rest);
                    } else {
                        result.append(rest);
                    }
                    return result.toString();
                } else if (rest < 10) {
                    StringBuilder result = new StringBuilder();
                    result.append("0");
                    result.append(hour);
                    result.append(":");
                    result.append(minute);
                    result.append(":0");
                    result.append(rest);
                    return result.toString();
                } else {
                    StringBuilder result = new StringBuilder();
                    result.append("0");
                    result.append(hour);
                    result.append(":");
                    result.append(minute);
                    result.append(":");
                    result.append(rest);
                    return result.toString();
                }
            } else if (minute < 10) {
                if (rest < 10) {
                    StringBuilder result = new StringBuilder();
                    result.append(hour);
                    result.append(":0");
                    result.append(minute);
                    result.append(":0");
                    result.append(rest);
                    return result.toString();
                }
                StringBuilder result = new StringBuilder();
                result.append(hour);
                result.append(":0");
                result.append(minute);
                result.append(":");
                result.append(rest);
                return result.toString();
            } else if (rest < 10) {
                StringBuilder result = new StringBuilder();
                result.append(hour);
                result.append(":");
                result.append(minute);
                result.append(":0");
                result.append(rest);
                return result.toString();
            } else {
                StringBuilder result = new StringBuilder();
                result.append(hour);
                result.append(":");
                result.append(minute);
                result.append(":");
                result.append(rest);
                return result.toString();
            }
        }
        // Only the under-a-minute branches reach this point; every longer duration returns
        // earlier.
        sb.append(tail);
        return sb.toString();
    }
}
