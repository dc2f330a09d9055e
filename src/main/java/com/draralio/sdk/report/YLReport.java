/*
 * Entry point for event reporting. `init` prepares `ReportParam` and a load id. `report` takes the
 * current time in seconds, builds the base entity with the event name, attaches the event body,
 * signs the URL with the same time and posts through the single `ReportRequest`. The video helpers
 * turn a `MediaInfo` into a click or show body. Send failures are logged and never reach the
 * caller.
 */
package com.draralio.sdk.report;

import android.content.Context;
import android.text.TextUtils;

import com.draralio.sdk.common.util.FSDevice;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.common.util.FSUdid;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.net.Urls;

public class YLReport {

    private static final String TAG = YLReport.class.getSimpleName();

    private YLReport() {
        mRequest = new ReportRequest();
    }

    /**
     * Ends in "?" so `getReportUrl` can append the query pairs directly.
     */
    private static final String BASE_PATH = "/log?";

    /**
     * 单例
     */
    private static YLReport instance;

    /**
     * Created on first use; the constructor makes the one `ReportRequest` that all sends go
     * through.
     */
    public static YLReport instance() {
        if (instance == null) {
            instance = new YLReport();
        }
        return instance;
    }

    private ReportRequest mRequest;

    /**
     * 事件名称
     */
    public enum EVENT {
        /**
         * 发送用户行为上报
         */
        // 用户行为统计
        ACTION("event/action"),
        // 视频展示上报
        VIDEO_SHOW("videoshow"),
        // 视频点击上报
        VIDEO_PLAY("videoplay"),
        // 视频缓冲统计
        VIDEO_BUFFER("videobuffer"),
        // 缓冲结束/卡顿行为
        VIDEO_STUCK("videostuck"),
        // 拖拽行为
        VIDEO_VIDEODRAG("videodrag"),
        // 用户观看视频时长
        VIDEO_PLAY_TM("videoplaytm"),
        // 用户主动暂停上报
        VIDEO_PAUSE("videopause");

        private String eventName;

        public String getEventName() {
            return eventName;
        }

        private EVENT(String eventName) {
            this.eventName = eventName;
        }
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        // 初始化配置
        ReportParam.instance().init(context);
        // Every init call replaces the load id with a fresh UUID.
        ReportParam.instance().newLoadId();
    }

    /**
     * 数据上报
     *
     * @param body 与上报类型相关的数据字段
     */
    public void report(EVENT event, ReportBody body) {

        // A null event or body sends nothing.
        if (event == null || body == null) {
            return;
        }

        // Computed once so the entity's `sn` and the URL's ts and m agree; 100500 ms gives 100.
        long currentTimes = System.currentTimeMillis() / 1000;
        ReportEntity reportEntity = ReportParam.instance().getBaseEntity(event.getEventName(), currentTimes);
        reportEntity.setBody(body);

        // Catches `Throwable`, so an error while building the URL or sending is only logged.
        try {
            mRequest.sendReport(getReportUrl(currentTimes), reportEntity);
        } catch (Throwable e) {
            FSLogcat.e(TAG, "report cause error:" + event.eventName + " : " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void reportAction(String action, String refer, String param1, String param2, String param3) {

    }

    /**
     * Sends `VIDEO_PLAY`; unlike the show report, repeated clicks on the same `MediaInfo` are each
     * sent, and `prid` is set only when non-empty.
     */
    public void reportVideoClick(MediaInfo mediaInfo, String taskId) {
        if (mediaInfo == null) {
            FSLogcat.w(TAG, "report video click , media info is null ");
            return;
        }
        VideoClickReportBody body = new VideoClickReportBody();
        body.setVideoid(mediaInfo.getVideo_id());
        body.setLogid(mediaInfo.getLog_id());
        body.setReferpage(mediaInfo.getReferpage());
        body.setTaskid(taskId);
        if (!TextUtils.isEmpty(mediaInfo.getPrid())) {
            body.setPrid(mediaInfo.getPrid());
        }
        report(YLReport.EVENT.VIDEO_PLAY, body);
    }

    public void reportVideoShow(MediaInfo mediaInfo) {
        if (mediaInfo == null) {
            FSLogcat.w(TAG, "report video show , media info is null ");
            return;
        }
        // The flag lives on the `MediaInfo` object, so each object gets one show report; it is set
        // before sending, so a failed send is not retried.
        if (mediaInfo.isReported()) {
            FSLogcat.w(TAG, "report video show , media info has reported ");
            return;
        }

        mediaInfo.setReported(true);

        VideoShowReportBody body = new VideoShowReportBody();
        body.setLogid(mediaInfo.getLog_id());
        body.setVideoid(mediaInfo.getVideo_id());
        body.setReferpage(mediaInfo.getReferpage());
        if (!TextUtils.isEmpty(mediaInfo.getPrid())) {
            body.setPrid(mediaInfo.getPrid());
        }
        report(YLReport.EVENT.VIDEO_SHOW, body);
    }

    /**
     * For example, ts=100 gives Urls.getReportUrl("/log?") + "ts=100&access_key=K&udid=U&m=" +
     * getSign(100). ts must be the same value passed into the entity.
     */
    private String getReportUrl(long ts) {

        String m = ReportParam.instance().getSign(ts);

        StringBuilder builder = new StringBuilder();
        builder.append(Urls.getReportUrl(BASE_PATH));
        builder.append("ts=").append(ts);
        builder.append("&access_key=").append(FSDevice.Client.getAccessKey());
        builder.append("&udid=").append(FSUdid.getInstance().get());
        builder.append("&m=").append(m);
        return builder.toString();

    }

}
