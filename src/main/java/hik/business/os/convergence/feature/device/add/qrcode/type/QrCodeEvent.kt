/*
 * Sends any code containing the event-detail marker to the marketing activity page, once the entry
 * is permitted. canHandle and handleScanResult share handleScan; canHandle passes no callback, so
 * only the boolean is computed.
 */
package hik.business.os.convergence.feature.device.add.qrcode.type

import ezpm.qrscan.QrCodeHandler

import android.graphics.Bitmap

import hik.business.os.convergence.ep.module.EntryHelper
import ezpm.scan2.ScanHelper
import hik.common.os.hcc.qrcode.entity.BarcodeFormat
import hik.common.os.scanqrcode.type.EntryType

class QrCodeEvent : QrCodeHandler {

    override fun getEntry(): EntryType? {
        return EntryType.MARKETING_ACTIVITIES
    }

    override fun canHandle(qrCode: String): Boolean {
        return handleScan(qrCode, null)
    }

    override fun handleScanResult(qrCode: String, barcodeImage: Bitmap?, fromLivePreview: Boolean, format: BarcodeFormat?): Boolean {
        return handleScan(qrCode) {
            EntryHelper.epFrameEntry.launchPage(qrCode, EntryType.MARKETING_ACTIVITIES.ordinal, null)
        }
    }

    /**
     * Permission is checked first, then a plain substring test, so the marker may sit anywhere in
     * the code. The callback runs only when both pass.
     */
    fun handleScan(qrCode: String, function: (() -> Unit)?): Boolean {
        val allowedList = ScanHelper.entryPermissions
        if (!ScanHelper.isEntryPermitted(EntryType.MARKETING_ACTIVITIES)) {
            return false
        }

        if (qrCode.contains(MARKETING_ACTIVITIES_PARAMS_FLAG)) {
            function?.invoke()
            return true
        }
        return false
    }

    companion object {
        private const val MARKETING_ACTIVITIES_PARAMS_FLAG = "ep_event_detail"
    }
}
