/*
 * Handles taps on a repeater settings screen, where the actionType given at construction picks the
 * action. The actions are: exit with a result, rename, confirm deletion, pick a heartbeat interval
 * or a packet-loss value from action sheets, open the signal test, matched-device or find-me test
 * screens, or otherwise open the model's user guide. The dialogs and sheets are kept on the
 * activity, so later taps show the same instance. The option lists are filled from
 * activity.repeaterCap only when their sheet is first built.
 */
package ezpm.extdev

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.constant.AbnormalReasonEnum
import com.hikvision.hikconnect.axiom2.extdev.RepeaterMatchedDeviceActivity
import com.hikvision.hikconnect.axiom2.extdev.RepeaterSettingActivity
import com.hikvision.hikconnect.axiom2.setting.zone.test.FindMeTestActivity
import com.hikvision.hikconnect.axiom2.setting.zone.test.SignalTestActivity
import ezpm.dialog9.ActionSheetListDialog2
import ezpm.dialog9.NamedValue
import app.bias.CallbackRouter
import app.util4.CommonUtils2
import app.helpers.CommonHelpers

class RepeaterSettingClickListener(
    private val activity: RepeaterSettingActivity,
    private val actionType: Int
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // actionType never changes for an instance, so each view gets its own listener.
        when (actionType) {
            0 -> {
                activity.exitWithResult()
            }
            1 -> {
                // Passes the current name as the prefill; it is null when repeaterInfo is missing.
                activity.showNameInputDialog(activity.repeaterInfo?.name)
            }
            2 -> {
                val abnormal = activity.abnormal
                val abnormalResaon = activity.abnormalReason
                // A device that is abnormal with the upgrade-failed reason gets a new dialog on
                // every tap. Delete is wired to RepeaterSettingClick with 0, and the other button
                // only dismisses.
                if (abnormal == true && abnormalResaon == AbnormalReasonEnum.UPGRADE_FAILED.reason) {
                    AlertDialog.Builder(activity).
                        setMessage(R.string.ax2_abnormal_device_delete_alert)
                        .setNegativeButton(R.string.delete, RepeaterSettingClick(activity, 0))
                        .setPositiveButton(R.string.hc_public_cancel, null)
                        .create().show()
                } else {
                    // The ordinary delete confirmation is built once and cached in
                    // activity.alertDialog, with OK wired to RepeaterSettingClick with 1.
                    if (activity.alertDialog == null) {
                        activity.alertDialog =
                            AlertDialog.Builder(activity).setMessage(R.string.is_to_delete)
                                .setPositiveButton(
                                    R.string.hc_public_ok,
                                    RepeaterSettingClick(activity, 1)
                                )
                                .setNegativeButton(R.string.hc_public_cancel, null)
                                .create()
                    }
                    activity.alertDialog?.show()
                }
            }
            3 -> {
                //创建并显示，使用缓存避免重新创建
                val heartBeatList = activity.heartBeatList
                // Items are added only while the sheet is being created, so repeated taps do not
                // append duplicates. Each label comes from formatDuration and each value is the
                // raw number as a string. When repeaterCap or opt is null, an empty sheet is
                // created and cached anyway.
                if (activity.cachedDialogHelper == null) {
                    activity.repeaterCap?.heartBeatInterval?.opt?.forEach {
                        heartBeatList.add(
                            NamedValue(
                                CommonUtils2.formatDuration(it),
                                it.toString()
                            )
                        )
                    }
                    activity.cachedDialogHelper = ActionSheetListDialog2(
                        activity,
                        heartBeatList,
                        ActionDispatcher(activity, 0)
                    )
                }
                activity.cachedDialogHelper?.show()
            }
            4 -> {
                val heartBeatList = activity.packetLossList
                if (activity.pendingDialogHelper == null) {
                    activity.repeaterCap?.exCommPacketLoss?.let { loss ->
                        for (i in loss.min..loss.max) {
                            heartBeatList.add(NamedValue("$i", "$i"))
                        }


                    }

                    // Selections go to CallbackRouter with 4; the cached sheet keeps the list
                    // built on the first tap.
                    activity.pendingDialogHelper = ActionSheetListDialog2(
                        activity,
                        heartBeatList,
                        CallbackRouter(activity, 4)
                    )
                }
                activity.pendingDialogHelper?.show()
            }
            5 -> {
                // The values are read from the activity at tap time and passed under string keys,
                // along with the type "repeater".
                val repeaterId = activity.repeaterId
                val signalStrength = activity.signalStrength
                val realSignalStrength = activity.realSignalStrength
                val signalType = activity.signalType
                activity.startActivity(Intent(activity, SignalTestActivity::class.java).also {
                    it.putExtra("ext_dev_id_key", repeaterId)
                    it.putExtra("ext_dev_type_key", "repeater")
                    it.putExtra("ext_signal_strength", signalStrength)
                    it.putExtra("ext_real_signal", realSignalStrength)
                    it.putExtra("ext_signal_type", signalType)
                })
            }
            6 -> {
                // Defaults to false when repeaterInfo or its flag is null.
                val supportManualForward = activity.repeaterInfo?.manualForwardCap ?: false
                val repeaterId = activity.repeaterId
                activity.startActivity(Intent(activity, RepeaterMatchedDeviceActivity::class.java)
                    .also {
                        it.putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", repeaterId)
                        it.putExtra("support_manual_key", supportManualForward)
                    })
            }
            7 -> {
                // repeaterId is sent under the find-me screen's own keys, which differ from the
                // signal test keys.
                val deviceId = activity.repeaterId
                activity.startActivity(Intent(activity, FindMeTestActivity::class.java).also {
                    it.putExtra("dev_type_key", "repeater")
                    it.putExtra("dev_id_key", deviceId)
                })
            }else -> {
                // Any actionType outside 0 to 7 ends here. The Axiom2Service is fetched through
                // the router provider and given the model's userGuide to open in a web activity.
                val deviceModel = activity.deviceModel
                val routerProvider =
                    CommonHelpers.getRouterProvider(
                        Axiom2Service::class.java,
                        "navigation(...)"
                    ) as Axiom2Service
                routerProvider.gotoWebActivity(activity, deviceModel?.userGuide!!)

            }
        }

    }

}
