package com.talrotor.apollo.page.ad

import android.content.Context
import android.text.TextUtils
import app.ad.sdk.manager.AppContext
import app.usersettings.UserSettings

/**
 * Keeps the app keys the host hands to AdManager (community, app wall, search) in UserSettings,
 * and tells AdManager which service has no key yet.
 */
object AppInfoUploader {

    /** The community (news) key. */
    fun uploadAppInfo(context: Context, appKey: String?) {
        UserSettings.setUgcAppKey(appKey)
    }

    /** The app-wall key. */
    fun uploadInstalledPackages(context: Context, appKey: String?) {
        UserSettings.setAppwallAppKey(appKey)
    }

    /** The search key. */
    fun fetchAppInfo(appKey: String?) {
        UserSettings.setSearchAppKey(appKey)
    }

    fun isConfiguredAppKeyMissing(): Boolean =
        TextUtils.isEmpty(UserSettings.getSearchAppKey(AppContext.getInstance()))

    fun isAppKeyMissing(): Boolean = TextUtils.isEmpty(UserSettings.getAppwallAppKey())

    fun isTokenMissing(): Boolean = TextUtils.isEmpty(UserSettings.getUgcAppKey())
}
