package app.flutter.callbacks

import android.content.Intent
import androidx.core.util.Supplier
import ezpm.activityresult.ActivityResultListener
import hik.business.os.convergence.feature.site.create.CreateSiteActivity
import hik.business.os.convergence.feature.site.transfer.model.toPair
import hik.business.os.convergence.feature.site.transfer.ui.SiteMyOrOtherActivity
import hik.business.os.convergence.feature.site.transfer.ui.TransferResultActivity
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer

/**
 * The adapters that screens and services hand to RxJava and to their dialogs, one object per
 * (target, kind).
 *
 * 6: the zipper of Single.zip, handing both values to the target Function2. 7, 8, 13 to 18: the
 * success and error consumers of a subscribe, handing the value to the target Function1.
 * 19: CreateSiteActivity's site-id scan result (request 349), handed back to the activity's own
 * onActivityResult. 20: SiteAllocationFragment's allocation choice for SiteMyOrOtherActivity.
 * 21: the (key, serial) pairs that TransferResultActivity offers in the claim dialog.
 */
class SiteCallbackAdapter(@JvmField val target: Any?, @JvmField val kind: Int) :
    Consumer<Any?>, BiFunction<Any?, Any?, Any?>, ActivityResultListener, Supplier<List<Pair<*, String>>> {

    override fun accept(value: Any?) {
        when (kind) {
            7, 8, 13, 14, 15, 16, 17, 18 -> (target as Function1<Any?, *>).invoke(value)
            else -> throw IllegalStateException("SiteCallbackAdapter kind $kind is no consumer")
        }
    }

    override fun apply(first: Any, second: Any): Any {
        when (kind) {
            6 -> return (target as Function2<Any?, Any?, Any>).invoke(first, second)
            else -> throw IllegalStateException("SiteCallbackAdapter kind $kind is no zipper")
        }
    }

    override fun onActivityResult2(requestCode: Int, resultCode: Int, data: Intent?) {
        when (kind) {
            19 -> (target as CreateSiteActivity).onActivityResult(requestCode, resultCode, data)
            else -> throw IllegalStateException("SiteCallbackAdapter kind $kind is no result listener")
        }
    }

    /**
     * The allocation mode picks which tenant list the model holds; the page is rebuilt from it.
     */
    fun refreshAutoAllocation(autoAllocation: Boolean) {
        when (kind) {
            20 -> {
                val activity = target as SiteMyOrOtherActivity
                activity.transferViewModel?.isAutoSiteAllocation = autoAllocation
                activity.refreshData()
            }
            else -> throw IllegalStateException("SiteCallbackAdapter kind $kind is no allocation listener")
        }
    }

    /**
     * The successfully transferred devices whose serial the presenter offers a package for, as
     * the result page lists them.
     */
    override fun get(): List<Pair<*, String>> {
        when (kind) {
            21 -> {
                val activity = target as TransferResultActivity
                val packageIdList = activity.presenter?.opsAddDeviceList ?: emptyList()
                return activity.transResultModel.successList
                    .filter { packageIdList.contains(it.serial) }.map { it.toPair() }
            }
            else -> throw IllegalStateException("SiteCallbackAdapter kind $kind is no supplier")
        }
    }
}
