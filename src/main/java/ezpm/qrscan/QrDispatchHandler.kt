/*
 * Chooses among four QR flows by kind: 0 checks a device code and opens a web query tool, 1 reads
 * DPP register links, 2 reads site-binding codes, and 3 or higher reads password-reset codes. For
 * kinds 1 to 3, canHandle and handleScanResult call the same static helper, passing a null action
 * to only test and a real action to perform it. Kind 0 stores its parse in the companion's
 * lastModel, which all instances share.
 */
package ezpm.qrscan

import android.content.res.Resources
import android.graphics.Bitmap
import action.dispatch.ComposerActionLambda
import app.torvarex.AppHelper
import ezpm.callbacks.SwitchFunction2
import app.dispatch7.ActionDispatcher
import ezpm.scan2.ScanHelper
import ezpm.scan2.ScanResultWebLauncher
import ezpm.navigation.UrlRouter
import app.common.AppHelpers.getDeviceQueryToolUrl
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.device.add.model.ScanQrCodeModel
import hik.business.os.convergence.model.bean.param.BindDppParam
import hik.common.os.hcc.qrcode.entity.BarcodeFormat
import hik.common.os.scanqrcode.BarScanner
import hik.common.os.scanqrcode.type.EntryType

/**
 * QR scan handler whose behaviour is picked by [kind]: batch device query, DPP binding,
 * site binding or password reset.
 */
class QrDispatchHandler(val kind: Int) : QrCodeHandler {

    override fun handleScanResult(qrCode: String, bitmap: Bitmap?, skipParse: Boolean, format: BarcodeFormat?): Boolean {
        return when (kind) {
            0 -> { // QUERY_DEVICE_BATCH
                val serial = if (skipParse) qrCode
                else {
                    if (!canHandle(qrCode)) return false
                    lastModel?.serial
                }
                // The serial only gates the launch, and the raw scanned code is what reaches the
                // web page. The method returns true even when no activity is current.
                if (serial.isNullOrEmpty()) return false
                val activity = AppHelper.getInstance().currentActivity
                if (activity != null) ScanResultWebLauncher.startScanResultWeb(activity, UrlRouter.addLanguage(getDeviceQueryToolUrl()), qrCode)
                true
            }
            1 -> handleDppBindUrl(qrCode, action = ComposerActionLambda(qrCode, 27)) // DPP_BIND
            2 -> handleSiteBinding(qrCode, ActionDispatcher(20))                     // HC_SITE
            else -> handleResetPasswordCode(qrCode, SwitchFunction2(qrCode, 15))     // RESETPASSWORD
        }
    }

    override fun canHandle(qrCode: String): Boolean = when (kind) {
        // Same parse as the device handlers, but the model goes to the shared companion field.
        0 -> { val parsed = BarScanner.parseCode(qrCode); val serial = parsed?.get("device_serial_no") ?: ""
               val verify = parsed?.get("device_verify_code") ?: ""; val type = parsed?.get("device_type")
               val ok = BarScanner.isDeviceSerialValid(serial)
               lastModel = if (ok) ScanQrCodeModel(serial, verify, type) else null
               ok }
        1 -> handleDppBindUrl(qrCode, null)
        2 -> handleSiteBinding(qrCode, null)
        else -> handleResetPasswordCode(qrCode, null)
    }

    override fun getEntry(): EntryType? = when (kind) {
        0 -> EntryType.QUERY_DEVICE_BATCH
        1 -> EntryType.DPP_BIND
        2 -> EntryType.HC_SITE
        else -> EntryType.RESETPASSWORD
    }

    companion object {
        /** Model parsed by the last successful [canHandle] of the batch device query handler. */
        @JvmField
        var lastModel: ScanQrCodeModel? = null

        @JvmField
        val INSTANCE = QrDispatchHandler(0)

        /** DPP_BIND register URLs on the cached cloud host or its counterpart host. */
        @JvmStatic
        fun handleDppBindUrl(
            qrCode: String,
            action: ComposerActionLambda?,
        ): Boolean {
            if (!ScanHelper.isEntryPermitted(EntryType.DPP_BIND)) return false
            val cloudCacheUrl = CloudRetrofitClient.getInstance().getCacheUrl()!!
            val variantUrl = when {
                cloudCacheUrl.contains(".alpha-cloud.example/") -> cloudCacheUrl.replace(".alpha-cloud.example/", ".beta-cloud.example/")
                cloudCacheUrl.contains(".beta-cloud.example/") -> cloudCacheUrl.replace(".beta-cloud.example/", ".alpha-cloud.example/")
                cloudCacheUrl.startsWith("https://gamma-cloud.example/") || cloudCacheUrl.startsWith("https://gamma-cloud.example/") ->
                    "https://gamma-cloud.example/"
                else -> cloudCacheUrl
            }
            var paramStrList = listOf<String>()
            // Only the text after the register marker is used, and it must hold exactly three
            // &-separated pairs.
            if (qrCode.startsWith(cloudCacheUrl + "#/register?") || qrCode.startsWith(variantUrl + "#/register?")) {
                val paramStr = qrCode.split("#/register?")
                if (paramStr.size > 1 && paramStr[1].isNotEmpty()) paramStrList = paramStr[1].split("&")
            }
            // Pairs must come in the order inviteAccount, accountType, country. For example,
            // ...#/register?inviteAccount=user1&accountType=1&country=86 yields
            // BindDppParam(user1, 86, 1). A value containing = fails the check, and a non-numeric
            // type or country is caught and also ends in false.
            if (paramStrList.size == 3) {
                try {
                    val accountPair = paramStrList[0].split("="); if (accountPair.size != 2 || accountPair[0] != "inviteAccount") return false
                    val inviteAccount = accountPair[1]
                    val typePair = paramStrList[1].split("="); if (typePair.size != 2 || typePair[0] != "accountType") return false
                    val accountType = typePair[1].toInt()
                    val countryPair = paramStrList[2].split("="); if (countryPair.size != 2 || countryPair[0] != "country") return false
                    val country = countryPair[1].toInt()
                    // With a null action this only validates, which is how canHandle uses it.
                    action?.invoke(BindDppParam(inviteAccount, country, accountType))
                    return true
                } catch (e: java.lang.NumberFormatException) { e.printStackTrace() }
                catch (e: Resources.NotFoundException) { e.printStackTrace() }
            }
            return false
        }

        /** RESETPASSWORD: codes recognised by their prefix. */
        @JvmStatic
        fun handleResetPasswordCode(
            qrCode: String,
            switchAction: SwitchFunction2?,
        ): Boolean {
            // Any of the three prefixes is accepted, and the action always receives the same two
            // fixed strings whichever prefix matched.
            return if (qrCode.startsWith("GolbOA") || qrCode.startsWith("GolbOB") || qrCode.startsWith("BgAA")) {
                switchAction?.invoke("GolbOA", "GolbOB"); true
            } else false
        }

        /** HC_SITE: `BindExsitingSite:<code>` or a bare 10-character alphanumeric code. */
        @JvmStatic
        fun handleSiteBinding(qrCode: String, dispatchAction: ActionDispatcher?): Boolean {
            // With a colon, only the segment after the first colon is kept, for example
            // BindExsitingSite:AB12CD gives AB12CD. Any other first segment gives an empty result.
            // Without a colon, the code must be exactly 10 letters or digits.
            val result = if (qrCode.contains(":")) {
                qrCode.split(":").let { if ("BindExsitingSite" == it[0]) it[1] else "" }
            } else if (qrCode.length == 10) {
                if (qrCode.matches("[a-zA-Z0-9]+".toRegex())) qrCode else ""
            } else ""
            // An empty result, including one from a trailing colon, returns false and dispatches
            // nothing.
            return if (result.isNotEmpty()) { dispatchAction?.invoke(result); true } else false
        }
    }
}
