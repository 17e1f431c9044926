/*
 * Handles the alarm host status reply for a panic button zone. It rebuilds the presenter's
 * linkedDevices list from the reply's output devices. It then sets the value of the option row
 * coded 405 to the name of the output that the button's first relay id points to. When no listed
 * device matches, the row shows the output-module string with a 1-based number. The adapter is
 * told to redraw, and finally_ dismisses the waiting dialog.
 */
package app.zone.callback

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import com.hikvision.hikconnect.axiom2.setting.zone.helper.PanicButtonPresenter
import ezpm.subscriber.BaseISAPISubscriber
import app.text.SettingItem
import ezpm.util3.MiscUtils

class PanicButtonSettingObserver(
    private val presenter: PanicButtonPresenter,
    activity: DefendZoneSettingListActivity
) : BaseISAPISubscriber<AlarmHostStatusResp>(activity) {
    override fun finally_() {
        this.presenter.activity.dismissWaitingDialog()
    }

    override fun onNext(alarmHostStatusResp: AlarmHostStatusResp) {
        // Replaced on each reply, so outputs from an earlier reply do not remain. It stays empty
        // when any link of the status chain is null.
        this.presenter.linkedDevices = ArrayList<DeviceInfo>()
        val activity: DefendZoneSettingListActivity = this.presenter.activity
        if (!(alarmHostStatusResp.alarmHostStatus == null || alarmHostStatusResp.alarmHostStatus!!.exDevStatus == null || alarmHostStatusResp.alarmHostStatus!!.exDevStatus!!.outputList == null)) {
            for (output in alarmHostStatusResp.alarmHostStatus!!.exDevStatus!!.outputList!!) {
                // Throws NullPointerException when an entry has no output or no id.
                val deviceInfo = DeviceInfo(ExtDevType.Output, output.output?.id!!)
                deviceInfo.copyFromExtDev(output.output)
                if (this.presenter.linkedDevices != null) {
                    (this.presenter.linkedDevices as ArrayList<DeviceInfo>).add(deviceInfo)
                }
            }
        }
        // All matching is skipped when no row has count 405.
        val settingItem: SettingItem? = activity.optionList.firstOrNull { it.count == 405 }
        if (settingItem != null) {
            // Example: associateRelayCfg [2] with no device of id 2 gives MiscUtils.appendInt of 3
            // and the output-module string. With no relay config, the number is 1.
            var firstLinkedDevice: DeviceInfo? = null
            this.presenter.linkedDevices?.let {
                for (deviceInfo in it)
                    // Only the first relay id matters; the loop stops at the first device whose id
                    // equals it.
                    if (this.presenter.panicButtonItem?.associateRelayCfg != null) {
                        val id = deviceInfo.id
                        val firstOrNull = this.presenter.panicButtonItem?.associateRelayCfg?.firstOrNull()
                        if (firstOrNull != null) {
                            if (id == firstOrNull.toInt()) {
                                firstLinkedDevice = deviceInfo
                                break
                            }
                        }
                    }
            }
            // Without a matching output device the row shows a numbered default name.
            settingItem.value = firstLinkedDevice?.name
                ?: MiscUtils.appendInt(
                    (this.presenter.panicButtonItem?.associateRelayCfg?.firstOrNull() ?: 0) + 1,
                    this.presenter.getStringRes(R.string.ax2_output_module)
                )
        }
        // Runs whether or not the 405 row exists, redrawing the whole list.
        activity.adapter?.notifyDataSetChanged()
    }
}
