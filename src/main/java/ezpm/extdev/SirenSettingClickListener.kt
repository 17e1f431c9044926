/*
 * Routes clicks on the siren settings screen by action code to the matching step: leaving the
 * page, opening pickers and multi-select or list dialogs, starting a siren test request, opening
 * the signal test or find-me screens, naming, and deleting. Pickers and dialogs are stored on the
 * activity and built only on the first click, then reused, so later changes to capability data do
 * not rebuild them. Selections made in them go back through SirenPickerListener,
 * SirenLinkageListener and the other callbacks created here.
 */
package ezpm.extdev

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.view.OptionsPickerView
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.constant.AbnormalReasonEnum
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.extdev.SirenSettingActivity
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.TestSirenCtrlReq
import com.hikvision.hikconnect.axiom2.setting.zone.test.FindMeTestActivity
import com.hikvision.hikconnect.axiom2.setting.zone.test.SignalTestActivity
import app.helpers.CommonHelpers
import app.listeners.PresenterObserver
import app.timepicker.ShareFileHelper
import app.util4.CommonUtils2
import app.bias.CallbackRouter
import ezpm.dialog9.ActionSheetListDialog2
import ezpm.dialog9.MultiSelectDialog2
import ezpm.dialog9.NamedValue

class SirenSettingClickListener(private val activity:SirenSettingActivity, private val action: Int) :View.OnClickListener{
    override fun onClick(v: View) {
        when(action){
            0->{
                activity.exitPage()
            }
            1->{//对讲时长
                // The intercom picker is built once. Its labels run from the capability minimum to
                // the maximum, by default 1 to 15, giving "1min" to "15min".
                if (activity.intercomDurationPicker == null){
                    val intercomDurationData: MutableList<String> = ArrayList()
                    val min = activity.sirenCapResp?.intercomDuration?.min?:1
                    val max = activity.sirenCapResp?.intercomDuration?.max?:15
                    for (i in min..max){
                        intercomDurationData.add(i.toString()+"min")
                    }
                    val intercomPickerOptions = PickerOptions(1)
                    intercomPickerOptions.apply {
                        context = activity
                        textContentCancel = activity.getString(R.string.hc_public_cancel)
                        textContentConfirm = activity.getString(R.string.hc_public_ok)
                        textContentTitle = activity.getString(R.string.ax2_intercom_duration)
                        optionsSelectListener = SirenPickerListener(activity,SirenPickerListener.Mode_Intercom)
                    }
                    activity.intercomDurationPicker = OptionsPickerView<String>(intercomPickerOptions).apply { setPicker(intercomDurationData) }
                }
                val current = activity.sirenInfo?.intercomDuration
                if (current!= null){
                    // The selected index is the current duration minus the minimum, e.g. 5 with
                    // minimum 1 selects index 4, the "5min" label.
                    activity.intercomDurationPicker?.setSelectOptions(current  - (activity.sirenCapResp?.intercomDuration?.min?:1) )
                }
                activity.intercomDurationPicker?.show()
            }
            4->{//报警时长
                if (activity.alarmDurationPicker == null) {
                    val helper = ShareFileHelper(10)
                    helper.initPickerOptions(activity)
                    // Alarm duration bounds are in seconds and default to 5 and 1800 when the
                    // capability lacks them.
                    val maxAlarmRangeSeconds = activity.sirenCapResp?.sounderAlarmDuration?.max?:1800
                    val minAlarmRangeSeconds = activity.sirenCapResp?.sounderAlarmDuration?.min?:5
                    helper.buildMinuteOptions(
                        maxAlarmRangeSeconds,
                        minAlarmRangeSeconds
                    )

                    helper.disableCyclic()
                    helper.setOptionsSelectListener(SirenPickerListener(activity,
                        SirenPickerListener.Mode_AlarmDuration))
                    // Stored so that SirenPickerListener can turn the picked indices back into
                    // seconds.
                    activity.alarmDurationHelper = helper
                    // Without a capability range the selection defaults to indices 1 and 1.
                    // Otherwise the stored duration is split into minutes and leftover seconds.
                    if (activity.sirenCapResp?.sounderAlarmDuration == null) {
                        helper.setSelectOptions(1, 1)
                    } else {
                        // Assumes sirenInfo and its sounderAlarmDuration are set whenever the
                        // capability range exists.
                        val minutes = activity.sirenInfo?.sounderAlarmDuration!! /60
                        val seconds = activity.sirenInfo?.sounderAlarmDuration!! - (minutes * 60)
                        var minVal = activity.sirenCapResp?.sounderAlarmDuration?.min?: 0
                        // With a minimum under 60 seconds, minRangeMinutes is 0, so the seconds
                        // index is shifted by the minimum only in minute 0. For example, 30
                        // seconds with minimum 5 selects (0, 25), while 65 seconds selects (1, 5).
                        if(minVal < 60){
                            val minRangeMinutes = minVal/60
                            if(minutes == minRangeMinutes){
                                helper.setSelectOptions(minutes, seconds - minVal)
                            }else{
                                helper.setSelectOptions(minutes, seconds)
                            }
                        }else{
                            // With a minimum of a minute or more, the minute index is shifted by
                            // the whole minutes of the minimum: 300 seconds with minimum 120
                            // selects (3, 0).
                            var startMinute = 0
                            startMinute += minVal/60
                            helper.setSelectOptions(minutes - startMinute, seconds)
                        }
                    }
                    helper.setTitle(activity.getString(R.string.ax2_panel_alarm_duration))
                    activity.alarmDurationPicker = helper.buildPicker()
                }
                activity.alarmDurationPicker?.show()
            }
            // Opens this device model's user guide in a web page; a null model or guide fails the
            // non-null assertion.
            5->{
                (CommonHelpers.getRouterProvider(Axiom2Service::class.java, "navigation(...)") as Axiom2Service).gotoWebActivity(activity, activity.extDeviceModel?.userGuide!!)
            }
            // Opens the user guide of the fixed DS_PS1_B model, whatever the device model is.
            6->{
                (CommonHelpers.getRouterProvider(Axiom2Service::class.java, "navigation(...)") as Axiom2Service).gotoWebActivity(activity, ExtDeviceModelEnum.DS_PS1_B.userGuide!!)
            }
            2->{//联动子系统
                if (activity.linkageSubSysDialog == null) {
                    // The dialog is built once over activity.subSystemItems. SirenLinkageListener
                    // mode 1 handles subsystems and mode 0 handles alarm events.
                    activity.linkageSubSysDialog = MultiSelectDialog2(activity, activity.subSystemItems)
                    activity.linkageSubSysDialog?.setDialogTitle(activity.getString(R.string.axiom_LinkageSubSys))
                    activity.linkageSubSysDialog?.callback=SirenLinkageListener(activity, 1)
                }
                activity.linkageSubSysDialog?.show()
            }
            3 -> {//关联防区
                // Built once over activity.linkedZoneItems, with selections passed to an
                // ActionDispatcher in mode 1.
                if (activity.linkedZoneDialog == null) {
                    activity.linkedZoneDialog = MultiSelectDialog2(activity, activity.linkedZoneItems)
                    activity.linkedZoneDialog?.setDialogTitle(activity.getString(R.string.ax2_siren_linked_zone))
                    activity.linkedZoneDialog?.callback= ActionDispatcher(activity, 1)
                }
                activity.linkedZoneDialog?.show()
            }
            7 ->{//测试报警
                // Returns without a request when there is no presenter or siren, so no waiting
                // dialog appears.
                val presenter = activity.presenter?:return
                val view = presenter.view
                val siren = presenter.siren ?: return
                val testSirenCtrlReq = TestSirenCtrlReq()
                testSirenCtrlReq.sirenCtrl = TestSirenCtrlReq.SirenCtrl()
                // The request asks the device to start the siren test. The waiting dialog is shown
                // first, and the response goes to a PresenterObserver.
                testSirenCtrlReq.sirenCtrl?.operation = "start"
                view.showWaitingDialog()
                presenter.subscribeAsync(
                    Axiom2HttpUtil.testWirelessSiren(presenter.mDeviceId,
                        siren.id!!, testSirenCtrlReq),
                    PresenterObserver(
                        presenter,
                        view,
                        25
                    )
                )
            }
            8 -> {//报警事件
                // Kept on the activity, so later clicks show the same instance.
                if (activity.alarmEventDialog == null) {
                    activity.alarmEventDialog = MultiSelectDialog2(activity, activity.alarmEventItems)
                    activity.alarmEventDialog?.setDialogTitle(activity.getString(R.string.ax2_alarm_event))
                    activity.alarmEventDialog?.callback = SirenLinkageListener(activity, 0)
                }
                activity.alarmEventDialog?.show()
            }
            9 -> {
                // Passes the siren id with type "siren", plus the stored signal values, to the
                // signal test screen under its extra keys.
                val extDevId = activity.sirenId
                val extSignalStrength = activity.signalStrength
                val extRealSignal = activity.realSignalStrength
                val extSignalType = activity.signalType

                val intent = Intent(activity, SignalTestActivity::class.java)
                intent.putExtra("ext_dev_id_key", extDevId)
                intent.putExtra("ext_dev_type_key", "siren")
                intent.putExtra("ext_signal_strength", extSignalStrength)
                intent.putExtra("ext_real_signal", extRealSignal)
                intent.putExtra("ext_signal_type", extSignalType)
                activity.startActivity(intent)
            }
            10 -> {
                val extDevId = activity.sirenId
                // The find-me screen uses different extra keys, dev_type_key and dev_id_key, from
                // the signal test screen.
                val intent = Intent(activity, FindMeTestActivity::class.java)
                intent.putExtra("dev_type_key", "siren")
                intent.putExtra("dev_id_key", extDevId)
                activity.startActivity(intent)
            }
            11 -> {//命名
                // A missing name opens the dialog with an empty string.
                activity.showNameDialog(activity.sirenInfo?.name.orEmpty())
            }
            12 -> {
                val isUpgradeError = activity.abnormal
                // Comparing to true treats a null abnormal flag as not abnormal.
                if (isUpgradeError == true && activity.abnormalReason == AbnormalReasonEnum.UPGRADE_FAILED.reason){
                    // After a failed upgrade, a delete warning is built fresh on each click, with
                    // delete as the negative button, handled by SirenSettingClick mode 0.
                    val alertDialog = AlertDialog.Builder(activity)
                        .setMessage(R.string.ax2_abnormal_device_delete_alert)
                        .setNegativeButton(R.string.delete, SirenSettingClick(activity, 0))
                        .setPositiveButton(R.string.hc_public_cancel, null)
                        .create()
                    alertDialog.show()
                }else{
                    // The ordinary delete confirmation is cached on the activity and confirms
                    // through SirenSettingClick mode 1.
                    if (activity.deleteDialog == null) {
                        activity.deleteDialog = (AlertDialog.Builder(activity))
                            .setMessage(R.string.is_to_delete)
                            .setPositiveButton(R.string.hc_public_ok, SirenSettingClick(activity, 1))
                            .setNegativeButton(R.string.hc_public_cancel, null)
                            .create()
                    }
                    activity.deleteDialog?.show()
                }
            }
            13 ->{
                val intervals = activity.heartBeatItems
                // The interval list is cleared and refilled only when the dialog is first built.
                // Each option is labelled with its formatted duration and keeps its raw value as
                // the value; a null option fails the assertion.
                if (activity.heartBeatDialog == null){
                    intervals.clear()
                    activity.sirenCapResp?.heartBeatInterval?.opt?.forEach {
                        intervals.add(NamedValue(CommonUtils2.formatDuration(it!!), it.toString()))
                    }
                    val onHeartbeatSelected = CallbackRouter(activity, 5)
                    activity.heartBeatDialog = ActionSheetListDialog2(activity, intervals,onHeartbeatSelected)
                }
                activity.heartBeatDialog?.show()
            }
            else ->{//丢包阈值
                // Any other action code opens the packet loss threshold list, with one entry per
                // integer from the capability min to max, e.g. 1 to 3 gives "1", "2", "3". Without
                // that capability, the list is used as it is.
                val packet = activity.packetLossItems
                if (activity.packetLossDialog == null){
                    activity.sirenCapResp?.exCommPacketLoss?.apply {
                        for (i in min..max){
                            packet.add(NamedValue(i.toString(), i.toString()))
                        }
                    }
                    val onPacketLossSelected = MultiCallback2(activity, 0)
                    activity.packetLossDialog = ActionSheetListDialog2(activity, packet, onPacketLossSelected)
                }
                activity.packetLossDialog?.show()
            }
        }
    }
}
