package app.netinfo

import app.usersettings.UserSettings
import org.json.JSONObject

/**
 * Signs a JSON payload for upload: the payload gets a "sign" field made the same way as the
 * request signature of NetInfoManager.signRequest, over the payload text.
 */
object RequestSigner {

    @JvmStatic
    fun sign(json: String): String {
        val sign = DisplayUtils.md5Hex(DisplayUtils.md5Hex(json + "YOUR_SIGN_KEY") + UserSettings.getAppSecret()).substring(0, 16)
        val signed = JSONObject(json)
        signed.put("sign", sign)
        return signed.toString()
    }
}
