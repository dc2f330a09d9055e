/*
 * Parses the page-supplied color string on the UI thread and applies it to the Activity's status
 * bar.
 */
package app.netinfo

import android.graphics.Color
import com.talrotor.apollo.cms.widget.StatusBarUtils

class StatusBarColorTask(private val bridge: JsBridge, private val color: String) : Runnable {
    override fun run() {
        // Unparseable strings end the task silently; "#FF0000" would apply red.
        val parsed = try {
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            return
        } catch (e: StringIndexOutOfBoundsException) {
            return
        }
        StatusBarUtils.setStatusBarColor(bridge.getActivity(), parsed)
    }
}
