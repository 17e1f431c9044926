/*
 * Handles clicks on the manual-add screen, and the action passed at construction decides what a
 * click does. Action 0 checks the entered serial, the chosen code and the model, then passes them
 * either to the wireless receiver selection flow or to AddDeviceActivity, and closes the current
 * screen. Action 1 builds a list of device categories once per picker, allowing only those the
 * stored remote permission and the alarm host capability permit, and shows it in an action sheet.
 * Any other action asks the presenter to fill model options for the chosen code. Choices are read
 * from and stored on the activity.
 */
package app.adddevice

import android.content.Intent
import android.view.View
import app.model.DeviceCapStore
import app.util4.DeviceConfigCache
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.add.device.AddDeviceActivity
import com.hikvision.hikconnect.axiom2.add.device.ManualAddDeviceActivity
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.setting.system.select.WirelessReceiverSelectActivity
import ezpm.devicesetting.ActionDispatcher
import ezpm.dialog9.ActionSheetListDialog2
import ezpm.dialog9.NamedValue

class ManualAddClickListener(
    val activity: ManualAddDeviceActivity,
    val action: Int // 0 = confirm/next, 1 = open secondary picker, else = open model picker
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // Confirm / next
                val inputId = activity.binding.serialInput.text.toString().trim()
                // The id is stored before validation, so the activity keeps the trimmed text even
                // when a check below fails.
                activity.deviceId = inputId

                // Validate inputs
                if (inputId.length < 9) {
                    val hint = activity.getString(R.string.serial_add_hint)
                    activity.showToast(hint)
                    return
                }

                val selectedCodeLocal = activity.selectedCode
                if (selectedCodeLocal.isNullOrEmpty()) {
                    activity.showToast(R.string.choose_model)
                    return
                }

                // If device requires subtype but model not selected
                if (activity.subTypeRequired && activity.selectedModel.isNullOrEmpty()) {
                    activity.showToast(R.string.title_select_device_type)
                    return
                }

                val config = DeviceConfigCache.getInstance()

                // While the config cache reports isRefreshing, the user is sent to the wireless
                // receiver picker with the collected id, model and code instead of going straight
                // to AddDeviceActivity.
                if (config.isRefreshing) {
                    // Go to wireless receiver select page
                    val extraToken = WirelessReceiverSelectActivity.EXTRA_DEFAULT_TYPE
                    ActionDispatcher.startWirelessReceiverSelect(
                        2,
                        activity,
                        deviceId = activity.deviceId,
                        deviceModel = activity.selectedModel,
                        deviceType = activity.selectedCode,
                        fromSingleAlarm = activity.fromSingleAlarm
                    )
                } else {
                    val intent = Intent(activity, AddDeviceActivity::class.java)
                    intent.putExtra("device_id_key", activity.deviceId)
                    intent.putExtra("device_type_key", activity.selectedCode)
                    intent.putExtra("device_model_key", activity.selectedModel)
                    val uid = activity.userId
                    // The user id extra is added only when a real id is present, so neither null
                    // nor -1 is passed on.
                    if (uid != -1 && uid != null) {
                        intent.putExtra("user_id_key", activity.userId)
                    }
                    intent.putExtra("INTENT_FROM_SINGLE_ALARM", activity.fromSingleAlarm)
                    activity.startActivity(intent)
                }

                // This runs after either branch, so the manual-add screen closes once the next
                // screen has been started.
                activity.finish()
            }

            1 -> {
                // Open selection list
                val list = activity.items
                // The list is built only while no picker exists, and later clicks reuse the stored
                // picker and its list, so entries are not appended twice. The order of the add
                // calls below is the order the entries appear in the sheet.
                if (activity.secondaryPicker == null) {
                    val isSupportNewInit = activity.useV2Presenter

                    // When addRemoteCtrl is set, remote control is the only category offered, and
                    // permissions and capabilities are not checked.
                    if (activity.addRemoteCtrl) {
                        list.add(
                            NamedValue(
                                activity.getString(ExtDevType.RemoteControl.nameResId),
                                "RemoteControl"
                            )
                        )
                    } else {
                        val remotePermission =
                            DeviceConfigCache.getInstance().getRemotePermission()

                        // No permission info means full access; otherwise a missing flag means no access
                        val parameterConfig = if (remotePermission == null) {
                            true
                        } else {
                            remotePermission.getParameterConfig() ?: false
                        }

                        // The alarm host capability is looked up by its class name. If none was
                        // stored, alarmHostCap is null and every check against it below fails.
                        val data =
                            DeviceCapStore.capsByClassName[AlarmHostCap::class.java.name] as IsapiData?
                        val alarmHostCap = data as AlarmHostCap?

                        if (parameterConfig) {
                            // Without the newer init support, detector, keypad and siren are
                            // offered unconditionally. With it, each needs a non-empty model opt
                            // list in the host capability.
                            if (!isSupportNewInit || alarmHostCap?.securityCPCap
                                    ?.detectorModel?.opt?.isNotEmpty() == true
                            ) {
                                list.add(
                                    NamedValue(
                                        activity.getString(ExtDevType.Detector.nameResId),
                                        "Detector"
                                    )
                                )
                            }

                            if (!isSupportNewInit || alarmHostCap?.securityCPCap
                                    ?.keypadModel?.opt?.isNotEmpty() == true
                            ) {
                                list.add(
                                    NamedValue(
                                        activity.getString(ExtDevType.KeyPad.nameResId),
                                        "KeyPad"
                                    )
                                )
                            }
                        }

                        // Remote control depends only on featureEnabled and is added even without
                        // parameter-configuration permission.
                        if (!activity.featureEnabled) {
                            list.add(
                                NamedValue(
                                    activity.getString(ExtDevType.RemoteControl.nameResId),
                                    "RemoteControl"
                                )
                            )
                        }

                        if (parameterConfig) {
                            // Card reader is never offered unconditionally: it needs either a
                            // positive cardReaderNum or, under the newer init support, a non-empty
                            // model list. For example, with isSupportNewInit true and no stored
                            // capability, cardReaderNum defaults to 0 and the model check is
                            // false, so card reader is skipped.
                            if ((alarmHostCap?.securityCPCap
                                    ?.cardReaderNum ?: 0) > 0 ||
                                (isSupportNewInit && alarmHostCap?.securityCPCap
                                    ?.cardReaderModel?.opt?.isNotEmpty() == true)
                            ) {
                                list.add(
                                    NamedValue(
                                        activity.getString(ExtDevType.CardReader.nameResId),
                                        "CardReader"
                                    )
                                )
                            }

                            if (!isSupportNewInit || alarmHostCap?.securityCPCap
                                    ?.sirenModel?.opt?.isNotEmpty() == true
                            ) {
                                list.add(
                                    NamedValue(
                                        activity.getString(ExtDevType.Siren.nameResId),
                                        "Siren"
                                    )
                                )
                            }

                            val repeaterModeCap =
                                alarmHostCap?.securityCPCap?.repeaterModel

                            // Repeater, output module and transmitter only need their model entry
                            // to be present, whatever isSupportNewInit is, so an empty opt list
                            // still counts.
                            if (repeaterModeCap != null) {
                                list.add(
                                    NamedValue(
                                        activity.getString(ExtDevType.Repeater.nameResId),
                                        "Repeater"
                                    )
                                )
                            }

                            val outputModeCap =
                                alarmHostCap?.securityCPCap?.outputModuleModel

                            if (outputModeCap != null) {
                                list.add(
                                    NamedValue(
                                        activity.getString(ExtDevType.OutputModule.nameResId),
                                        "OutputModule"
                                    )
                                )
                            }

                            val transmitterModeCap =
                                alarmHostCap?.securityCPCap?.transmitterModel

                            if (transmitterModeCap != null) {
                                list.add(
                                    NamedValue(
                                        activity.getString(ExtDevType.Transmitter.nameResId),
                                        "Transmitter"
                                    )
                                )
                            }
                        }
                    }

                    // create and show picker
                    val picker = ActionSheetListDialog2(activity, list, activity)
                    activity.secondaryPicker = picker
                }
                // Shows the picker, whether it was built on this click or an earlier one.
                activity.secondaryPicker?.show()
            }

            else -> {
                // Open model selection
                activity.presenter.populateModelOptions(activity.selectedCode!!)
            }
        }
    }
}
