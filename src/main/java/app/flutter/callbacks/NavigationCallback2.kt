/*
 * Runs one of twelve UI actions, picked by an integer code fixed at construction, against the
 * activity passed to onActivity. Most codes only forward to Flutter entry points: switch the main
 * tab, refresh the site list or set the frame's page mode. Code 8 uses the pending product id and
 * method held on App and then clears them. Code 9 and the final else use the app's current
 * activity instead of the given one. Code 11 opens the message list and records analytics and a
 * support log.
 */
package app.flutter.callbacks

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import ezpm.util6.SiteDetailNavigator
import app.router.RouterFacade
import ezpm.lifecycle.ActivityCallback
import ezpm.app.navigation.PageUrlRouter
import app.navigation.EntryProvider
import app.torvarex.AppHelper
import app.callback6.AccountPrefs
import app.chat.SiteHelper
import app.common.AppHelpers
import hik.business.os.convergence.app.App
import hik.business.os.convergence.app.splash.SplashActivity
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.account.loginauth.model.LoginMode
import hik.business.os.convergence.feature.device.add.scan.ScanAddDeviceActivity
import hik.business.os.convergence.feature.device.batchconfig.DeviceBatchConfigActivity
import hik.business.os.convergence.feature.pridatia.MessageListActivity
import hik.business.os.convergence.feature.flutter.service.CommonServiceImpl
import hik.business.os.convergence.feature.me.guide.GuideActivity
import hik.business.os.convergence.model.bean.SupportLogSaveWrapper
import hik.business.os.convergence.model.bean.SupportLogType
import hik.common.os.universalrouter.UniversalRouter

class NavigationCallback2 : ActivityCallback {
    /**
     * Set once by the constructor; codes 0 to 11 have their own branch, and any other value falls
     * through to the final else.
     */
    private val action: Int

    constructor(action: Int) {
        this.action = action
    }

    override fun onActivity(activity: FragmentActivity) {
        when (action) {
            0 -> {
                val ioScheduler = CommonServiceImpl.ioScheduler
                EntryProvider.getNativeToFlutterEntry().main_switch_tab("site")
            }

            // Codes 1, 4, 5, 6 and 7 all end in the same refreshSiteList call, so any of them
            // gives the same visible result.
            1 -> {
                val defaultSiteId = DeviceBatchConfigActivity.defaultFlag
                EntryProvider.getNativeToFlutterEntry().refreshSiteList()
            }

            2 -> {
                val defaultOfferId = GuideActivity.DEFAULT_VALUE
                // Codes 2 and 3 differ only in the page mode they pass: 1 for code 2 and 0 for
                // code 3.
                EntryProvider.getFrameEntry().setPageMode(1)
            }

            3 -> {
                EntryProvider.getFrameEntry().setPageMode(0)
            }

            4 -> {
                EntryProvider.getNativeToFlutterEntry().refreshSiteList()
            }

            5 -> {
                EntryProvider.getNativeToFlutterEntry().refreshSiteList()
            }

            6 -> {
                EntryProvider.getNativeToFlutterEntry().refreshSiteList()
            }

            7 -> {
                EntryProvider.getNativeToFlutterEntry().refreshSiteList()
            }

            8 -> {
                val routerPageNames = PageUrlRouter.knownPageNames
                // Only Epartner login mode acts on the pending values; in any other mode they are
                // still cleared below.
                if (AccountPrefs.getInstance().getLoginMode() === LoginMode.Epartner) {
                    // The points branch needs both a non-empty product id and the method "points",
                    // compared ignoring case, so "Points" also matches.
                    if (!TextUtils.isEmpty(App.productId) &&
                        "points".equals(
                            App.epartnerMethod,
                            ignoreCase = true,
                        )
                    ) {
                        // The page address is the base URL, a fixed web-app path and the product
                        // id.
                        val str = AppHelpers.getBaseUrl() + "webapp/App/index.html#/pointsMall/productDetail/" +
                            App.productId
                        RouterFacade.openWebView(activity, str)
                    } else if (
                        "site".equals(
                            App.epartnerMethod,
                            ignoreCase = true,
                        )
                    ) {
                        // Reached only when the method is "site" in any letter case; the product
                        // id is not checked here.
                        EntryProvider.getNativeToFlutterEntry().main_switch_tab("site")
                    }
                }
                // Both values are reset whichever branch ran, so a pending target is used at most
                // once. For example, method "site" with an empty id switches to the site tab, and
                // both fields become empty afterwards.
                App.productId = ""
                App.epartnerMethod = ""
            }

            9 -> {
                // Uses the app's current activity, not the parameter; if there is none, nothing
                // happens.
                val currentActivity = AppHelper.getInstance().getCurrentActivity()
                if (currentActivity != null) {
                    UniversalRouter.push(
                        currentActivity,
                        "universalRouter://arc_service_message_page",
                    )
                }
            }

            10 -> {
                EntryProvider.getNativeToFlutterEntry().main_switch_tab("homeMine")
            }

            11 -> {
                // The !! throws NullPointerException when there is no installer entity; free
                // versions skip the whole block.
                if (!LoginServer.getInstance().getInstallerEntity()!!.isFreeVersion) {
                    val defaultCloudSubType = MessageListActivity.REQUEST_NONE
                    SiteHelper.openMessageList(activity)
                    FlurryReporter.logEventKey(
                        FlurryAnalysisEnum.ABNORMAL_EVENT_TOP_MESSAGE_EVENT_CENTER_FUNCTION,
                    )
                    // Every slot of the wrapper is null except the notify-click type and the true
                    // flag.
                    LoginServer.getInstance().saveSupportLog(
                        SupportLogSaveWrapper(
                            null,
                            null,
                            SupportLogType.EXCEPTION_EVETN_NOTIFY_CLICK.type,
                            null,
                            null,
                            true,
                            null,
                            null,
                            null,
                            null,
                        ),
                    )
                }
            }

            else -> {
                // Any code outside 0 to 11 lands here and opens the points home, but only when a
                // current activity exists.
                val currentActivity = AppHelper.getInstance().getCurrentActivity()
                if (currentActivity != null) {
                    SiteDetailNavigator.openEpPointsHome(currentActivity)
                }
            }
        }
    }
}
