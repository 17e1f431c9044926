/*
 * A clickable text span that, when tapped, shows a remote-maintenance tip dialog for the device
 * open in the given DeviceDetailActivity. The tip text depends on the device category and on
 * whether the logged-in account has ability 17. The same ability also switches to the "pro"
 * strings and gives the dialog a title. The dialog's button runs a DeviceDetailSupplier built with
 * kind 1.
 */
package ezpm.devicedetail2

import android.text.style.ClickableSpan
import android.view.View

import com.lxj.xpopup.XPopup

import ezpm.util6.DeviceTypeUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.business.os.convergence.feature.site.eventrule.DevOpsTipDialog

class DevOpsTipSpan(private val activity: DeviceDetailActivity) : ClickableSpan() {

    override fun onClick(widget: View) {
        // The activity must already hold a device model when the span is clicked, or the !!
        // throws.
        val model = activity.deviceModel!!
        // Stays empty for any category that no branch below matches, so the dialog then opens with
        // empty content.
        var message: String? = ""
        val hasAbility17 = LoginServer.getInstance().hasAbility17()
        if (DeviceTypeUtils.isVideoCategory(model.deviceCategory)) {
            val msgRes = if (hasAbility17) R.string.hpp_health_pro_tips1_msg else R.string.hpp_health_tips1_msg
            message = activity.getString(msgRes)
        } else if (DeviceTypeUtils.isAlarmHostCategory(model.deviceCategory)) {
            val msgRes = if (hasAbility17) R.string.hpp_health_pro_tips2_msg else R.string.hpp_health_tips2_msg
            message = activity.getString(msgRes)
        } else if (SiteDeviceCategory.ACCESSCONTROL == model.deviceCategory
            || SiteDeviceCategory.INTERCOM == model.deviceCategory
        ) {
            // 门禁和对讲 使用同一个文案
            val msgRes = if (hasAbility17) R.string.hpp_health_pro_tips3_msg else R.string.hpp_health_tips3_msg
            message = activity.getString(msgRes)
        } else if (DeviceTypeUtils.isSwitchCategory(model.deviceCategory)) {
            val msgRes = if (hasAbility17) R.string.hpp_health_pro_tips4_msg else R.string.hpp_health_tips4_msg
            message = activity.getString(msgRes)
        }
        val listener = DeviceDetailSupplier(activity, 1)
        // Without ability 17 the title stays null, and only the message is set.
        val remoteName = if (hasAbility17) activity.getString(R.string.hpp_remote_maintenance_pro_name) else null
        val builder = XPopup.Builder(activity)
        builder.enableDrag(false)
        builder.isDestroyOnDismiss(true)
        val dialog = DevOpsTipDialog(activity)
        dialog.onClick = { listener.invoke() }
        dialog.content = message
        dialog.dTitle = remoteName
        // asCustom hands the builder's settings (no drag, destroy on dismiss) to the dialog, so it
        // must run before show.
        builder.asCustom(dialog)
        dialog.show()
    }
}
