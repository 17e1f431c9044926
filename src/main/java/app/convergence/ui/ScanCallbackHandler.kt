/*
 * Turns scanner events into replies on a ResponseCallback, each reply a map with a "result" string
 * and a "status" of 1 for a scan or 0 for a cancel. A single scan result goes to ScanDispatcher
 * first, and only when it declines does the handler reply and stop BarScanner. Help and support
 * actions and scan code type changes open help screens, and multi-code results are only reported
 * for analysis.
 */
package app.convergence.ui

import androidx.fragment.app.FragmentActivity
import app.torvarex.AppHelper
import app.jsbridge.ResponseCallback
import hik.business.os.convergence.component.flurry.DevFunctionAnalysis
import ezpm.qrscan.ScanDispatcher
import ezpm.scan2.ScanHelper
import hik.business.os.convergence.feature.manager.view.BusinessViewManager
import hik.business.os.convergence.feature.web.service.SupportServiceImpl
import hik.common.os.hcc.qrcode.entity.Barcode
import hik.common.os.hcc.qrcode.entity.BarcodeFormat
import hik.common.os.scanqrcode.BarScanner
import hik.common.os.scanqrcode.ScanCallback
import hik.common.os.scanqrcode.type.ActionType
import hik.common.os.scanqrcode.type.EntryType
import hik.common.os.scanqrcode.type.ScanCodeType

internal class ScanCallbackHandler(supportService: SupportServiceImpl, val callback: ResponseCallback) : ScanCallback {
    override fun onAction(activity: FragmentActivity, entryType: EntryType, actionType: ActionType) {
        when (actionType) {
            ActionType.HELP, ActionType.SUPPORT -> {
                // Passes the ordinal, so the value sent depends on the declaration order of
                // EntryType.
                ScanHelper.openScanHelp(activity, entryType.ordinal)
            }

            else -> {}
        }
    }

    override fun onCreate(activity: FragmentActivity) {
        super.onCreate(activity)
    }

    override fun onGroupScanResult(
        groupType: EntryType?,
        entryType: EntryType,
        format: BarcodeFormat,
        content: String,
        result: Map<String, String>?
    ) {
        super.onGroupScanResult(groupType, entryType, format, content, result)
    }

    override fun onScanCanceled() {
        val response =  mapOf("result" to "", "status" to 0)
        callback.invoke(response)
    }

    override fun onScanCodeTypeChanged(scanCodeType: ScanCodeType) {
        super.onScanCodeTypeChanged(scanCodeType)
        // With no current activity the help is skipped without notice.
        AppHelper.getInstance().getCurrentActivity()?.let {
            BusinessViewManager.showScanCodeHelp(it, scanCodeType)
        }
    }

    override fun onScanResult(entryType: EntryType, result: String, map: Map<String, String>?) {
        // True means the content was handled elsewhere, so no reply is sent and BarScanner.stop()
        // is not called here.
        if (ScanDispatcher.dispatch(result, entryType, null)) {
            return
        }
        var value = result
        // A non-empty map replaces the raw text. The map {"device_serial_no" to "123"} gives
        // "123", while a map without that key gives "" with status still 1.
        if (!map.isNullOrEmpty()) {
            value = map["device_serial_no"] as String? ?: ""
        }
        val response =  mapOf("result" to value, "status" to 1)
        callback.invoke(response)
        BarScanner.stop()
    }

    override fun onScanResults(entryType: EntryType, result: List<Barcode>?) {
        DevFunctionAnalysis.reportScanResults(result)
    }

    override fun shouldInterceptByGlobalCallback(): Boolean {
        return false
    }
}
