/*
 * Reports to page script, through CheckInstall_Return(0), that a package is absent.
 */
package app.netinfo

class CheckInstalledFalseTask(private val bridge: JsBridge) : Runnable {
    override fun run() {
        bridge.getWebView().loadUrl("javascript:CheckInstall_Return(0)")
    }
}
