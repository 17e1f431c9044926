/*
 * Routes a click on the device detail screen to one of many actions, chosen by the integer action
 * code given at construction, so one listener class serves many buttons of DeviceDetailActivity.
 * Most codes forward to activity methods, static helpers or config page routes. A few build
 * dialogs, start activities or open Flutter pages with parameters taken from activity.deviceModel.
 * Code 14 branches the most, checking remote maintenance state, upgrade status and device kind in
 * turn. Its asynchronous paths, like code 21's, run work on the io scheduler, deliver on the main
 * thread and are bound to the activity through bindAutoDispose.
 */
package ezpm.devicedetail2

import android.content.Intent
import android.text.TextUtils
import android.view.View

import ezpm.extdev.ActionDispatcher
import ezpm.callbacks.ZeroArgDispatch
import hik.business.os.convergence.feature.site.detail.DeviceItemClickDelegate
import ezpm.devicesetup.DeviceTaskHandler
import ezpm.devicesetup.DispatchFunction
import ezpm.util6.DeviceTypeUtils
import ezpm.util6.createPromptDialog
import ezpm.dialog10.AlertBuilder
import ezpm.dialog10.DialogBuilder
import app.dispatch12.CallbackDispatcher
import app.navigation.EntryProvider
import app.wifi.ui.ActivityErrorHandler
import app.login.server.TinkDispatchAdapter
import ezpm.analytics.SiteHandoverAnalytics
import app.support.SupportRouteHandler
import io.reactivex.Observable
import app.callbacks3.DispatchCallback
import io.reactivex.schedulers.Schedulers
import app.log.StringFormatter
import io.reactivex.android.schedulers.AndroidSchedulers
import app.util4.DeviceConfigCache

import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.isapi.ISAPIRetrofitClient
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity
import hik.business.os.convergence.feature.device.detail.DeviceTypeSelectActivity
import hik.business.os.convergence.feature.device.detail.ProxyOfflineDialogFragment
import hik.business.os.convergence.feature.device.upgrade.DeviceUpgradeActivity
import hik.business.os.convergence.feature.manager.view.BusinessViewManager
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.business.os.convergence.feature.site.model.DeviceUpgradeModel
import hik.business.os.convergence.model.repository.SiteDataManager
import hik.common.os.commonwidget.type.DialogType

import java.util.Collections
import java.util.HashMap

/**
 * Holds the activity whose state and methods every branch uses, and the action code that picks the
 * branch; the code is fixed per instance, so each clickable view needs its own listener built with
 * its own code.
 */
class DeviceDetailClickListener(
    val activity: DeviceDetailActivity,
    val action: Int
) : View.OnClickListener {
    /**
     * The clicked view is ignored and only action decides what runs. Many branches dereference
     * activity.deviceModel with !!, so they throw if the device model is still null when the click
     * arrives.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // The dialog fragment is created once and kept on the activity, so later clicks
                // reuse the same instance and the texts set below carry over from one show to the
                // next.
                if (activity.proxyOfflineDialog == null) {
                    activity.proxyOfflineDialog = ProxyOfflineDialogFragment()
                }
                val proxyOfflineDialogFragment = activity.proxyOfflineDialog!!
                val supportFragmentManager = activity.supportFragmentManager
                val deviceModel = activity.deviceModel!!
                // Only proxy statuses 1, 2 and 3 set texts; any other status shows the dialog with
                // whatever title and tip ids the reused fragment already holds.
                when (deviceModel.proxyStatus) {
                    1 -> {
                        proxyOfflineDialogFragment.titleResId = R.string.kOSCVGProxyOfflineReason1
                        proxyOfflineDialogFragment.tipResId = R.string.kOSCVGProxyOfflineTip1
                    }
                    2 -> {
                        proxyOfflineDialogFragment.titleResId = R.string.kOSCVGProxyOfflineReason2
                        proxyOfflineDialogFragment.tipResId = R.string.kOSCVGProxyOfflineTip2
                    }
                    3 -> {
                        proxyOfflineDialogFragment.titleResId = R.string.kOSCVGProxyOfflineReason3
                        proxyOfflineDialogFragment.tipResId = R.string.kOSCVGProxyOfflineTip3
                    }
                }
                proxyOfflineDialogFragment.show(supportFragmentManager)
            }
            1 -> {
                // The device is handed over through a static field of the target activity rather
                // than the intent, so it must be assigned before the launch; 101 is the request
                // code the result comes back with.
                DeviceTypeSelectActivity.selectedSiteDevice = activity.deviceModel
                val intent = Intent(activity, DeviceTypeSelectActivity::class.java)
                activity.startActivityForResult(intent, 101)
            }
            2 -> {
                DeviceDetailActivity.launchHostUpgradeFlutter(activity)
            }
            3 -> {
                activity.onBackPressed()
            }
            4 -> {
                // Codes 4 to 8, 19, 22, 23 and the non-amplifier case of 21 differ only in the
                // route path passed to openDeviceConfigByUrl.
                activity.openDeviceConfigByUrl("/config/index")
            }
            5 -> {
                activity.openDeviceConfigByUrl("/config/VLANManage")
            }
            6 -> {
                activity.openDeviceConfigByUrl("/config/network/networkMonitoring/cableTester")
            }
            7 -> {
                activity.openDeviceConfigByUrl("/config/energyManage/batteryOverview")
            }
            8 -> {
                activity.openDeviceConfigByUrl("/config/system/systemSetting/securityLogManagement")
            }
            9 -> {
                // Codes 9 and 16 run the same log upload.
                activity.uploadDeviceLog()
            }
            10 -> {
                DeviceDetailActivity.disableDevOps(activity)
            }
            11 -> {
                DeviceDetailActivity.onDevOpsRenewClick(activity)
            }
            12 -> {
                DeviceDetailActivity.refreshDetail(activity)
            }
            13 -> {
                activity.openDevOpsFlow()
            }
            14 -> {
                // The site is looked up and cast before any branch is chosen, so siteId must be
                // set and map to a SiteModel even when the click ends in the upgrade path.
                val siteModel = SiteDataManager.get(activity.siteId!!) as SiteModel
                // showConfirm1 ends up true only when remote maintenance is off and the device is
                // not cloud-supported; for example maintenance off with flag10 false gives true,
                // while maintenance on or flag10 true leaves it false.
                var showConfirm1 = false
                val flag10 = DeviceDetailActivity.isCloudSupportedDevice(activity.deviceModel!!)
                if (!activity.deviceModel!!.isEnableRemoteMaintenance()) {
                    if (!flag10) {
                        showConfirm1 = true
                    }
                }
                val flag11 = LoginServer.getInstance().isRemoteMaintenancePro()
                // Pro activation is needed only when all five conditions hold; a solar device
                // counts only on a team site, and a cloud-supported device never needs it.
                val needProActivation = activity.deviceModel!!.needRemoteMaintenancePro() &&
                    !activity.deviceModel!!.isDevops() &&
                    !activity.deviceModel!!.isEnableRemoteMaintenance() &&
                    (!DeviceTypeUtils.isSolarDevice(activity.deviceModel!!.deviceType) || activity.deviceModel!!.isTeamSite()) &&
                    !flag10
                // Either flag sends the click to the reminder dialog in the else branch; only with
                // both false is the upgrade path taken.
                if (!showConfirm1 && !needProActivation) {
                    // Devices already upgrading, or restarting after an upgrade, skip every
                    // further check and go straight to the upgrade screen through the two else
                    // branches below.
                    if (activity.deviceModel!!.deviceUpgradeStatueType != DeviceUpgradeModel.StatueType.UPGRADE_ING) {
                        if (activity.deviceModel!!.deviceUpgradeStatueType != DeviceUpgradeModel.StatueType.UPGRADE_RESTART) {
                            // Devices that are neither AxPro/hybrid nor alarm hosts take this
                            // path; the others go through the config permission check in the else
                            // branch.
                            if (!(DeviceTypeUtils.isAxProOrHybrid(activity.deviceModel!!.deviceSubType) || DeviceTypeUtils.isAlarmHostDevice(
                                    activity.deviceModel
                                ))
                            ) {
                                // In this case the pipeline for the device serial runs first, its
                                // result handled by ActionDispatcher(activity, 29) and its errors
                                // by ActivityErrorHandler(activity, 25); the return keeps the
                                // upgrade prompt below from also appearing.
                                if (activity.deviceModel!!.getSiteDeviceType() == SiteDeviceCategory.ALARMHOST && activity.deviceModel!!.isAuthenticationEnable()) {
                                    activity.showLoading()
                                    DeviceTaskHandler.buildPipeline(
                                        activity.deviceModel!!.deviceSerial,
                                        "manufacturer"
                                    )!!.map(CallbackDispatcher(7)).subscribeOn(
                                        Schedulers.io()
                                    ).observeOn(
                                        AndroidSchedulers.mainThread()
                                    ).`as`(activity.bindAutoDispose()).subscribe(
                                        ActionDispatcher(activity, 29),
                                        ActivityErrorHandler(activity, 25)
                                    )
                                    return
                                }
                                // Outside that case a cancelable prompt with the upgrade tip is
                                // shown, and its OK button runs DeviceDetailListener(activity,
                                // 11).
                                val dialogBuilder3 = DialogBuilder()
                                dialogBuilder3.mode = 1
                                dialogBuilder3.variant = 0
                                dialogBuilder3.title =
                                    activity.getString(R.string.kOSCVGUpgradeDeviceTips)
                                dialogBuilder3.button =
                                    activity.getString(R.string.kOSCVGOK)
                                dialogBuilder3.positiveListener =
                                    DeviceDetailListener(activity, 11)
                                dialogBuilder3.cancelable = true
                                dialogBuilder3.buildPrompt().show(
                                    activity.supportFragmentManager,
                                    ""
                                )
                            } else {
                                run {
                                    // The config cache key is set to the device serial before the
                                    // permission check, so it is updated even when permission
                                    // turns out to be missing.
                                    DeviceConfigCache.getInstance().currentKey =
                                        activity.deviceModel!!.deviceSerial
                                    if (!activity.deviceModel!!.hasConfigPermission()) {
                                        // Without config permission a tip dialog offers a single
                                        // apply-for-permission button handled by
                                        // DeviceDialogClickListener(activity, 1), and the upgrade
                                        // check is not run.
                                        createPromptDialog(
                                            DialogType.TIP,
                                            activity.getString(R.string.kOSCVGNoConfigPermission),
                                            activity.getString(R.string.kOSCVGConfigPermissionTips),
                                            listOf(activity.getString(R.string.kOSCVGToApplyForPermission)),
                                            listOf(
                                                DeviceDialogClickListener(
                                                    activity,
                                                    1
                                                )
                                            ),
                                            true,
                                            null,
                                            true,
                                            false,
                                            null,
                                            null
                                        ).show(activity.supportFragmentManager)
                                    } else {
                                        BusinessViewManager.armNotAllowUpgrade(
                                            activity,
                                            activity.deviceSerial!!,
                                            // selector 2 starts the PIN code application and takes the activity, not the check's Boolean
                                            { _: Boolean -> SupportRouteHandler(2).invoke(activity) }
                                        )
                                    }
                                }
                            }
                        } else {
                            // The restart and in-progress branches report the same entry value and
                            // launch the upgrade screen in the same way.
                            SiteHandoverAnalytics.reportDeviceUpgradeEntry(
                                3,
                                activity.deviceModel!!.deviceSerial
                            )
                            DeviceUpgradeActivity.launchForUpgrade(
                                activity,
                                activity.deviceModel!!,
                                100
                            )
                        }
                    } else {
                        SiteHandoverAnalytics.reportDeviceUpgradeEntry(
                            3,
                            activity.deviceModel!!.deviceSerial
                        )
                        DeviceUpgradeActivity.launchForUpgrade(activity, activity.deviceModel!!, 100)
                    }
                } else {
                    // Remote maintenance is not active: either ask to contact the admin or offer activation.
                    val fromShare = siteModel.isFromCatShare() || siteModel.isFromArcShare()
                    // withinValidity picks between the contact-admin text with a Cancel button
                    // (true) and the activation text with an activation button (false). With a pro
                    // login it equals fromShare; otherwise it turns false only for a site not from
                    // a share whose installer is admin or where showConfirm1 is false. Example:
                    // non-pro login, own site, non-admin installer and showConfirm1 true leave it
                    // true, so the contact-admin text shows.
                    var withinValidity = true
                    // installerEntity is dereferenced only when the login is not pro and the site
                    // is not shared, because the && short-circuits before reaching it otherwise.
                    if (LoginServer.getInstance().isRemoteMaintenancePro()) {
                        withinValidity = fromShare
                    } else if (!fromShare &&
                        (LoginServer.getInstance().installerEntity!!.isAdmin || !showConfirm1)
                    ) {
                        withinValidity = false
                    }
                    val title = activity.getString(R.string.kOSCVGReminder)
                    val string10 = activity.getString(
                        if (withinValidity) R.string.kOSCVGCancel else R.string.hpp_active_service_button
                    )
                    // flag11 selects the pro or the plain variant of both the activation text and
                    // the contact-admin text.
                    val s16 = StringFormatter.format(
                        activity,
                        if (flag11) R.string.hpp_remote_maintenance_pro_activate_tip2_msg else R.string.hpp_remote_maintenance_active_msg
                    )
                    val content =
                        if (withinValidity) activity.getString(
                            if (flag11) R.string.hpp_contact_admin_activate_pro_msg else R.string.hpp_contact_admin_active_msg
                        ) else s16
                    // The single button's action is ZeroArgDispatch built with withinValidity, so
                    // the same flag that chose the texts also reaches the click handling.
                    DeviceItemClickDelegate.showPromptDialog(
                        activity,
                        title,
                        content,
                        Collections.singletonList(string10),
                        Collections.singletonList(ZeroArgDispatch(activity, withinValidity, 7) as () -> Unit)
                    )
                }
            }
            15 -> {
                val hCAccountActionFeedback =
                    AlertBuilder()
                // Type 2 with no negative button and cancelable false leaves OK as the only way to
                // close the prompt, and OK runs DeviceDetailListener(activity, 13).
                hCAccountActionFeedback.setType(2)
                hCAccountActionFeedback.title =
                    activity.getString(R.string.kOSCVGHikConnectServiceConnectTips)
                hCAccountActionFeedback.positiveText =
                    activity.getString(R.string.kOSCVGOK)
                hCAccountActionFeedback.showNegative = false
                hCAccountActionFeedback.positiveListener =
                    DeviceDetailListener(activity, 13)
                hCAccountActionFeedback.cancelable = false
                hCAccountActionFeedback.buildPrompt().show(
                    activity.supportFragmentManager,
                    ""
                )
            }
            16 -> {
                activity.uploadDeviceLog()
            }
            17 -> {
                // The keys differ from code 18, which passes the serial under serial rather than
                // deviceSerial; each Flutter page gets its own key set.
                val params = HashMap<String, Any?>()
                params["siteId"] = activity.deviceModel!!.siteId
                params["deviceSerial"] = activity.deviceModel!!.deviceSerial
                params["deviceType"] = activity.deviceModel!!.deviceType
                EntryProvider.getFrameEntry().openFlutterPage(
                    activity,
                    "ac_admin_pwd_manage_page",
                    params
                )
            }
            18 -> {
                val params18 = HashMap<String, Any?>()
                params18["siteId"] = activity.deviceModel!!.siteId
                params18["serial"] = activity.deviceModel!!.deviceSerial
                params18["deviceType"] = activity.deviceModel!!.deviceType
                params18["deviceName"] = activity.deviceModel!!.deviceName
                // supportOTAP is passed as a string, isTeam takes activity.forceRemove, and
                // netDeviceType is fixed to ac for this page.
                params18["supportOTAP"] = activity.deviceModel!!.supportOtap.toString()
                params18["netDeviceType"] = "ac"
                params18["isTeam"] = activity.forceRemove
                EntryProvider.getFrameEntry().openFlutterPage(
                    activity,
                    "ac_portal_main_page",
                    params18
                )
            }
            19 -> {
                activity.openDeviceConfigByUrl("/wireless/wirelessConfig/editWireless?id=7&showEnable=1")
            }
            20 -> {
                DeviceDetailActivity.loadChildOnlineStatus(activity)
            }
            21 -> {
                // Only network amplifiers query capabilities here; other devices open the material
                // library route instead.
                if (DeviceTypeUtils.isNetworkAmplifier(activity.deviceModel)) {
                    activity.showLoading()
                    val serial121 = activity.deviceModel!!.deviceSerial
                    val op4: Observable<Any>
                    // An empty serial skips the request and emits false directly, so the same
                    // subscriber below handles it without any network call.
                    if (TextUtils.isEmpty(serial121)) {
                        op4 = Observable.just(false)
                    } else {
                        val accessControlCapabilities =
                            ISAPIRetrofitClient.getInstance()
                                .getOblatixISAPI(serial121)
                                .accessControlCapabilities
                        val flatMapped4 =
                            accessControlCapabilities.flatMap(TinkDispatchAdapter(15) as io.reactivex.functions.Function<Any?, io.reactivex.ObservableSource<Any>>)
                        val dispatch6 = DispatchFunction(1)
                        // Errors from the capability request or the flatMap are turned into an
                        // item by DispatchCallback, so they normally reach the success consumer
                        // rather than the error consumer.
                        op4 = flatMapped4.onErrorReturn(
                            DispatchCallback(
                                dispatch6,
                                25
                            )
                        )
                    }
                    // The work runs on io and is delivered on the main thread;
                    // DeviceDetailListener(activity, 7) runs on subscription, 8 handles each
                    // result and 9 handles errors, and bindAutoDispose disposes the chain with the
                    // activity.
                    op4.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(DeviceDetailListener(activity, 7))
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .`as`(activity.bindAutoDispose())
                        .subscribe(
                            DeviceDetailListener(activity, 8),
                            DeviceDetailListener(activity, 9)
                        )
                } else {
                    activity.openDeviceConfigByUrl("/config/broadcastation/materialLibrary/materialLibrary")
                }
            }
            22 -> {
                activity.openDeviceConfigByUrl("/config/broadcastation/timerBroadcast")
            }
            23 -> {
                activity.openDeviceConfigByUrl("/config")
            }
            24 -> {
                DeviceDetailActivity.openDevOpsEnabledPage(activity)
            }
            25 -> {
                activity.openDevOpsPage()
            }
            26 -> {
                DeviceDetailActivity.refreshDeviceInfo(activity)
            }
            else -> {
                // Any action code outside 0 to 26 toggles DevOps.
                DeviceDetailActivity.toggleDevOps(activity)
            }
        }
    }
}
