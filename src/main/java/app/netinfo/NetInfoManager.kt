/*
 * Collects device, network and app identity values from Android system services, sysfs files and
 * shell commands, and uses them to decorate outgoing OkHttp requests and ad tracking URLs. Each
 * identifier getter catches its own failures and returns a fallback such as "", "0" or -1, so
 * callers get a value instead of an exception. The request helpers take their values from
 * UserSettings, AppConfig and AppContext, not from the getters in this object. signRequest
 * rewrites the URL query and appends a digest of the sorted parameter values. The replace* methods
 * substitute macro tokens in ad URLs and write "-999" for any value that is empty.
 */
package app.netinfo

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentProviderClient
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.view.View
import app.ad.sdk.manager.AppContext
import app.ad.manager.AppConfig
import app.usersettings.UserSettings
import com.talrotor.apollo.cms.model.NewsEntity
import com.talrotor.apollo.cms.model.SearchEntity
import okhttp3.HttpUrl
import okhttp3.Request
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.LineNumberReader
import java.io.Reader
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Enumeration
import java.util.TreeMap
import org.json.JSONObject

object NetInfoManager {

    /**
     * Provider method name that getDeviceToken passes to ContentProviderClient.call.
     */
    private const val METHOD_NAME = "getDeviceValidationToken"
    /**
     * Key in the returned Bundle whose string value is parsed as a JSON object.
     */
    private const val KEY_TOKEN_JSON = "device_token_json"
    /**
     * Field of that JSON object returned as the token.
     */
    private const val KEY_TOKEN = "token"

    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String {
        // Settings.Secure.getString can return null when the value is unset; the elvis turns that
        // into "".
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    @SuppressLint("HardwareIds", "MissingPermission")
    fun getOperator(context: Context): String {
        val operator: String
        val applicationContext = context.applicationContext
        // The cast is nullable. A missing service leaves sub null, and the method then returns
        // "0".
        val manager = applicationContext?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val sub = try {
            // Reading the subscriber ID needs phone-state permission. Without it the
            // SecurityException returns "0" at once, the same code as an absent subscriber ID.
            manager?.getSubscriberId()
        } catch (e: SecurityException) {
            return "0"
        } //IMSI前缀为运营商代码

        LogUtil.logDebug("qweqwes", "运营商代码$sub")/* 中国移动 */
        // Maps the start of the subscriber ID to a code. 46000, 46002 or 46007 give "1"; 46001 or
        // 46006 give "2"; 46003 gives "3"; any other prefix gives ""; a null ID gives "0". For
        // example, an ID beginning 46006 returns "2".
        operator = if (sub != null) {
            if (sub.startsWith("46000") || sub.startsWith("46002") || sub.startsWith("46007")) {
                "1"
                /* 中国联通 */
            } else if (sub.startsWith("46001") || sub.startsWith("46006")) {
                "2"
                /* 中国电信 */
            } else if (sub.startsWith("46003")) {
                "3"
            } else {
                ""
            }
        } else {
            "0"
        }
        return operator
    }

    /**
     * A null context, or missing resources or metrics, yields 0 instead of throwing. The same
     * holds for the height below.
     */
    fun getScreenWidth(context: Context?): Int = context?.resources?.displayMetrics?.widthPixels ?: 0

    fun getScreenHeight(context: Context?): Int = context?.resources?.displayMetrics?.heightPixels ?: 0

    fun measureViewHeight(view: View): Int {
        // Both specs are UNSPECIFIED, so the view measures to whatever size its content asks for,
        // with no bound from a parent. The call overwrites the view's previous measured size.
        var width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        var height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(width, height)

        return view.measuredHeight
    }

    /**
     * 获取设备型号信息
     */
    fun getDeviceModel(): String {
        // Returns "" when the platform supplies no model string.
        val model = Build.MODEL ?: return ""

        // 去除首尾控制字符及所有空白
        val filterModel = model.trim { it <= ' ' }

        // The \s* pattern deletes every whitespace run left inside the string. For example, "
        // Model X 2 " becomes "ModelX2".
        return filterModel.replace("\\s*".toRegex(), "")
    }

    /**
     * 获取应用包的版本号
     */
    fun getAppVersionCode(context: Context): Int {
        val packageName = context.packageName
        return getVersionCode(packageName, context)
    }

    /**
     * 获取指定应用包名的版本号
     */
    fun getVersionCode(packageName: String, context: Context): Int {
        // An empty, null-like or blank name returns -1 without querying the package manager.
        if (isSpace(packageName)) {
            return -1
        }

        try {
            val pm = context.packageManager
            val packageInfo = pm.getPackageInfo(packageName, 0)
            // Reads the int versionCode field. A name the package manager doesn't know is caught
            // below and also gives -1.
            return packageInfo?.versionCode ?: -1
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return -1
    }

    /**
     * 字符串为null或只含空白字符
     */
    private fun isSpace(s: String?): Boolean {
        if (s == null) {
            return true
        }
        // Returns true for an empty string too, because the loop body never runs.
        for (i in 0 until s.length) {
            if (!Character.isWhitespace(s[i])) {
                return false
            }
        }
        return true
    }

    /**
     * 获取应用版本名称
     */
    fun getAppVersionName(context: Context): String {
        return getVersionName(context.packageName, context)
    }

    /**
     * 获取指定应用版本名称
     */
    fun getVersionName(packageName: String, context: Context): String {
        // A blank name gives "", matching the value returned when the package is not found.
        if (isSpace(packageName)) {
            return ""
        }

        try {
            val pm = context.packageManager
            val packageInfo = pm.getPackageInfo(packageName, 0)
            return packageInfo?.versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * 获取设备标识
     */
    fun getDeviceHash(context: Context): String {
        // Hashes the ID and the IMEI concatenated in that order. When the IMEI can't be read, only
        // the Android ID goes into the hash.
        val androidId = getAndroidId(context)
        val imei = getImei(context)
        return DisplayUtils.md5Hex(androidId + imei)
    }

    @SuppressLint("MissingPermission")
    fun getImei(context: Context): String {
        var imei = ""

        try {
            val tm = context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            imei = tm?.deviceId ?: ""
        } catch (e: SecurityException) {
        }

        return imei
    }

    fun getMacAddress(context: Context): String {
        // Chooses the MAC source by API level. Below 23 it uses WifiManager. From 23 up to 24 it
        // uses getWlanMacAddress. From 24 up it tries getWlanMacAddress, then the NetworkInterface
        // list, then busybox ifconfig output, taking the first that is non-empty.
        val sdkVer = Build.VERSION.SDK_INT
        var g_MacAddress: String = ""
        /*6.0以下用这方法获取mac地址*/

        if (sdkVer < Build.VERSION_CODES.M) {
            LogUtil.logDebug("=====", "6.0以下")
            g_MacAddress = getWifiMacAddress(context)
            /*6.0以上*/
        } else if (sdkVer < Build.VERSION_CODES.N && sdkVer >= Build.VERSION_CODES.M) {
            LogUtil.logDebug("=====", "6.0以上7.0以下")
            g_MacAddress = getWlanMacAddress(context)
            /*7.0以上*/
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LogUtil.logDebug("=====", "7.0以上")
            // Each probe that succeeds is called again to produce the returned value, so on
            // success its command or enumeration runs twice.
            g_MacAddress = if (!TextUtils.isEmpty(getWlanMacAddress(context))) {
                LogUtil.logDebug("=====", "7.0以上1")
                getWlanMacAddress(context)
            } else if (!TextUtils.isEmpty(getMacFromNetworkInterfaces())) {
                //7.0 尝试从NetworkInterface里面去取
                LogUtil.logDebug("=====", "7.0以上2")
                getMacFromNetworkInterfaces()
            } else {
                LogUtil.logDebug("=====", "7.0以上3")
                getMacFromIfconfig()
            }
        }
        return g_MacAddress
    }

    /**
     * 通过WifiManager获取mac地址
     */
    @SuppressLint("MissingPermission")
    fun getWifiMacAddress(ctx: Context): String {
        var macAddress: String

        val context = ctx.applicationContext
        // A missing service or a null connectionInfo gives "" through the safe calls.
        val wifiMgr = context.getSystemService(Context.WIFI_SERVICE) as WifiManager?
        val wifiInfo = wifiMgr?.connectionInfo
        macAddress = wifiInfo?.macAddress ?: ""

        return macAddress
    }

    /**
     * 通过busybox ifconfig的输出获取mac地址
     */
    fun getMacFromIfconfig(): String {
        // runCommandLine returns the first output line that contains "HWaddr". It returns "" when
        // busybox can't run or no line matches.
        var macSerial: String = runCommandLine("busybox ifconfig", "HWaddr")
        if (TextUtils.isEmpty(macSerial))
            return ""
        if (macSerial != null && macSerial.length > 0 && macSerial.contains("HWaddr")) {
            // Keeps the text from just after the six-character marker up to, but not including,
            // the line's last character. For example, "x HWaddr AB " becomes " AB".
            val startmmp = macSerial.indexOf("HWaddr")
            macSerial = macSerial.substring(startmmp + 6, macSerial.length - 1)
        }
        return macSerial
    }

    /**
     * Starts cmdLine as a process and reads its standard output line by line. Returns the first
     * line containing subFix, or "" when no line matches or any exception is thrown. The process
     * is destroyed in the finally block on every path.
     */
    private fun runCommandLine(cmdLine: String, subFix: String): String {
        var macSerial: String = ""
        var line: String? = ""
        var process: Process? = null
        try {
            process = Runtime.getRuntime().exec(cmdLine)
            val `in`: InputStream = process.inputStream
            val isrwrIn: InputStreamReader = InputStreamReader(`in`)
            val brinBuffer: BufferedReader = BufferedReader(isrwrIn)
            var buffLine: String = ""
            do {
                // 读取的一行保存到line
                line = brinBuffer.readLine()
                if (line == null) {
                    break
                }
                if (line.contains(subFix)) {
                    macSerial = line
                    return macSerial
                }
                // Lines are prepended to buffLine, so the loop condition stays true after any
                // non-empty line, and the scan ends when readLine returns null. An empty first
                // line leaves buffLine empty and ends the scan with "".
                buffLine = line + buffLine
            } while (!TextUtils.isEmpty(buffLine))
            return ""
        } catch (e1: Exception) {
            e1.printStackTrace()
        } finally {
            process?.destroy()
        }

        return macSerial
    }

    /**
     * 根据NetworkInterface获取mac地址
     */
    fun getMacFromNetworkInterfaces(): String {
        var networkInterfaceEnumeration: Enumeration<NetworkInterface>? = null
        try {
            // A SocketException leaves the enumeration null, and the method then returns "".
            networkInterfaceEnumeration = NetworkInterface.getNetworkInterfaces()
        } catch (e: SocketException) {
            e.printStackTrace()
        }

        if (networkInterfaceEnumeration == null)
            return ""

        var hardwareAddress = ""
        // Walks the interfaces in enumeration order. An interface whose address is null or empty
        // formats to "" and the loop moves on. One whose getHardwareAddress throws SocketException
        // is skipped.
        while (networkInterfaceEnumeration!!.hasMoreElements()) {
            val networkInterface = networkInterfaceEnumeration.nextElement()
            try {
                hardwareAddress = formatMacAddress(networkInterface?.hardwareAddress)
            } catch (e: SocketException) {
                e.printStackTrace()
                continue
            }
            // 取到第一个有地址的网卡即结束
            if (hardwareAddress.isNotEmpty()) break
        }
        return hardwareAddress
    }

    /**
     * Writes each byte as two uppercase hex digits followed by a colon, then drops the final
     * colon. For example, bytes 0x0A and 0xFF give "0A:FF". A null or empty array gives "".
     */
    private fun formatMacAddress(bs: ByteArray?): String {
        if (bs == null || bs.isEmpty())
            return ""

        val builder = StringBuilder()

        bs.forEach {
            // A negative byte is formatted as its unsigned value, so -1 prints as "FF" and not as
            // a signed number.
            builder.append(String.format("%02X:", it))
        }

        if (builder.isNotEmpty()) {
            builder.deleteCharAt(builder.length - 1)
        }

        return builder.toString()
    }

    /**
     * 获取MAC地址
     */
    fun getWlanMacAddress(context: Context): String {
        // Below API 23 it tries WifiManager first, but only when ACCESS_WIFI_STATE is granted. An
        // empty result falls through to the file reads below.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            val mac = getWifiMac(context)
            if (!TextUtils.isEmpty(mac)) {
                return mac
            }
        }
        var macAddress = ""
        // The first attempt reads the wlan0 address file by running cat in a separate process.
        var macAddressLocalCat = "cat /sys/class/net/wlan0/address"

        var pp: Process? = null
        try {
            pp = Runtime.getRuntime().exec(macAddressLocalCat)
            val `in` = LineNumberReader(InputStreamReader(pp.inputStream))
            // 只读取第一行，没有输出时抛出异常
            val line: String = `in`.readLine()
            macAddress = line.trim { it <= ' ' }

        } catch (e: Exception) {
            // Any failure here, such as a missing file or no output, leaves macAddress empty so
            // that the eth0 file is tried next.
            LogUtil.logDebug("----->NetInfoManager", "getMacAddress:" + e.toString())

        } finally {
            pp?.destroy()
        }
        if (macAddress == "") {
            try {
                // readFileText returns "" on any read error. The substring call then throws, the
                // catch below handles it, and the result stays "".
                var macArd = readFileText("/sys/class/net/eth0/address")
                macArd = macArd.toUpperCase()
                // Keeps the first 17 characters, the length of six two-digit hex groups joined by
                // five colons. This drops the trailing newline. The value was uppercased on the
                // line above.
                macAddress = macArd.substring(0, 17)
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtil.logDebug("----->NetInfoManager", "getMacAddress:" + e.toString())

            }
        }
        return macAddress
    }

    @SuppressLint("MissingPermission")
    private fun getWifiMac(ctx: Context): String {
        // Skips the WifiManager query when the permission is missing, and returns "".
        if (isWifiStateAccessible(ctx)) {
            val context = ctx.applicationContext
            val wifiMgr = context.getSystemService(Context.WIFI_SERVICE) as WifiManager?

            try {
                return wifiMgr?.connectionInfo?.macAddress ?: ""
            } catch (e: Exception) {
                LogUtil.logDebug("----->NetInfoManager", "getMacAddress0:" + e.toString())
            }
        }
        return ""
    }

    /**
     * 是否开启wifi状态获取权限
     */
    private fun isWifiStateAccessible(ctx: Context): Boolean {
        // checkCallingOrSelfPermission checks the permission for the current caller or for this
        // app itself.
        if (ctx.checkCallingOrSelfPermission(Manifest.permission.ACCESS_WIFI_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            LogUtil.logDebug("----->NetInfoManager", "isAccessWifiStateAuthorized:" +
                    "access wifi state is enabled")
            return true
        }
        return false
    }

    /**
     * Returns the whole content of the file at path, or "" if opening or reading it throws.
     */
    private fun readFileText(path: String): String {
        try {
            val reader = FileReader(path)
            val content = readAll(reader)
            reader.close()
            return content
        } catch (e: Exception) {
            return ""
        }

    }

    /**
     * Reads 4096 characters at a time until read returns -1. A read error propagates to
     * readFileText.
     */
    @Throws(IOException::class)
    private fun readAll(reader: Reader): String {
        val builder = StringBuilder()
        val buffer = CharArray(4096)
        var nRead = reader.read(buffer)
        while (nRead >= 0) {
            builder.append(buffer, 0, nRead)
            nRead = reader.read(buffer)
        }
        return builder.toString()
    }

    /**
     * 获取设备网络类型
     *
     * @see NetworkType
     */
    fun getNetworkType(context: Context): NetworkType {
        // The result stays NETWORK_NO when there is no active network or it reports itself
        // unavailable.
        var netType = NetworkType.NETWORK_NO
        val info = getActiveNetworkInfo(context)
        if (info != null && info.isAvailable) {

            if (info.type == ConnectivityManager.TYPE_WIFI) {
                netType = NetworkType.NETWORK_WIFI
            } else if (info.type == ConnectivityManager.TYPE_MOBILE) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
                    // Maps the mobile subtype to a generation. LTE and IWLAN give 4G. UMTS, the
                    // HSPA family, EVDO and EHRPD give 3G. CDMA, EDGE, GPRS, 1xRTT, IDEN and GSM
                    // give 2G. TD_SCDMA gives 3G on its own branch.
                    when (info.subtype) {
                        TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN
                        -> netType = NetworkType.NETWORK_4G
                        TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP
                        -> netType = NetworkType.NETWORK_3G
                        TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GSM
                        -> netType = NetworkType.NETWORK_2G
                        TelephonyManager.NETWORK_TYPE_TD_SCDMA
                        -> netType = NetworkType.NETWORK_3G
                        else -> {
                            var singleNetwork: String

                            singleNetwork = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
                                info.subtypeName
                            } else {
                                ""
                            }

                            when {
                                singleNetwork.equals("TD-SCDMA", true) -> netType = NetworkType.NETWORK_3G
                                singleNetwork.equals("WCDMA", true) -> netType = NetworkType.NETWORK_3G
                                singleNetwork.equals("CDMA2000", true) -> netType = NetworkType.NETWORK_3G
                                else -> netType = NetworkType.NETWORK_UNKNOWN
                            }
                        }
                    }
                }
            } else {
                // A connected network that is neither Wi-Fi nor mobile, such as Ethernet, is
                // reported as NETWORK_UNKNOWN.
                netType = NetworkType.NETWORK_UNKNOWN
            }
        }
        return netType
    }

    /**
     * 获取当前活动网络信息
     */
    @SuppressLint("MissingPermission")
    private fun getActiveNetworkInfo(ctx: Context): NetworkInfo? {
        val context = ctx.applicationContext
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

        return try {
            // Any exception, including a missing network-state permission, gives null, which
            // getNetworkType treats as no network.
            manager?.activeNetworkInfo
        } catch (e: Exception) {
            null
        }
    }

    /**
     * NETWORK_NO means no usable active network. NETWORK_UNKNOWN means connected, but the type or
     * subtype couldn't be classified.
     */
    enum class NetworkType {
        NETWORK_WIFI, NETWORK_4G, NETWORK_3G, NETWORK_2G, NETWORK_UNKNOWN, NETWORK_NO
    }

    /**
     * 获取连接的无线热点mac地址——非手机mac地址
     */
    fun getBssid(context: Context): String {
        try {
            // Returns the BSSID of the current Wi-Fi connection. It returns "" when there is no
            // connection info or any exception is thrown.
            val manager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
            return manager?.connectionInfo?.bssid ?: ""
        } catch (e: Exception) {
        }

        return ""
    }

    fun getImsi(context: Context): String {
        try {
            // Unlike getOperator, this uses the given context directly and catches every
            // exception, not only SecurityException, returning "".
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            return tm?.subscriberId ?: ""
        } catch (e: Exception) {
        }

        return ""
    }


    /**
     * 获取device_token
     */
    fun getDeviceToken(context: Context): String {
        // Acquires a client for a fixed content-provider URI, calls METHOD_NAME with an empty
        // argument and an empty Bundle, parses the Bundle string under KEY_TOKEN_JSON as JSON, and
        // returns its KEY_TOKEN field. A missing provider, a null Bundle, bad JSON or a missing
        // key all end in the catch and return "". The client is released in finally.
        val resolver = context.contentResolver

        var client: ContentProviderClient? = null
        try {
            val uri = Uri.parse("content://com.miui.analytics.server.AnalyticsProvider")

            client = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
                resolver.acquireContentProviderClient(uri)
            } else {
                null
            }

            val bundle: Bundle? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                client?.call(METHOD_NAME, "", Bundle())
            } else {
                null
            }

            val json = bundle?.getString(KEY_TOKEN_JSON)
            // A null json makes the JSONObject constructor throw, so a missing Bundle or key is
            // handled by the catch.
            val obj = JSONObject(json)

            return obj.getString(KEY_TOKEN)
        } catch (e: Exception) {
        } finally {
            client?.release()
        }

        return ""
    }

    fun buildHeaderParams(): MutableMap<String, String> {
        // Returns a new mutable map on each call, so callers may change it. "User-Agent" and
        // "web-user-agent" are present only when getUserAgent is non-empty, while "ua" is always
        // set.
        val headerParams = HashMap<String, String>()
        val context = AppContext.get()
        headerParams.set("pkg", context.packageName)
        headerParams.set("platform", "android")
        headerParams.set("vendor", AppConfig.AppConfigValues.vendor)
        headerParams.set("svn", AppConfig.AppConfigValues.svn)
        headerParams.set("vc", UserSettings.getVersionCode())
        headerParams.set("vn", UserSettings.getVersionName())
        headerParams.set("h", UserSettings.getScreenHeight())
        headerParams.set("w", UserSettings.getScreenWidth())
        headerParams.set("model", UserSettings.getModel())
        headerParams.set("ntt", UserSettings.getNetType())
        headerParams.set("aid", UserSettings.getAndroidId())
        headerParams.set("device", UserSettings.getDevice())
        headerParams.set("carrier", UserSettings.getCarrier())
        headerParams.set("mac", UserSettings.getMac())
        headerParams.set("imei", UserSettings.getImei())
        headerParams.set("imsi", UserSettings.getImsi())
        headerParams.set("ssid", UserSettings.getSsid())
        headerParams.set("mitoken", UserSettings.getMiToken())
        headerParams.set("ua", UserSettings.getUserAgent())
        if (!TextUtils.isEmpty(UserSettings.getUserAgent())) {
            headerParams.set("web-user-agent", UserSettings.getUserAgent())
            headerParams.set("User-Agent", UserSettings.getUserAgent())
        }
        return headerParams
    }

    /**
     * 添加签名参数
     */
    fun signRequest(request: Request, builder: HttpUrl.Builder) {
        // Runs in this order: collect ts and uid, merge in the request's query parameters, strip
        // those names from builder, add back every collected pair, then append sign computed over
        // the values sorted by key. builder must start from request.url for the removals to match.
        val signParams = HashMap<String, String>()
        signParams["ts"] = System.currentTimeMillis().toString()
        signParams["uid"] = UserSettings.getUserId()


        for (i in 0 until request.url.querySize) {
            // Request parameters are put after ts and uid, so a query parameter with either name
            // replaces the generated value. For a name repeated in the query, only its last value
            // survives in the map.
            signParams[request.url.queryParameterName(i)] = request.url.queryParameterValue(i) ?: ""
        }

        for (i in 0 until request.url.querySize) {
            // Removing every original name before re-adding means each name appears exactly once
            // in the rebuilt query.
            builder.removeAllQueryParameters(request.url.queryParameterName(i))

        }

        // HashMap iteration order decides the order of parameters in the URL. The signature
        // doesn't depend on that order, because it is computed from the sorted map below.
        for ((key, value) in signParams) {
            builder.addQueryParameter(key, value)
        }


        val comparator = StringComparator()
        // StringComparator decides the key order, and so the order in which values are
        // concatenated.
        val paramMapSorted = TreeMap<String, String>(comparator)
        paramMapSorted.putAll(signParams)


        var token = ""
        // Only values enter the token, never keys, and empty values are skipped. For example,
        // pairs a=1, b="" and c=x taken in that key order give "1x".
        for (value in paramMapSorted.values) {
            if (!TextUtils.isEmpty(value)) {
                token = token.plus(value)
            }
        }
        Log.d("okhttp", UserSettings.getUgcAppKey())

        Log.d("okhttp", "sign:" + token)
        // md5Hex is applied to the token plus a fixed suffix, and then to that digest plus the app
        // secret. The first 16 characters of the result become the sign parameter, so the digest
        // string must be at least 16 characters long.
        val sign = DisplayUtils.md5Hex(DisplayUtils.md5Hex(token + "YOUR_SIGN_KEY") + UserSettings.getAppSecret()).substring(0, 16)
        builder.addQueryParameter("sign", sign)
        Log.d("okhttp", "signed:" + sign)
        signParams.clear()
    }

    //构建通用参数-------------------------------------------------------------------------------------------------------------------------
    fun addCommonParams(builder: Request.Builder) {
        val context = AppContext.get()
        builder.addHeader("pkg", context.packageName)
        builder.addHeader("platform", "android")
        builder.addHeader("vendor", AppConfig.AppConfigValues.vendor)
        builder.addHeader("svn", AppConfig.AppConfigValues.svn)
        builder.addHeader("vc", UserSettings.getVersionCode())
        builder.addHeader("vn", UserSettings.getVersionName())
        builder.addHeader("h", UserSettings.getScreenHeight())
        builder.addHeader("w", UserSettings.getScreenWidth())
        builder.addHeader("model", UserSettings.getModel())
        builder.addHeader("ntt", UserSettings.getNetType())
        builder.addHeader("aid", UserSettings.getAndroidId())
        builder.addHeader("device", UserSettings.getDevice())
        builder.addHeader("carrier", UserSettings.getCarrier())
        builder.addHeader("mac", UserSettings.getMac())
        builder.addHeader("imei", UserSettings.getImei())
        builder.addHeader("imsi", UserSettings.getImsi())
        builder.addHeader("ssid", UserSettings.getSsid())
        builder.addHeader("mitoken", UserSettings.getMiToken())
        builder.addHeader("ua", UserSettings.getUserAgent())
        builder.addHeader("uid", UserSettings.getUserId())
        builder.addHeader("sdk_vc", "2")
        builder.addHeader("http_ua", UserSettings.getUa())
        builder.addHeader("serialno", Build.SERIAL)
        //dpi
        val dpiContext = AppContext.get()
        val resources = dpiContext.resources
        // Sends the display density in dots per inch as a decimal string.
        builder.addHeader("dpi", resources.displayMetrics.densityDpi.toString())
        if (!TextUtils.isEmpty(UserSettings.getUserAgent())) {
            builder.addHeader("web-user-agent", UserSettings.getUserAgent())
            // Any User-Agent already on the builder is removed first, so the request carries only
            // this one. When getUserAgent is empty, an existing User-Agent is left as it is.
            builder.removeHeader("User-Agent")
            builder.addHeader("User-Agent", UserSettings.getUserAgent())
        }
    }


    //构建广告宏--------------------------------------------------------------------------------------------------

    /**
     *<p>1.__SLOT_WIDTH__广告位实际宽度</p>
     *    <p>2.__SLOT_HEIGHT__广告位实际高度</p>
     *    <p>3.__RE_DOWN_X__广告空间点击时刻x坐标</p>
     *    <p>4.__RE_DOWN_Y__广告空间点击时刻y坐标</p>
     *    <p>5.__RE_UP_X__广告空间点击结束时刻x坐标</p>
     *    <p>6.__RE_UP_Y__广告空间点击结束时刻y坐标</p>
     *    <p>7.__DOWN_X__超链接点击时刻x坐标</p>
     *    <p>8.__DOWN_Y__超链接点击时刻y坐标</p>
     *    <p>9.__UP_X__超链接点击结束时刻x坐标</p>
     *    <p>10.__UP_Y__超链接点击结束时刻y坐标</p>
     *    <p>11.__LAT__纬度</p>
     *    <p>12.__LON__经度</p>
     *    <p>13.__CLICK_ID__本次点击事件的唯一标识</p>
     *    <p>14.__UTC_TS__START__广告开始渲染（上屏）时utc时间戳（毫秒） 15.__UTC_TS__END__广告渲染结束时utc时间戳（毫秒）</p>
     */
    /**
     *替换展示URL的宏
     */
    fun replaceAdPlaceholders(url: String, entity: NewsEntity): String {
        // Each value falls back to "-999" when it is null or empty. The elvis only satisfies the
        // nullable type, since isEmpty already covers null.
        var slotWidth = if (TextUtils.isEmpty(entity.ad_width)) "-999" else entity.ad_width ?: "-999"
        var slotHeight = if (TextUtils.isEmpty(entity.ad_height)) "-999" else entity.ad_height ?: "-999"
        var reDownX = if (TextUtils.isEmpty(entity.clickViewDownX)) "-999" else entity.clickViewDownX ?: "-999"
        var reDownY = if (TextUtils.isEmpty(entity.clickViewDownY)) "-999" else entity.clickViewDownY ?: "-999"
        var reUpX = if (TextUtils.isEmpty(entity.clickViewUpX)) "-999" else entity.clickViewUpX ?: "-999"
        var reUpY = if (TextUtils.isEmpty(entity.clickViewUpY)) "-999" else entity.clickViewUpY ?: "-999"
        var downX = if (TextUtils.isEmpty(entity.clickDownX)) "-999" else entity.clickDownX ?: "-999"
        var downY = if (TextUtils.isEmpty(entity.clickDownY)) "-999" else entity.clickDownY ?: "-999"
        var upX = if (TextUtils.isEmpty(entity.clickUpX)) "-999" else entity.clickUpX ?: "-999"
        var upY = if (TextUtils.isEmpty(entity.clickUpY)) "-999" else entity.clickUpY ?: "-999"
        // Latitude and longitude come from AppConfig and not from the entity, so every URL built
        // in the same state gets the same coordinates.
        var lat = if (TextUtils.isEmpty(AppConfig.AppConfigValues.lat)) "-999" else AppConfig.AppConfigValues.lat ?: "-999"
        var lon = if (TextUtils.isEmpty(AppConfig.AppConfigValues.lon)) "-999" else AppConfig.AppConfigValues.lon ?: "-999"
        var clickId = if (TextUtils.isEmpty(entity.clickId)) "-999" else entity.clickId ?: "-999"
        var startTime = if (TextUtils.isEmpty(entity.startTime)) "-999" else entity.startTime ?: "-999"
        var endTime = if (TextUtils.isEmpty(entity.endTime)) "-999" else entity.endTime ?: "-999"
        // Each token is replaced wherever it occurs in the URL, and tokens missing from the URL
        // are simply skipped.
        var destUrl = url.replace("__SLOT_WIDTH__", slotWidth)
        destUrl = destUrl.replace("__SLOT_HEIGHT__", slotHeight)
        destUrl = destUrl.replace("__RE_DOWN_X__", reDownX)
        destUrl = destUrl.replace("__RE_DOWN_Y__", reDownY)
        destUrl = destUrl.replace("__RE_UP_X__", reUpX)
        destUrl = destUrl.replace("__RE_UP_Y__", reUpY)
        destUrl = destUrl.replace("__DOWN_X__", downX)
        destUrl = destUrl.replace("__DOWN_Y__", downY)
        destUrl = destUrl.replace("__UP_X__", upX)
        destUrl = destUrl.replace("__UP_Y__", upY)
        destUrl = destUrl.replace("__LAT__", lat)
        destUrl = destUrl.replace("__LON__", lon)
        destUrl = destUrl.replace("__SLOT_HEIGHT__", slotWidth)
        destUrl = destUrl.replace("__CLICK_ID__", clickId)
        // The start and end times come from the entity, unlike the click variants, which stamp the
        // current time.
        destUrl = destUrl.replace("__UTC_TS__START__", startTime)
        destUrl = destUrl.replace("__UTC_TS__END__", endTime)

        return destUrl
    }

    /**
     *替换渲染结束替换时间的宏
     */
    fun replaceTimeRange(url: String, start_time: String, end_time: String): String {
        // Replaces only the two time tokens, using "-999" for an empty argument. Every other macro
        // in url is left in place.
        var startTime = if (TextUtils.isEmpty(start_time)) "-999" else start_time
        var endTime = if (TextUtils.isEmpty(end_time)) "-999" else end_time
        return url.replace("__UTC_TS__START__", startTime).replace("__UTC_TS__END__", endTime)
    }

    /**
     * 替换点击URL的宏
     */
    fun replaceClickPlaceholders(url: String, entity: NewsEntity): String {
        // Fills the same coordinate and size macros as replaceAdPlaceholders, but takes no start
        // or end time from the entity.
        var slotWidth = if (TextUtils.isEmpty(entity.ad_width)) "-999" else entity.ad_width ?: "-999"
        var slotHeight = if (TextUtils.isEmpty(entity.ad_height)) "-999" else entity.ad_height ?: "-999"
        var reDownX = if (TextUtils.isEmpty(entity.clickViewDownX)) "-999" else entity.clickViewDownX ?: "-999"
        var reDownY = if (TextUtils.isEmpty(entity.clickViewDownY)) "-999" else entity.clickViewDownY ?: "-999"
        var reUpX = if (TextUtils.isEmpty(entity.clickViewUpX)) "-999" else entity.clickViewUpX ?: "-999"
        var reUpY = if (TextUtils.isEmpty(entity.clickViewUpY)) "-999" else entity.clickViewUpY ?: "-999"
        var downX = if (TextUtils.isEmpty(entity.clickDownX)) "-999" else entity.clickDownX ?: "-999"
        var downY = if (TextUtils.isEmpty(entity.clickDownY)) "-999" else entity.clickDownY ?: "-999"
        var upX = if (TextUtils.isEmpty(entity.clickUpX)) "-999" else entity.clickUpX ?: "-999"
        var upY = if (TextUtils.isEmpty(entity.clickUpY)) "-999" else entity.clickUpY ?: "-999"
        var lat = if (TextUtils.isEmpty(AppConfig.AppConfigValues.lat)) "-999" else AppConfig.AppConfigValues.lat ?: "-999"
        var lon = if (TextUtils.isEmpty(AppConfig.AppConfigValues.lon)) "-999" else AppConfig.AppConfigValues.lon ?: "-999"
        var clickId = if (TextUtils.isEmpty(entity.clickId)) "-999" else entity.clickId ?: "-999"
        var destUrl = url.replace("__SLOT_WIDTH__", slotWidth)
        destUrl = destUrl.replace("__SLOT_HEIGHT__", slotHeight)
        destUrl = destUrl.replace("__RE_DOWN_X__", reDownX)
        destUrl = destUrl.replace("__RE_DOWN_Y__", reDownY)
        destUrl = destUrl.replace("__RE_UP_X__", reUpX)
        destUrl = destUrl.replace("__RE_UP_Y__", reUpY)
        destUrl = destUrl.replace("__DOWN_X__", downX)
        destUrl = destUrl.replace("__DOWN_Y__", downY)
        destUrl = destUrl.replace("__UP_X__", upX)
        destUrl = destUrl.replace("__UP_Y__", upY)
        destUrl = destUrl.replace("__LAT__", lat)
        destUrl = destUrl.replace("__LON__", lon)
        destUrl = destUrl.replace("__SLOT_HEIGHT__", slotWidth)
        // Writes the current time in epoch milliseconds, taken at the moment of the call.
        destUrl = destUrl.replace("__UTC_TS__", System.currentTimeMillis().toString())
        return destUrl.replace("__CLICK_ID__", clickId)
    }

    /**
     * Same substitution as replaceClickPlaceholders, with the values read from a search result
     * detail instead of a NewsEntity.
     */
    fun replaceSearchPlaceholders(url: String, entity: SearchEntity.Detail): String {
        var slotWidth = if (TextUtils.isEmpty(entity.ad_width)) "-999" else entity.ad_width ?: "-999"
        var slotHeight = if (TextUtils.isEmpty(entity.ad_height)) "-999" else entity.ad_height ?: "-999"
        var reDownX = if (TextUtils.isEmpty(entity.clickViewDownX)) "-999" else entity.clickViewDownX ?: "-999"
        var reDownY = if (TextUtils.isEmpty(entity.clickViewDownY)) "-999" else entity.clickViewDownY ?: "-999"
        var reUpX = if (TextUtils.isEmpty(entity.clickViewUpX)) "-999" else entity.clickViewUpX ?: "-999"
        var reUpY = if (TextUtils.isEmpty(entity.clickViewUpY)) "-999" else entity.clickViewUpY ?: "-999"
        var downX = if (TextUtils.isEmpty(entity.clickDownX)) "-999" else entity.clickDownX ?: "-999"
        var downY = if (TextUtils.isEmpty(entity.clickDownY)) "-999" else entity.clickDownY ?: "-999"
        var upX = if (TextUtils.isEmpty(entity.clickUpX)) "-999" else entity.clickUpX ?: "-999"
        var upY = if (TextUtils.isEmpty(entity.clickUpY)) "-999" else entity.clickUpY ?: "-999"
        var lat = if (TextUtils.isEmpty(AppConfig.AppConfigValues.lat)) "-999" else AppConfig.AppConfigValues.lat ?: "-999"
        var lon = if (TextUtils.isEmpty(AppConfig.AppConfigValues.lon)) "-999" else AppConfig.AppConfigValues.lon ?: "-999"
        var clickId = if (TextUtils.isEmpty(entity.clickId)) "-999" else entity.clickId ?: "-999"
        var destUrl = url.replace("__SLOT_WIDTH__", slotWidth)
        destUrl = destUrl.replace("__SLOT_HEIGHT__", slotHeight)
        destUrl = destUrl.replace("__RE_DOWN_X__", reDownX)
        destUrl = destUrl.replace("__RE_DOWN_Y__", reDownY)
        destUrl = destUrl.replace("__RE_UP_X__", reUpX)
        destUrl = destUrl.replace("__RE_UP_Y__", reUpY)
        destUrl = destUrl.replace("__DOWN_X__", downX)
        destUrl = destUrl.replace("__DOWN_Y__", downY)
        destUrl = destUrl.replace("__UP_X__", upX)
        destUrl = destUrl.replace("__UP_Y__", upY)
        destUrl = destUrl.replace("__LAT__", lat)
        destUrl = destUrl.replace("__LON__", lon)
        destUrl = destUrl.replace("__SLOT_HEIGHT__", slotWidth)
        // Like the click variant, this stamps the time of the call in epoch milliseconds, not a
        // time stored on the entity.
        destUrl = destUrl.replace("__UTC_TS__", System.currentTimeMillis().toString())
        return destUrl.replace("__CLICK_ID__", clickId)
    }
}
