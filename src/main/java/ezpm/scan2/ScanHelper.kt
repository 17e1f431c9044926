/*
 * Provides static helpers that the scan callbacks share for the help and feedback actions.
 * openScanHelp maps an entry ordinal to help-document type numbers through getEntryTypes, then
 * pushes a route whose query is the JSON of those numbers plus the shared entryPermissions map.
 * sendScanFeedback uses the account's installer info to choose between a Flutter suggestion page
 * carrying a size-capped Base64 JPEG and the native FeedbackActivity. entryPermissions is a
 * mutable static map keyed by EntryType ordinal, so its entries must be filled before help opens
 * for them to appear in the route.
 */
package ezpm.scan2

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.util.Base64
import app.navigation.EntryProvider
import ezpm.util6.GsonUtils
import hik.business.os.convergence.feature.me.feedback.FeedbackActivity
import hik.business.os.convergence.feature.me.feedback.FeedbackType
import hik.business.os.convergence.model.AccountModelServiceImpl
import hik.common.os.scanqrcode.BarScanner
import hik.common.os.scanqrcode.type.EntryType
import hik.common.os.universalrouter.UniversalRouter
import java.io.ByteArrayOutputStream
import kotlin.math.roundToInt

abstract class ScanHelper {

    companion object {

        /**
         * Not synchronized; any ordinal missing from the map reads as not permitted in
         * isEntryPermitted.
         */
        @JvmField
        val entryPermissions = HashMap<Int, Boolean>()

        @JvmStatic
        fun openScanHelp(activity: Activity, ordinal: Int) {
            val params = mutableMapOf<Any, Any>(
                "permissions" to entryPermissions
            )
            var types: ArrayList<Int>? = null
            // In group scan only the first type is sent, as firstShowType, and types stays null.
            // Otherwise the whole list is sent. Example: MORE gives [0, 3, 5], so group scan sends
            // firstShowType 0 and normal scan sends types [0, 3, 5].
            if (BarScanner.isGroupScan()){
                getEntryTypes(ordinal)?.let {
                    if (it.isNotEmpty())
                        params["firstShowType"] = it.first()
                }
            }else{
                // For GROUP getEntryTypes returns null, so no types key is written on this path
                // either.
                types = getEntryTypes(ordinal)
            }
            if (types != null)
                params["types"] = types
            // The JSON object is appended directly after the question mark, with no URL encoding.
            val parmString = "scan_help_doc_route?" + GsonUtils.GSON.toJson(params)
            UniversalRouter.push(activity, parmString, null, null)
        }

        @JvmStatic
        fun getEntryTypes(ordinal: Int): ArrayList<Int>?{
            if (ordinal == EntryType.ADD_DEVICE.ordinal)
                return arrayListOf(0)
            else if (ordinal == EntryType.HC_SITE.ordinal)
                return arrayListOf(3)
            else if (ordinal == EntryType.MORE.ordinal)
                return arrayListOf(0, 3, 5)
            else if (ordinal == EntryType.GIT_COLLECTION_WRITE_OFF.ordinal)
                return arrayListOf(2)
            else if (ordinal == EntryType.GET_POINT.ordinal)
                return arrayListOf(1)
            else if (ordinal == EntryType.RESETPASSWORD.ordinal)
                return arrayListOf(4)
            else if (ordinal == EntryType.GROUP.ordinal)
                return null

            return arrayListOf(5)
        }

        @JvmStatic
        fun isEntryPermitted(entryType: EntryType): Boolean {
            return entryPermissions[entryType.ordinal] ?: false
        }

        @JvmStatic
        fun sendScanFeedback(activity: Activity, bitmap: Bitmap?) {
            val installerInfo = AccountModelServiceImpl.accountModel.installerInfo
            // Both flags must be true for the Flutter suggestion page; otherwise the native
            // feedback screen opens.
            if (installerInfo.isSupportEP && installerInfo.isOneHikId) {
                var param: Map<String, String>? = null
                if (bitmap != null) {
                    var maxSize = 100_000
                    var quality = 80
                    // Lower the JPEG quality until the Base64 image fits under the size limit
                    while (true) {
                        val stream = ByteArrayOutputStream()
                        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
                        val data = Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP)
                        // The limit applies to the byte length of the Base64 text, which is about
                        // 4/3 of the JPEG size.
                        val byteSize = data.toByteArray().size
                        if (byteSize < maxSize) {
                            param = mapOf("image" to data)
                            break
                        }
                        // Quality 0 is tried once, and if it still exceeds the limit the loop ends
                        // with param left null.
                        if (quality == 0) break
                        // The next quality scales the current one by limit/size with a 5% margin,
                        // but always drops by at least one. Example: quality 80 giving 160,000
                        // bytes yields 80 × 0.95 × 100000 / 160000 = 47.5, which rounds to 48.
                        quality = (quality * 0.95 * maxSize / byteSize).roundToInt().coerceAtMost(quality - 1)
                    }
                }
                // Without a bitmap, or if no quality fits, param stays null and the page opens with no image.
                EntryProvider.getFrameEntry().openFlutterPage(activity, "ep_scan_suggestion", param)
            } else {
                val previewBitmap = FeedbackActivity.previewBitmap
                val intent = Intent(activity, FeedbackActivity::class.java)
                intent.putExtra("from_scan", true)
                intent.putExtra("type", FeedbackType.OTHER.getType())
                // The bitmap, which may be null, is handed over through a static field on
                // FeedbackActivity rather than the intent, so it has to be set before
                // startActivity.
                FeedbackActivity.previewBitmap = bitmap
                activity.startActivity(intent)
            }
        }

    }

}
