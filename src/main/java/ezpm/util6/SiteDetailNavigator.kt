/*
 * Opens site screens and a few other destinations. openSiteDetailById takes the repository's
 * cached site or fetches it behind a loading dialog, and both paths end in navigateToSiteDetail.
 * That method gates on an installer participation level, then sends each site either to the
 * re-apply screen or, as JSON, to the site detail page.
 */
package ezpm.util6

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.navigation.EntryProvider
import app.executors.ContentHelpers
import ezpm.devicesite.SiteDeviceRepository
import app.ui.DialogHelper
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.account.login.model.InstallerEntity
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.site.detail.SiteReApplyActivity
import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.common.os.universalrouter.UniversalRouter
import io.flutter.embedding.android.FlutterEngineProvider
import java.util.LinkedHashMap

/**
 * 跳转到站点详情页或者去申请页
 */
object SiteDetailNavigator {

    /**
     * Needs a logged-in installer and a site; if either is missing, the level is 0 and only the
     * message dialog appears. shouldReplace selects openFlutterPage over openRoute, but only for
     * an activity that is not a FlutterEngineProvider.
     */
    fun navigateToSiteDetail(
        activity: FragmentActivity,
        siteModel: SiteModel?,
        dialogHelper: DialogHelper,
        shouldReplace: Boolean
    ) {
        // 计算站点参与级别
        LoginServer.getInstance()
        val installerEntity: InstallerEntity? = LoginServer.getInstance().installerEntity
        var installerParticipationLevel: Int
        // Level 1 when the installer is a juridical person, is listed among the site's
        // installerManagers, or holds permission "7"; otherwise 0. E.g. a non-juridical installer
        // absent from the list whose permissions lack "7" gets 0.
        installerParticipationLevel = if (siteModel != null && installerEntity != null) {
            val installerManagers = siteModel.installerManagers
            var hasMatch = false
            if (installerManagers != null) {
                for (i in installerManagers.indices) {
                    if (installerManagers[i].getInstallerId().equals(installerEntity.installerId)) {
                        hasMatch = true
                        break
                    }
                }
            }
            if (installerEntity.isJuridicalPersonFlag || hasMatch) {
                1
            } else {
                val currentEntity: InstallerEntity? = LoginServer.getInstance().installerEntity
                if (currentEntity != null && currentEntity.getPermissions().contains("7")) 1 else 0
            }
        } else 0
        if (installerParticipationLevel == 0) {
            dialogHelper.showOkMessage(activity.getString(R.string.kOSCVGVelraVioTip))
            return
        }
        // Cannot be null here: a null siteModel gives level 0 and returns above.
        val delegateState = siteModel!!.getDelegateState()
        // Only states 0 and 2 go on to the detail page; any other, e.g. 1, opens the re-apply
        // screen with the site id.
        if (delegateState != 0 && delegateState != 2) {
            val siteId = siteModel.id
            val itt = Intent(activity, SiteReApplyActivity::class.java)
            itt.putExtra("SITE_ID", siteId)
            activity.startActivity(itt)
            return
        }
        val siteData = LinkedHashMap<String, String>()
        // The detail page receives the whole site as JSON under the "siteModel" key.
        siteData["siteModel"] = GsonUtils.GSON.toJson(siteModel)
        if (shouldReplace && activity !is FlutterEngineProvider) {
            EntryProvider.getFrameEntry().openFlutterPage(activity, "site_detail_page", siteData)
        } else {
            EntryProvider.getFrameEntry().openRoute("site_detail_page", siteData)
        }
    }

    @JvmStatic
    fun openConnectApp(activity: Activity) {
        try {
            val androidHCIntent = Intent("android.intent.action.VIEW")
            val androidHCIntentUri = Uri.parse("market://details?id=com.example.enduser")
            androidHCIntent.data = androidHCIntentUri
            activity.startActivity(androidHCIntent)
        } catch (e: ActivityNotFoundException) {
            // Google play app not installed, go to website
            val httpsIntentUri = Uri.parse("https://www.app-download.example/views/qrcode/hc/index.html")
            val intent = Intent(Intent.ACTION_VIEW, httpsIntentUri)
            if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(intent)
            }
        }
    }

    @JvmStatic
    fun openSiteDetailById(activity: FragmentActivity, siteId: String, referer: Int =1, shouldReplace: Boolean = false) {
        // A cached site skips the network; referer is passed on only when the site has to be
        // fetched.
        val siteData: SiteModel? = RepositoryManager.getInstance().getSiteDataById(siteId)
        val dialogHelper = DialogHelper(activity)
        if (siteData == null) {
            dialogHelper.showLoading()
            // singleOrError fails unless exactly one item arrives; on any error the loading dialog
            // just closes, with no message and no navigation.
            val disposable =
                ContentHelpers.applyIoMainSingle(
                    SiteDeviceRepository.getInstance().requestSiteDetailInfo(siteId, referer)
                )
                    .singleOrError()
                    .subscribe(
                        { siteModel ->
                            dialogHelper.dismissLoading()
                            navigateToSiteDetail(
                                activity,
                                siteModel as SiteModel?,
                                dialogHelper,
                                shouldReplace
                            )
                        }
                    ) { throwable -> dialogHelper.dismissLoading() }
            // Disposing on destroy keeps a late reply from navigating from a destroyed activity.
            ActivityLifecycleUtils.runOnLifecycleDestroy(
                activity,
                Runnable { disposable.dispose() }
            )
        } else {
            navigateToSiteDetail(activity, siteData, dialogHelper, shouldReplace)
        }
    }

    fun openEpSupport(activity: Activity) {
        // 安装商如果已认证，需携带 isAuthCodeLogin=1；否则不携带
        val loginUser = LoginServer.getInstance().installerEntity
        // With isInvestigateFlag set the route is "ep_support?isAuthCodeLogin=1&entrance=1"; for
        // anyone else, including no login, it is "ep_support?entrance=1".
        val authCodeLoginParam = if (loginUser != null && loginUser.isInvestigateFlag) {
            "isAuthCodeLogin=1&entrance=1"
        } else {
            "entrance=1"
        }
        UniversalRouter.push(activity, "ep_support?" + authCodeLoginParam)
    }

    @JvmStatic
    fun openEpPointsHome(activity: Activity) {
        UniversalRouter.push(activity, "ep_points_home")
    }
}
