/*
 * Handles clicks on the card reader settings screen. Each listener instance has an action code
 * fixed at construction, and that code selects what a click does. Most branches read state already
 * loaded into the activity. They then either start another activity with that state passed as
 * extras, or open a dialog or picker. Dialogs and pickers are stored in activity fields and built
 * only on the first click, so their items and ranges reflect the state at that moment. Choices
 * made in them go to the callback objects created here with their own action codes.
 */
package ezpm.extdev

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import app.bias.CallbackRouter
import ezpm.dialog9.ActionSheetListDialog2
import ezpm.dialog9.NamedValue
import ezpm.dialog9.OperationModeSelectDialog
import ezpm.dispatch12.CallbackDispatcher
import app.util4.CommonUtils2
import app.dispatch9.DispatchFunction
import app.helpers.CommonHelpers
import app.model.DeviceCapStore
import app.timepicker.ShareFileHelper
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.constant.AbnormalReasonEnum
import com.hikvision.hikconnect.axiom2.extdev.CardReaderSettingActivity
import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.http.bean.ModuleLockCapResp
import com.hikvision.hikconnect.axiom2.setting.zone.test.FindMeTestActivity
import com.hikvision.hikconnect.axiom2.setting.zone.test.SignalTestActivity

/**
 * The action stays fixed for the listener's lifetime. Codes 0 to 11 are handled explicitly, and
 * any other value opens the operation mode dialog.
 */
class CardReaderClickListener(private val activity: CardReaderSettingActivity, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.apply { 
            when (action) {
                0 -> {
                    val id = cardReaderId
                    val signal = signalStrength
                    val realSignal = realSignalStrength
                    val type = signalType
                    // The signal test screen gets the reader id, the type string "cardReader" and
                    // both signal readings as extras. Its extra keys differ from the ones the
                    // find-me test below uses.
                    val intent = Intent(this, SignalTestActivity::class.java)
                    intent.putExtra("ext_dev_id_key", id)
                    intent.putExtra("ext_dev_type_key", "cardReader")
                    intent.putExtra("ext_signal_strength", signal)
                    intent.putExtra("ext_real_signal", realSignal)
                    intent.putExtra("ext_signal_type", type)
                    startActivity(intent)
                }
                1 -> {
                    val id = cardReaderId
                    val intent = Intent(this, FindMeTestActivity::class.java)
                    intent.putExtra("dev_type_key", "cardReader")
                    intent.putExtra("dev_id_key", id)
                    startActivity(intent)
                }
                2 -> {
                    val data = pendingItems
                    if (linkageDialog == null) {
                        // Items come from the capability's list of allowed heartbeat interval
                        // options. Each option is labelled as a formatted duration, with null
                        // treated as 0, and carries its raw value as a string.
                        val range = cardReaderCap?.heartBeatInterval?.opt
                        if (range != null) {
                            for (value in range) {
                                data.add(NamedValue(CommonUtils2.formatDuration(value ?: 0), value.toString()))
                            }
                        }

                        linkageDialog = ActionSheetListDialog2(this, data, CallbackRouter(activity, 1))
                    }
                    linkageDialog?.show()
                }
                3 -> {
                    val data = pendingRequests
                    if (optionDialog == null) {
                        val min = cardReaderCap?.exCommPacketLoss?.min
                        val max = cardReaderCap?.exCommPacketLoss?.max
                        if (min != null && max != null) {
                            // The range min..max is inclusive, so min 0 and max 3 gives four
                            // entries, 0 to 3, each labelled and valued by the same number. If
                            // either bound is missing, or min is above max, the dialog opens with
                            // no items.
                            for (value in min..max) {
                                data.add(NamedValue(value.toString(), value.toString()))
                            }
                        }
                        optionDialog = ActionSheetListDialog2(this, data, CallbackDispatcher(this, 28))
                    }
                    optionDialog?.show()
                }
                4 -> onBackPressed()
                5 -> {
                    val router = CommonHelpers.getRouterProvider(Axiom2Service::class.java, "navigation(...)") as Axiom2Service
                    // Both modelEnum and its userGuide must be non-null here, because the !!
                    // throws otherwise.
                    router.gotoWebActivity(activity, modelEnum?.userGuide!!)
                }
                6 -> {
                    if (lockTimePicker == null) {
                        // The lock time capability is looked up in the shared capability store by
                        // the response class name. If it is absent, moduleLockCap stays null and
                        // the range below falls back to 5..1800.
                        val data = DeviceCapStore.capsByClassName[ModuleLockCapResp::class.java.name] as IsapiData?
                        moduleLockCap = if (data != null) data as ModuleLockCapResp else null
                        pickerDialog = ShareFileHelper(10)
                        pickerDialog!!.initPickerOptions(activity)
                        pickerDialog!!.setTitle(getString(R.string.axiom_LockTime))
                        val max1 = moduleLockCap?.moduleLockCap?.lockedTime?.max ?: 1800
                        val min1 = moduleLockCap?.moduleLockCap?.lockedTime?.min ?: 5
                        // The bounds are passed maximum first, then minimum.
                        pickerDialog!!.buildMinuteOptions(max1, min1)
                        pickerDialog!!.disableCyclic()
                        pickerDialog!!.setOptionsSelectListener(CardReaderSettingListener(activity, 1))

                        // Preselect the stored lock time split into minutes and seconds
                        if (moduleLock?.lockedTime == null) {
                            // With no stored lock time, indices (1, 1) are preselected.
                            pickerDialog?.setSelectOptions(1, 1)
                        } else {
                            // Example with the default minimum 5: a stored time of 65 gives
                            // minutes 1 and seconds 5, and since 1 differs from 5/60 = 0, indices
                            // (1, 5) are selected. A stored time of 30 gives minutes 0, which
                            // equals the minimum's minute, so the second index is reduced by 5 %
                            // 60, giving (0, 25).
                            val minutes = moduleLock?.lockedTime!! / 60
                            val seconds = moduleLock?.lockedTime!! - minutes * 60
                            val min2 = moduleLockCap?.moduleLockCap?.lockedTime?.min ?: 5
                            if (minutes == min2 / 60) {
                                pickerDialog?.setSelectOptions(minutes - min2 / 60,
                                        seconds - (moduleLockCap?.moduleLockCap?.lockedTime?.min ?: 5) % 60)

                            } else {
                                pickerDialog?.setSelectOptions(minutes - min2 / 60, seconds)
                            }
                        }
                        // The built picker is cached, so this preselection is computed only once,
                        // and later clicks do not recompute it from moduleLock.
                        lockTimePicker = pickerDialog?.buildPicker()
                    }
                    lockTimePicker?.show()
                }
                7 -> {
                    val mode = cardReader?.checkTime

                    // The picker offers check times 3, 4 and 5. It is built once, but its
                    // selection is set again on every click.
                    if (modePicker == null) {
                        val integers = ArrayList<String>()
                        for (i in 3..5) {
                            integers.add(i.toString())
                        }
                        modePicker = OptionsPickerBuilder(activity, CardReaderSettingListener(activity, 2))
                                .setCancelText(getString(R.string.hc_public_cancel))
                                .setSubmitText(getString(R.string.hc_public_ok))
                                .setCyclic(false, false, false).build<String>()
                        modePicker?.setPicker(integers)

                    }

                    if (mode == null) {
                        modePicker?.setSelectOptions(0)
                    } else {
                        // The index is the stored value minus 3, so 4 selects index 1. With no
                        // stored value, index 0 (the value 3) is selected.
                        modePicker?.setSelectOptions(mode - 3)
                    }

                    modePicker?.show()
                }
                8 -> {
                    // The unlock confirmation appears only while the module status is exactly
                    // "lock". In any other state the click does nothing.
                    if (moduleLock?.status == "lock") {
                        val builder = AlertDialog.Builder(activity)
                        builder.setMessage(R.string.ax2_unlock_tip)
                                .setNegativeButton(R.string.hc_public_cancel, null)
                                .setPositiveButton(R.string.ax2_unlock, CardReaderDialogListener(activity, 1)).create().show()
                    }
                }
                9 -> {
                    val id = cardReader
                    showEditNameDlg(id?.name)
                }
                10 -> {
                    // A device marked abnormal because of a failed upgrade gets a new dialog on
                    // each click, with delete on the negative button using listener action 2.
                    // Other devices reuse one cached confirmation that uses action 0.
                    if (abnormal == true && abnormalReason == AbnormalReasonEnum.UPGRADE_FAILED.reason) {
                        AlertDialog.Builder(activity).run {
                            setMessage(R.string.ax2_abnormal_device_delete_alert)
                            setNegativeButton(R.string.delete, CardReaderDialogListener(activity, 2))
                            setPositiveButton(R.string.hc_public_cancel, null)
                            create().show()
                        }
                    } else {
                        if (alertDialog == null) {
                            alertDialog = AlertDialog.Builder(activity).run {
                                setMessage(R.string.is_to_delete)
                                setPositiveButton(R.string.hc_public_ok, CardReaderDialogListener(activity, 0))
                                setNegativeButton(R.string.hc_public_cancel, null)
                                create()
                            }
                        }
                        alertDialog?.show()
                    }
                }
                11 -> showSubSystemDialog()
                else -> {
                    // A new mode dialog is created on every click and replaces modeAdapter. The
                    // current operation mode is preselected only when it is known.
                    modeAdapter = OperationModeSelectDialog(this, operationModeItems, DispatchFunction(activity, 2))
                    val modeType = cardReader?.operationMode
                    if (modeType != null) {
                        modeAdapter?.selectItemByType(modeType)
                    }
                    modeAdapter?.show()
                }
            }
        }
    }
}
