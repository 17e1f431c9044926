/*
 * Routes every scanner event to a single callback, which it picks again on each call. It uses the
 * scan activity's own callback when one exists and does not ask to be intercepted; otherwise it
 * uses the global callback on BarScanner. All four overrides repeat the same selection and then
 * forward their arguments unchanged, so changing the rule means editing each of them.
 */
package hik.common.os.scanqrcode.dispatch

import androidx.fragment.app.FragmentActivity

import hik.common.os.hcc.qrcode.entity.Barcode
import hik.common.os.hcc.qrcode.entity.BarcodeFormat
import hik.common.os.scanqrcode.BarScanner
import hik.common.os.scanqrcode.BaseScanCallback
import hik.common.os.scanqrcode.type.ActionType
import hik.common.os.scanqrcode.type.EntryType

/**
 *  File: ScanCallbackDispatcher.kt
 *  Description : 扫码结果回调分发管理器
 */

internal object ScanCallbackDispatcher : BaseScanCallback {
    override fun onAction(
        activity: FragmentActivity,
        entryType: EntryType,
        actionType: ActionType
    ) {
        // 优先检查是否有指定Activity的回调，有则优先分发到Activity回调
        val callback: BaseScanCallback?
        if (BarScanner.scanActivity?.get()?.getScanCallback()?.shouldInterceptByGlobalCallback() == false) {
            callback = BarScanner.scanActivity?.get()?.getScanCallback()
        } else {
            // 没有指定Activity的回调，则分发到全局回调
            callback = BarScanner.globalScanCallback
        }
        // Either candidate may be null, and in that case the event is dropped silently.
        callback?.onAction(activity, entryType, actionType)
    }

    /**
     * Uses the same selection rule as onAction; continuousEntryType may be null and is passed
     * through as is.
     */
    override fun onGroupScanResult(
        continuousEntryType: EntryType?,
        initialEntryType: EntryType,
        barcodeFormat: BarcodeFormat,
        result: String,
        resultMap: Map<String, String>?
    ) {
        val callback: BaseScanCallback?
        // 优先检查是否有指定Activity的回调，有则优先分发到Activity回调
        if (BarScanner.scanActivity?.get()?.getScanCallback()?.shouldInterceptByGlobalCallback() == false) {
            callback = BarScanner.scanActivity?.get()?.getScanCallback()
        } else {
            // 没有指定Activity的回调，则分发到全局回调
            callback = BarScanner.globalScanCallback
        }
        callback?.onGroupScanResult(continuousEntryType,
            initialEntryType,
            barcodeFormat,
            result,
            resultMap)
    }

    override fun onScanResult(
        entryType: EntryType,
        result: String,
        resultMap: Map<String, String>?
    ) {
        val callback: BaseScanCallback?
        // 优先检查是否有指定Activity的回调，有则优先分发到Activity回调
        if (BarScanner.scanActivity?.get()?.getScanCallback()?.shouldInterceptByGlobalCallback() == false) {
            callback = BarScanner.scanActivity?.get()?.getScanCallback()
        } else {
            // 没有指定Activity的回调，则分发到全局回调
            callback = BarScanner.globalScanCallback
        }
        callback?.onScanResult(entryType, result, resultMap)
    }

    /**
     * barcodes may be null and is forwarded without a check, so the chosen callback must handle a
     * null or empty list.
     */
    override fun onScanResults(entryType: EntryType, barcodes: List<Barcode>?) {
        val callback: BaseScanCallback?
        // 优先检查是否有指定Activity的回调，有则优先分发到Activity回调
        if (BarScanner.scanActivity?.get()?.getScanCallback()?.shouldInterceptByGlobalCallback() == false) {
            callback = BarScanner.scanActivity?.get()?.getScanCallback()
        } else {
            // 没有指定Activity的回调，则分发到全局回调
            callback = BarScanner.globalScanCallback
        }
        callback?.onScanResults(entryType, barcodes)
    }
}
