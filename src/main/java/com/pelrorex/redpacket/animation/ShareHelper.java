package com.pelrorex.redpacket.animation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.frame.FrameApplication;
import com.frame.common.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares a web page to WeChat. The share dialogs' "friends" option passes {@link #TYPE_FRIENDS}
 * (a chat with a friend), the other option {@link #TYPE_MOMENTS} (the user's moments).
 */
public class ShareHelper {

    public static final int TYPE_MOMENTS = 1;
    public static final int TYPE_FRIENDS = 2;

    private static final int THUMB_SIZE = 120;

    /**
     * @param title     the card's title
     * @param desc      the card's text
     * @param url       the page the card opens
     * @param type      {@link #TYPE_FRIENDS} or {@link #TYPE_MOMENTS}
     * @param thumbPath path of a local image shown as the card's thumbnail; empty for none
     */
    public static void share(String title, String desc, String url, int type, String thumbPath) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(FrameApplication.applicationContext,
                "YOUR_WECHAT_APP_ID", true);
        if (!wxapi.isWXAppInstalled()) {
            ToastUtils.showShortToast("您手机尚未安装微信，请安装后再分享");
            return;
        }
        wxapi.registerApp("YOUR_WECHAT_APP_ID");

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = desc;
        if (!TextUtils.isEmpty(thumbPath)) {
            Bitmap image = BitmapFactory.decodeFile(thumbPath);
            if (image != null) {
                // setThumbImage stores the bitmap as JPEG bytes; a small copy keeps them under
                // WeChat's thumbnail size limit.
                Bitmap thumb = Bitmap.createScaledBitmap(image, THUMB_SIZE, THUMB_SIZE, true);
                message.setThumbImage(thumb);
                if (thumb != image) image.recycle();
                thumb.recycle();
            }
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = type == TYPE_FRIENDS ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxapi.sendReq(req);
    }
}
