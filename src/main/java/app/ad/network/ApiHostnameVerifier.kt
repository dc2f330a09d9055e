package app.ad.network

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

/**
 * Rejects a null host name or session at once and otherwise leaves the check to the platform's
 * default HTTPS host name verifier.
 */
internal object ApiHostnameVerifier : HostnameVerifier {
    override fun verify(s: String?, sslSession: SSLSession?): Boolean {
        // 交由系统默认的主机名校验
        if (s == null || sslSession == null) {
            return false
        }
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession)
    }
}
