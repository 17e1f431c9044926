/*
 * Sets up the home screen of MainFlutterActivity and reacts to its later events through the
 * IHPCMainPageTaskEntry calls. bindMainActivity must run before the activity reaches STARTED. It
 * attaches MainPageEventHandler, creates the DialogHelper stored in dialogManager, and observes
 * and initialises the activity-scoped MainViewModel. It then queues the start-up dialog tasks on
 * DialogTaskManager. setTaskId later refreshes the view model for the selected tab, startMainTask
 * and handleTaskError show messages through dialogManager, and onDestroy drops that helper and
 * clears cached statistics and paths.
 */
package hik.business.os.convergence.ep.entry

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.facade.annotation.Route

import kotlinx.coroutines.launch

import app.axiom2.setting.options.ObserverFunctionAdapter
import app.callback6.AccountPrefs
import ezpm.dialogtask.AccountRestrictedDialogTask
import app.torvarex.AppHelper
import app.log.Logger2
import app.navigation.EntryProvider
import app.login2.LoginNavigationHelper
import hik.business.os.convergence.component.permission.PermissionUtils
import ezpm.launcher.ActivityLauncher
import app.strings.getViewModel
import app.strings.isActivityClass
import app.text2.Helpers
import app.ui.DialogHelper
import app.ui.manualadd.MultiCallback
import ezpm.util2.CommonUtils2
// Kind 18 of this dispatcher is the home state's observer: true shows the entry's loading, false dismisses it.
import ezpm.databinding.CallbackDispatcher as EntryObserverFunctions
import ezpm.activitylog.FeatureLogGate
import ezpm.upgrade4.SupportUpgradeManager
import dialog.manager.DialogTaskManager
import ezpm.dialogtask.CompositeDialogTask
import ezpm.dialogtask.ConditionalPopupDialogTask
import ezpm.dialogtask.DelayedDialogTask
import ezpm.dialogtask.DialogTask
import ezpm.dialogtask.NewUserBenefitDialogTask
import ezpm.dialogtask.OneHikIdUpgradeSuccessDialogTask as AccountIdUpgradeSuccessDialogTask
import ezpm.dialogtask.BiometricGuideDialogTask
import ezpm.dialogtask.ReleaseNoteDialogTask
import ezpm.dialogtask.SadpFeatureOnlineDialogTask
import ezpm.dialogtask.UserRoleSelectDialogTask
import ezpm.dialogtask.UserUpgradeDialogTask

import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.app.log.FeatureLogManager
import hik.business.os.convergence.entry.IHPCMainPageTaskEntry
import hik.business.os.convergence.ep.entry.viewmodel.MainViewModel
import hik.business.os.convergence.feature.account.login.IdentityType
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.ralmeno.device.RalmeNoHelper
import hik.business.os.convergence.feature.main.MainPageEventHandler
import hik.business.os.convergence.manager.dialogtask.entity.DialogTaskCondition
import hik.business.os.ep2.activity.MainFlutterActivity
import hik.common.os.eventstatistics.EventStatisticsTime
import hik.pm.business.hppfoundation.error.ErrorMapper

@Route(path = "/flutter/mainPage")
class HPCMainPageTaskEntry : IHPCMainPageTaskEntry {
    /**
     * Holds a value only between bindMainActivity and onDestroy; while it is null, startMainTask
     * and handleTaskError show nothing.
     */
    @JvmField
    var dialogManager: DialogHelper? = null

    override fun init(context: Context?) {
    }

    /**
     * Does nothing when AppHelper has no current fragment activity, and throws when that activity
     * is not a MainFlutterActivity. "tab_home" refreshes auth and company info, "tab_me" reloads
     * account data, and any other page value is ignored.
     */
    override fun setTaskId(page: String) {
        val activity = AppHelper.getInstance().fragmentActivity
        if (activity != null) {
            if (!isActivityClass(activity, "activity", MainFlutterActivity::class.java)) {
                throw IllegalArgumentException("Parameter [activity] must be type of [${MainFlutterActivity::class.java}]")
            }
            val viewModel =
                activity.getViewModel(MainViewModel::class.java) as MainViewModel
            if (page == "tab_home") {
                viewModel.refreshAuthAndCompanyInfo()
            } else if (page == "tab_me") {
                viewModel.reloadAccountData()
            }
        }
    }

    override fun startMainTask() {
        // The toast is shown only when dialogManager is non-null; the return@let skips it if the
        // field becomes null before the elvis check.
        if (null != dialogManager) "".let {
            (dialogManager ?: return@let).showToast(App.sInstance!!.getString(R.string.kOSCVGAuthCancelAuthorizationSuccess)
            )
        }
    }

    override fun bindMainActivity(activity: MainFlutterActivity) {
        // The Throwable is created only to capture the current call stack as text for the log, and
        // it is never thrown.
        FeatureLogGate.log(
            FeatureLogManager.LogFeature.ACCOUNT_LOGIN_SWITCH_TWO_FACTOR,
            "HPCDialogTaskEntry",
            "首页入口onCreate activity=MainFlutterActivity@${System.identityHashCode(activity)} taskId=${activity.taskId} savedIntentFlags=${activity.intent?.flags} isLogin=${LoginServer.getInstance().isLoggedIn} isFinishing=${activity.isFinishing} stack=${
                Log.getStackTraceString(
                    Throwable("首页入口onCreate调用栈")
                )
            }",
        )
        // Start timestamp for the home-render timing log; it is paired with the end mark after the
        // dialog coroutine is launched.
        Helpers.logLong(System.currentTimeMillis(), "首页渲染 HPCMainPageTaskEntry任务开始  ", "登录埋点")
        // Android 13 及以上请求通知权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val notificationManager =
                activity.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The request is made only when notifications are disabled and the stored
            // "notification_permission_denied" flag is false. The flag defaults to false when it
            // has never been written.
            if (!notificationManager.areNotificationsEnabled()
                && !AccountPrefs.getInstance().preferences.getBoolean("notification_permission_denied", false)
            ) {
                val permissionRequest = PermissionUtils("android.permission.POST_NOTIFICATIONS")
                permissionRequest.resultCallback = ActivityLauncher(6)
                permissionRequest.checkPermissions()
            }
        }
        // Resets the login manager's country-location fields before the home page runs, with
        // retryCount set to -1 and country cleared.
        val loginManager = CommonUtils2.getLoginManager()
        loginManager.locating = false
        loginManager.countryLocated = false
        loginManager.retryCount = -1
        loginManager.country = null
        val mainPageEventHandler = MainPageEventHandler
        Logger2.info("SPLASH", "MainPageEventHandler attachTo")
        val currentState = activity.lifecycle.currentState
        val state = Lifecycle.State.STARTED
        // The handler has to be observed before STARTED. For example, a call from onResume sees a
        // state of at least STARTED and throws, while a call from onCreate sees CREATED and
        // passes.
        if (currentState >= state) {
            throw IllegalStateException("attachTo must be called before state $state ,current State is ${activity.lifecycle.currentState}")
        }
        activity.lifecycle.addObserver(mainPageEventHandler)

        // When an earlier activity is still attached, its pending events are discarded before the
        // new activity replaces it.
        if (MainPageEventHandler.activity != null) {
            Logger2.info("SPLASH", "MainPageEventHandler attachTo clear")
            MainPageEventHandler.eventQueue.clear()
        }
        MainPageEventHandler.activity = activity
        dialogManager = DialogHelper(activity)
        EntryProvider.getFrameEntry()
        if (MainFlutterActivity::class.java != MainFlutterActivity::class.java) {
            throw IllegalArgumentException("Parameter [activity] must be type of [${MainFlutterActivity::class.java}]")
        }
        // ViewModelProvider(activity) scopes the MainViewModel to this activity, so later
        // getViewModel lookups in setTaskId and the coroutine work with the view model of the same
        // activity.
        val viewModel = ViewModelProvider(activity).get(MainViewModel::class.java)
        FeatureLogGate.log(
            FeatureLogManager.LogFeature.ACCOUNT_LOGIN_SWITCH_TWO_FACTOR,
            "HPCDialogTaskEntry",
            "准备调用MainViewModel.init viewModel=${System.identityHashCode(viewModel)} activity=${System.identityHashCode(activity)} isLogin=${LoginServer.getInstance().isLoggedIn}",
        )
        // Observed with the activity as lifecycle owner, so updates stop once the activity is
        // destroyed. The observer is registered before init runs.
        viewModel.stateLiveData.observe(activity, ObserverFunctionAdapter(EntryObserverFunctions(this, 18) as (Any?) -> Unit))
        viewModel.init(activity)
        SupportUpgradeManager.checkNewVersion()
        // Runs in the activity's lifecycleScope, so the block is cancelled if the activity is
        // destroyed. launch does not wait for the block, so the end timestamp below need not
        // follow the queuing of every task.
        activity.lifecycleScope.launch {
            val tasks: MutableList<DialogTask> = ArrayList()
            // 隐私协议弹框
            val privacyAgreementDialogTask = CompositeDialogTask(
                8,
                "PrivacyAgreementDialogTask", 0.1f
            )
            // Unlike the HOME-conditioned tasks below, the privacy task uses condition ALL and can
            // be dismissed.
            privacyAgreementDialogTask.condition = DialogTaskCondition.ALL
            privacyAgreementDialogTask.dismissable = true
            tasks.add(privacyAgreementDialogTask)
            val userUpgradeDialogTask = UserUpgradeDialogTask()
            tasks.add(userUpgradeDialogTask)

            // Built from the activity's launch intent.
            tasks.add(AccountIdUpgradeSuccessDialogTask(activity, activity.intent))

            // 选择用户身份弹框
            if (!isActivityClass(activity, "activity", MainFlutterActivity::class.java)) {
                throw IllegalArgumentException("Parameter [activity] must be type of [${MainFlutterActivity::class.java}]")
            }
            val viewModel = activity.getViewModel(MainViewModel::class.java) as MainViewModel
            // An END_USER default is replaced by SERVICE_PROVIDER and the company is set as user
            // type, so no role-selection dialog is queued. Any other identity type queues the
            // non-dismissable role-selection task instead.
            if (LoginNavigationHelper.defaultIdentityType === IdentityType.END_USER) {
                LoginNavigationHelper.defaultIdentityType = IdentityType.SERVICE_PROVIDER
                viewModel.setCompanyAsUserType()
            } else {
                val userRoleSelectDialogTask = UserRoleSelectDialogTask(
                    "UserRoleSelectDialogTask",
                    2.0f
                )
                userRoleSelectDialogTask.condition = DialogTaskCondition.HOME
                userRoleSelectDialogTask.dismissable = false
                userRoleSelectDialogTask.listener = MultiCallback()
                tasks.add(userRoleSelectDialogTask)
            }

            // edit company information dialog task
            val companyInfoDialogTask = CompositeDialogTask(
                4,
                "CompanyInfoImprovedDialogTask", 3f
            )
            companyInfoDialogTask.condition = DialogTaskCondition.HOME
            companyInfoDialogTask.dismissable = false
            tasks.add(companyInfoDialogTask)

            val forcePopoverDialogTask = CompositeDialogTask(
                6,
                "ForcePopoverResultDialogTask", 3.3f
            )
            forcePopoverDialogTask.condition = DialogTaskCondition.HOME
            forcePopoverDialogTask.dismissable = false
            tasks.add(forcePopoverDialogTask)

            // 展示新用户权益
            val showNewUserBenefit = viewModel.showNewUserBenefit()
            // A null result means there is no benefit package to show, and the benefit dialog is
            // left out.
            if (null != showNewUserBenefit) {
                val serviceGiftsTipsDialogTask = NewUserBenefitDialogTask(
                    "ServiceGiftsTipsDialogTask",
                    3.2f
                )
                serviceGiftsTipsDialogTask.benefitPackage = showNewUserBenefit
                serviceGiftsTipsDialogTask.condition = DialogTaskCondition.HOME
                serviceGiftsTipsDialogTask.dismissable = false
                tasks.add(serviceGiftsTipsDialogTask)
            }

            // 设备转移
            val deviceTransferTask = ConditionalPopupDialogTask(
                1,
                "DeviceTransferDialogTask", 6f
            )
            deviceTransferTask.condition = DialogTaskCondition.HOME
            deviceTransferTask.dismissable = false
            tasks.add(deviceTransferTask)

            tasks.add(ReleaseNoteDialogTask(activity))
            val sadpFeatureOnlineDialogTask = SadpFeatureOnlineDialogTask(
                "SADPFeatureOnlineDialogTask", 11.3f
            )
            tasks.add(sadpFeatureOnlineDialogTask)

            tasks.add(BiometricGuideDialogTask())
            tasks.add(AccountRestrictedDialogTask(activity, true))

            // The health-monitor and remote-maintenance tasks are queued only for accounts whose
            // login server reports the matching ability. When both abilities are present, both
            // tasks are queued.
            if (LoginServer.getInstance().hasAbility11()) {
                tasks.add(CompositeDialogTask(9, "HealthMonitorPackageDialogTask", 12.4f))
            }
            if (LoginServer.getInstance().hasAbility17()) {
                tasks.add(
                    DelayedDialogTask(
                        "RemoteMaintenanceProTask",
                        12.4f
                    )
                )
            }
            // DialogTaskManager.addTask queues each task under the manager's lock and runs the
            // next one only when nothing is on screen, so a visible dialog is never replaced.
            for (task in tasks) {
                // Tasks are handed over in list order, starting with privacy, then user upgrade,
                // then account-ID upgrade, followed by the conditional ones.
                Logger2.debug("DialogTaskManagerImpl", "addTaskList: " + task.name)
                DialogTaskManager.addTask(task)
            }
        }
        Helpers.logLong(System.currentTimeMillis(), "首页渲染 HPCMainPageTaskEntry任务结束  ", "登录埋点")
    }

    /**
     * Maps the throwable through ErrorMapper and shows it as an error; nothing is shown after
     * onDestroy or before bindMainActivity.
     */
    override fun handleTaskError(throwable: Throwable) {
        if (null != dialogManager) "".let {
            (dialogManager ?: return@let).showError(ErrorMapper.toErrorInfo(throwable)
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a RESULT_OK return for request code 34 triggers the refresh; a cancelled result or
        // any other request code is ignored.
        if (resultCode == Activity.RESULT_OK && 34 == requestCode) {
            // 调用设备界面刷新
            EntryProvider.getNativeToFlutterEntry().refreshSiteDetail(null)
        }
    }

    /**
     * Clearing dialogManager makes the later toast and error calls no-ops, because they check the
     * field before use.
     */
    override fun onDestroy() {
        dialogManager = null
        RalmeNoHelper.clearUpgradePackagePath()
        //清理页面打点
        EventStatisticsTime.getInstance().clear()
    }
}
