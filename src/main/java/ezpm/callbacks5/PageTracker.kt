/*
 * Keeps a feedback callback for each activity and turns page-name changes into dialog-task
 * conditions, page reports and screen-orientation requests. ActivityLifecycleTracker drives it in
 * lifecycle order. onPageStarted adds the DialogTaskManager condition for the page and may queue a
 * package dialog. onPageStopped removes that condition and reports the page through the activity's
 * callback. recordPage creates a PageSwitcher whenever none was stored at creation. Entries in
 * pageStates must be removed on destroy to release the activity. Page reports are skipped whenever
 * GuideStateHolder reports an active step.
 */
package ezpm.callbacks5

import android.app.Activity
import android.app.Application
import android.content.res.Configuration
import android.os.Build
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.callback6.AccountPrefs
import dialog.manager.DialogTaskManager
import ezpm.dialogtask.CompositeDialogTask
import ezpm.dialogtask.DialogTask
import ezpm.feedback.callback.FeedbackCallback
import ezpm.feedback.callback.PageSwitcher
import app.guide.GuideStateHolder
import app.torvarex.AppHelper
import app.log.Logger2
import app.pagename.AxPageNameResolver
import app.pagename.PageNameRegistry
import app.strings.getViewModel
import hik.business.os.convergence.ep.entry.viewmodel.MainViewModel
import hik.business.os.convergence.feature.account.lincense.ServiceUpdateAgreementActivity
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.play.PlayerVideoHelper
import hik.business.os.convergence.manager.dialogtask.entity.DialogTaskCondition
import hik.business.os.ep2.activity.MainFlutterActivity

object PageTracker : ViewCallback {

    /**
     * Entries are added on create or on the first record and removed on destroy. The LinkedHashMap
     * keeps insertion order and has no locking of its own; lifecycle callbacks arrive on the main
     * thread.
     */
    @JvmField
    val pageStates = LinkedHashMap<Activity, FeedbackCallback>()

    /**
     * This is the single tracker instance, exposed to Java as a static field, for registration
     * with the Application.
     */
    @JvmField
    val lifecycleCallbacks: ActivityLifecycleTracker = ActivityLifecycleTracker()

    @JvmField
    var enabled = false

    fun onPageStarted(activity: FragmentActivity, pageName: String) {
        // The name is stored before any early return, so even main_tab_page updates the current
        // page name.
        AppHelper.getInstance().second = pageName

        Logger2.debug("CCActivityManager", "topFlutterPage :$pageName")

        // main_tab_page returns here, before both the condition switch and the page record.
        if (pageName == "main_tab_page") return

        // For site, the message count is refreshed on the current activity. That activity must be
        // a MainFlutterActivity, or require throws IllegalArgumentException. A null current
        // activity skips the refresh.
        if (pageName == "site") {
            AppHelper.getInstance().fragmentActivity?.let { currentActivity ->
                require(currentActivity is MainFlutterActivity) {
                    "Parameter [activity] must be type of [${MainFlutterActivity::class.java}]"
                }
                currentActivity.getViewModel<MainViewModel>(MainViewModel::class.java)
                    .requestMessageCount()
            }
        }


        // Conditions change only while a current activity is set. Each condition added here has a
        // matching removal in onPageStopped.
        AppHelper.getInstance().fragmentActivity?.let {
            when (pageName) {
                "site" -> {
                   DialogTaskManager.addCondition(DialogTaskCondition.Site)
                }

                "main_tab_page" -> {
                    require(it is MainFlutterActivity) {
                        "Parameter [activity] must be type of [${MainFlutterActivity::class.java}]"
                    }
                    val mainViewModel =
                        it.getViewModel<MainViewModel>(MainViewModel::class.java)
                    val surveyBinder = mainViewModel.questionnaireController
                    if (surveyBinder != null) {
                        surveyBinder.dialog.view.root.visibility =
                            View.VISIBLE
                    }
                }

                "/" -> {
                    DialogTaskManager.addCondition(DialogTaskCondition.HOME)
                }

                "hm_index_page" -> {
                    DialogTaskManager
                        .addCondition(DialogTaskCondition.HEALTH_MONITOR)
                    // The package dialog is queued only when the login server allows benefit code
                    // "1". The dialog cannot be dismissed and is tied to the health-monitor
                    // condition. The employee and co-branding branches below follow the same
                    // pattern with codes "2" and "8".
                    if (LoginServer.getInstance().shouldShowBenefitPacking("1")) {
                        val task: DialogTask = CompositeDialogTask(
                            7, "HealthMonitorPackageDialogTask", 12.1f
                        )
                        task.condition = DialogTaskCondition.HEALTH_MONITOR
                        task.dismissable = false
                        DialogTaskManager.addTask(task)
                    }
                }

                "company_employee_page" -> {
                    DialogTaskManager.addCondition(DialogTaskCondition.EMPLOYEE)
                    if (LoginServer.getInstance().shouldShowBenefitPacking("2")) {
                        val task: DialogTask = CompositeDialogTask(5, "EmployeePackageDialogTask", 12.3f)
                        task.condition = DialogTaskCondition.EMPLOYEE
                        task.dismissable = false
                        DialogTaskManager.addTask(task)
                    }
                }

                "co_branding_page" -> {
                    DialogTaskManager.addCondition(DialogTaskCondition.CO_BRANDING)
                    if (LoginServer.getInstance().shouldShowBenefitPacking("8")) {
                        val task: DialogTask = CompositeDialogTask(
                            3, "CoBrandingPackageDialogTask", 12.2f
                        )
                        task.condition = DialogTaskCondition.CO_BRANDING
                        task.dismissable = false
                        DialogTaskManager.addTask(task)

                    }
                }

                "show_unactive_device" -> {
                    DialogTaskManager.addCondition(DialogTaskCondition.UNACTIVE)

                }
            }

        }

        // An empty or null-like empty name is recorded as "unknown". For example, "" becomes
        // "unknown", while "site" stays "site".
        val index = if (TextUtils.isEmpty(pageName)) "unknown" else pageName

        // While a guide step is active, the page is not recorded and no callback is created.
        if (GuideStateHolder.hasStep()) return
        recordPage(activity, index)
    }

    fun onPageStopped(activity: FragmentActivity, pageName: String) {

        // main_tab_page is ignored on stop, just as it is on start.
        if (pageName == "main_tab_page") return

        AppHelper.getInstance().fragmentActivity?.let {
            when (pageName) {
                "site" -> {
                     DialogTaskManager.removeCondition(DialogTaskCondition.Site)
                }

                "main_tab_page" -> {
                    require(it is MainFlutterActivity) {
                        "Parameter [activity] must be type of [${MainFlutterActivity::class.java}]"
                    }
                    val mainViewModel =
                        it.getViewModel<MainViewModel>(MainViewModel::class.java)
                    val surveyBinder = mainViewModel.questionnaireController
                    if (surveyBinder != null) {
                        surveyBinder.dialog.view.root.visibility =
                            View.GONE
                    }
                }

                "/" -> {
                    DialogTaskManager.removeCondition(DialogTaskCondition.HOME)
                }

                "hm_index_page" -> {
                    DialogTaskManager
                        .removeCondition(DialogTaskCondition.HEALTH_MONITOR)
                }

                "company_employee_page" -> {
                    DialogTaskManager.removeCondition(DialogTaskCondition.EMPLOYEE)
                }

                "co_branding_page" -> {
                    DialogTaskManager.removeCondition(DialogTaskCondition.CO_BRANDING)
                }

                "show_unactive_device" -> {
                    DialogTaskManager.removeCondition(DialogTaskCondition.UNACTIVE)

                }
            }

        }

        val defaultValue = "unknown"
        // Only the listed names are reported as they are, and any other name becomes "unknown".
        // For example, "explore" stays "explore", while a name such as "profile" is reported as
        // "unknown".
        var index: String = when {
            pageName == "site" -> pageName
            pageName == "SiteDeviceListFragment" -> pageName
            pageName == "EventRuleManageFragment" -> pageName
            pageName == "LinkRuleManagerFragment" -> pageName
            pageName == "ScanAddDeviceActivity" -> pageName
            pageName == "DeviceBatchConfigActivity" -> pageName
            pageName == "RemoteConfigActivity" -> pageName
            pageName == "ArmingGroupListActivity" -> pageName
            pageName == "DeviceResetPasswordActivity" -> pageName
            pageName == "ManualAddDeviceActivity" -> pageName
            pageName == "QrScanActivity" -> pageName
            pageName == "alarm_host_batch_config_main" -> pageName
            pageName == "co_branding_page" -> pageName
            pageName == "hm_index_page" -> pageName
            pageName == "lan_device_list" -> pageName
            pageName == "explore" -> pageName

            else -> defaultValue
        }

        if (TextUtils.isEmpty(pageName)) {
            index = defaultValue
        }

        if (GuideStateHolder.hasStep()) return

        // An activity without a stored callback reports nothing. recordPage, by contrast, creates
        // a callback when one is missing.
        pageStates[activity]?.showToast(index)
    }

    @JvmStatic
    fun notifyPageChanged(activity: FragmentActivity) {
        // Names are resolved in the same order as in the lifecycle tracker: the resolver first,
        // then the registry.
        val index = AxPageNameResolver.resolvePageName(activity)
            ?: PageNameRegistry.getPageName(activity)
        // A page whose name resolves to "unknown" shows nothing.
        if (index != "unknown") {
            pageStates[activity]?.showImage(index)
        }
    }


    @JvmStatic
    fun applyOrientation(activity: Activity) {
        // On API 26 exactly, orientation 3 is requested for every activity, and the screen-size
        // and player checks below are skipped.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            activity.requestedOrientation = 3
            return
        }

        // The size bits of screenLayout are compared against LARGE, so both large and extra-large
        // layouts count.
        val isLargeScreen =
            (activity.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE

        // Large screens use the stored "orientation" preference, which defaults to 1, and this
        // check comes before the player check. Other screens use 3 for player video activities and
        // 1 for all others.
        val orientation = when {
            isLargeScreen -> {
                AccountPrefs.getInstance().prefs.getInt("orientation", 1)
            }
            PlayerVideoHelper.isPlayerVideoActivity(activity) -> {
                3
            }
            else -> {
                1
            }
        }

        activity.requestedOrientation = orientation
    }


    @JvmStatic
    fun recordPage(activity: FragmentActivity, pageName: String) {
        // The callback stored at creation is reused. When none exists, for example because the
        // user was not logged in at creation, a PageSwitcher with 0 is created and stored so that
        // later calls find it.
        val callback = pageStates[activity]
            ?: PageSwitcher(0, activity).also {
                pageStates[activity] = it
            }

        // The callback is still created and stored for this activity, but no message is shown for
        // it.
        if (activity is ServiceUpdateAgreementActivity) {
            return
        }
        callback.showErrorMessage(pageName)
    }
}
