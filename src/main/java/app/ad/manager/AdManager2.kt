package app.ad.manager

import android.content.Context
import app.netinfo.AppLogger
import app.netinfo.NetInfoManager
import app.usersettings.UserSettings

internal object AdManager2  {

    private const val TAG = "AdManager"

    /**
     * Fills UserSettings from the device, then logs the values. Run it before anything reads these
     * UserSettings fields, or they keep their earlier values.
     */
    fun initParams(context: Context) {
        UserSettings.model = NetInfoManager.getDeviceModel()
        UserSettings.androidId = NetInfoManager.getAndroidId(context)
        UserSettings.carrier = NetInfoManager.getOperator(context)
        // Width and height are stored as strings, e.g. 1080 becomes "1080".
        UserSettings.screenWidth = NetInfoManager.getScreenWidth(context).toString()
        UserSettings.screenHeight = NetInfoManager.getScreenHeight(context).toString()
        UserSettings.miToken = NetInfoManager.getDeviceToken(context)
        UserSettings.mac = NetInfoManager.getMacAddress(context)
        UserSettings.versionCode = NetInfoManager.getAppVersionCode(context).toString()
        UserSettings.versionName = NetInfoManager.getAppVersionName(context)
        UserSettings.netType = NetInfoManager.getNetworkType(context).toString()
        // System.getProperty returns null when "http.agent" is unset, so ua may be null.
        UserSettings.ua = System.getProperty("http.agent")
        UserSettings.device = NetInfoManager.getDeviceHash(context)
        UserSettings.imei = NetInfoManager.getImei2(context)
        UserSettings.ssid = NetInfoManager.getBssid(context)
        UserSettings.imsi = NetInfoManager.getImsi(context)

        // Every collected identifier is written through AppLogger under the tag "AdManager".
        AppLogger.log(TAG, "Param.svn:  " + AppConfig.AppConfigValues.svn)
        AppLogger.log(TAG, "Param.vendor:  " + AppConfig.AppConfigValues.vendor)

        AppLogger.log(TAG, "Param.androidId:  " + UserSettings.androidId)
        AppLogger.log(TAG, "Param.carrier:  " + UserSettings.carrier)
        AppLogger.log(TAG, "Param.w:  " + UserSettings.screenWidth)
        AppLogger.log(TAG, "Param.h:  " + UserSettings.screenHeight)
        AppLogger.log(TAG, "Param.model:  " + UserSettings.model)
        AppLogger.log(TAG, "Param.vc:  " + UserSettings.versionCode)
        AppLogger.log(TAG, "Param.device:  " + UserSettings.device)
        AppLogger.log(TAG, "Param.imei:  " + UserSettings.imei)
        AppLogger.log(TAG, "Param.mac:  " + UserSettings.mac)
        AppLogger.log(TAG, "Param.ntt:  " + UserSettings.netType)
        AppLogger.log(TAG, "Param.imsi:  " + UserSettings.imsi)
        AppLogger.log(TAG, "Param.miToken:  " + UserSettings.miToken)
    }

}
