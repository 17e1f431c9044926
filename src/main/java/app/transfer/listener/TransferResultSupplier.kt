/*
 * Supplies values for the transfer result screen by type. Type 0 gives the TransResultModel from
 * the launching intent, type 1 gives its hcType extra, and any other type opens a Flutter page and
 * returns Unit.
 */
package app.transfer.listener

import android.os.Parcelable
import app.navigation.EntryProvider
import hik.business.os.convergence.feature.site.transfer.model.TransResultModel
import hik.business.os.convergence.feature.site.transfer.ui.TransferResultActivity

class TransferResultSupplier(
    private val activity: TransferResultActivity,
    private val type: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (type) {
            // Throws if the extra is missing (!!) or holds a different Parcelable.
            0 -> activity.intent.getParcelableExtra<Parcelable>("key_trans_data")!! as TransResultModel
            // Gives 0 when the intent is null or the extra is missing.
            1 -> activity.intent?.getIntExtra("hcType", 0) ?: 0
            else -> {
                EntryProvider.getFrameEntry().openFlutterPage(activity,
                    "free_ops_info_page", null)
                Unit
            }
        }
    }
}
