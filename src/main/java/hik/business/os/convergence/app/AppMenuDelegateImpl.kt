/*
 * Turns menu keys into navigation. startMenuActivity matches a key against a fixed set of strings
 * and opens a scanner, web page, activity, Flutter route or router path, logging analytics on
 * several branches. Known keys return true, even when they exit early because no installer is
 * logged in. Unknown keys return false, and so does the "CONTACT_US?<json>" form, which still
 * opens feedback first. The companion helpers share the feedback and tool-web launch steps, and
 * the two ScanConfig subclasses fix which actions the bar scanner offers.
 */
package hik.business.os.convergence.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.dispatch8.TaskDispatchRunnable
import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.flurry.HomeClickAnalysis
import hik.business.os.convergence.component.flurry.MeAnalysis
import hik.business.os.convergence.component.serverfiles.configresource.WebRes
import hik.business.os.convergence.component.serverfiles.configresource.WebResUtils
import ezpm.util6.SiteDetailNavigator
import ezpm.util6.showSupportPlanDialog
import hik.business.os.convergence.component.utils.JsonUtils
import hik.business.os.convergence.ep.module.EntryHelper
import hik.business.os.convergence.feature.account.login.model.InstallerEntity
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.alarmhost.CommonWebViewActivity
import hik.business.os.convergence.feature.device.arming.ArmingGroupListActivity
import hik.business.os.convergence.feature.device.batchupgrade.LanDeviceBatchUpgradeActivity
import hik.business.os.convergence.feature.home.view.ToolWebActivity
import hik.business.os.convergence.feature.me.about.AboutWebActivity
import hik.business.os.convergence.feature.me.feedback.FeedbackActivity
import hik.business.os.convergence.model.AccountModelServiceImpl
import hik.common.hi.framework.menu.interfaces.IHiMenuDelegate
import hik.common.os.scanqrcode.BarScanner
import hik.common.os.scanqrcode.ScanConfig
import hik.common.os.scanqrcode.type.ActionType
import hik.common.os.scanqrcode.type.EntryType
import hik.common.os.universalrouter.UniversalRouter
import hik.hpc.webview.HPCWebViewActivity
import app.common.AppHelpers.getCaseListUrl
import app.common.AppHelpers.getVideoListUrl
import java.util.Collections
import java.util.LinkedHashSet

class AppMenuDelegateImpl : IHiMenuDelegate {

    companion object {
        /**
         * Only installers with both isSupportEP and isOneHikId get the Flutter route "ep_feedback"
         * with params passed through; everyone else gets the native FeedbackActivity, which
         * ignores params.
         */
        private fun openFeedback(activity: Activity, params: Map<String?, Any?>?) {
            val installerInfo = AccountModelServiceImpl.accountModel.installerInfo
            if (installerInfo.isSupportEP && installerInfo.isOneHikId) {
                EntryHelper.epFrameEntry.openFlutterPage(activity, "ep_feedback", params)
            } else {
                FeedbackActivity.start(activity, true)
            }
        }

        /**
         * The cached cloud base URL plus "tools/index.html#/" goes in as INTENT_URL, while subUrl
         * such as "/bandwidth" is passed separately as INTENT_SUB_URL.
         */
        private fun openToolWeb(activity: Activity, subUrl: String, title: String) {
            // The !! throws NullPointerException when no cache URL is set, so every tool branch
            // depends on CloudRetrofitClient already holding one.
            val cacheUrl: String = CloudRetrofitClient.getInstance().cacheUrl!!
            // Plain concatenation with no separator added, so the cached URL's own trailing
            // character decides the resulting path.
            val url = cacheUrl + "tools/index.html#/"
            val intent = Intent(activity, ToolWebActivity::class.java)
            intent.putExtra("INTENT_TITLE", title)
            intent.putExtra("INTENT_URL", url)
            intent.putExtra("INTENT_SUB_URL", subUrl)
            activity.startActivity(intent)
        }
    }

    /**
     * No key supplies a fragment; entries here open only through startMenuActivity.
     */
    override fun getMenuFragment(menuKey:String?): Fragment? {
        return null;
    }

    override fun startMenuActivity(context: Context, menuKey:String): Boolean {
        // This unchecked cast throws ClassCastException for a non-Activity context such as the
        // application context; ON_SITE_CONFIG also needs a FragmentActivity.
        val activity = context as Activity
        when (menuKey) {
            "SEARCH_IMPORTANT_FIRMWARE_UPDATE" -> {
                // Firmware lookups use FirmwareVersionScanConfig and batch searches use
                // DeviceBatchScanConfig, each with a one-entry set.
                val entryTypes: LinkedHashSet<EntryType> = linkedSetOf(EntryType.QUERY_FIRMWARE_VERSION)
                BarScanner.start(activity,newConfig(entryTypes))
                return true
            }
            "BATCH_DEVICE_SEARCH" -> {
                val entryTypes: LinkedHashSet<EntryType> = linkedSetOf(EntryType.QUERY_DEVICE_BATCH)
                BarScanner.start(activity,newConfig2(entryTypes))
                return true
            }
            "USERMANUAL" -> {
                // Without a logged-in installer the help page is skipped, but the key still counts
                // as handled.
                if (LoginServer.getInstance().installerEntity == null) {
                    return true
                }
                FlurryReporter.logEvent(FlurryAnalysisEnum.ME_HELP_FUNCTION)
                val title: String = activity.getString(R.string.kOSCVGHelp)
                val intent = Intent(activity, AboutWebActivity::class.java)
                intent.putExtra("INTENT_TITLE", title)
                intent.putExtra("INTENT_URL", "http://info.vendor.example/analysisQR/showQR/40b9956c.html")
                intent.putExtra("HELP", true)
                activity.startActivity(intent)
                // The usage timer starts only after the page launch, so no timer runs when the
                // installer check returns early.
                FlurryReporter.startTimedEvent(FlurryAnalysisEnum.ME_HELP_USAGE_TIME)
                return true
            }
            "REMOTE_BATCH_CONFIG" -> {
                // The elvis return exits as handled when nobody is logged in; otherwise the
                // company id is the route's only argument.
                val installer = LoginServer.getInstance().installerEntity ?: return true
                val map = mutableMapOf("companyId" to installer.companyId)
                EntryHelper.epFrameEntry.openRoute("alarm_host_batch_config_main",map)
                FlurryReporter.logEvent(FlurryAnalysisEnum.REMOTE_BATCH_CONFIG_ENTRY)
                return true
            }
            "BROADBAND_COMPUTING" -> {
                val title = activity.getApplicationContext().getString(R.string.kOSCVGBandwidthCalc)
                openToolWeb(activity, "/bandwidth",title)
                return true
            }
            "VIDEO_CAPCAITY_CACULATE" -> {
                val title = activity.getApplicationContext().getString(R.string.kOSCVGDiskCalc)
                openToolWeb(activity, "/video", title)
                return true
            }
            "BATCH_ARM_DISARM" -> {
                activity.startActivity(Intent(activity, ArmingGroupListActivity::class.java))
                return true
            }
            "ON_SITE_CONFIG" -> {
                // Throws ClassCastException unless the context is a FragmentActivity; the same
                // activity backs both launchOrDownload and its TaskDispatchRunnable.
                val fragmentActivity = activity as FragmentActivity
                WebResUtils.launchOrDownload(fragmentActivity, WebRes.BatchConfig, TaskDispatchRunnable(fragmentActivity, 5, null, null))
                FlurryReporter.logEvent(FlurryAnalysisEnum.BATCHCONFIG_ENTRY)
                return true
            }
            "CAMERA_FOCAL_LENGTH" -> {
                val title = activity.getApplication().getString(R.string.kOSCVGFocalLenCalc)
                openToolWeb(activity, "/camera", title)
                return true
            }
            "AI_ROBOT" -> {
                FlurryReporter.logEventId(MeAnalysis.EventId.ME_EVENT_1.eventId)
                UniversalRouter.push(activity, "universalRouter://support/robot")
                return true
            }
            "CONTACT_US" -> {
                openFeedback(activity, null)
                return true
            }
            "ON_SITE_BATCH_UPGRADE" -> {
                activity.startActivity(Intent(activity, LanDeviceBatchUpgradeActivity::class.java))
                return true
            }
            "DIGITAL_SHOWROOM" -> {
                val title = activity.getString(R.string.kOSCVGTools)
                val intent = Intent(activity, ToolWebActivity::class.java)
                intent.putExtra("INTENT_TITLE", title)
                intent.putExtra("INTENT_URL", "https://www.vendor.example/digital-showroom/")
                intent.putExtra("show_bottom_button", false)
                activity.startActivity(intent)
                return true
            }
            "SUPPORT_PLAN" -> {
                val installerInfo: InstallerEntity? =
                    LoginServer.getInstance().installerEntity
                // A null installer returns early as handled. Authenticated installers go straight
                // to the case list web page, and others get the support plan dialog instead.
                if (installerInfo == null) {
                    return true
                }
                if (installerInfo.isAuthenticated) {
                    HPCWebViewActivity.start(
                        activity,
                        Bundle(),
                        getCaseListUrl(),
                        null
                    )
                } else {
                    showSupportPlanDialog()
                }
                return true
            }
            "TEACHING_CENTER"-> {
                val url = getVideoListUrl()
                // Opens the video list with type 1, then logs three events: a home_click carrying
                // TeachCenterType.All, and two fixed teaching-centre events.
                CommonWebViewActivity.startWithType(activity, R.string.kOSCVGTeachingCentre, url, 1)
                FlurryReporter.logEventWithParams(
                    "home_click",
                    Collections.singletonMap(
                        "type",
                        HomeClickAnalysis.TeachCenterType.All.value
                    )
                )
                FlurryReporter.logEvent(FlurryAnalysisEnum.TEACHING_CENTER_CLICK_FUNCTION)
                FlurryReporter.logEvent(FlurryAnalysisEnum.TEACHING_CENTER_HOME_CLICK_FUNCTION)

                return true
            }
            "POINT_MALL" -> {
                SiteDetailNavigator.openEpPointsHome(activity)
                return true
            }
            "NVR_CHANNEL_ACCESS" -> {
                val title = activity.getApplicationContext().getString(R.string.kOSCVGNVRChannelAccess)
                openToolWeb(activity, "/nvr", title)
                return true
            }
            else -> {
                // Keys like "CONTACT_US?<json>" carry feedback params as a JSON object after the
                // "?". split breaks only at the first "?", so all the text after it is parsed.
                if (menuKey.contains("CONTACT_US?")) {
                    val strings = menuKey.split("?", limit = 2)
                    // contains has already matched "?", so the split always yields two parts here,
                    // for example "CONTACT_US?{\"from\":\"home\"}" gives ["CONTACT_US",
                    // "{\"from\":\"home\"}"].
                    if (strings.size > 1) {
                        // The JSON is parsed to a MutableMap and cast unchecked. The text before
                        // "?" is not checked, so any key containing "CONTACT_US?" takes this path.
                        openFeedback(activity, JsonUtils.fromJsonType(strings[1], MutableMap::class.java) as Map<String?, Any?>?)
                    }
                }
                // Returns false even after feedback opens, so the caller treats this key as
                // unhandled.
                return false
            }
        }
    }

    /**
     * Both configs return the same four actions for every entry type and differ only in class.
     */
    class FirmwareVersionScanConfig(entryTypes: LinkedHashSet<EntryType>) : ScanConfig(entryTypes) {
        override fun getSupportActions(entryType: EntryType): Set<ActionType> {
            return setOf(
                ActionType.SUPPORT,ActionType.ALBUM,ActionType.MANUAL_INPUT,ActionType.HELP
            )
        }
    }

    class DeviceBatchScanConfig(entryTypes: LinkedHashSet<EntryType>) : ScanConfig(entryTypes) {
        override fun getSupportActions(entryType: EntryType): Set<ActionType> {
            return setOf(
                ActionType.SUPPORT,ActionType.ALBUM,ActionType.MANUAL_INPUT,ActionType.HELP
            )
        }
    }

    /**
     * Used only for the firmware-version key; newConfig2 serves the batch device search.
     */
    private fun newConfig(entryTypes:LinkedHashSet<EntryType>):ScanConfig{
        return FirmwareVersionScanConfig(entryTypes)
    }

    private fun newConfig2(entryTypes: LinkedHashSet<EntryType>): ScanConfig {
        return DeviceBatchScanConfig(entryTypes)
    }
}
