/*
 * Connects scanner events to the device-adding flow of one ScanAddDeviceActivity. onAction routes
 * toolbar actions: how-to notifies PageTracker, manual input opens ManualAddDeviceActivity with an
 * empty AddDeviceModel, and feedback and help are handed to ScanHelper. onScanResult first offers
 * the decoded text to ScanDispatcher and falls back to the activity's universalScan only when the
 * dispatcher declines it. The lifecycle, code-type, cancel and group-scan hooks are empty, so
 * those events have no effect here.
 */
package ezpm.scan2

import androidx.fragment.app.FragmentActivity
import app.log.Logger2
import hik.business.os.convergence.component.flurry.DevFunctionAnalysis
import ezpm.callbacks5.PageTracker
import ezpm.qrscan.ScanDispatcher
import hik.business.os.convergence.feature.device.add.manual.ManualAddDeviceActivity
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel
import hik.business.os.convergence.feature.device.add.scan.ScanAddDeviceActivity
import hik.common.os.hcc.qrcode.entity.Barcode
import hik.common.os.hcc.qrcode.entity.BarcodeFormat
import hik.common.os.scanqrcode.BarScanner
import hik.common.os.scanqrcode.ScanCallback
import hik.common.os.scanqrcode.type.ActionType
import hik.common.os.scanqrcode.type.EntryType
import hik.common.os.scanqrcode.type.ScanCodeType

class ScanAddDeviceCallback(@JvmField val scanActivity: ScanAddDeviceActivity) : ScanCallback {

    override fun onCreate(activity: FragmentActivity) {
    }

    override fun shouldInterceptByGlobalCallback(): Boolean {
        return false
    }

    override fun onAction(activity: FragmentActivity, entryType: EntryType, actionType: ActionType) {
        if (actionType == ActionType.HOW_TO) {
            PageTracker.notifyPageChanged(activity)
        } else if (actionType == ActionType.MANUAL_INPUT) {
            // If the activity has no universalScan, the manual-input action is ignored without any
            // feedback.
            val universalScan = scanActivity.universalScan ?: return
            // Request code 2 and the static resultCallback of ScanAddDeviceActivity are passed to
            // the manual page, with a model whose serial, verify code and type string start empty.
            ManualAddDeviceActivity.startForResult(
                universalScan.activity, 2, AddDeviceModel().apply {
                    serial = ""
                    verifyCode = ""
                    deviceTypeStr = ""
                    // storeId is read from ScanAddDeviceActivity's companion, not from
                    // scanActivity, so every instance shares the same value.
                    storeId = ScanAddDeviceActivity.storeId
                    addToHcc = universalScan.supportsUniversal
                    // addToHccDeviceInfo is set to null only when addToHcc is true; otherwise it
                    // keeps the model's default.
                    if (addToHcc) {
                        addToHccDeviceInfo = null
                    }
                    addType = 0
                }, ScanAddDeviceActivity.resultCallback
            )
        } else if (actionType == ActionType.FEEDBACK) {
            // Passes true to getRecentlyPicture, while ScanResultHandler passes no argument for
            // feedback and false for scan results.
            ScanHelper.sendScanFeedback(activity, BarScanner.getRecentlyPicture(true))
        } else if (actionType == ActionType.HELP || actionType == ActionType.SUPPORT) {
            // The entry is passed on by ordinal.
            ScanHelper.openScanHelp(activity, entryType.ordinal)
        }
    }

    override fun onScanCodeTypeChanged(scanCodeType: ScanCodeType) {
    }

    override fun onScanResult(entryType: EntryType, result: String, map: Map<String, String>?) {
        // dispatch returns true when it consumed the text, and only then is the activity skipped;
        // without a universalScan the result is dropped and not logged.
        if (!ScanDispatcher.dispatch(result, entryType, null)) {
            val universalScan = scanActivity.universalScan ?: return
            universalScan.activity.handleScanResult(result)
            Logger2.debug("ScanAddDeviceActivity", result)
        }
    }

    override fun onScanResults(entryType: EntryType, list: List<Barcode>?) {
        // Multi-barcode results are only reported to analytics here, and the list may be null.
        DevFunctionAnalysis.reportScanResults(list)
    }

    override fun onScanCanceled() {
    }

    override fun onGroupScanResult(
        entryType: EntryType?,
        initialEntryType: EntryType,
        barcodeFormat: BarcodeFormat,
        result: String,
        map: Map<String, String>?
    ) {
    }
}
