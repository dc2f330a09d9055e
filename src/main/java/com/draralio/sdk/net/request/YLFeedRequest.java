/*
 * Singleton for the video feed endpoints. Each method first checks its required id where it has
 * one, then calls check, builds a HashMap of query parameters and sends a GET through
 * Request.request to a common or static URL. When any of these checks fails, the method only logs
 * and returns, and the callback is never called.
 */
package com.draralio.sdk.net.request;

import android.text.TextUtils;

import com.draralio.sdk.YLInit;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.entity.ChannelList;
import com.draralio.sdk.entity.MediaDetail;
import com.draralio.sdk.entity.MediaList;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.Path;
import com.draralio.sdk.net.Urls;

import java.util.HashMap;

public class YLFeedRequest extends Request{

    private static volatile YLFeedRequest request;

    public static YLFeedRequest instance() {
        if (request == null) {
            synchronized (YLFeedRequest.class) {
                if (request == null) {
                    request = new YLFeedRequest();
                }
            }
        }
        return request;
    }

    private YLFeedRequest(){

    }

    /**
     * 获取video feed
     * @param callback
     */
    public void feedList(String channelId, final int load_type, final NSubscriber<MediaList> callback){

        // This test runs before check, so an empty id is rejected even when the SDK is not
        // initialised or the callback is null.
        if(TextUtils.isEmpty(channelId)){
            FSLogcat.e(TAG, "catagory id 不能为空 ！！！");
            return;
        }

        if(!check(callback)) return;

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("load_type", String.valueOf(load_type));
        params.put("channel_id", channelId);
        request(Urls.getCommonUrl(Path.VIDEO_FEED), params, callback);
    }

    public void getChannels(final NSubscriber<ChannelList> callback){

        if(!check(callback)) return;

        // With null parameters request adds no query string, so only the static channel-list URL
        // is fetched.
        request(Urls.getStaticUrl(Path.VIDEO_CHANNEL_LIST), null, callback);
    }

    /**
     * 获取ugc流
     */
    public void ugcList(int load_type, int size, final NSubscriber<MediaList> callback){

        if(!check(callback)) return;

        HashMap<String,String> params = new HashMap<String, String>();
        // prid and sz are sent together with load_type. size is sent as the decimal text of the
        // int.
        params.put("prid", "10");
        params.put("load_type", String.valueOf(load_type));
        params.put("sz", String.valueOf(size));
        request(Urls.getCommonUrl(Path.VIDEO_UGC_FEED), params, callback);
    }

    /**
     * 获取视频详情中相似视频列表
     * @param videoId
     * @param callback
     */
    public void getRelateVideos(String videoId, final NSubscriber<MediaList> callback){

        if(TextUtils.isEmpty(videoId)){
            FSLogcat.e(TAG, "videoId 不能为空 ！！！");
            return;
        }

        if(!check(callback)) return;

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", videoId);
        // Unlike the detail calls below, related videos come from the static URL.
        request(Urls.getStaticUrl(Path.VIDEO_RELATE), params, callback);
    }

    /**
     * 获取详情流
     */
    public void getDetailFeed(String videoId, String page, final NSubscriber<MediaList> callback){

        if(TextUtils.isEmpty(videoId)){
            FSLogcat.e(TAG, "videoId 不能为空 ！！！");
            return;
        }

        if(!check(callback)) return;

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", videoId);
        // A null or empty page is sent as "0", which asks for the first page.
        params.put("pg", TextUtils.isEmpty(page) ? "0" : page);
        request(Urls.getCommonUrl(Path.VIDEO_DETAIL_FEED), params, callback);
    }

    /**
     * 获取详情
     */
    public void getVideoDetail(String videoId, final NSubscriber<MediaDetail> callback) {

        if(TextUtils.isEmpty(videoId)){
            FSLogcat.e(TAG, "videoId 不能为空 ！！！");
            return;
        }

        if(!check(callback)) return;

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", videoId);
        request(Urls.getCommonUrl(Path.VIDEO_DETAIL), params, callback);
    }

    public void subFeed(int type, int num, String channelId, final NSubscriber<MediaList> callback) {

        if(!check(callback)) return;

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("prid", "16");
        params.put("type", String.valueOf(type));
        // channelId is not checked here. A null value is sent as an empty query value, as request
        // does for null entries.
        params.put("channel_id", channelId);
        params.put("num", String.valueOf(num));
        request(Urls.getCommonUrl(Path.VIDEO_SUB_FEED), params, callback);
    }

    /**
     * Initialisation is checked before the callback, so an SDK that is not initialised logs only
     * that message, even when the callback is also missing.
     */
    private boolean check(NSubscriber callback){

        if(!YLInit.hasInit){
            FSLogcat.e(TAG, "must call YLInit.getInstance().build first");
            return false;
        }

        if(callback == null){
            FSLogcat.e(TAG, "must set callback");
            return false;
        }

        return true;
    }

}
