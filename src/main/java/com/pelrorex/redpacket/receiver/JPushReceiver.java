/*
 * Receives JPush broadcasts, logs the action and every extra, and acts only when a notification is
 * opened. On that action, the notification's EXTRA string is parsed with GsonUtils into a
 * JpushBean. Unless the bean's jumpType is -1, its jumpType and jumpUrl go to JumpHelper.jump.
 * Every other action, whether registration, custom message, notification received, click action or
 * connection change, falls through without further work. Any Exception raised inside onReceive,
 * from logging, parsing or jumping, is caught and logged, so it does not leave the receiver.
 */
package com.pelrorex.redpacket.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.frame.common.GsonUtils;
import com.frame.common.Logger;
import com.pelrorex.redpacket.animation.JumpHelper;
import com.pelrorex.redpacket.bean.JpushBean;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 极光推送回调接收类
 */

public class JPushReceiver extends BroadcastReceiver {

    private static final String TAG = "JPushReceiver";
    private long lastReceiveTime = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            // The extras dump runs before the switch, so every broadcast is logged whatever its
            // action.
            Logger.debug(TAG, intent.getAction() + ", extras: " + buildExtrasString(bundle));

            // A null action makes this string switch throw NullPointerException, which the catch
            // below logs.
            switch (intent.getAction()) {
                case "cn.jpush.android.intent.REGISTRATION":      //接收Registration id
                    break;
                case "cn.jpush.android.intent.MESSAGE_RECEIVED":     //接收到推送下来的自定义消息
                    break;
                case "cn.jpush.android.intent.NOTIFICATION_RECEIVED"://接收到推送下来的通知
                    break;
                case "cn.jpush.android.intent.NOTIFICATION_OPENED":  //用户点击打开了通知

                    openNotification(context, bundle, intent);
                    break;
                case "cn.jpush.android.intent.NOTIFICATION_CLICK_ACTION":
                    break;
                case "cn.jpush.android.intent.CONNECTION"://连接状态改变
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Logger.debug(TAG, "异常信息：" + e.getMessage());
        }
    }

    /**
     * 打开推送通知处理
     */
    private void openNotification(final Context mContext, Bundle bundle, Intent intent) {
        // The EXTRA value is read as a string and passed on unchanged, null included when the
        // notification carried no extra data.
        String extra_extra = bundle.getString("cn.jpush.android.EXTRA");
        handleJump(mContext, extra_extra, true);
    }

    /**
     * 推送跳转处理
     *
     * @param extra_extra 推送附带的json数据
     * @param isClick     true 用户点击通知栏跳转； false 收到通知的时候跳转；
     */
    private void handleJump(Context mContext, String extra_extra, boolean isClick) {
        // A null bean ends handling, and a parsed bean whose jumpType is -1 opens nothing either.
        JpushBean jpushBean = GsonUtils.fromJson(extra_extra, JpushBean.class);

        if (jpushBean == null) {
            return;
        }

        if (isClick) {

            if (jpushBean.jumpType != -1) {
                // Only jumpType and jumpUrl come from the push; the second argument is always null
                // and the fourth is always an empty string.
                JumpHelper.jump(mContext, null, jpushBean.jumpType, "", jpushBean.jumpUrl);
            }

        } else {
            if (jpushBean.jumpType != -1) {
                JumpHelper.jump(mContext, null, jpushBean.jumpType, "", jpushBean.jumpUrl);
            }
        }
    }

    //打印所有的 intent extra 获取数据
    private static String buildExtrasString(Bundle bundle) {
        // Builds one "\nkey:…, value:…" line per bundle key, reading NOTIFICATION_ID as an int,
        // CONNECTION_CHANGE as a boolean and other keys through the generic get. EXTRA is expanded
        // into one line per top-level JSON field: {"jumpType":2,"jumpUrl":"u"} yields "value:
        // [jumpType - 2]" and "value: [jumpUrl - u]", both under key cn.jpush.android.EXTRA. An
        // empty EXTRA adds no line and logs an info message instead. EXTRA that is not valid JSON
        // fails in the JSONObject constructor before the loop, so it adds no lines and logs an
        // error.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.info(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    String extra_extra = bundle.getString("cn.jpush.android.EXTRA");
                    Logger.error(TAG, "EXTRA_EXTRA:" + extra_extra);
                    JSONObject json = new JSONObject(extra_extra);
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Logger.error(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

}
