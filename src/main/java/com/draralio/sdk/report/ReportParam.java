/*
 * Builds the device fields shared by every report event and the MD5 signature used in the report
 * URL. `init` must run first, because `getBaseEntity` reads the MAC address, app version and
 * network details through the stored context. `YLReport` passes one timestamp to both
 * `getBaseEntity` (as `sn`) and `getSign`, which keeps the body and the signed URL tied to the
 * same second.
 */
package com.draralio.sdk.report;

import android.content.Context;
import android.text.TextUtils;

import com.draralio.sdk.common.BaseApp;
import com.draralio.sdk.common.util.FSDevice;
import com.draralio.sdk.common.util.FSDigest;
import com.draralio.sdk.common.util.FSUdid;

import java.util.UUID;

/**
 * @Description 上报参数单例管理类
 */

public class ReportParam {
    private static ReportParam _instance;
    public static ReportParam instance() {
        if (_instance == null) {
            synchronized (ReportParam.class) {
                if (_instance == null) {
                    _instance = new ReportParam();
                }
            }
        }
        return _instance;
    }

    /**
     * start and end wrap the string signed in getSign. Changing either one changes every m value.
     */
    private long start = 13149876;
    private long end = 98761314;
    /**
     * Replaced by a new random UUID string on each `newLoadId` call.
     */
    private String loadId;

    private Context context;
    public void init(Context context) {
        // Keeps the application context so this long-lived singleton does not hold on to the
        // activity or service passed in.
        this.context = context.getApplicationContext();
    }

    public ReportEntity getBaseEntity(String eventName, long ts) {
        ReportEntity entity = new ReportEntity();
        entity.setAccess_key(FSDevice.Client.getAccessKey());
        String mac = FSDevice.Wifi.getMacAddress(context);
        // A null or empty MAC becomes "", so the `toUpperCase` call below cannot fail on null.
        if (TextUtils.isEmpty(mac)) {
            mac = "";
        }

        entity.setPlatform("2");
        entity.setMac(mac.toUpperCase());
        entity.setImei(FSDevice.Dev.getDeviceID(BaseApp.get()));
        entity.setBrand(FSDevice.OS.getBrand());
        entity.setModel(FSDevice.OS.getModel());
        entity.setVer(FSDevice.ApplicationInfos.getCurrentVersionName(context));
        entity.setNt(FSDevice.Network.getDetailType(context).getId() + "");
        entity.setTelecom(FSDevice.Network.getOperation(context).getId());
        entity.setUdid(FSUdid.getInstance().get());
        entity.setSn(String.valueOf(ts));
        entity.setEvent(eventName);
        return entity;
    }

    /**
     * Joins the decimal `start`, `ts`, access key, udid and decimal `end`, then hashes the result
     * with MD5; with ts=100, key K and udid U, the input is "13149876100KU98761314".
     */
    public String getSign(long ts) {
        //start + ts +accesskey + udid+end
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(start);
        stringBuffer.append(ts);
        stringBuffer.append(FSDevice.Client.getAccessKey());
        stringBuffer.append(FSUdid.getInstance().get());
        stringBuffer.append(end);
        String result = stringBuffer.toString();
        return FSDigest.md5(result);
    }

    public void newLoadId() {
        UUID uuid = UUID.randomUUID();
        loadId = uuid.toString();
    }
}
