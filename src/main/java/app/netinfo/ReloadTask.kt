/*
 * Reloads the bridge's WebView; JsBridge.refresh posts it so it runs on the UI thread.
 */
package app.netinfo

class ReloadTask(private val bridge: JsBridge) : Runnable {
    override fun run() {
        bridge.getWebView().reload()
    }
}
