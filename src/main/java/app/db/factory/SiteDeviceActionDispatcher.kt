/*
 * One class serves as both a dialog click callback and an error consumer, and the constructor used
 * decides which of the four untyped slots (first to fourth) holds which value. The kind 3
 * constructor packs a device subtype, site id, device id and activity, which onClick reads back.
 * It either gates the upgrade of an AX Pro or hybrid device, shows a permission request dialog, or
 * opens the upgrade screen. The kind 2 constructor packs a presenter, two texts and a callback,
 * which accept hands with the received Throwable to DeviceDetailPresenter.onRequestFailed.
 */
package app.db.factory

import androidx.fragment.app.FragmentActivity
import androidx.media3.common.util.Consumer
import app.callback.CallbackDispatcher
import app.log.Logger2
import app.util4.DeviceConfigCache
import app.wifi.ui.ActivityErrorHandler
import ezpm.aichat2.DispatchingFunction1
import ezpm.analytics.SiteHandoverAnalytics
import io.reactivex.functions.Consumer as ValueConsumer
import ezpm.devicedetail.DeviceDetailPresenter
import ezpm.dialog10.ClickCallback
import ezpm.dialog10.ClickCallback2
import ezpm.dialog10.DialogConfig
import ezpm.extdev.ActionDispatcher
import ezpm.util6.DeviceTypeUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.dialog.DeviceDetectResultDialog
import hik.business.os.convergence.feature.alarmhost.service.Axiom2ModelManager
import hik.business.os.convergence.feature.device.upgrade.DeviceUpgradeActivity
import hik.business.os.convergence.feature.manager.view.BusinessViewManager
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.pm.business.hppfoundation.device.SiteDeviceSubType
import java.io.Serializable
import java.util.function.BiConsumer

// Shared callback whose behaviour is selected by [kind].
class SiteDeviceActionDispatcher private constructor(
    val kind: Int,
    val first: Any?,
    val flag: Boolean,
    val second: Any?,
    val third: Serializable?,
    val fourth: Any?
) : ClickCallback2, Consumer<Any>, ValueConsumer<Any>, ClickCallback {

    /**
     * Slot layout for kind 2: presenter goes to first, primaryText to second, secondaryText to
     * third (a String is Serializable) and callback to fourth, which is the order accept casts
     * them back in.
     */
    constructor(
        presenter: DeviceDetailPresenter,
        flag: Boolean,
        primaryText: String,
        secondaryText: String,
        callback: BiConsumer<*, *>
    ) : this(
        2,
        presenter,
        flag,
        primaryText,
        secondaryText,
        callback
    )

    /**
     * Every kind is read with the kind 3 layout, so another layout reaching here fails its casts
     * with ClassCastException.
     */
    override fun onClick() {
        // The when has only an else branch, so kind is never consulted and every instance takes
        // this path.
        when (kind) {
            // Kind 0 (retry download) stands inline in HiMobilePlatformForAutoInstallDelegate.startDownloadApk's onRetryClick.
            else -> {
                val subType = first as SiteDeviceSubType
                val siteId = second as String
                val activity = fourth as FragmentActivity
                val deviceId = third as String
                // AX Pro and hybrid subtypes go through the upgrade check or the permission
                // dialog; every other subtype goes straight to the upgrade screen.
                if (DeviceTypeUtils.isAxProOrHybrid(subType)) {
                    Logger2.debug("jdoe", "升级过程添加结果页 deviceModel.siteId  $siteId")
                    // An empty siteId leaves Axiom2ModelManager.siteId holding whatever it held
                    // before.
                    if (siteId.isNotEmpty()) {
                        Axiom2ModelManager.siteId = siteId
                    }
                    // With flag true the upgrade is checked through armNotAllowUpgrade; with flag
                    // false the user is shown a dialog asking them to apply for permission.
                    if (flag) {
                        val dispatcher = ActionDispatcher(activity, 5)
                        // The cache's current key is switched to this device before
                        // armNotAllowUpgrade is called with the same id.
                        DeviceConfigCache.getInstance().currentKey = deviceId
                        // Whatever armNotAllowUpgrade passes to its lambda goes to a kind 18
                        // DispatchingFunction1 built around the activity and the kind 5 dispatcher
                        // created above.
                        BusinessViewManager.armNotAllowUpgrade(activity, deviceId) { DispatchingFunction1(18, activity, dispatcher).invoke(it) }
                    } else {
                        val ci = ActivityErrorHandler(activity, 1)
                        val title: String = activity.getString(R.string.kOSCVGToApplyForPermission)
                        val content: String = activity.getString(R.string.kOSCVGToApplyForPermissionTips)
                        val dialogInfo = DialogConfig().apply {
                            this.title = title
                            this.content = content
                            clickButtonText = activity.getString(R.string.kOSCVGToApply)
                            // The dialog shows a single Apply button.
                            showClickButton2 = false
                            // Pressing Apply runs a kind 25 CallbackDispatcher holding the device
                            // id, the activity and the kind 1 error handler ci.
                            actionCallback = CallbackDispatcher(25, deviceId, activity, ci)
                        }
                        DeviceDetectResultDialog().apply {
                            this.dialogInfo = dialogInfo
                        }.show(activity.supportFragmentManager, "")
                    }
                } else {
                    val deviceModel = RepositoryManager.getInstance().getSiteDeviceInfo(deviceId)
                    // If the repository has no model for deviceId, nothing is reported and no
                    // screen opens.
                    if (deviceModel != null) {
                        // The analytics entry is recorded with the device serial before the
                        // upgrade activity is launched.
                        SiteHandoverAnalytics.reportDeviceUpgradeEntry(7, deviceModel.deviceSerial)
                        DeviceUpgradeActivity.launchForUpgrade(activity, deviceModel, 100)
                    }
                }
            }
        }
    }

    // ListenerSet.Event (invoke): media3 DefaultAnalyticsCollector's own load-error lambda, merged here by R8; nothing in the program builds it

    /**
     * Every kind expects the kind 2 layout and a Throwable argument.
     */
    override fun accept(o: Any) {
        when (kind) {
            // kind 1: media3 MediaSourceEventListener.EventDispatcher's own load-error lambda, merged here by R8; nothing in the program builds it
            else -> {
                val presenter = first as DeviceDetailPresenter
                val primaryText = second as String
                val secondaryText = third as String
                val callback = fourth as BiConsumer<*, *>
                val error = o as Throwable
                // The flag and both texts are passed through unchanged along with the error.
                DeviceDetailPresenter.onRequestFailed(presenter, flag, primaryText, secondaryText, callback, error)
            }
        }
    }

    /**
     * Slot layout for kind 3: siteId is stored in second and deviceId in third, not in parameter
     * order, and onClick casts them back from those slots.
     */
    constructor(subType: SiteDeviceSubType, siteId: String, flag: Boolean, activity: FragmentActivity, deviceId: String) : this(
        3,
        subType,
        flag,
        siteId,
        deviceId,
        activity
    )

    /**
     * Takes kind last and the slots in a different order than the primary constructor, then
     * forwards them to it unchanged.
     */
    constructor(
        first: Any?,
        fourth: Any?,
        second: Any?,
        third: Serializable?,
        flag: Boolean,
        kind: Int
    ) : this(kind, first, flag, second, third, fourth)
}
