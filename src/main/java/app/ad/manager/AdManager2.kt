/*
 * Collects device, network and app identifiers through NetInfoManager and stores each one as a
 * string in UserSettings, then writes a selection of them to the debug log. Numeric results such
 * as screen size, version code and network type go through toString before they are stored.
 * initParams needs a Context and must run before other code reads these UserSettings values,
 * because in this document it is the only place that fills them.
 */
package app.ad.manager

import android.content.Context
import app.netinfo.LogUtil
import app.netinfo.NetInfoManager
import app.usersettings.UserSettings

internal object AdManager2  {

    private const val TAG = "AdManager"

    fun initParams(context: Context) {
        UserSettings.setModel(NetInfoManager.getDeviceModel())
        UserSettings.setAndroidId(NetInfoManager.getAndroidId(context))
        UserSettings.setCarrier(NetInfoManager.getOperator(context))
        UserSettings.setScreenWidth(NetInfoManager.getScreenWidth(context).toString())
        UserSettings.setScreenHeight(NetInfoManager.getScreenHeight(context).toString())
        UserSettings.setMiToken(NetInfoManager.getDeviceToken(context))
        UserSettings.setMac(NetInfoManager.getMacAddress(context))
        UserSettings.setVersionCode(NetInfoManager.getAppVersionCode(context).toString())
        UserSettings.setVersionName(NetInfoManager.getAppVersionName(context))
        UserSettings.setNetType(NetInfoManager.getNetworkType(context).toString())
        // "http.agent" is the JVM system property that holds the platform's default HTTP user
        // agent, and it can be null when the property is not set.
        UserSettings.setUa(System.getProperty("http.agent"))
        UserSettings.setDevice(NetInfoManager.getDeviceHash(context))
        UserSettings.setImei(NetInfoManager.getImei(context))
        // The value from getBssid is the one that setSsid stores, so this setting holds the BSSID.
        UserSettings.setSsid(NetInfoManager.getBssid(context))
        UserSettings.setImsi(NetInfoManager.getImsi(context))

        // Every collected identifier is written through LogUtil under the tag "AdManager".
        LogUtil.logDebug(TAG, "Param.svn:  " + AppConfig.AppConfigValues.svn)
        // svn and vendor are read from AppConfig and only logged here; they are never stored in
        // UserSettings.
        LogUtil.logDebug(TAG, "Param.vendor:  " + AppConfig.AppConfigValues.vendor)

        // These reads go back through UserSettings instead of reusing the fetched values, so the
        // log shows what the store holds after the setters ran.
        LogUtil.logDebug(TAG, "Param.androidId:  " + UserSettings.getAndroidId())
        LogUtil.logDebug(TAG, "Param.carrier:  " + UserSettings.getCarrier())
        LogUtil.logDebug(TAG, "Param.w:  " + UserSettings.getScreenWidth())
        LogUtil.logDebug(TAG, "Param.h:  " + UserSettings.getScreenHeight())
        LogUtil.logDebug(TAG, "Param.model:  " + UserSettings.getModel())
        LogUtil.logDebug(TAG, "Param.vc:  " + UserSettings.getVersionCode())
        LogUtil.logDebug(TAG, "Param.device:  " + UserSettings.getDevice())
        LogUtil.logDebug(TAG, "Param.imei:  " + UserSettings.getImei())
        LogUtil.logDebug(TAG, "Param.mac:  " + UserSettings.getMac())
        LogUtil.logDebug(TAG, "Param.ntt:  " + UserSettings.getNetType())
        LogUtil.logDebug(TAG, "Param.imsi:  " + UserSettings.getImsi())
        LogUtil.logDebug(TAG, "Param.miToken:  " + UserSettings.getMiToken())
    }

}
