/*
 * Handles a completed add-device step: it logs a native site event, then either pops Flutter back
 * one level to the site page or opens the site detail for the model's store id. Two activities are
 * involved. The one stored at construction is used only for logging, while the one passed to
 * onActivity is used for navigation and for the log text.
 */
package app.flutter.callbacks

import androidx.fragment.app.FragmentActivity
import ezpm.util6.SiteDetailNavigator
import ezpm.lifecycle.ActivityCallback
import ezpm.util3.MiscUtils
import app.navigation.EntryProvider
import app.log.Logger2
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel
import hik.business.os.convergence.feature.flutter.service.CommonServiceImpl

class SiteJumpCallback(
    private val addDeviceModel: AddDeviceModel,
    private val activity: FragmentActivity,
    private val sessionId: Long,
    private val sessionTimestamp: Long,
    private val trackingEnabled: Boolean,
    private val sourceTag: String,
) : ActivityCallback {
    override fun onActivity(activity: FragmentActivity) {
        val ioScheduler = CommonServiceImpl.ioScheduler
        val simpleName = activity.javaClass.simpleName
        val identityHash = System.identityHashCode(activity)
        val isInSite = addDeviceModel.isInSite
        // The detail text is built from the activity's identity hash, its simple class name and
        // the inSite flag, with the flag's value appended last.
        val detail =
            MiscUtils.newBuilderParts(
                identityHash,
                "target=",
                simpleName,
                "#",
                " inSite=",
            ).append(isInSite).toString()

        // Logs against the activity stored at construction, not the onActivity parameter.
        CommonServiceImpl.logNativeEvent(
            this.activity,
            sessionId,
            sessionTimestamp,
            trackingEnabled,
            sourceTag,
            "native.siteEvent.process",
            detail,
        )
        // The early return keeps an in-site device from also opening the site detail page.
        if (addDeviceModel.isInSite) {
            EntryProvider.getNativeToFlutterEntry().popFlutterOneLevelToSitePage(null)
            return
        }

        // The message is a fixed string; the call in it is not run.
        Logger2.debug("CommonServiceImpl", "PageJumpUtil.goToSiteDetail(it, addDeviceModel.storeId)")
        val storeId = addDeviceModel.getStoreId()
        SiteDetailNavigator.openSiteDetailById(activity, storeId)
    }
}
