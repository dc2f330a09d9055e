package app.netinfo

import android.graphics.Color
import com.talrotor.apollo.cms.widget.StatusBarUtils

class StatusBarColorTask(private val bridge: JsBridge, private val color: String) : Runnable {
    override fun run() {
        StatusBarUtils.setStatusBarColor2(bridge.getActivity(), Color.parseColor(color))
    }
}
