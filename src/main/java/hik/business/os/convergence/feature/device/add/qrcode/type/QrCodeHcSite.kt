/*
 * Extracts a site ID from scanned codes and opens the create-site page to add that existing site.
 * handleScan accepts either a flagged code whose part after the first colon is the ID, or a bare
 * ten-character alphanumeric code. canHandle calls it without a callback. handleScanResult's
 * callback checks the user's role, reports analytics, presets CreateSiteActivity's static fields
 * and stops the scanner.
 */
package hik.business.os.convergence.feature.device.add.qrcode.type

import ezpm.qrscan.QrCodeHandler

import android.content.Intent
import android.graphics.Bitmap

import app.torvarex.AppHelper as AppActivityManager
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.feature.manager.view.BusinessViewManager
import hik.business.os.convergence.feature.site.create.CreateSiteActivity
import ezpm.callbacks7.AppCallbacks as CreateSiteCallback
import hik.business.os.convergence.feature.site.create.constant.AddSiteType
import hik.common.os.hcc.qrcode.entity.BarcodeFormat
import hik.common.os.scanqrcode.BarScanner
import hik.common.os.scanqrcode.type.EntryType

class QrCodeHcSite : QrCodeHandler {

    override fun getEntry(): EntryType {
        return EntryType.HC_SITE
    }

    override fun handleScanResult(qrCode: String, barcodeImage: Bitmap?, fromLivePreview: Boolean, format: BarcodeFormat?): Boolean {
        // The result comes from parsing alone, so a non-installer or a missing current activity
        // still returns true after the callback returns early.
        return handleScan(qrCode) { siteId ->
            val currentActivity = AppActivityManager.getInstance().currentActivity ?: return@handleScan

            // When the interceptor returns true, the scanner resumes instead of stopping, and no
            // page or event follows.
            if (BusinessViewManager.interceptNotInstaller(currentActivity)) {
                BarScanner.continueScan()
                return@handleScan
            }

            FlurryReporter.logEvent(FlurryAnalysisEnum.SCAN_SITE_ID_FUNCTION)
            // Parameters reach CreateSiteActivity through static fields, so they are set before it
            // is started.
            // (`dialogTask = BaseDialogTask()` of another version of CreateSiteActivity) The
            // created site is reported through the page's listener, as the scanned-site branch of
            // app.dispatch7.ActionDispatcher sets it for the same start.
            CreateSiteActivity.createSiteCallback = CreateSiteCallback(10)
            CreateSiteActivity.presetSiteId = siteId
            CreateSiteActivity.addSiteType = AddSiteType.Add_Exit_Site
            currentActivity.startActivity(Intent(currentActivity, CreateSiteActivity::class.java))
            FlurryReporter.logEventWithParam(FlurryAnalysisEnum.SCAN_QR_RESULT, FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.SITE_ID)
            BarScanner.stop()
        }
    }

    override fun canHandle(qrCode: String): Boolean {
        return handleScan(qrCode, null)
    }

    fun handleScan(qrCode: String, function: ((siteId: String) -> Unit)?): Boolean {
        val siteQrCodeNeedSplit = ":"
        val flag = "BindExsitingSite"

        var siteStr = ""

        // Any colon selects this branch, so a code with a colon but without the flag is rejected
        // even at ten characters. flag:ABC yields ABC, flag:ABC:D also yields ABC, and flag:
        // yields an empty ID and false.
        if (qrCode.contains(siteQrCodeNeedSplit)) {
            val arrayStr = qrCode.split(siteQrCodeNeedSplit)
            if (arrayStr[0] == flag) {
                 siteStr = arrayStr[1]
            }
        } else if (qrCode.length == 10) {
            val regex = "[a-zA-Z0-9]+"
            if (qrCode.matches(regex.toRegex())) {
                siteStr = qrCode
            }
        }

        if (!siteStr.isNullOrEmpty()) {
            function?.invoke(siteStr)
            return true
        }
        return false
    }
}
