/*
 * Maps a string menu key to the page or action it opens: tool web pages, native activities,
 * Flutter routes, QR scanners and router pushes, often together with an analytics event.
 * handleMenuKey switches on the exact key, and any key it does not list is checked for a
 * "CONTACT_US?" marker carrying JSON feedback parameters. The USERMANUAL, SUPPORT_PLAN and
 * REMOTE_BATCH_CONFIG branches need a logged-in installer entity from LoginServer and return
 * silently without one. openToolWeb serves the four calculator keys, and openFeedback serves both
 * contact paths.
 */
package app.device

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import ezpm.chatbot.AiChatbotConfig
import app.common.AppHelpers
import ezpm.databinding.ScanActionConfig
import app.navigation.EntryProvider
import app.router.RouterFacade
import app.dispatch8.TaskDispatchRunnable
import ezpm.util6.GsonUtils
import ezpm.util6.SiteDetailNavigator
import ezpm.util6.showSupportPlanDialog
import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.flurry.HomeClickAnalysis.TeachCenterType
import hik.business.os.convergence.component.flurry.MeAnalysis.EventId
import hik.business.os.convergence.component.serverfiles.configresource.WebRes
import hik.business.os.convergence.component.serverfiles.configresource.WebResUtils
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.alarmhost.CommonWebViewActivity
import hik.business.os.convergence.feature.device.arming.ArmingGroupListActivity
import hik.business.os.convergence.feature.device.batchupgrade.LanDeviceBatchUpgradeActivity
import hik.business.os.convergence.feature.home.view.ToolWebActivity
import hik.business.os.convergence.feature.me.about.AboutWebActivity
import hik.business.os.convergence.feature.me.feedback.FeedbackActivity
import hik.business.os.convergence.model.AccountModelServiceImpl
import hik.common.os.scanqrcode.BarScanner
import hik.common.os.scanqrcode.type.EntryType
import hik.common.os.universalrouter.UniversalRouter
import java.lang.reflect.Type
import java.util.Collections

object MenuActions {
    /**
     * Builds the tools page URL from the cached cloud base URL plus "tools/index.html#/" and
     * passes the tool route, such as "/camera", separately as INTENT_SUB_URL. getCacheUrl() must
     * be non-null, because the !! throws otherwise.
     */
    private fun openToolWeb(activity: Activity, path: String, title: String) {
        val url = CloudRetrofitClient.getInstance().getCacheUrl()!! + "tools/index.html#/"
        val intent = Intent(activity, ToolWebActivity::class.java)
        intent.putExtra("INTENT_TITLE", title)
        intent.putExtra("INTENT_URL", url)
        intent.putExtra("INTENT_SUB_URL", path)
        activity.startActivity(intent)
    }

    @JvmStatic
    fun openFeedback(activity: Activity, params: Map<*, *>?) {
        val installerInfo = AccountModelServiceImpl.accountModel.installerInfo
        if (installerInfo.isSupportEP && installerInfo.isOneHikId) {
            EntryProvider.getFrameEntry().openFlutterPage(activity, "ep_feedback", params)
        } else {
            FeedbackActivity.start(activity, true)
        }
    }

    @JvmStatic
    fun handleMenuKey(context: Context, menuKey: String) {
        // context must be an Activity, because the cast throws ClassCastException otherwise, even
        // for keys that match no branch.
        val activity = context as Activity
        when (menuKey) {
            "TEACHING_CENTER" -> {
                CommonWebViewActivity.startWithType(activity, R.string.kOSCVGTeachingCentre, AppHelpers.getVideoListUrl(), 1)
                // A home_click event with type All is logged, followed by two separate
                // teaching-centre counters.
                FlurryReporter.logEventChecked("home_click", Collections.singletonMap("type", TeachCenterType.All.value))
                FlurryReporter.logEventKey(FlurryAnalysisEnum.TEACHING_CENTER_CLICK_FUNCTION)
                FlurryReporter.logEventKey(FlurryAnalysisEnum.TEACHING_CENTER_HOME_CLICK_FUNCTION)
            }
            "USERMANUAL" -> {
                // Without a logged-in installer the help page is not opened and nothing is logged.
                if (LoginServer.getInstance().getInstallerEntity() == null) {
                    return
                } else {
                    FlurryReporter.logEventKey(FlurryAnalysisEnum.ME_HELP_FUNCTION)
                    val title = activity.getString(R.string.kOSCVGHelp)
                    val intent = Intent(activity, AboutWebActivity::class.java)
                    intent.putExtra("INTENT_TITLE", title)
                    intent.putExtra("INTENT_URL", "http://docs.vendor.example/analysisQR/showQR/40b9956c.html")
                    intent.putExtra("HELP", true)
                    activity.startActivity(intent)
                    // The usage timer starts only after the help activity has been launched.
                    FlurryReporter.startTimer(FlurryAnalysisEnum.ME_HELP_USAGE_TIME)
                }
            }
            "CAMERA_FOCAL_LENGTH" -> {
                openToolWeb(activity, "/camera", activity.getApplication().getString(R.string.kOSCVGFocalLenCalc))
            }
            "BROADBAND_COMPUTING" -> {
                openToolWeb(activity, "/bandwidth", activity.getApplicationContext().getString(R.string.kOSCVGBandwidthCalc))
            }
            "VIDEO_CAPCAITY_CACULATE" -> {
                openToolWeb(activity, "/video", activity.getApplicationContext().getString(R.string.kOSCVGDiskCalc))
            }
            "NVR_CHANNEL_ACCESS" -> {
                openToolWeb(activity, "/nvr", activity.getApplicationContext().getString(R.string.kOSCVGNVRChannelAccess))
            }
            "ON_SITE_CONFIG" -> {
                // This key needs a FragmentActivity. WebResUtils either launches the BatchConfig
                // web resource or downloads it first, and gets a TaskDispatchRunnable built with
                // the code 5.
                val fragmentActivity = activity as FragmentActivity
                WebResUtils.launchOrDownload(fragmentActivity, WebRes.BatchConfig, TaskDispatchRunnable(fragmentActivity, 5, null, null))
                FlurryReporter.logEventKey(FlurryAnalysisEnum.BATCHCONFIG_ENTRY)
            }
            "ON_SITE_BATCH_UPGRADE" -> {
                activity.startActivity(Intent(activity, LanDeviceBatchUpgradeActivity::class.java))
            }
            "BATCH_DEVICE_SEARCH" -> {
                // Both scan keys start BarScanner with a single entry type. They differ only in
                // that type and in the second ScanActionConfig argument.
                BarScanner.start(activity, ScanActionConfig(linkedSetOf(EntryType.QUERY_DEVICE_BATCH), 1))
            }
            "SEARCH_IMPORTANT_FIRMWARE_UPDATE" -> {
                BarScanner.start(activity, ScanActionConfig(linkedSetOf(EntryType.QUERY_FIRMWARE_VERSION), 2))
            }
            "CONTACT_US" -> {
                openFeedback(activity, null)
            }
            "SUPPORT_PLAN" -> {
                // There are three outcomes: no installer does nothing, an authenticated installer
                // opens the case list web view, and any other installer sees the support-plan
                // dialog.
                val installerEntity = LoginServer.getInstance().getInstallerEntity()
                if (installerEntity == null) {
                    return
                } else if (installerEntity.isAuthenticated()) {
                    RouterFacade.openWebView(activity, AppHelpers.getCaseListUrl(), Bundle(), null)
                } else {
                    showSupportPlanDialog()
                }
            }
            "POINT_MALL" -> {
                SiteDetailNavigator.openEpPointsHome(activity)
            }
            "REMOTE_BATCH_CONFIG" -> {
                // This is the same null-installer guard, written with the elvis operator. The
                // installer's company id is the only argument given to the Flutter route.
                val installerEntity = LoginServer.getInstance().getInstallerEntity() ?: return
                EntryProvider.getFrameEntry().openFlutterRoute(
                    activity,
                    "alarm_host_batch_config_main",
                    mapOf("companyId" to installerEntity.getCompanyId()),
                    false
                )
                FlurryReporter.logEventKey(FlurryAnalysisEnum.REMOTE_BATCH_CONFIG_ENTRY)
            }
            "BATCH_ARM_DISARM" -> {
                activity.startActivity(Intent(activity, ArmingGroupListActivity::class.java))
            }
            "AI_ROBOT" -> {
                // The event is logged before the choice, so both routes below record it.
                FlurryReporter.logEventSafely(EventId.ME_EVENT_1.eventId)
                // The Flutter customer-service page needs both the chatbot support flag and a
                // OneHikId or ePartner login. Otherwise the robot router URL is pushed.
                if (AiChatbotConfig.supportAIChatbot && LoginServer.getInstance().isOneHikIdOrEpartnerLogin) {
                    UniversalRouter.push(activity, "ep_ai_customer_service_page")
                } else {
                    UniversalRouter.push(activity, "universalRouter://support/robot")
                }
            }
            "DIGITAL_SHOWROOM" -> {
                // The showroom page is a full URL with no INTENT_SUB_URL, and the bottom button is
                // hidden.
                val intent = Intent(activity, ToolWebActivity::class.java)
                intent.putExtra("INTENT_TITLE", activity.getString(R.string.kOSCVGTools))
                intent.putExtra("INTENT_URL", "https://www.vendor.example/digital-showroom/")
                intent.putExtra("show_bottom_button", false)
                activity.startActivity(intent)
            }
            else -> {
                // Keys of the form "CONTACT_US?<json>" carry feedback page parameters after the '?'
                if (menuKey.contains("CONTACT_US?")) {
                    // contains, not startsWith, so the marker may appear anywhere in the key. For
                    // "CONTACT_US?{...}" the split gives ["CONTACT_US", "{...}"]; it breaks only
                    // at the first '?', so all the text after it is parsed.
                    val parts = menuKey.split("?", limit = 2)
                    if (parts.size > 1) {
                        // The JSON is parsed into an untyped Map, and Gson throws on malformed
                        // JSON. For "CONTACT_US?{\"a\":1}" openFeedback gets {a=1.0}, because Gson
                        // reads untyped numbers as Double.
                        openFeedback(activity, GsonUtils.GSON.fromJson<Map<*, *>>(parts[1], Map::class.java as Type))
                    }
                }
            }
        }
    }
}
