/*
 * Accepts codes that exactly match one fixed pattern, when the entry is permitted, and opens the
 * gift collection page. canHandle tests through handleScan without a callback.
 */
package hik.business.os.convergence.feature.device.add.qrcode.type

import ezpm.qrscan.QrCodeHandler

import android.graphics.Bitmap

import hik.business.os.convergence.ep.module.EntryHelper
import ezpm.scan2.ScanHelper
import hik.common.os.hcc.qrcode.entity.BarcodeFormat
import hik.common.os.scanqrcode.type.EntryType

class QrCodeGift : QrCodeHandler {

    override fun getEntry(): EntryType? {
        return EntryType.GIT_COLLECTION_WRITE_OFF
    }

    override fun canHandle(qrCode: String): Boolean {
        return handleScan(qrCode, null)
    }

    override fun handleScanResult(qrCode: String, barcodeImage: Bitmap?, fromLivePreview: Boolean, format: BarcodeFormat?): Boolean {
        return handleScan(qrCode) {
            EntryHelper.epFrameEntry.launchPage(qrCode, EntryType.GIT_COLLECTION_WRITE_OFF.ordinal, null)
        }
    }

    fun handleScan(qrCode: String, function: (() -> Unit)?): Boolean {
        val allowedList = ScanHelper.entryPermissions
        if (!ScanHelper.isEntryPermitted(EntryType.GIT_COLLECTION_WRITE_OFF)) {
            return false
        }

        // Whole-string match: the literal prefix and @, then exactly eight ASCII letters or
        // digits. Seven or nine characters, or trailing spaces, are rejected.
        if (Regex("^LPZT@[0-9A-Za-z]{8}$").matches(qrCode)) {
            function?.invoke()
            return true
        }
        return false
    }
}
