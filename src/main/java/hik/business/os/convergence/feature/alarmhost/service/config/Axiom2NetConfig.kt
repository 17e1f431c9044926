/*
 * Runs the QR-scan flow that reconfigures the network of the alarm host whose serial is deviceId,
 * then opens the device configuration screen. config() starts BarScanner. A scanned code goes
 * first to ScanDispatcher, and only codes it does not consume are checked against deviceId. The
 * verify code then comes either from the scan or from a manual-input dialog opened through the
 * scanner's manual action. Both paths end in goDeviceConfig, which builds an AddDeviceModel marked
 * for network reconfiguration.
 */
package hik.business.os.convergence.feature.alarmhost.service.config

import android.content.DialogInterface
import android.text.InputFilter
import android.text.method.PasswordTransformationMethod
import androidx.fragment.app.FragmentActivity
import app.torvarex.AppHelper
import ezpm.adddevice.AddDeviceStore
import app.device.CommonUtils2.showPromptDialog
import ezpm.qrscan.ScanDispatcher
import ezpm.scan2.ScanHelper
import app.log.StringFormatter
import app.wrappers.ActionModeCallback
import ezpm.dialog10.DialogBuilder
import ezpm.dialog10.InputConfirmListener
import hik.business.os.convergence.component.flurry.DevFunctionAnalysis
import ezpm.util6.CommonUtils2 as ToastUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.ClearEditText
import hik.business.os.convergence.component.widget.dialog.CommonDialog
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel
import hik.business.os.convergence.feature.device.config.DeviceConfigActivity
import hik.business.os.convergence.feature.device.config.model.HCCDeviceType
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.hcc.qrcode.entity.Barcode
import hik.common.os.scanqrcode.BarScanner
import hik.common.os.scanqrcode.ScanCallback
import hik.common.os.scanqrcode.ScanConfig
import hik.common.os.scanqrcode.type.ActionType
import hik.common.os.scanqrcode.type.EntryType

/**
 * Holds no mutable state; activity hosts the input dialog and launches the config screen, deviceId
 * is both the expected scanned serial and the serial sent on, and isHybrid chooses between the two
 * AX device types.
 */
class Axiom2NetConfig(
    private val activity: FragmentActivity,
    private val deviceId: String,
    private val deviceType: String,
    private val isHybrid: Boolean
) {

    fun config() {
        scan()
    }

    private fun scan() {
        // Limits the scanner to the AXPRO_NET_CONFIG entry and offers manual input, support and
        // album actions on it.
        val scanConfig = object : ScanConfig(linkedSetOf(EntryType.AXPRO_NET_CONFIG)) {
            override fun getSupportActions(entryType: EntryType): Set<ActionType> {
                return setOf(
                    ActionType.MANUAL_INPUT, ActionType.SUPPORT, ActionType.ALBUM
                )
            }
        }
        BarScanner.start(activity, scanConfig, object : ScanCallback {
            override fun onScanResult(
                entryType: EntryType,
                result: String,
                resultMap: Map<String, String>?
            ) {
                // A code that ScanDispatcher handles is consumed there and gets no serial or
                // verify-code check here.
                if (ScanDispatcher.dispatch(result, entryType, null)) {
                    return
                }

                val serialNo = resultMap?.get("device_serial_no")
                // The mismatch warning goes to whatever activity AppHelper reports as current, not
                // to the constructor's activity; if that is not a FragmentActivity, no warning
                // appears.
                val topActivity = AppHelper.getInstance().currentActivity as? FragmentActivity

                // A scanned serial number must match this device; a code without one is accepted
                if (serialNo != null && serialNo.trim().toString() != this@Axiom2NetConfig.deviceId) {
                    // Example: a scanned serial " ABC " trims to "ABC" and passes for deviceId
                    // "ABC", while "ABD" shows the warning and the scanner stays open.
                    if (topActivity != null) {
                        showNotCurrentDevice(topActivity)
                    }
                } else {
                    val verifyCode = resultMap?.get("device_verify_code")
                    // A code without a verify code does nothing, so the scanner keeps running.
                    if (verifyCode != null) {
                        // The scanner is stopped before the config screen opens, and the call
                        // passes isManualAdd as false because the code came from a scan.
                        BarScanner.stop()
                        goDeviceConfig(verifyCode, false)
                    }
                }
            }

            override fun shouldInterceptByGlobalCallback(): Boolean {
                return false
            }

            // Passes the raw barcode list to DevFunctionAnalysis for reporting, separately from
            // the single-result handling above.
            override fun onScanResults(entryType: EntryType, results: List<Barcode>?) {
                DevFunctionAnalysis.reportScanResults(results)
            }

            override fun onScanCanceled() {
            }

            override fun onAction(activity: FragmentActivity, entryType: EntryType, actionType: ActionType) {
                when (actionType) {
                    ActionType.MANUAL_INPUT -> {
                        // Here activity is the scanner screen passed to onAction, which is closed.
                        // The dialog is then shown on the constructor's activity, reached through
                        // this@Axiom2NetConfig.
                        activity.finish()
                        showVerifyCodeDialog(this@Axiom2NetConfig.activity)
                    }

                    // The entry type's ordinal is what tells ScanHelper which help to open.
                    ActionType.HELP, ActionType.SUPPORT -> ScanHelper.openScanHelp(activity, entryType.ordinal)
                    else -> {}
                }
            }
        })
    }

    private fun showHelp(activity: FragmentActivity) {
        val builder = PromptDialog.Builder(activity)
            .setCancelable(true, false)
            .showDialogWithType(
                DialogType.TIP,
                activity.getString(R.string.kOSCVGHelp),
                activity.getString(R.string.kOSCVGScanDeviceQRCodeTip),
                listOf(activity.getString(R.string.kOSCVGOK)),
                listOf(DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
            )
            .build()
        showPromptDialog(activity, builder)
    }

    private fun showNotCurrentDevice(activity: FragmentActivity) {
        val builder = PromptDialog.Builder(activity)
            .setCancelable(true, false)
            .showDialogWithType(
                DialogType.WARN,
                activity.getString(R.string.kOSCVGHint),
                StringFormatter.format(activity, R.string.kOSCVGScanCurrentDeviceQRCodeTip, this.deviceId),
                listOf(activity.getString(R.string.kOSCVGOK)),
                listOf(DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
            )
            .build()
        showPromptDialog(activity, builder)
    }

    private fun showVerifyCodeDialog(context: FragmentActivity) {
        val builder = DialogBuilder().apply {
            mode = 0
            variant = 4
            hint = context.getString(R.string.kOSCVGEnterDeviceVerifyCode)
            title = context.getString(R.string.kOSCVGVerifyCodeTips)
            addEntry(
                context.getString(R.string.kOSCVGVerifyCode),
                "",
                context.getString(R.string.kOSCVGEnterDeviceVerifyCode)
            ) { editText: ClearEditText ->
                // Letters and digits only, at most 16 characters
                editText.addFilters(InputFilter.LengthFilter(16), InputFilter { source, start, end, _, _, _ ->
                    for (index in start until end) {
                        // Any character that is not a letter or digit rejects the whole inserted
                        // chunk rather than only that character. For example, pasting "ab-12"
                        // inserts nothing. Returning null keeps the input unchanged.
                        if (!Character.isLetter(source[index]) && !Character.isDigit(source[index])) {
                            return@InputFilter ""
                        }
                    }
                    null
                })
                // The code is masked, and long-press is turned off with a custom selection
                // callback so the field does not offer its normal selection actions.
                editText.transformationMethod = PasswordTransformationMethod.getInstance()
                editText.isLongClickable = false
                editText.customSelectionActionModeCallback = ActionModeCallback()
            }
            dismissListener = object : InputConfirmListener {
                override fun onClick(dialog: CommonDialog, vararg results: String) {
                    // Only a single-field result is handled; any other result count leaves the
                    // dialog open and does nothing.
                    if (results.size == 1) {
                        val input = results[0]
                        // Blank input shows a toast and keeps the dialog open so the user can
                        // retry.
                        if (input.isBlank()) {
                            ToastUtils.showToastRes(
                                context, R.string.kOSCVGPleaseEnterDeviceVerifyCode)
                        } else {
                            dialog.dismiss()
                            // Trims every leading and trailing character up to and including space
                            // before sending the code on as a manual entry.
                            goDeviceConfig(input.trim { it <= ' ' }, true)
                        }
                    }
                }
            }
            showPositive = false
            cancelable = true
            button = context.getString(R.string.kOSCVGOK)
        }
        // Shown with an empty fragment tag on the activity's support fragment manager.
        builder.buildCommonDialog().show(context.supportFragmentManager, "")
    }

    /**
     * Builds the model shared by both paths; only the verify code and isManualAdd differ between
     * scan and manual entry.
     */
    private fun goDeviceConfig(verifyCode: String, isManualAdd: Boolean) {
        val addDevice = AddDeviceModel().apply {
            this.deviceType = if (this@Axiom2NetConfig.isHybrid) HCCDeviceType.AX_HYBRID_PRO else
                HCCDeviceType.AX_PRO
            // Activation checking is turned off and network reconfiguration is flagged on, since
            // the device already exists.
            this.isNeedCheckActivate = false
            this.isReConfigNetwork = true
            this.serial = this@Axiom2NetConfig.deviceId
            this.verifyCode = verifyCode
            this.isManualAdd = isManualAdd
        }
        // The shared store receives the raw deviceType string from the constructor, while the
        // model above gets the HCCDeviceType chosen from isHybrid.
        AddDeviceStore.getInstance().deviceType = this.deviceType
        DeviceConfigActivity.start(activity, false, addDevice, 0, null, true)
    }
}
