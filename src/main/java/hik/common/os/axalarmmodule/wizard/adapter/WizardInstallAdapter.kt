/*
 * Shows the wizard's device list with a right-hand area that either offers an install action or
 * says a device is already installed. onCreateViewHolder adds two hidden, centred children to that
 * area, an icon and an "installed" label, and gives each a fixed id so convert can find them on
 * every bind. convert picks which one to show from the device type and from the install map that
 * AlarmDeviceRuntimeRegistry keeps per host serial. It also dims rows whose status is offline.
 */
package hik.common.os.axalarmmodule.wizard.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.main.device.ExtDevAdapter
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo

class WizardInstallAdapter(list: MutableList<ExtDeviceInfo>, context: Context, private val deviceSerial: String) : ExtDevAdapter(list, context, deviceSerial, R.layout.item_dev_layout_axalarmmodule) {

    override fun convert(helper: BaseViewHolder, item: ExtDeviceInfo?) {
        super.convert(helper, item)
        helper.setEnabled(R.id.rl_right_content, true)
        // Only the exact string "offline" dims the row and removes the content click. A null item
        // or any other status takes the else branch, which restores full opacity and registers the
        // click again, because holders are recycled.
        if (item?.onlineStatus == "offline") {
            helper.setAlpha(R.id.rl_right_content, 0.4f)
            helper.addOnClickListener(0)
            helper.getView<View>(R.id.layout_content)?.setOnClickListener(null)
        } else {
            helper.setAlpha(R.id.rl_right_content, 1.0f)
            helper.addOnClickListener(R.id.layout_content)
        }
        val icon_iv = helper.getView<ImageView>(R.id.alarm_wizard_install_iv)
        val install_tv = helper.getView<TextView>(R.id.alarm_wizard_install_tv)
        // Remote controls never show the installed label; their slot shows a settings icon in
        // place of the install icon.
        if (item?.devType == ExtDevType.RemoteControl) {
            icon_iv?.setImageResource(R.drawable.ax_alarm_title_setting_icon)
            install_tv?.visibility = View.GONE
            icon_iv?.visibility = View.VISIBLE
        } else {
            icon_iv?.setImageResource(R.drawable.axeco_icon_list_install)
            val installSubDevMap = AlarmDeviceRuntimeRegistry.dataManager(deviceSerial).installSubDevMap
            // The lookup key is the item's seq. A missing entry or a null item gives null, which
            // counts the same as false, so the install icon stays visible.
            val isInstall: Boolean? = installSubDevMap[item?.seq]
            if (isInstall != null && isInstall) {
                install_tv?.visibility = View.VISIBLE
                icon_iv?.visibility = View.GONE
            } else {
                install_tv?.visibility = View.GONE
                icon_iv?.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        val delLayout = holder.getView<RelativeLayout>(R.id.rl_right_content)

        val iconImg = ImageView(context)
        iconImg.id = R.id.alarm_wizard_install_iv
        val iconImgParam = RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        iconImgParam.addRule(RelativeLayout.CENTER_IN_PARENT)
        iconImg.layoutParams = iconImgParam
        iconImg.setImageResource(R.drawable.axeco_icon_list_install)
        // Both children start hidden in the same centre spot; each branch of convert makes exactly
        // one of them visible.
        iconImg.visibility = View.GONE
        delLayout.addView(iconImg)

        val installText = TextView(context)
        installText.id = R.id.alarm_wizard_install_tv
        val textParam = RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        textParam.addRule(RelativeLayout.CENTER_IN_PARENT)
        installText.layoutParams = textParam
        installText.textSize = 12f
        installText.setTextColor(context.resources.getColor(R.color.alarm_color_black_a50))
        installText.background = context.resources.getDrawable(R.drawable.shape_black12_bg_corner12)
        installText.text = context.getString(R.string.ax_alarm_installed)
        installText.setPadding(Util.dip2px(context, 8f), Util.dip2px(context, 3f),
                Util.dip2px(context, 8f), Util.dip2px(context, 3f))
        installText.maxLines = 1
        installText.visibility = View.GONE
        delLayout.addView(installText)

        return holder
    }
}
