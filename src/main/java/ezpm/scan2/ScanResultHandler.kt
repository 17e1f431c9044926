/*
 * Acts as a global scan callback that routes decoded codes to QR handlers and falls back to a
 * scan-failed screen. onScanResult and onGroupScanResult each check that the current activity is a
 * live FragmentActivity and reject empty text with a toast. They then pause the scanner and try
 * ScanDispatcher.dispatch before using handler lists or a fixed per-entry choice. continueScan is
 * called only when no listed handler matches the entry or, in group mode, when nothing handled the
 * code and no activity exists. onAction maps toolbar actions to firmware, batch-query, manual-add,
 * feedback and help pages.
 */
package ezpm.scan2

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.guide.GuideDialogHandler
import ezpm.callbacks5.PageTracker
import app.common.AppHelpers
import app.torvarex.AppHelper
import hik.business.os.convergence.component.flurry.DevFunctionAnalysis
import ezpm.qrscan.DeviceQrVariant
import ezpm.qrscan.FirmwareQrHandler
import ezpm.qrscan.QrCodeHandler
import ezpm.qrscan.QrDispatchHandler
import ezpm.qrscan.ScanDispatcher
import app.strings.getViewModel
import app.strings.isActivityClass
import ezpm.util6.CommonUtils2
import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.ep.entry.viewmodel.MainViewModel
import hik.business.os.convergence.feature.device.add.manual.ManualAddDeviceActivity
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel
import hik.business.os.convergence.feature.device.add.scan.ScanFailedActivity
import hik.business.os.ep2.activity.MainFlutterActivity
import hik.common.os.hcc.qrcode.entity.Barcode
import hik.common.os.hcc.qrcode.entity.BarcodeFormat
import hik.common.os.scanqrcode.BarScanner
import hik.common.os.scanqrcode.BaseScanCallback
import hik.common.os.scanqrcode.type.ActionType
import hik.common.os.scanqrcode.type.EntryType
import hik.common.os.universalrouter.UniversalRouter

class ScanResultHandler : BaseScanCallback {
    override fun onAction(activity: FragmentActivity, entryType: EntryType, actionType: ActionType) {
        if (actionType == ActionType.HOW_TO) {
            PageTracker.notifyPageChanged(activity)
        } else if (actionType == ActionType.MANUAL_INPUT) {
            when (entryType) {
                // Firmware and batch-query entries open their own lookup pages instead of manual
                // device add.
                EntryType.QUERY_FIRMWARE_VERSION -> UniversalRouter.push(activity, "ep_firmware_home_page?entrance=4")
                EntryType.QUERY_DEVICE_BATCH -> ScanResultWebLauncher.startScanResultWeb(activity, AppHelpers.getDeviceQueryToolUrl(), "")
                else -> {
                    // Unlike ScanAddDeviceCallback, storeId is empty and no universal flags are
                    // set, and a GuideDialogHandler built with 1 and the activity receives the
                    // result.
                    ManualAddDeviceActivity.startForResult(activity, 2, AddDeviceModel().apply {
                        serial = ""
                        verifyCode = ""
                        deviceTypeStr = ""
                        storeId = ""
                        addType = 0
                    }, GuideDialogHandler(1, activity))
                }
            }
        } else if (actionType == ActionType.FEEDBACK) {
            ScanHelper.sendScanFeedback(activity, BarScanner.getRecentlyPicture())
        } else if (actionType == ActionType.HELP || actionType == ActionType.SUPPORT) {
            ScanHelper.openScanHelp(activity, entryType.ordinal)
        }
    }

    override fun onCreate(activity: FragmentActivity) {
        // Checks AppHelper's fragmentActivity, not the activity argument, against
        // MainFlutterActivity and throws IllegalArgumentException on a mismatch. If it is null,
        // nothing is refreshed.
        val fragmentActivity = AppHelper.getInstance().fragmentActivity
        if (fragmentActivity != null) {
            if (!isActivityClass(fragmentActivity, "activity", MainFlutterActivity::class.java)) {
                throw IllegalArgumentException("Parameter [activity] must be type of [" + MainFlutterActivity::class.java + "]")
            }
            fragmentActivity.getViewModel(MainViewModel::class.java)
                .refreshScanSceneList()
        }
    }

    override fun onScanResult(entryType: EntryType, result: String, data: Map<String, String>?) {
        val currentActivity = AppHelper.getInstance().currentActivity
        // Results that arrive with no usable activity are dropped before the scanner is paused.
        if (currentActivity == null || currentActivity.isFinishing || currentActivity !is FragmentActivity) {
            return
        }
        if (result.isEmpty()) {
            CommonUtils2.showToast(currentActivity, currentActivity.getString(R.string.kOSCVGInvalidScan))
            return
        }
        // Pausing happens before any handler runs, and on this path only the final no-match branch
        // resumes scanning.
        BarScanner.pauseScan()
        if (ScanDispatcher.dispatch(result, entryType, null)) {
            return
        }
        // Passes false to getRecentlyPicture, unlike the feedback path in ScanAddDeviceCallback,
        // which passes true.
        val picture = BarScanner.getRecentlyPicture(false)
        // Only the first handler whose entry equals entryType is tried. If it declines,
        // ScanFailedActivity opens with the raw text, and defaultHandlers are never consulted.
        for (handler: QrCodeHandler in ScanDispatcher.handlers) {
            if (handler.getEntry() == entryType) {
                if (handler.handleScanResult(result, picture, false, null)) {
                    return
                }
                val activity = AppHelper.getInstance().currentActivity
                if (activity != null) {
                    FlurryReporter.logSingleEntry(FlurryAnalysisEnum.SCAN_QR_RESULT, FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.UNRECOGNIZED)
                    val intent = Intent(activity, ScanFailedActivity::class.java)
                    intent.putExtra("data", result)
                    activity.startActivity(intent)
                    return
                }
                return
            }
        }
        // defaultHandlers are reached only when no handler in handlers matches the entry. The
        // first match either handles the code or leads to the failure page, and both outcomes
        // return without resuming the scan.
        for (handler: QrCodeHandler in ScanDispatcher.defaultHandlers) {
            if (handler.getEntry() == entryType) {
                if (!handler.handleScanResult(result, picture, false, null)) {
                    val activity = AppHelper.getInstance().currentActivity
                    if (activity != null) {
                        FlurryReporter.logSingleEntry(FlurryAnalysisEnum.SCAN_QR_RESULT, FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.UNRECOGNIZED)
                        val intent = Intent(activity, ScanFailedActivity::class.java)
                        intent.putExtra("data", result)
                        activity.startActivity(intent)
                    }
                    return
                }
                return
            }
        }
        // Reached only when neither list has a handler for this entry, so scanning resumes without
        // any message to the user.
        BarScanner.continueScan()
    }

    override fun onScanResults(entryType: EntryType, list: List<Barcode>?) {
        DevFunctionAnalysis.reportScanResults(list)
    }

    override fun onGroupScanResult(entryType: EntryType?, initialEntryType: EntryType, barcodeFormat: BarcodeFormat, result: String, data: Map<String, String>?) {
        var handled: Boolean
        val currentActivity = AppHelper.getInstance().currentActivity
        if (currentActivity == null || currentActivity.isFinishing || currentActivity !is FragmentActivity) {
            return
        }
        if (result.isEmpty()) {
            CommonUtils2.showToast(currentActivity, currentActivity.getString(R.string.kOSCVGInvalidScan))
            return
        }
        BarScanner.pauseScan()
        // With no resolved entry type, each handler is tried in order with the barcode format
        // until one accepts. If none accepts, the method returns silently and the scanner stays
        // paused.
        if (entryType == null) {
            val picture = BarScanner.getRecentlyPicture(false)
            for (handler: QrCodeHandler in ScanDispatcher.handlers) {
                if (handler.handleScanResult(result, picture, false, barcodeFormat)) {
                    return
                }
            }
            return
        }
        // The picture is fetched once and passed to dispatch as well, whereas onScanResult passes
        // null to dispatch.
        val picture2 = BarScanner.getRecentlyPicture(false)
        if (ScanDispatcher.dispatch(result, entryType, picture2)) {
            return
        }
        // Only four entry types have a fixed handler, and any other type counts as unhandled and
        // goes to the failure screen. Example: a MAINTENANCE scan goes to
        // DeviceQrVariant.MAINTENANCE along with its barcode format.
        handled = when (entryType) {
            EntryType.GET_POINT -> DeviceQrVariant.GET_POINT.handleScanResult(result, picture2, false, barcodeFormat)
            EntryType.QUERY_DEVICE_BATCH -> QrDispatchHandler.INSTANCE.handleScanResult(result, picture2, false, barcodeFormat)
            EntryType.QUERY_FIRMWARE_VERSION -> FirmwareQrHandler.handleScanResult(result, picture2, false, barcodeFormat)
            EntryType.MAINTENANCE -> DeviceQrVariant.MAINTENANCE.handleScanResult(result, picture2, false, barcodeFormat)
            else -> false
        }
        if (!handled) {
            val activity = AppHelper.getInstance().currentActivity
            if (activity != null) {
                FlurryReporter.logSingleEntry(FlurryAnalysisEnum.SCAN_QR_RESULT, FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.UNRECOGNIZED)
                val intent = Intent(activity, ScanFailedActivity::class.java)
                intent.putExtra("data", result)
                activity.startActivity(intent)
            } else {
                // With no activity to show the failure screen, scanning simply resumes.
                BarScanner.continueScan()
            }
        }
    }
}
