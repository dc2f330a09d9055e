/*
 * Reports to page script, through CheckInstall_Return(1), that a package is installed.
 */
package app.netinfo

class CheckInstalledTrueTask(private val bridge: JsBridge) : Runnable {
    override fun run() {
        bridge.getWebView().loadUrl("javascript:CheckInstall_Return(1)")
    }
}
