/*
 * Adds optional hooks for scan-type changes and cancellation, and an interception flag that
 * defaults to true.
 */
package hik.common.os.scanqrcode

import hik.common.os.scanqrcode.type.ScanCodeType

/**
 * description：扫码回调
 */
interface ScanCallback : BaseScanCallback {

	fun onScanCodeTypeChanged(scanCodeType: ScanCodeType) {
	}

    fun onScanCanceled() {
	}

    fun shouldInterceptByGlobalCallback(): Boolean = true
}
