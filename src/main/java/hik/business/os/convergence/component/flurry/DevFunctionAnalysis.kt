/*
 * Counts the codes found in one scan by type and sends the totals to FlurryReporter under
 * dev_function_analyze_event, using the scan_results key. WebConfigEntry only holds the pc and
 * mobile strings.
 */
package hik.business.os.convergence.component.flurry

import hik.common.os.hcc.qrcode.entity.Barcode

/**
 * 开发功能使用情况
 */
object DevFunctionAnalysis {
    @JvmStatic
    fun reportScanResults(barCodes: List<Barcode>?) {
        // A null or empty list returns early, so no event is sent for a scan that found nothing.
        if (null == barCodes || barCodes.isEmpty()) {
            return
        }
        // Codes with isTwoD set count as qr, and all the others count as bar. For example, five
        // codes with two that are 2D give "qr:2,bar:3".
        val dmwCount = barCodes.count { it.isTwoD }
        val barCount = barCodes.size - dmwCount
        FlurryReporter.logEvent(
            "dev_function_analyze_event",
            hashMapOf(
                Key.SCAN_RESULTS.key to """qr:$dmwCount,bar:$barCount"""
            )
        )
    }

    //统计Key
    enum class Key(val key: String, val description: String? = null) {
        SCAN_RESULTS(
            "scan_results",
            "扫扫码页面扫到的所有码统计"
        )
        ;
    }

    // The device_web_config_entry parameter: the web configuration page that was opened
    enum class WebConfigEntry(val value: String) {
        PC("pc"),
        Mobile("mobile")
    }
}
