/*
 * Serves three controls on the wired-device add screen, chosen by type. Type 0 shows a list
 * dialog. Type 1 fills and shows a channel picker from the capability of the current access
 * module. Any other type sends the add request. The dialog and the picker are built on the first
 * click and stored on the activity, so later clicks reuse them, but the picker's items are rebuilt
 * on every click.
 */
package app.adddevice

import android.view.View
import app.dispatch.CallbackDispatcher
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.view.OptionsPickerView
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.add.device.AddWiredDeviceActivity
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.WiredDeviceTypeEnum
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevReq
import ezpm.dialog9.ActionSheetListDialog2

class WiredDeviceClickListener(
    private val activity: AddWiredDeviceActivity,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // pendingList is handed over only when the dialog is first created; later clicks
                // show the same dialog.
                if (activity.actionSheetDialog == null) {
                    val list = activity.pendingList
                    activity.actionSheetDialog = ActionSheetListDialog2(
                        activity,
                        list,
                        CallbackDispatcher(activity, 16)
                    )
                }
                activity.actionSheetDialog?.show()
            }

            1 -> {
                // The picker opens only when getChannelState() is not 0; otherwise the click does
                // nothing.
                if (activity.getChannelState() != 0) {
                    // Cleared first so repeated clicks do not append duplicate channels.
                    activity.itemList.clear()
                    var selectedIndex: Int? = null
                    var channel: List<Int>? = null
                    // Only zone and relay types look up channels; any other device type leaves
                    // channel null and the picker shows an empty list.
                    if (activity.deviceType == WiredDeviceTypeEnum.ZONE.type) {
                        val list = activity.extDevCaps
                        // Uses the first capability whose access module type matches; a null
                        // extDevCaps or no match gives no channels.
                        val capability = list?.firstOrNull { it.getAccessModuleType() == activity.accessModuleType }
                        channel = capability?.getZoneChannelID()?.opt
                    } else if (activity.deviceType == WiredDeviceTypeEnum.RELAY.type) {
                        val list = activity.extDevCaps
                        val capability = list?.firstOrNull { it.getAccessModuleType() == activity.accessModuleType }
                        channel = capability?.getRelayChannelID()?.opt
                    }
                    if (channel != null) {
                        for (entry in channel.withIndex()) {
                            val pos = entry.index
                            val chNum = entry.value
                            activity.itemList.add(chNum.toString())
                            // Example: opt [1, 2, 5] with channelId 5 gives the items "1", "2",
                            // "5" and selectedIndex 2; a channelId not in opt leaves no
                            // preselection.
                            if (activity.channelId == chNum) {
                                selectedIndex = pos
                            }
                        }
                    }

                    // Built once with a ForwardingCallback; setPicker below loads the current
                    // items on every click.
                    if (activity.optionsPicker == null) {
                        val options = PickerOptions(1)
                        options.textContentTitle = activity.getString(R.string.ax2_channel_no)
                        options.textContentCancel = activity.getString(R.string.hc_public_cancel)
                        options.textContentConfirm = activity.getString(R.string.hc_public_ok)
                        options.context = activity
                        options.optionsSelectListener = ForwardingCallback(activity, 0)
                        activity.optionsPicker = OptionsPickerView(options)
                    }
                    activity.optionsPicker?.setPicker(activity.itemList)
                    if (selectedIndex != null) {
                        activity.optionsPicker?.setSelectOptions(selectedIndex)
                    }
                    activity.optionsPicker?.show()
                }
            }

            else -> {
                // Sends only when both the device type and the access module type are set;
                // channelId and accessModuleId are sent unchecked.
                if (activity.deviceType != null && activity.accessModuleType != null) {
                    val presenter = activity.presenterLazy.value
                    val accessModuleType = activity.accessModuleType!!
                    val deviceType = activity.deviceType!!
                    val channelId = activity.channelId
                    val accessModuleId = activity.accessModuleId
                    val req = AddWiredExtDevReq()
                    req.setAccessModuleType(accessModuleType)
                    req.setAccessModuleID(accessModuleId)
                    req.setType(deviceType)
                    // The channel goes into the zone or relay field according to the type; other
                    // types send no channel.
                    if (deviceType == WiredDeviceTypeEnum.ZONE.type) {
                        req.setZoneChannelID(channelId)
                    } else if (deviceType == WiredDeviceTypeEnum.RELAY.type) {
                        req.setRelayChannelID(channelId)
                    }
                    (presenter.view as BaseActivity).showWaitingDialog()
                    val deviceId = presenter.deviceId
                    val request = Axiom2HttpUtil.addWiredExtDev(deviceId, req)
                    presenter.subscribeAsync(
                        request,
                        ConfigSubscriber(
                            presenter,
                            accessModuleType,
                            accessModuleId,
                            deviceType,
                            presenter.view
                        )
                    )
                }
            }
        }
    }
}
