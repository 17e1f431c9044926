/*
 * Handles taps on the rows of a multi-transmitter settings screen. The row index fixed at
 * construction picks the action: rename, delete, subsystem selection, heartbeat interval,
 * packet-loss value, signal test, find-me test, or a restart request for a wired smoke detector.
 * Dialogs are created lazily, stored on the activity and reused on later taps, so their option
 * lists are filled only on the first tap. Option choices go to callback objects. The restart
 * request goes through the presenter's async subscription.
 */
package ezpm.extdev

import android.app.AlertDialog
import android.content.Intent
import android.view.View

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.constant.AbnormalReasonEnum
import com.hikvision.hikconnect.axiom2.constant.AccessModuleTypeEnum
import com.hikvision.hikconnect.axiom2.extdev.DeleteClickListener
import com.hikvision.hikconnect.axiom2.extdev.TransmitterMultiSettingActivity
import com.hikvision.hikconnect.axiom2.extdev.TransmitterSettingCallback
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.RebootAccessModuleDetectorReq
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.setting.zone.test.FindMeTestActivity
import com.hikvision.hikconnect.axiom2.setting.zone.test.SignalTestActivity
import ezpm.dialog9.ActionSheetListDialog2
import ezpm.dialog9.MultiSelectDialog2
import ezpm.dialog9.NamedValue
import app.util4.CommonUtils2

/**
 * The index is the row position. Any value outside 0 to 6 falls through to the smoke detector
 * restart.
 */
class TransmitterMultiSettingClickListener(
    val index: Int,
    val activity: TransmitterMultiSettingActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                // A null name opens the dialog with an empty string.
                activity.showNameDialog(activity.presenter.transmitter?.name.orEmpty())
            }
            1 -> {
                // The comparison with true treats a null abnormal flag as normal. In the abnormal
                // path, delete sits on the negative button and uses DeleteClickListener(1). In the
                // normal path, it sits on the positive button and uses (0).
                if (activity.abnormal == true && activity.abnormalReason == AbnormalReasonEnum.UPGRADE_FAILED.reason) {
                    AlertDialog.Builder(activity).setMessage(R.string.ax2_abnormal_device_delete_alert)
                            .setNegativeButton(R.string.delete, DeleteClickListener(1, activity))
                            .setPositiveButton(R.string.hc_public_cancel, null)
                            .create().show()
                } else {
                    // The normal delete dialog is built once and cached on the activity. The
                    // abnormal one is built fresh on each tap.
                    if (activity.alertDialog == null) {
                        activity.alertDialog = AlertDialog.Builder(activity).setMessage(R.string.ax2_delete_transmitter_confirm)
                                .setPositiveButton(R.string.hc_public_ok, DeleteClickListener(0, activity))
                                .setNegativeButton(R.string.hc_public_cancel, null).create()
                    }
                    activity.alertDialog?.show()
                }
            }
            2 -> {//alarmSubSystemNum
                // The dialog takes activity.subsystemItems as they are on the first tap.
                if (activity.pendingDialog == null) {
                    activity.pendingDialog = MultiSelectDialog2(activity, activity.subsystemItems)
                    activity.pendingDialog?.setDialogTitle(activity.getString(R.string.axiom_LinkageSubSys))
                    activity.pendingDialog?.callback = TransmitterSettingCallback(activity)
                }
                activity.pendingDialog?.show()
            }
            3 -> {//heartBeartInterval
                // itemList is filled only while dialogHelper is null, so each tap after the first
                // reuses the options instead of adding them again. If the heartbeat capability or
                // its opt list is missing, the dialog gets whatever itemList already holds.
                if (activity.dialogHelper == null) {
                    activity.presenter.transmitterCap?.heartBeatInterval?.run {
                        opt?.forEach {
                            // Each label is the formatted duration, using 0 when an option is
                            // null. The value is the option's string form.
                            activity.itemList.add(NamedValue(CommonUtils2.formatDuration(it ?: 0), it.toString()))
                        }
                    }

                    activity.dialogHelper = ActionSheetListDialog2(activity, activity.itemList, TransmitterSettingCallback(activity))
                }
                activity.dialogHelper?.show()
            }
            4 -> {
                if (activity.subsystemDialog == null) {
                    activity.presenter.transmitterCap?.exCommPacketLoss?.run {
                        // The range is inclusive. For example, min 0 and max 3 gives four entries,
                        // "0" to "3". If min is greater than max, no entries are added.
                        for (i in min..max) {
                            activity.requestList.add(NamedValue(i.toString(), i.toString()))
                        }
                    }
                    activity.subsystemDialog = ActionSheetListDialog2(activity, activity.requestList, MultiCallback2(activity, 1))
                }
                activity.subsystemDialog?.show()
            }
            5 -> {
                activity.run {
                    // The signal test screen gets the transmitter index as its device id. The
                    // strength, real signal and signal type come from the activity's current
                    // fields.
                    val extDevId = presenter.transmitterIndex
                    val data = Intent(activity, SignalTestActivity::class.java)
                    data.putExtra("ext_dev_id_key", extDevId)
                    data.putExtra("ext_dev_type_key", "transmitter")
                    data.putExtra("ext_signal_strength", signalStrength)
                    data.putExtra("ext_real_signal", realSignal)
                    data.putExtra("ext_signal_type", signalType)
                    startActivity(data)
                }
            }
            6 -> {
                // The find-me test uses different extra keys from the signal test, "dev_type_key"
                // and "dev_id_key".
                val extDevId = activity.presenter.transmitterIndex
                val data = Intent(activity, FindMeTestActivity::class.java)
                data.putExtra("dev_type_key", "transmitter")
                data.putExtra("dev_id_key", extDevId)
                activity.startActivity(data)
            }
            else -> {
                // restart the smoke detector wired to the multi transmitter
                val presenter = activity.presenter
                // The request names the multi-transmitter module by its index, targets its wired
                // smoke detector, and sets the operation to "start".
                val req = RebootAccessModuleDetectorReq()
                req.accessModuleType = AccessModuleTypeEnum.MULTI_TRANSMITTER.type
                req.accessModuleID = presenter.transmitterIndex
                req.wiredDetectorType = DetectorType.SMOKE_DETECTOR.value
                req.operation = "start"
                val view = presenter.view
                // The waiting dialog is shown before the request is subscribed. Closing it is left
                // to the observer passed alongside.
                view.showWaitingDialog()
                presenter.subscribeAsync(
                    Axiom2HttpUtil.rebootAccessModuleDetector(presenter.deviceId, req),
                    TransmitterMultiSettingObserver(presenter, view, 1)
                )
            }
        }
    }
}
