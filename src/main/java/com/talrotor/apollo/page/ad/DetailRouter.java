/*
 * Static entry points that turn feed, ad and search items into navigation: in-app web activities,
 * the system browser, deep links, mini-program launch requests or APK downloads. jump is the
 * dispatcher. It reads the entity's type, opentype, sid, explorer type and incentive level, then
 * either calls one of the other helpers or builds an intent itself. Downloads go through
 * NewsDownLoadServices, either by starting it or, when it is already running, by posting on the
 * "download_file" event bus that the service subscribes to. Search clicks are reported to the
 * search API as a signed JSON payload before the page opens.
 */
package com.talrotor.apollo.page.ad;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import app.netinfo.DisplayUtils;
import app.netinfo.LogUtil;
import app.netinfo.EventBus;
import app.netinfo.NetInfoManager;
import app.netinfo.RequestSigner;
import app.ad.network.ApiClient;
import app.usersettings.UserSettings;

import app.ad.sdk.manager.AppContext;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talrotor.apollo.cms.api.AdManager;
import com.talrotor.apollo.cms.model.DownLoadEntity;
import com.talrotor.apollo.cms.model.NewsEntity;
import com.talrotor.apollo.cms.model.SearchEntity;
import com.talrotor.apollo.page.appwall.service.NewsDownLoadServices;
import com.talrotor.apollo.page.appwall.ui.activity.AppWallWebActivity;
import com.talrotor.apollo.page.news.ui.activity.AdWebActivity;
import com.talrotor.apollo.page.news.ui.activity.NewsDetailActivity;
import com.talrotor.apollo.page.search.ui.activity.SearchWebActivity;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.schedulers.Schedulers;

/**
 * 详情路由
 */

public class DetailRouter {
    /**
     * A null entity is ignored. Branches that launch something themselves return early. Only the
     * app-wall branch leaves an intent for the shared launch at the end, and every path that
     * leaves intent null ends with no navigation.
     */
    public static void jump(NewsEntity entity, Context context) {
        if (entity == null) {
            return;
        }
        LogUtil.logDebug("adJump", "type: " + entity.getType() + " openType: " + entity.getOpentype() + " sid: " + entity.getSid());
        Intent intent = null;
        // Only types 3 and 5 are handled; any other type reaches the null-intent check and does
        // nothing.
        switch (entity.getType()) {
            case 3:
                // The report is sent for every type 3 item before the open type is examined. It
                // fires even when nothing opens, for example opentype 1 with a sid other than 1148
                // or 1222.
                ReportManager.INSTANCE.reportNews(entity);
                if (entity.getOpentype() == 1) {
                    if (entity.getSid() == 1148) {
                        AdManager.getInstance().onSearchJump(context);
                    } else if (entity.getSid() == 1222) {
                        AdManager.getInstance().onAppWallJump(context);
                    }
                } else if (entity.getOpentype() == 3 || entity.getOpentype() == 2) {
                    // Explorer type "2" hands the URL returned by replaceClickPlaceholders to
                    // whatever activity handles ACTION_VIEW. It is started from the application
                    // context, which needs FLAG_ACTIVITY_NEW_TASK because that context is not an
                    // activity.
                    if (TextUtils.equals(entity.getExplorerType(), "2")) {
                        // 系统游览器
                        intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(NetInfoManager.INSTANCE.replaceClickPlaceholders(entity.getUrl(), entity)));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        AppContext.getContext().startActivity(intent);
                        return;
                    } else {
                        //sdk自带游览器
                        if (entity.getIncentive_level() == 3 || entity.getIncentive_level() == 7 || entity.getIncentive_level() == 8) {
                            intent = new Intent(context, AppWallWebActivity.class);
                            intent.putExtra("title", entity.getTitle());
                            intent.putExtra("url",NetInfoManager.INSTANCE.replaceClickPlaceholders(entity.getUrl(), entity));
                            intent.putExtra("sid", "" + entity.getSid());
                            intent.putExtra("slot_id", entity.getSlot_id());
                        } else {
                            openAdPage(entity, context);
                            return;
                        }
                    }
                } else if (entity.getOpentype() == 5) {
                    // Starts the deep link directly. If starting it throws, for instance when no
                    // installed app handles the URI, the raw entity URL opens in AdWebActivity
                    // instead, without going through replaceClickPlaceholders.
                    try {
                        Intent deepLinkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(entity.getDeepLink()));
                        deepLinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        AppContext.getContext().startActivity(deepLinkIntent);
                    } catch (Exception e) {
                        openWebPage(entity.getTitle(), entity.getUrl(), context);
                    }
                } else if (entity.getOpentype() == 6) {
                    startDownload(entity);
                    return;
                } else if (entity.getOpentype() == 8) {
                    // Opentype 8 registers the entity's app id with the SDK and sends a launch
                    // request for the configured mini-program id and path; getMiniProgram() is
                    // dereferenced, so it must be non-null for this open type.
                    String appId = entity.getMiniProgram().getAppId();
                    IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
                    api.registerApp(appId);
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = entity.getMiniProgram().getMiniId(); // 填小程序原始id
                    req.path = entity.getMiniProgram().getMiniPath();                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                    api.sendReq(req);
                    return;
                }
                break;
            // Type 5 opens the ad page only when explorer type is "1", and sends no click report;
            // otherwise nothing happens.
            case 5:
                if (TextUtils.equals(entity.getExplorerType(), "1")) {
                    openAdPage(entity, context);
                }
                return;
        }
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Builds a DownLoadEntity whose URL comes from replaceClickPlaceholders. Each tracking list is
     * copied only when it is non-null and non-empty, so empty lists leave the DownLoadEntity's own
     * defaults in place.
     */
    public static void startDownload(NewsEntity entity) {
        DownLoadEntity downLoadEntity = new DownLoadEntity();
        downLoadEntity.setPkg(entity.getPkg());
        downLoadEntity.setUrl(NetInfoManager.INSTANCE.replaceClickPlaceholders(entity.getUrl(), entity));
        downLoadEntity.setSid(String.valueOf(entity.getSid()));
        downLoadEntity.setSlot_id(entity.getSlot_id());
        if (entity.getDownloadSucc() != null && entity.getDownloadSucc().size() > 0) {
            downLoadEntity.setDownloadSucc(entity.getDownloadSucc());
        }
        if (entity.getInstallSucc() != null && entity.getInstallSucc().size() > 0) {
            downLoadEntity.setInstallSucc(entity.getInstallSucc());
        }
        if (entity.getAppActiveSucc() != null && entity.getAppActiveSucc().size() > 0) {
            downLoadEntity.setAppActiveSucc(entity.getAppActiveSucc());
        }
        if (entity.getStartDownload() != null && entity.getStartDownload().size() > 0) {
            downLoadEntity.setDownloadStart(entity.getStartDownload());
        }
        if (entity.getStartInstall() != null && entity.getStartInstall().size() > 0) {
            downLoadEntity.setInstallStart(entity.getStartInstall());
        }
        // The running check matches the service by its fully qualified class name written as a
        // literal, so moving or renaming NewsDownLoadServices requires updating this string. A
        // service that is already running receives the entity through its "download_file"
        // subscription instead of a new start command. The toast is shown in both cases.
        if (!DisplayUtils.isServiceRunning(AppContext.getContext(), "com.talrotor.apollo.page.appwall.service.NewsDownLoadServices")) {
            NewsDownLoadServices.startDownloadService(AppContext.getContext(), downLoadEntity);
        } else {
            EventBus.getInstance().post("download_file", downLoadEntity);
        }
        Toast.makeText(AppContext.getContext(), "开始下载", Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens a titled URL in AdWebActivity without ad extras; null or empty URLs are ignored.
     */
    public static void openWebPage(String title, String url, Context context) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, AdWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Copies the entity's delay, sid, slot, deep-link pattern, incentive level and alert into
     * AdWebActivity extras. The URL is passed as stored, without replaceClickPlaceholders. An
     * empty URL opens nothing.
     */
    public static void openAdPage(NewsEntity entity, Context context) {
        String url = entity.getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String title = entity.getTitle();
        int delay = entity.getDelay();
        int sid = entity.getSid();
        String slot_id = entity.getSlot_id();
        String deep_url_re = entity.getDeep_url_re();
        int incentive_level = entity.getIncentive_level();
        String alert = entity.getAlert();

        Intent intent = new Intent(context, AdWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("delay", delay);
        intent.putExtra("sid", sid);
        intent.putExtra("slot_id", slot_id);
        intent.putExtra("deep_url_re", deep_url_re);
        intent.putExtra("incentive_level", incentive_level);
        intent.putExtra("alert", alert);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Reports the click first, then always opens SearchWebActivity; a JSONException while building
     * the payload skips only the report. Extra keys come from SearchWebActivity.COMPANION, except
     * "src", which is a literal string.
     */
    public static void openSearchPage(Context appContext, SearchEntity.Detail detail) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("kwd", detail.getTitle());
            jsonObject.put("src", detail.getSrc());
            jsonObject.put("hot", detail.getHot());
            jsonObject.put("event", "click");
            postSearchEvent(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(appContext, SearchWebActivity.class);
        intent.putExtra(SearchWebActivity.COMPANION.getUrlKey(), detail.getUrl());
        intent.putExtra(SearchWebActivity.COMPANION.getSecondsKey(), detail.getDelay());
        intent.putExtra(SearchWebActivity.COMPANION.getReKey(), detail.getDeep_url_re());
        intent.putExtra(SearchWebActivity.COMPANION.getAltertKey(), detail.getAlert());
        intent.putExtra(SearchWebActivity.COMPANION.getKwdKey(), detail.getTitle());
        intent.putExtra("src", detail.getSrc());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(intent);
    }

    /**
     * The user id is always joined with "?", so a URL "/p" becomes "/p?token=" followed by the id.
     * The page opens from the application context.
     */
    public static void openUrlWithToken(String title, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        url = url + "?token=" + UserSettings.getUserId();

        Intent intent = new Intent(AppContext.getContext(), AdWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getContext().startActivity(intent);

    }

    /**
     * Reports the item, then opens NewsDetailActivity. A missing share URL becomes "", and images
     * are flattened to one string: ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg," with a trailing comma,
     * while a null list gives "".
     */
    public static void openNewsDetail(NewsEntity entity) {

        String shareUrl = "";
        if (!TextUtils.isEmpty(entity.getShareUrl())) {
            shareUrl = entity.getShareUrl();
        }
        String images = "";
        if (entity.getImages() != null) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < entity.getImages().size(); i++) {
                stringBuffer.append(entity.getImages().get(i));
                stringBuffer.append(",");
            }
            images = stringBuffer.toString();
        }

        ReportManager.INSTANCE.reportNews(entity);
        Intent intent = new Intent(AppContext.getContext(), NewsDetailActivity.class);
        intent.putExtra("title", entity.getTitle());
        intent.putExtra("url", entity.getUrl());
        intent.putExtra("shareUrl", shareUrl);
        intent.putExtra("images", images);
        intent.putExtra("tabid", entity.getTabid());
        intent.putExtra("pk", entity.getPk());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getContext().startActivity(intent);
    }

    /**
     * Signs the JSON text and posts it on the IO scheduler as fire-and-forget. The observer
     * ignores both the response and any error, so the result never reaches the caller.
     */
    private static void postSearchEvent(JSONObject jsonObject) {
        String jsData = jsonObject.toString();
        String signData = RequestSigner.sign(jsData);

        ApiClient.INSTANCE.getSearchInfoApi().postSearch("searchSdk", signData, UserSettings.getSearchAppKey(AppContext.getContext()))
                .subscribeOn(Schedulers.io())
                .subscribe(new SearchResponseObserver());
    }
}
