/*
 * Binds each push-notification setting row for one device, showing either a read-only on/off text
 * or an interactive switch depending on whether the item has pushDetail. Switch rows are dimmed
 * and disabled unless modification is supported and the device is not in low-power mode. Toggles
 * go back through SwitchListener with the item's position in list.
 */
package hik.common.os.axalarmmodule.setting.user.detail

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.setting.user.model.NotificationPushItemInfo
import hik.common.os.commonwidget.iosswitch.IOSSwitch

class UserPushItemAdapter(
    val list: List<NotificationPushItemInfo>,
    val listener: SwitchListener,
    val supportModify: Boolean,
    private val deviceId: String,
) :
    BaseQuickAdapter<NotificationPushItemInfo, BaseViewHolder>(
        R.layout.item_user_notification_setting_axalarmmodule,
        list
    ) {

    /**
     * Looked up from the registry by deviceId on first access, which only happens when a switch
     * row binds with supportModify true.
     */
    private val dataManager: AXEcoDataManager by lazy {
        AlarmDeviceRuntimeRegistry.dataManager(deviceId)
    }

    interface SwitchListener {
        fun switch_(isOn: Boolean, position: Int)
    }

    override fun convert(helper: BaseViewHolder, item: NotificationPushItemInfo?) {
        helper.setText(R.id.tv_title, item?.titleText)
        helper.setGone(R.id.tv_title, !item?.titleText.isNullOrEmpty())
        helper.setText(R.id.tv_type, item?.subType?.resId ?: R.string.ax_alarm_unknow)
        // The divider shows on every row except the first, where indexOf gives 0; the boolean
        // passed to setGone shows the view when true.
        helper.setGone(R.id.view_divider, list.indexOf(item) > 0)
        helper.setGone(R.id.tv_switch_status, !item?.pushDetail.isNullOrEmpty())
        helper.setGone(R.id.switch_type, item?.pushDetail.isNullOrEmpty())

        val ioss: IOSSwitch = helper.getView(R.id.switch_type)
        if (item?.pushDetail.isNullOrEmpty()) {
            // A null low-power result counts as not low power, so only an explicit true disables
            // the switch.
            if (supportModify && dataManager.isLowPowerMode() != true) {
                helper.setAlpha(R.id.layout_item, 1f)
                helper.setEnabled(R.id.switch_type, true)
            } else {
                helper.setAlpha(R.id.layout_item, 0.4f)
                helper.setEnabled(R.id.switch_type, false)
            }
        } else {
            helper.setAlpha(R.id.layout_item, 1f)
            helper.setEnabled(R.id.switch_type, true)
        }

        ioss.apply {
            setOnExpand(item?.enable == true, false)
            // The listener is set again on every bind so a recycled switch reports the item now
            // bound to it.
            setOnSwitchStateChangeListener {
                notifySwitchChanged(item, it)
            }
        }
        helper.setText(
            R.id.tv_switch_status,
            if (item?.enable == true) R.string.ax_alarm_status_on else R.string.ax_alarm_status_off
        )
    }

    private fun notifySwitchChanged(item: NotificationPushItemInfo?, isChecked: Boolean) {
        listener.switch_(isChecked, list.indexOf(item))
    }
}
