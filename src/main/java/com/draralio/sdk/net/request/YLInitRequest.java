/*
 * Fetches the SDK's server domain settings by sending one init request to a fixed base URL and one
 * to each URL saved from an earlier reply. `init()` resets `hasInit`, `getInitUrls` builds the URL
 * list, and every request shares one subscriber. The first reply carrying data that reaches
 * `onNext` is applied by `saveDomain`, and the `hasInit` flag makes later replies from the same
 * round be ignored. `saveDomain` writes each usable domain to the static `Urls` fields and to
 * preferences, and it saves the reply's `init_domain` list, which `getInitUrls` reads on the next
 * round.
 */
package com.draralio.sdk.net.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.draralio.sdk.InitEntity;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.common.util.FSString;
import com.draralio.sdk.common.util.Item;
import com.draralio.sdk.common.util.Preference;
import com.draralio.sdk.entity.DomainEntity;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.Path;
import com.draralio.sdk.net.Urls;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YLInitRequest extends Request{
    /**
     * Volatile so the double-checked locking in `instance()` never hands out a partly built
     * object.
     */
    private static volatile YLInitRequest request;
    /**
     * Set true only after `saveDomain` succeeds, so a reply without data leaves room for a later
     * reply from another URL.
     */
    private boolean hasInit = false;

    private YLInitRequest() {
    }

    public static YLInitRequest instance() {
        if (request == null) {
            synchronized (YLInitRequest.class) {
                if (request == null) {
                    request = new YLInitRequest();
                }
            }
        }
        return request;
    }

    /**
     * Each call starts a new round, so the flag is cleared first; otherwise the first reply of
     * this round would be dropped.
     */
    public void init() {
        // 重置标志位
        hasInit = false;

        Map<String, String> params = new HashMap<>();
        params.put("platform", "android");
        init(params, getNSubscriber());
    }

    /**
     * 初始化SDK
     */
    private void init(Map params, NSubscriber<InitEntity> callback) {
        // 获取初始化地址
        List<String> urls = getInitUrls();
        // Requests go to every URL rather than stopping at the first, so with the base and two
        // saved hosts, three requests are sent, all reporting to the same callback.
        for (String url : urls) {
            url += Path.BOOT_APPINIT.getPath();
            request(url, params, callback);
        }

    }

    /**
     * The base URL comes first, then the saved URLs in their stored order, with duplicates
     * skipped; a saved list [A, B, A] yields [base, A, B].
     */
    private List<String> getInitUrls() {
        String baseUrl = "https://conf.sdk.example";
        List<String> results = new ArrayList<>();
        results.add(baseUrl);

        // 本地配置文件的信息
        String config = Preference.instance().getString(Item.PREF_URL_CONFIG);
        // If the saved config is missing or does not parse as a string array, the exception or
        // null result leaves only the base URL in the list.
        try {
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            List<String> pref = new Gson().fromJson(config, type);
            if (pref != null) {
                for (String url : pref) {
                    if (!results.contains(url)) {
                        results.add(url);
                    }
                }
            }
        } catch (Exception e) {
            // ignore
        }
        return results;
    }

    /**
     * 设置自定义常规回调
     */
    private NSubscriber<InitEntity> getNSubscriber() {
        return new NSubscriber<InitEntity>() {
            @Override
            public void onError(Throwable e) {
                FSLogcat.e("YLSDK.Request", "request init config cause error ," + e.getMessage());
            }

            @Override
            public void onNext(InitEntity entity) {
                super.onNext(entity);
                // An empty reply returns without touching `hasInit`, so another URL's reply can
                // still be applied.
                if (entity == null || entity.getData() == null) {
                    return;
                }
                // 已经初始化就不在继续
                if (hasInit) {
                    return;
                }

                DomainEntity domainEntity = entity.getData();
                saveDomain(domainEntity);
                hasInit = true;
            }
        };
    }

    /**
     * 保存域名到本地与静态变量
     */
    private void saveDomain(DomainEntity domainEntity) {
        // Each service domain replaces the current value only when `FSString.legal` accepts it;
        // otherwise the earlier static and saved value stays in place.
        if (domainEntity.getService_domain() != null) {
            DomainEntity.ServiceDomain serviceDomain = domainEntity.getService_domain();
            String commonUrl = serviceDomain.getCommon();
            String coreUrl = serviceDomain.getCore();
            String commentUrl = serviceDomain.getComment();
            String staticUrl = serviceDomain.getStati();
            if (FSString.legal(commonUrl)) {
                Urls.COMMON_URL = commonUrl;
                Preference.instance().putString(Item.PREF_URL_COMMON, commonUrl);
            }
            if (FSString.legal(coreUrl)) {
                Urls.CORE_URL = coreUrl;
                Preference.instance().putString(Item.PREF_URL_CORE, coreUrl);
            }
            if (FSString.legal(commentUrl)) {
                Urls.COMMENT_URL = commentUrl;
                Preference.instance().putString(Item.PREF_URL_COMMENT, commentUrl);
            }
            if (FSString.legal(staticUrl)) {
                Urls.STATIC_URL = staticUrl;
                Preference.instance().putString(Item.PREF_URL_STATIC, staticUrl);
            }
        }

        String reportDomain = domainEntity.getReport_domain();
        String adDomain = domainEntity.getAd_domain();
        String[] initDomain = domainEntity.getInit_domain();
        if (FSString.legal(reportDomain)) {
            Urls.REPORT_URL = reportDomain;
            Preference.instance().putString(Item.PREF_URL_REPORT, reportDomain);
        }
        if (FSString.legal(adDomain)) {
            Urls.AD_URL = adDomain;
            Preference.instance().putString(Item.PREF_URL_AD, adDomain);
        }
        // The array is stored as JSON, which is the format `getInitUrls` parses, so these hosts
        // are also asked on the next init.
        if (initDomain != null) {
            Preference.instance().putString(Item.PREF_URL_CONFIG, new Gson().toJson(initDomain));
        }

    }
}
