/*
 * Builds and shows the app's full-width dialogs, each from its own layout, with click listeners
 * from this package wired onto its views. Every public method returns early when the activity is
 * destroyed or finishing. Each then creates a Dialog with CenterCompatDialogTheme, lays it out
 * through inflateDialog, binds views and only then calls show. Where a dialog has an action, the
 * caller supplies a callback that the listener classes invoke together with dismissing the dialog.
 */
package com.talrotor.apollo.cms.widget

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import app.ad.sdk.manager.AppContext
import app.ad.manager.AppConfig
import app.ad.manager.core.listener.ResultListener
import app.netinfo.DisplayUtils
import app.netinfo.NetInfoManager

import com.bumptech.glide.Glide

import com.talrotor.apollo.cms.model.NewsEntity
import com.talrotor.apollo.page.Drawables
import com.talrotor.apollo.page.Layout
import com.talrotor.apollo.page.PageViewIds
import com.talrotor.apollo.page.Styles
import com.talrotor.apollo.page.appwall.service.AppInstallReceiver
import com.talrotor.apollo.page.appwall.service.AppInstallUtils

/**
 * Note: Show dialog
 */
object DialogHelper {

    /**
     * Inflates the layout as the dialog's content and sizes its window. Decor padding is removed
     * and the width is set to the screen width for every gravity, while full screen height is
     * added only for Gravity.TOP. As a result, TOP dialogs cover the whole screen, and BOTTOM and
     * CENTER ones keep the height already in the window attributes. An anim of zero or less keeps
     * the theme's window animation. Throws if inflation yields null or the dialog has no window.
     */
    private fun inflateDialog(layout: Int, context: Context, dialog: Dialog, anim: Int, gravity: Int): View {
        val view: View? = View.inflate(context, layout, null)
        dialog.setContentView(view!!)
        val window: Window = dialog.window!!
        window.setGravity(gravity)
        val layoutParams: WindowManager.LayoutParams = window.attributes
        window.decorView.setPadding(0, 0, 0, 0)
        layoutParams.width = NetInfoManager.getScreenWidth(AppContext.getAppContext())
        if (gravity == Gravity.TOP) {
            layoutParams.height = NetInfoManager.getScreenHeight(AppContext.getAppContext())
        }
        // The changed attributes are assigned back so the window applies the new width and height.
        window.attributes = layoutParams
        if (anim > 0) {
            window.setWindowAnimations(anim)
        }
        return view
    }

    /**
     * Show Coins
     */
    fun showCoinsDialog(activity: Activity, coins: String, title: String) {
        if (activity.isDestroyed || activity.isFinishing) {
            return
        }
        val dialog = Dialog(activity, Styles.CenterCompatDialogTheme)
        val view: View = inflateDialog(Layout.dialog_search_coins, activity, dialog, 0, gravity = Gravity.TOP)
        val tvCoinsValues: TextView? = view.findViewById(PageViewIds.id_dialog_coins_values)
        val tvCoinsUnit: TextView? = view.findViewById(PageViewIds.id_dialog_coins_unit)
        if (tvCoinsUnit != null) {
            tvCoinsUnit.text = title
        }
        if (tvCoinsValues != null) {
            tvCoinsValues.text = coins
        }
        // The root fills the screen under TOP gravity, so a tap anywhere on it closes the dialog.
        view.setOnClickListener(DismissDialogClickListener(dialog))
        dialog.show()
    }

    /**
     * Show task dialog
     */
    fun showTaskDialog(activity: Activity, entity: NewsEntity?, onClickListener: ResultListener<NewsEntity>) {
        if (activity.isDestroyed || activity.isFinishing) {
            return
        }
        val dialog = Dialog(activity, Styles.CenterCompatDialogTheme)
        val view = inflateDialog(Layout.dialog_task_down, activity, dialog, 0, Gravity.BOTTOM)

        view.findViewById<TextView>(PageViewIds.id_dialog_task_name).setText(entity?.title)
        // The reward reads as a plus sign, then the coin count, then AppConfig.coinUnit; for
        // example 50 coins with unit u gives "+50u".
        view.findViewById<TextView>(PageViewIds.id_dialog_task_conis_reward).text = "+${entity?.playStatus?.coins}${AppConfig.coinUnit}"
        view.findViewById<TextView>(PageViewIds.id_dialog_task_tips).text = entity?.description
        val tvSize: TextView = view.findViewById(PageViewIds.id_dialog_task_size)
        // The size row is shown only for a non-empty size, and GONE removes its space from the
        // layout otherwise.
        if (!TextUtils.isEmpty(entity?.size)) {
            tvSize.text = entity?.size
            tvSize.visibility = View.VISIBLE
        } else {
            tvSize.visibility = View.GONE
        }
        // Glide is bound to the application context, so the load is not tied to this activity's
        // lifecycle; the default logo shows until the icon arrives.
        Glide.with(AppContext.getAppContext())
                .load(entity?.icon_url)
                .placeholder(Drawables.icon_app_wall_defult_logo)
                .into(view.findViewById<ImageView>(PageViewIds.id_dialog_task_icon))
        val tv_net_state: TextView? = view.findViewById(PageViewIds.id_dialog_task_net_state)
        val btnClick: TextView? = view.findViewById(PageViewIds.id_dialog_task_bottom)
        // The network hint reflects DisplayUtils.isWifi at the moment the dialog opens and is not
        // updated afterwards.
        if (DisplayUtils.isWifi()) {
            tv_net_state?.text = "当前网络为Wi-Fi环境，请放心下载使用。"
        } else {
            tv_net_state?.text = "当前网络为非Wi-Fi环境。"
        }
        // The touch listener records press and release data on the entity and returns false, so
        // the click listener set below still fires and works with an entity already carrying those
        // values.
        btnClick?.setOnTouchListener(DownloadTouchListener(entity))
        // Per-package flag stored under the package name plus the installed flag key. It is null
        // when the application context or the preferences are unavailable.
        val isInstalled: Boolean? = activity.applicationContext?.getSharedPreferences("xw", Context.MODE_PRIVATE)?.getBoolean(entity?.pkg + AppInstallReceiver.getInstalledFlagKey(), false)
        // Open is offered only when the package is installed and the flag is not false. A null
        // flag, meaning preferences were unavailable, counts as installed. A missing key reads as
        // false and so leads to the download button.
        if (AppInstallUtils.isPackageInstalled(entity?.pkg) && isInstalled != false) {
            btnClick?.text = "打开"
            btnClick?.setOnClickListener(OpenAppClickListener(activity, entity, onClickListener, dialog))
        } else {
            btnClick?.text = "立即下载"
            btnClick?.setOnClickListener(DownloadClickListener(entity, activity, dialog))
        }
        dialog.show()
    }

    /**
     * Show permission
     */
    fun showPermissionDialog(activity: Activity) {
        if (activity.isDestroyed || activity.isFinishing) {
            return
        }
        val dialog = Dialog(activity, Styles.CenterCompatDialogTheme)
        val view = inflateDialog(Layout.dialog_permission, activity, dialog, 0, Gravity.TOP)
        val tvAppName: TextView? = view.findViewById(PageViewIds.id_dialog_permission_appname)
        val btnOpenSettings: TextView = view.findViewById(PageViewIds.id_dialog_permission_btn)
        if (tvAppName != null) {
            // The app name shown is AppInstallUtils.getAppLabel for this activity.
            tvAppName.text = AppInstallUtils.getAppLabel(activity)
        }
        // The settings button opens usage-access settings and closes the dialog; a tap elsewhere
        // on the full-screen root only closes it.
        btnOpenSettings.setOnClickListener(UsageAccessClickListener(activity, dialog))
        view.setOnClickListener(PermissionDismissClickListener(dialog))
        dialog.show()
    }

    /**
     * Show play fail
     */
    fun showPlayFailDialog(activity: Activity, list: View.OnClickListener) {
        if (activity.isDestroyed || activity.isFinishing) {
            return
        }
        val dialog = Dialog(activity, Styles.CenterCompatDialogTheme)
        val view = inflateDialog(Layout.dialog_play_fail, activity, dialog, 0, Gravity.TOP)
        val btnPlayFailRetry: TextView = view.findViewById(PageViewIds.id_dialog_play_fail_btn)
        // The retry button runs the caller's listener before dismissing; a tap on the full-screen
        // root only dismisses.
        btnPlayFailRetry.setOnClickListener(PlayFailButtonClickListener(listener = list, dialog = dialog))
        view.setOnClickListener(PlayFailDismissClickListener(dialog))
        dialog.show()
    }

    /**
     * show save dialog
     */
    fun showSavePicDialog(activity: Activity, listener: View.OnClickListener) {
        if (activity.isDestroyed || activity.isFinishing) {
            return
        }
        val dialog = Dialog(activity, Styles.CenterCompatDialogTheme)
        // CENTER gravity gets screen width but no forced height, so only the two buttons act. Save
        // dismisses and then calls the listener, while cancel dismisses only while the activity is
        // still alive.
        val view = inflateDialog(Layout.dialog_save_pic, activity, dialog, 0, Gravity.CENTER)
        val btnSave: TextView = view.findViewById(PageViewIds.id_dialog_save_pic_btn)
        val btnCancel: TextView = view.findViewById(PageViewIds.id_dialog_save_pic_cancel)
        btnSave.setOnClickListener(DismissAndCallbackClickListener(dialog, listener))
        btnCancel.setOnClickListener(CancelDialogClickListener(activity, dialog))
        dialog.show()
    }
}
