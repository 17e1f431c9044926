/*
 * Acts as a native dispatcher for IHPCEntry: each entry method turns a request into a native
 * action, such as starting an activity, showing a dialog or popup, logging an analytics event, or
 * setting static state that other screens read. Many methods find the foreground activity through
 * AppHelper instead of using their argument. Several of them need that activity to be
 * MainFlutterActivity so they can read its MainViewModel, and they throw IllegalArgumentException
 * otherwise. Results go back through callbacks passed in (OnceResult, ResponseCallback,
 * DispatchFunction), not through return values; isHpcShowing is the only method that returns one.
 * The only instance state is the popup field: dismissHpc fills it with a shown loading dialog, and
 * a later refreshHpc dismisses that dialog and clears the field.
 */
package hik.business.os.convergence

import android.app.Activity
import android.content.Context
import android.content.Intent
import ezpm.scan2.ScanResultWebLauncher
import ezpm.util.AppContext
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import app.device.callbacks.MultiCallback
import ezpm.device.login.NetSdkActivationTask
import ezpm.chatbot.AiChatbotConfig
import ezpm.device6.ChatActionCallbacks
import ezpm.hpp.config.HppAiChatConfig
import ezpm.aichat.AiChatFeatureEntry
import app.torvarex.AppHelper
import app.jsbridge.ResponseCallback
import ezpm.util6.CommonUtils2
import ezpm.util6.DialogLifecycleGuard
import ezpm.util6.GsonUtils
import ezpm.util6.SiteDetailNavigator
import ezpm.util6.SystemUtils
import app.login2.CountryLookup
import app.device.setup.DownloadActions
import ezpm.dialog10.DialogBuilder
import ezpm.dialog8.DialogButtonListener
import dialog.manager.DialogTaskManager
import ezpm.dialogtask.AccountRestrictedDialogTask
import app.video.quality.DispatchFunction
import app.navigation.EntryProvider
import ezpm.aichat2.AssistantFeedbackOptions
import ezpm.databinding.AuthPromptConsumer
import ezpm.databinding.CloudHppProvider
import ezpm.databinding.DeferredInitializer
import ezpm.databinding.DispatchLambda
import ezpm.databinding.ProxyRetentionCallback
import ezpm.databinding.ScanActionConfig
import ezpm.databinding.StringLookup
import ezpm.aichat3.LanguageTag
import ezpm.util5.LiveDataRunner
import app.ui.DialogHelper
import app.localization.Localizer
import app.log.Logger2
import ezpm.app.navigation.HcLoginLauncher
import app.device.MenuActions
import app.strings.getViewModel
import app.strings.isActivityClass
import ezpm.analytics.AnalyticsFacade
import app.webjs.WebJsHelper
import app.hpp.Instances
import app.callback6.AccountPrefs
import app.lazy.LazyValueProvider
import app.flutter.bridge.OnceResult
import ezpm.scan2.ScanHelper
import ezpm.scanresult.ScanResultStore
import app.chat.SiteHelper
import ezpm.callbacks7.AppCallbacks as CreateSiteCallback
import dynamite.DialogTaskState
import ezpm.activity.ConfigManager
import ezpm.activity.TaskPage
import ezpm.navigation.UrlRouter
import ezpm.callbacks5.PageTracker
import ezpm.upgrade4.SupportUpgradeManager
import app.common.AppHelpers
import alarm.register.ui.DeferredViewAction
import hik.business.os.aichatComposeui.AiChatActivity
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.flurry.CustomerUserUpgradeAnalysis
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.widget.dialog.NewbieWhatIsDialog
import hik.business.os.convergence.entry.IHPCEntry
import hik.business.os.convergence.ep.entry.viewmodel.MainViewModel
import hik.business.os.convergence.feature.account.login.DemoActivity
import hik.business.os.convergence.feature.account.login.model.LoginTypeEnum
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.account.onehikid.OneHikIdActivity
import hik.business.os.convergence.feature.account.onehikid.OneHikIdForgotPasswordActivity
import hik.business.os.convergence.feature.account.onehikid.OneHikIdPageType
import hik.business.os.convergence.feature.account.onehikid.OneHikIdUpgradeType
import hik.business.os.convergence.feature.account.onehikid.UpgradeOneHikIdActivity
import hik.business.os.convergence.feature.account.upgrade.type.DisplayForm
import hik.business.os.convergence.feature.account.upgrade.view.UserUpgradeActivity
import hik.business.os.convergence.feature.alarmhost.CommonWebViewActivity
import hik.business.os.convergence.feature.device.add.manual.ManualAddDeviceActivity
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel
import hik.business.os.convergence.feature.device.add.scan.ScanAddDeviceActivity
import hik.business.os.convergence.feature.device.add.scan.ScanResultWebActivity
import hik.business.os.convergence.feature.device.arming.ArmingGroupListActivity
import hik.business.os.convergence.feature.device.upgrade.LanDeviceUpgradeActivity
import hik.business.os.convergence.feature.home.view.CheckInPop
import hik.business.os.convergence.feature.manager.view.BusinessViewManager
import hik.business.os.convergence.feature.me.about.AboutWebActivity
import hik.business.os.convergence.feature.me.account.SettingsActivity
import hik.business.os.convergence.feature.me.guide.GuideActivity
import hik.business.os.convergence.feature.me.market.MarketingActivity
import hik.business.os.convergence.feature.me.modifypassword.RetrievePasswordActivity
import hik.business.os.convergence.feature.me.questionnaire.QuestionnairesListActivity
import hik.business.os.convergence.feature.me.servicer.DppErrorActivity
import hik.business.os.convergence.feature.me.servicer.ServicerActivity
import hik.business.os.convergence.feature.site.create.CreateSiteActivity
import hik.business.os.convergence.feature.site.detail.model.LanDeviceUpgradePackageUrlOfUnsafeViewModel
import hik.business.os.convergence.feature.site.hosting.siteid.HostingNewSiteIDActivity
import hik.business.os.convergence.model.AccountModelServiceImpl
import hik.business.os.convergence.model.bean.CheckInBean
import hik.business.os.convergence.model.bean.CheckInLoginBean
import hik.business.os.convergence.model.bean.userupgrade.ParallelAccountBean
import hik.business.os.convergence.model.bean.userupgrade.UserParallerAccount
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.business.os.ep2.activity.MainFlutterActivity
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.hcc.qrcode.entity.Barcode
import hik.common.os.hcc.qrcode.entity.BarcodeFormat
import hik.common.os.platformclient.kmp.factory.PlatformClientFactory
import hik.common.os.scanqrcode.BarScanner
import hik.common.os.scanqrcode.type.ActionType
import hik.common.os.scanqrcode.type.EntryType
import hik.common.os.scanqrcode.type.ScanCodeType
import hik.common.os.universalrouter.UniversalRouter
import hik.common.os.webview.utils.UrlHelper
import hik.hpc.webview.HPCWebViewActivity
import kotlinx.coroutines.launch

/**
 * Registered under this ARouter path, so callers can obtain the implementation by its path instead
 * of by class reference.
 */
@Route(path = "/flutter/hpcentry")
class HPCEntryImpl : IHPCEntry {
    /**
     * Holds the loading dialog that dismissHpc shows. refreshHpc dismisses it and resets the field
     * to null. JvmField exposes it to Java as a plain public field with no getter or setter.
     */
    @JvmField
    var popup: DialogHelper? = null

    override fun init(context: Context) {}

    override fun showHpcHome() {
        // Only removes the dialog task tagged ShowInactiveDeviceTask through DialogTaskManager; no
        // page is opened.
        DialogTaskManager.dismissTask("ShowInactiveDeviceTask")
    }

    override fun openHpcMain(context: FragmentActivity) {
        // The cached base URL is nullable here, and the !! below throws NullPointerException
        // before any page starts if it is null.
        val baseUrl = CloudRetrofitClient.getInstance().getCacheUrl()
        // concatUrl appends the message-center path to the cached cloud base URL.
        val url = UrlHelper.concatUrl(baseUrl!!, "MsgCenter/index.html#/")
        HPCWebViewActivity.start(context, url, null)
    }

    override fun openHpcList(activity: FragmentActivity) {
        val hpcNwbieDialog: DialogFragment = NewbieWhatIsDialog()
        // The dialog can be cancelled, and it is shown with an empty fragment tag.
        hpcNwbieDialog.isCancelable = true
        hpcNwbieDialog.show(activity.supportFragmentManager, "")
    }

    override fun openHpcDetail(activity: FragmentActivity) {
        // Logs the switch-company click under the upgrade event. It then clears every pending
        // company-switch field of DialogTaskState before the picker opens, so values left by an
        // earlier switch attempt do not carry over.
        val key = CustomerUserUpgradeAnalysis.Key.INFO.key
        val params = mapOf(key to CustomerUserUpgradeAnalysis.Value.SWITCH_COMPANY_CLICK.value)
        FlurryReporter.logEventChecked(CustomerUserUpgradeAnalysis.EventId.UPGRADE.eventId, params)
        DialogTaskState.pendingCompanyId = null
        DialogTaskState.switchPending = false
        DialogTaskState.pendingAccount = null
        DialogTaskState.pendingToken = null
        DialogTaskState.pendingCallback = null
        // The view model is read from the foreground FragmentActivity, not from the activity
        // argument. No foreground activity returns silently, and a foreground activity that is not
        // MainFlutterActivity throws.
        val activityRe = AppHelper.getInstance().getFragmentActivity() ?: return
        if (!isActivityClass(activityRe, "activity", MainFlutterActivity::class.java)) {
            throw IllegalArgumentException("Parameter [activity] must be type of [" + MainFlutterActivity::class.java + "]")
        }
        val viewModel = activityRe.getViewModel(MainViewModel::class.java) as MainViewModel
        // The accounts come from the LiveData's current value. If that value or its list is null,
        // no page opens.
        val companyParallerAccounts = (viewModel.userParallerInfoLiveData.value as ParallelAccountBean?)?.userParallerInfoVos
        if (companyParallerAccounts != null) {
            // The list must be an ArrayList because putParcelableArrayList takes one; any other
            // List implementation would throw ClassCastException here.
            val parallerAccounts = companyParallerAccounts as ArrayList<UserParallerAccount>
            val intent = Intent(activity, UserUpgradeActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelableArrayList("parallerAccount", parallerAccounts)
            // These extras open UserUpgradeActivity in its company-picking form as an account
            // switch, not as a registration.
            bundle.putInt("displayForm", DisplayForm.PICK_COMPANY.value)
            bundle.putBoolean("switch_account", true)
            bundle.putBoolean("hikIdRegister", false)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }

    override fun setHpcEnabled(enabled: Boolean) {
        val activity = AppHelper.getInstance().getFragmentActivity() ?: return
        if (!isActivityClass(activity, "activity", MainFlutterActivity::class.java)) {
            throw IllegalArgumentException("Parameter [activity] must be type of [" + MainFlutterActivity::class.java + "]")
        }
        val viewModel = activity.getViewModel(MainViewModel::class.java) as MainViewModel
        // Hands the capability LiveData, the activity and an AuthPromptConsumer carrying the flag
        // to LiveDataRunner.runWhenReady. This method does nothing else with the flag.
        LiveDataRunner.runWhenReady(viewModel.getCapabilityLiveData(), activity, AuthPromptConsumer(activity, enabled))
    }

    override fun openHpcSettings(context: FragmentActivity) {
        // The SUPPORT_PLAN key alone selects what MenuActions opens.
        MenuActions.handleMenuKey(context, "SUPPORT_PLAN")
    }

    override fun openHpcAlarm(context: FragmentActivity) {}

    override fun openHpcRecord(context: FragmentActivity) {
        // A rapid repeat tap is dropped. Accounts that may create sites get the create-site flow,
        // otherwise accounts that may host sites get HostingNewSiteIDActivity, and accounts with
        // neither permission get no page.
        if (SystemUtils.isFastClick()) return
        if (LoginServer.getInstance().canCreateSite()) {
            CreateSiteActivity.startCreateSite(context, CreateSiteCallback(19))
        } else if (LoginServer.getInstance().canCreateHostingSite()) {
            val intent = Intent()
            intent.setClass(context, HostingNewSiteIDActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun openHpcTask(context: FragmentActivity) {
        // OneHikId and ePartner logins change the password inside OneHikIdActivity. Its static
        // pageType is set before the start call, so the page already holds UPDATE_PASSWORD when it
        // opens. All other logins use RetrievePasswordActivity.
        if (LoginServer.getInstance().isOneHikIdOrEpartnerLogin) {
            val intent = Intent(context, OneHikIdActivity::class.java)
            OneHikIdActivity.pageType = OneHikIdPageType.UPDATE_PASSWORD
            context.startActivity(intent)
        } else {
            context.startActivity(Intent(context, RetrievePasswordActivity::class.java))
        }
    }

    override fun openHpcFromActivity(context: Activity) {
        // Opens the add-device entry with an empty site id.
        BusinessViewManager.openAddDeviceForSite(context, "")
    }

    override fun openHpcWithFlag(context: FragmentActivity, flag: Boolean) {
        // The flag argument is not read; after the fast-click guard the migration always starts
        // with the argument 1.
        if (SystemUtils.isFastClick()) return
        HcLoginLauncher.startHcMigration(context, 1)
    }

    override fun setHpcState(key: Int, value: Boolean) {
        // Stores the permission for this key in ScanHelper's shared entryPermissions, which is
        // process-wide state and not state of this instance.
        ScanHelper.entryPermissions.put(key, value)
    }

    override fun openAiHomePage(context: Context, action: String?, data: String?) {
        // action carries the site id and data carries the device serial. The name is looked up
        // only for a non-blank id and kept only if it is non-blank, so siteName is null in every
        // other case.
        val siteName = action?.takeIf { !it.isBlank() }?.let { siteId ->
            RepositoryManager.getInstance().getSiteDataById(siteId)?.siteName?.takeIf { !it.isBlank() }
        }
        // The chat's add-device action opens the add-device flow for that site and serial on the
        // current activity; its preview-adjust action opens the AI alarm device preview adjust page.
        val availableChannelCount: (String, String) -> Unit = { siteId, deviceSerial ->
            AppHelper.getInstance().getFragmentActivity()?.let { activity ->
                openHpcSelect(
                    activity,
                    mutableMapOf<String, Any?>("siteId" to siteId, "deviceSerial" to deviceSerial, "pushFromNative" to true)
                )
            }
        }
        // Both callbacks look up the foreground activity when the chat invokes them, not when they
        // are built here, and do nothing if there is none. This one runs the adjust call in a
        // coroutine on that activity's lifecycleScope, and that coroutine is cancelled if the
        // activity is destroyed first.
        val selectedAction: (String, String, String, String?, String?, String?) -> Unit =
            { siteId, configId, deviceSerial, deviceName, deviceModel, firmwareVersion ->
                AppHelper.getInstance().getFragmentActivity()?.let { activity ->
                    activity.lifecycleScope.launch {
                        openAiAlarmDevicePreviewAdjust(
                            activity, configId, deviceSerial, siteId, deviceName, deviceModel, firmwareVersion
                        )
                    }
                }
            }
        val onAlarmRead = LazyValueProvider(19)

        // Null or blank values become null for the config, so the chat receives either a real
        // value or nothing.
        val id = action.takeIf { !it.isNullOrBlank() }
        val name = siteName.takeIf { !it.isNullOrBlank() }
        val deviceSerial = data.takeIf { !it.isNullOrBlank() }
        // Shown site: the site's name if known, else its id
        val displaySite = siteName?.takeIf { !it.isBlank() } ?: (action ?: "")
        // Example: action "S1" with no stored site name and data null gives displaySite "S1" and
        // an empty displaySerial.
        val displaySerial = data ?: ""
        // The template is looked up by resource name at runtime; {1} is replaced by the site and
        // {2} by the serial. A missing resource (id 0), or any exception during lookup or
        // formatting, falls back to the built-in sentence with the same two values.
        val firstPrompt = runCatching {
            val resId = context.resources.getIdentifier(
                "hpp_aichat_firstprompt_name", "string", context.packageName
            )
            if (resId != 0) {
                context.getString(resId).replace("{1}", displaySite).replace("{2}", displaySerial)
            } else {
                "站点：" + displaySite + "   设备序列号：" + displaySerial + " 为此AXPro报警设备，自动推荐需要的配置。"
            }
        }.getOrElse {
            "站点：" + displaySite + "   设备序列号：" + displaySerial + " 为此AXPro报警设备，自动推荐需要的配置。"
        }
        val config = HppAiChatConfig(siteId = id, siteName = name, deviceSerial = deviceSerial, firstPromptText = firstPrompt, clientSourceType = 1)

        // These steps assign process-wide statics: the Localizer delegate, the helper's modules,
        // the language supplier and SiteHelper.cachedInstance. Each call replaces what the
        // previous call set, so the latest invocation's config and callbacks are the ones in
        // place.
        Localizer.delegate = StringLookup(0)
        DeferredInitializer()
        val httpClient = CloudHppProvider()
        val holder = Instances.helper
        holder.alarmModule = httpClient
        // A single CloudHppProvider instance serves as the alarm module and also backs the
        // platform client the factory creates.
        holder.platformClient = PlatformClientFactory.getPlatformClient(httpClient)
        LanguageTag.languageSupplier = LazyValueProvider(18)
        val chatActionCallbacks = ChatActionCallbacks(availableChannelCount, selectedAction)
        val dispatchLambda = DispatchLambda(0, config, chatActionCallbacks)
        val viewAction = DeferredViewAction(config, 7)
        val feedbackOptions = AssistantFeedbackOptions()
        // The feature entry bundles the config-bound view action, the feedback options, the
        // dispatcher holding the chat callbacks and the provider. It is stored before the activity
        // starts, so it is already set when AiChatActivity launches.
        SiteHelper.cachedInstance = AiChatFeatureEntry(viewAction, feedbackOptions, dispatchLambda, onAlarmRead)

        context.startActivity(Intent(context, AiChatActivity::class.java))
    }

    /**
     * Shows a cancel-authorization confirmation on the main activity. The view model and the
     * pending result go to the positive button's MultiCallback, so this method never answers
     * result itself.
     */
    override fun setHpcCallback(result: OnceResult) {
        val activity = AppHelper.getInstance().getFragmentActivity() ?: return
        if (!isActivityClass(activity, "activity", MainFlutterActivity::class.java)) {
            throw IllegalArgumentException("Parameter [activity] must be type of [" + MainFlutterActivity::class.java + "]")
        }
        val viewModel = activity.getViewModel(MainViewModel::class.java) as MainViewModel
        DialogBuilder().apply {
            mode = 0
            variant = 0
            hint = activity.getString(R.string.kOSCVGAuthCancelAuthorizationTitle)
            title = activity.getString(R.string.kOSCVGAuthCancelAuthorizationDetail)
            button = activity.getString(R.string.kOSCVGAuthCancelAuthorization)
            showNegative = true
            positiveListener = MultiCallback(3, viewModel, result)
            cancelable = true
            showPositive = true
        }.buildCommonDialog().show(
            activity.supportFragmentManager, "")
    }

    override fun openHpcPage(context: FragmentActivity, siteId: String, flag1: Boolean, flag2: Boolean) {
        // A fresh TaskPage is registered under ADD_DEVICE before the scan page starts. flag2 and
        // the site id go to the NetSdkActivationTask, and flag1 goes to the scan page directly.
        ConfigManager.getInstance().put("ADD_DEVICE", TaskPage())
        ScanAddDeviceActivity.start(context, 1, siteId, NetSdkActivationTask(context, siteId, flag2, 2), FlurryAnalysisEnum.HOME_SCAN, flag1)
    }

    override fun openHpcDevice(activity: FragmentActivity) {
        val hpcDevice = PromptDialog.Builder(activity)
            .showPromptDialog(
                activity.getString(R.string.kOSCVGHPCSpokesman),
                R.drawable.icon_global_spokesperson_label,
                activity.getString(R.string.kOSCVGHPCSpokesmanTip),
                listOf(activity.getString(R.string.kOSCVGOK)),
                listOf(DialogButtonListener(21))
            )
            .setDialogDismissType(DialogDismissType.RIGHT_TOP)
            .setCancelable(false, false)
            .build()
        val supportFragmentManager = activity.supportFragmentManager
        // The dialog's class simple name serves as its fragment tag.
        val simpleName = hpcDevice.javaClass.simpleName
        // The prompt is shown only when DialogLifecycleGuard allows it for this activity and
        // fragment manager. A failed show is rethrown unless the guard reports that it dismissed
        // the dialog after the failure.
        if (DialogLifecycleGuard.canShowDialog(activity, supportFragmentManager)) {
            try {
                hpcDevice.show(supportFragmentManager, simpleName)
            } catch (e: Throwable) {
                if (!DialogLifecycleGuard.dismissAfterShowFailure(hpcDevice, activity, e)) {
                    throw e
                }
            }
        }
    }

    override fun openHpcArea(context: FragmentActivity) {
        context.startActivity(Intent(context, ArmingGroupListActivity::class.java))
    }

    /**
     * The map argument is not read. With no current activity, neither the page opens nor result is
     * invoked.
     */
    override fun queryHpcData(map: MutableMap<String, Any>, result: DispatchFunction) {
        val activity: Activity? = AppHelper.getInstance().getCurrentActivity()
        if (null == activity) {
            return
        }
        val accountModel = AccountModelServiceImpl.accountModel
        val ability2List = accountModel.companyInfo.ability2List
        // If the company has an ability of type 88 with value "1", the case-list web page opens
        // and result is skipped. Otherwise, including with an empty ability list, result is
        // invoked so the caller can go on.
        if (ability2List.isNotEmpty()) {
            for (ability in ability2List) {
                if (ability.type == 88 && "1" == ability.value) {
                    HPCWebViewActivity.start(activity, AppHelpers.getCaseListUrl())
                    return
                }
            }
        }
        result.invoke()
    }

    override fun openHpcByUrl(siteId: String, activity: FragmentActivity, deviceSerial: String) {}

    override fun openHpcStatistics(context: FragmentActivity) {
        openHpcFromActivity(context)
    }

    override fun closeHpc() {
        val activity = AppHelper.getInstance().getFragmentActivity() ?: return
        if (!isActivityClass(activity, "activity", MainFlutterActivity::class.java)) {
            throw IllegalArgumentException("Parameter [activity] must be type of [" + MainFlutterActivity::class.java + "]")
        }
        // The view model comes from the foreground activity, which must be MainFlutterActivity.
        // The questionnaire controller's view is detached only if a controller exists, but the
        // dialog task is removed in either case.
        val viewModel = activity.getViewModel(MainViewModel::class.java) as MainViewModel
        viewModel.questionnaireController?.detachView()
        DialogTaskManager.dismissTask("QuestionnaireDialogTask")
    }

    override fun openHpcAbout(activity: FragmentActivity) {
        SiteDetailNavigator.openEpSupport(activity)
    }

    override fun openHpcHelp(context: FragmentActivity) {
        context.startActivity(Intent(context, QuestionnairesListActivity::class.java))
    }

    override fun openHpcLogin(context: FragmentActivity, subscribeStatusKey: Boolean) {
        val marketingActivity = Intent(context, MarketingActivity::class.java)
        // The flag reaches MarketingActivity as the subscribeStatusKey extra.
        marketingActivity.putExtra("subscribeStatusKey", subscribeStatusKey)
        context.startActivity(marketingActivity)
    }

    override fun openHpcFile(context: FragmentActivity, beanJson: String) {
        // Gson parses beanJson into a CheckInBean, and malformed JSON throws here. The point value
        // is converted to Long for CheckInLoginBean.
        val checkInLoginBean: CheckInBean = GsonUtils.GSON.fromJson(beanJson, CheckInBean::class.java)
        val mCheckinBean = CheckInLoginBean(checkInLoginBean.point.toLong(), checkInLoginBean.continueDays)
        val checkInRules = checkInLoginBean.rules
        // The popup cannot be dragged or dismissed by touching outside it. asCustom applies these
        // builder settings to the CheckInPop before show is called.
        val builder = XPopup.Builder(context)
        builder.enableDrag(false)
        builder.dismissOnTouchOutside(false)
        val checkInPop = CheckInPop(context)
        checkInPop.mCheckInLoginBean = mCheckinBean
        checkInPop.checkInRules = checkInRules
        builder.asCustom(checkInPop)
        checkInPop.show()
    }

    override fun openHpcPreview(context: FragmentActivity) {
        val activity = AppHelper.getInstance().getFragmentActivity() ?: return
        // The installer entity must be present, because !! throws otherwise. The strategy is read
        // first, then Azure logins return before the activity type check.
        val userUpgradeStrategy =
            LoginServer.getInstance().getInstallerEntity()!!.getUserUpgradeStrategy()
        if (LoginServer.getInstance().getInstallerEntity()!!.getLoginType() == LoginTypeEnum.AZURE.type) {
            return
        }
        if (!isActivityClass(activity, "activity", MainFlutterActivity::class.java)) {
            throw IllegalArgumentException("Parameter [activity] must be type of [" + MainFlutterActivity::class.java + "]")
        }
        val viewModel = activity.getViewModel(MainViewModel::class.java) as MainViewModel
        // The upgrade page is launched through the view model's ActivityResultLauncher, so its
        // result comes back to MainFlutterActivity. If no launcher is registered, nothing opens.
        val activityResultLauncher = viewModel.activityResultLauncher ?: return
        activityResultLauncher.launch(
            UpgradeOneHikIdActivity.buildUpgradeIntent(
                context,
                OneHikIdUpgradeType.getByValue(
                    userUpgradeStrategy.upgradeStrategy
                ),
                userUpgradeStrategy.deadline
            )
        )
    }

    override fun openHpcEdit(activity: FragmentActivity, map: HashMap<String, Any>) {
        // Missing keys default to empty strings. latestVersion is cast to String?, so a stored
        // non-string value throws ClassCastException, while a key mapped to null ends up as an
        // empty string.
        val deviceSerial = map.getOrDefault("deviceSerial", "").toString()
        val packageUrl = map.getOrDefault("packageUrl", "").toString()
        val currentVersion = map.getOrDefault("currentVersion", "").toString()
        var latestVersion = map.getOrDefault("latestVersion", "") as String?
        if (latestVersion == null) {
            latestVersion = ""
        }

        val deviceInfo = RepositoryManager.getInstance().getSiteDeviceInfo(deviceSerial)
        // `targetDevice` is overwritten before the null check. A serial with no stored device
        // therefore clears any earlier value to null, and no page opens.
        LanDeviceUpgradeActivity.targetDevice = deviceInfo
        if (deviceInfo != null) {
            // The caller's current and latest versions are written onto the stored device object
            // itself before the page launches.
            deviceInfo.setCurrentVision(currentVersion)
            LanDeviceUpgradeActivity.targetDevice!!.setLatestVersion(latestVersion)
            // The package URL is wrapped in a UrlBean, which launch receives as the download
            // source.
            val urlBean = LanDeviceUpgradePackageUrlOfUnsafeViewModel.UrlBean()
            urlBean.setDownloadUrl(packageUrl)
            // The static flag is set before `launch`, so it is already in place when the page
            // launches (the page shows the two versions); its onDestroy clears it again.
            LanDeviceUpgradeActivity.showVersionInfo = true
            LanDeviceUpgradeActivity.launch(
                activity,
                LanDeviceUpgradeActivity.targetDevice!!,
                null,
                -1,
                false,
                urlBean
            )
        }
    }

    override fun alertAuthState() {
        // If the installer entity, the main FragmentActivity or the current activity is null, the
        // method stops here and shows no dialog.
        val currentAccountBaseModel = LoginServer.getInstance().getInstallerEntity() ?: return

        val fromFlutterActivity = AppHelper.getInstance().getFragmentActivity() ?: return

        val currentActivity = AppHelper.getInstance().getCurrentActivity() ?: return

        // Prefer the foreground activity when it is not the main Flutter activity
        var activityToShowDialog: FragmentActivity = fromFlutterActivity
        // When the foreground activity is not the main one, it must be a FragmentActivity to host
        // the dialog. If it is not, an error is logged and nothing is shown.
        if (currentActivity != AppHelper.getInstance().getFragmentActivity()) {
            if (currentActivity !is FragmentActivity) {
                Logger2.e("HPCEntryImpl", "activity is not FragmentActivity")
                return
            }
            activityToShowDialog = currentActivity
        }
        (currentActivity as FragmentActivity).lifecycleScope.launch {
            try {
                // The task gets the chosen activity, the main activity and the account, with
                // isUserStatusFromLocal set to true. An exception while adding it is logged and
                // not rethrown.
                DialogTaskManager.addTask(
                    AlertAuthStateDialogTask(
                        tag = AlertAuthStateDialogTask.DIALOG_TAG,
                        activity = activityToShowDialog,
                        isUserStatusFromLocal = true,
                        accountInfo = currentAccountBaseModel,
                        flutterActivity = fromFlutterActivity,
                    )
                )
            } catch (e: Exception) {
                Logger2.e(
                    "HPCEntryImpl",
                    "addAlertAuthStateDialogTaskForCurrentAccount error: ${e.message}"
                )
            }
        }
    }

    override fun openHpcSearch(context: FragmentActivity) {
        context.startActivity(Intent(context, GuideActivity::class.java))
    }

    override fun setHpcTitle(from: String) {
        // The current activity is cast without a check, so a null activity or a
        // non-FragmentActivity throws. Only the what_is_ops_page source uses the free DevOps
        // package tag; every other source uses the service-market tag.
        val activity = AppHelper.getInstance().getCurrentActivity() as FragmentActivity
        if (from == "what_is_ops_page") {
            BusinessViewManager.checkAuthForFeature(activity, activity.supportFragmentManager, FlurryAnalysisEnum.GET_FREE_DEVOPS_PACKAGE)
        } else {
            BusinessViewManager.checkAuthForFeature(activity, activity.supportFragmentManager, FlurryAnalysisEnum.SERVICE_MARKET)
        }
    }

    override fun openHpcFilter(context: FragmentActivity, map: HashMap<String, Any>?) {
        var account = ""
        var phoneNumber = ""
        // A null map, or missing or null email and phone values, fall back to empty strings. A
        // non-String value throws ClassCastException.
        if (map != null) {
            account = map["email"] as String? ?: ""
            phoneNumber = map["phone"] as String? ?: ""
        }
        OneHikIdActivity.startLoginWithAccount(context, account, phoneNumber)
    }

    override fun openHpcSetting(context: Context, map: HashMap<String, Any?>?) {
        val oneHikId = OneHikIdActivity.activeInstance
        // Does nothing unless an OneHikIdActivity instance is active, the map is present and its
        // ticket is non-empty.
        if (oneHikId == null || map == null) return
        val ticket = map["ticket"]?.toString() ?: ""
        if (ticket.isEmpty()) return
        // When an acknowledgement is requested, the handoff flag is first cleared. If the login
        // below throws, the flag therefore stays false; otherwise it gets its final value at the
        // end.
        if (map["monitorHandoffAck"] == true) {
            AnalyticsFacade.setHandoff(false)
        }
        val monitorContext = map["monitorContext"] as? Map<*, *>
        // Whether the monitor accepts the handed-over context
        val contextAccepted = monitorContext != null &&
            runCatching { AnalyticsFacade.tracker.resumeFlow(monitorContext as Map<String, Any?>) }.getOrDefault(false)
        // Whether the monitor's current flow and attempt match the handed-over context
        val contextMatches = if (monitorContext != null) {
            // Values are compared through toString on the handed-over side. For example, a current
            // attempt_id of "2" matches a handed-over number 2, and a key missing on both sides
            // compares null with null and matches.
            val currentContext = runCatching { AnalyticsFacade.tracker.currentFlowAttributes() }.getOrNull()
            currentContext != null && listOf("flow_id", "attempt_id").all { key ->
                currentContext[key] == monitorContext[key]?.toString()
            }
        } else {
            false
        }
        val bottomPageType = map["pageType"]?.toString() ?: ""
        // The login_upgrade page type upgrades the account with the ticket. Any other type,
        // including a missing one, logs in with it. Before loginWithTicket, the ticket is saved in
        // AccountPrefs and OneHikIdActivity.pendingTicket and hpcLoginPending is set, so that
        // state is already there when the login starts.
        if (bottomPageType == "login_upgrade") {
            oneHikId.upgradeWithTicket(ticket)
        } else {
            oneHikId.hpcLoginPending = true
            oneHikId.logDiagnostic("handleFlutterTicketForLogin ticketAccepted=true hpcLoginPending=true")
            AccountPrefs.getInstance().setOnehikidTicket(ticket)
            OneHikIdActivity.pendingTicket = ticket
            oneHikId.loginWithTicket(ticket, false)
        }
        if (map["monitorHandoffAck"] == true) {
            // The final acknowledgement is true only when the monitor both accepted the context
            // and still matches it.
            AnalyticsFacade.setHandoff(contextAccepted && contextMatches)
        }
    }

    override fun refreshHpc() {
        val currentPopup = popup
        // If the loading dialog from dismissHpc is showing, it is dismissed, the field is cleared
        // and the method returns.
        if (currentPopup != null && currentPopup.isLoadingShowing) {
            popup?.dismissLoading()
            popup = null
            return
        }
        val activity: Activity? = AppHelper.getInstance().getCurrentActivity()
        if (null == activity) {
            return
        }
        val loadingPop = DialogHelper(activity)
        loadingPop.dismissLoading()
    }

    override fun openHpcBind(context: FragmentActivity, map: Map<String, Any?>?) {
        // A given map is serialized to JSON and appended after "CONTACT_US?" as a single menu key.
        // For example, {"a":1} gives CONTACT_US?{"a":1}.
        MenuActions.handleMenuKey(
            context, if (map != null) "CONTACT_US?" + GsonUtils.GSON.toJson(map) else "CONTACT_US"
        )
    }

    override fun setHpcParams(map: MutableMap<String, Any?>) {
        val activity = AppHelper.getInstance().getCurrentActivity() ?: return
        // A missing codeType counts as 0. Only a value equal to BarCode's ordinal shows barcode
        // help, and every other value shows QR-code help. A non-Int value throws
        // ClassCastException.
        val codeType = map["codeType"] as Int? ?: 0
        val type = if (codeType == ScanCodeType.BarCode.ordinal) {
            ScanCodeType.BarCode
        } else {
            ScanCodeType.QRCode
        }
        BusinessViewManager.showScanCodeHelp(activity, type)
    }

    override fun getHealthPackages(deviceSerial: String, callback: ResponseCallback) {
        val account = LoginServer.getInstance().getInstallerEntity() ?: return
        val activity = AppHelper.getInstance().getCurrentActivity() ?: return
        if (activity is FragmentActivity) {
            // Unauthenticated companies are sent to the what_is_ops_page Flutter page, and
            // callback is not invoked on that path. It is also not invoked when the account or
            // activity is missing or the activity is not a FragmentActivity.
            if (WebJsHelper.isUnauthenticatedCompany(account)) {
                EntryProvider.getFrameEntry().openFlutterPage(activity, "what_is_ops_page", null)
                return
            }
            val wifiListType = TypeToken.getParameterized(List::class.java, Map::class.java).type
            // The deviceSerial argument holds a JSON array of objects, which Gson parses into a
            // list of maps. Malformed JSON throws here, before the coroutine starts.
            val mapList: List<Map<String, Any?>> = GsonUtils.GSON.fromJson(deviceSerial, wifiListType)
            activity.lifecycleScope.launch {
                try {
                    // The claim flow (GetHealthPackages.kt) reports true or false; ResponseCallback
                    // sends it to the page as {"result": value}.
                    hik.business.os.convergence.getHealthPackages(
                        activity, mapList as List<Map<String, String>>
                    ) { callback(it) }
                } catch (e: Exception) {
                    // Any exception from the claim flow is reported as false, so the page still
                    // gets an answer.
                    callback(false)
                }
            }
        }
    }

    override fun setHpcSize(size: Int, callback2: Int) {
        val activity = AppHelper.getInstance().getCurrentActivity()
        if (activity != null) {
            // size is matched against ActionType ordinals. For manual input, callback2 is matched
            // against EntryType ordinals: firmware-version queries open the firmware page with
            // entrance=4, batch device queries open the query tool URL with the language added,
            // and every other entry opens manual add.
            if (size == ActionType.MANUAL_INPUT.ordinal) {
                if (activity is FragmentActivity) {
                    if (callback2 == EntryType.QUERY_FIRMWARE_VERSION.ordinal) {
                        UniversalRouter.push(activity, "ep_firmware_home_page?entrance=4")
                    } else if (callback2 == EntryType.QUERY_DEVICE_BATCH.ordinal) {
                        ScanResultWebLauncher.startScanResultWeb(
                            activity,
                            UrlRouter.addLanguage(AppHelpers.getDeviceQueryToolUrl()),
                            ""
                        )
                    } else {
                        val installer = LoginServer.getInstance().getInstallerEntity()
                        // An installer whose isInstallerStatus is false gets the
                        // account-restricted dialog task instead of the add page. A missing
                        // installer entity still opens the page.
                        if (installer != null && !installer.isInstallerStatus) {
                            DialogTaskManager.addTask(AccountRestrictedDialogTask(activity, false))
                        } else {
                            // An empty AddDeviceModel with addType 0 is passed with request code 2
                            // and a DownloadActions bound to the activity.
                            ManualAddDeviceActivity.startForResult(
                                activity, 2, AddDeviceModel().apply {
                                    serial = ""
                                    verifyCode = ""
                                    deviceTypeStr = ""
                                    storeId = ""
                                    addType = 0
                                }, DownloadActions(activity)
                            )
                        }
                    }
                }
            } else if (size == ActionType.SUPPORT.ordinal || size == ActionType.HELP.ordinal) {
                // Support and help both open scan help with callback2 passed unchanged, then log
                // the help-usage analytics event.
                ScanHelper.openScanHelp(activity, callback2)
                FlurryReporter.logEventWithParam(
                    FlurryAnalysisEnum.SCAN_QR_HELP_FUNCTION,
                    FlurryAnalysisEnum.INFO,
                    FlurryAnalysisEnum.LONG_TIME_GET_HELP
                )
            } else if (size == ActionType.HOW_TO.ordinal) {
                if (activity is FragmentActivity) {
                    // How-to only notifies PageTracker, and only when the activity is a
                    // FragmentActivity.
                    PageTracker.notifyPageChanged(activity)
                }
            } else if (size == ActionType.FEEDBACK.ordinal) {
                // Feedback sends BarScanner's most recent picture together with the activity.
                ScanHelper.sendScanFeedback(activity, BarScanner.getRecentlyPicture())
            } else if (size == ActionType.ALBUM.ordinal) {

            }
        }
    }

    override fun openHpcSelect(context: FragmentActivity, map: MutableMap<String, Any?>) {
        // Missing keys default to an empty string or false. The Boolean casts throw if a key holds
        // a non-Boolean value. A siteId of "null", which is what a null value gives through
        // toString, is treated as absent, just like a blank one.
        val siteId = map.getOrDefault("siteId", "").toString()
        val onlyP2P = map.getOrDefault("onlyP2P", false) as Boolean
        val forBusiness = map.getOrDefault("forBusiness", false) as Boolean
        val fromAI = map.getOrDefault("pushFromNative", false) as Boolean
        val deviceSerial = map.getOrDefault("deviceSerial", "").toString()
        val addDeviceModel = AddDeviceModel().apply {
            setForBusiness(forBusiness)
        }
        if (siteId.isNotBlank() && siteId != "null") {
            addDeviceModel.storeId = siteId
        }

        if (onlyP2P) {
            // onlyP2P sets addType to 3; otherwise the model keeps its default.
            addDeviceModel.addType = 3
        }

        if (deviceSerial.isNotEmpty()) {
            addDeviceModel.serial = deviceSerial
        }
        // As in openHpcPage, a fresh TaskPage is registered under ADD_DEVICE first.
        // openAiHomePage's add-device callback reaches this method with pushFromNative true, and
        // that flag goes to the ProxyRetentionCallback.
        ConfigManager.getInstance().put("ADD_DEVICE", TaskPage())
        ManualAddDeviceActivity.start(
            context, 2, addDeviceModel, false, ProxyRetentionCallback(
                context,
                fromAI
            )
        )
    }

    override fun openHpcRecent(context: FragmentActivity) {
        // The activity is finished first, then the account register page is opened from it.
        context.finish()
        BusinessViewManager.openAccountRegister(context)
    }

    override fun openHpcHistory(context: FragmentActivity) {
        MenuActions.handleMenuKey(context, "AI_ROBOT")
    }

    override fun openHpcConfirm(context: FragmentActivity, flag: Boolean, file: String?) {
        // With flag false, the scanner opens limited to the DPP_BIND entry type and file is
        // ignored. With flag true, a non-empty file opens the servicer page with it, and a null or
        // empty file shows DppErrorActivity.
        if (!flag) {
            val entryTypeSet = linkedSetOf(EntryType.DPP_BIND)
            BarScanner.start(context, ScanActionConfig(entryTypeSet, 0))
            return
        }
        if (!file.isNullOrEmpty()) {
            AppContext.startServicerActivity(context, true, null, file)
        } else {
            context.startActivity(Intent(context, DppErrorActivity::class.java))
        }
    }

    override fun openHpcNotice(context: FragmentActivity) {
        // Logs the demo-visit event before DemoActivity starts. The FROM_ME extra is set to true
        // for that page.
        FlurryReporter.logEvent(FlurryAnalysisEnum.DEMO_VISIT_ONCLICK_FUNCTION)
        val boxDemoActivity = Intent(context, DemoActivity::class.java)
        boxDemoActivity.putExtra(DemoActivity.FROM_ME, true)
        context.startActivity(boxDemoActivity)
    }

    override fun openHpcReport(context: FragmentActivity, map: HashMap<String, Any>?) {
        // areaId falls back to the stored area id when it is missing or not an integer. The
        // country lookup then supplies the country code, which is empty if no country is found.
        val id = map?.get("areaId")?.toString()?.toIntOrNull() ?: AccountPrefs.getInstance().getAreaId2()
        val country = CountryLookup.findCountry(id, true)
        val areaCode = country?.code ?: ""
        // An empty service string is treated like a missing one and replaced by OneHikIdActivity's
        // default service.
        val service = map?.get("service")?.toString()?.ifEmpty { null } ?: OneHikIdActivity.getDefaultService()
        val code = map?.get("areaCode")?.toString() ?: ""
        val account = map?.get("email")?.toString() ?: ""
        val phone = map?.get("phone")?.toString() ?: ""

        val locale = SystemUtils.getLanguageCode()
        val url = Uri.parse("https://sso.example/forgotPassword")
            .buildUpon()
            .appendQueryParameter("areaCode", code)
            .appendQueryParameter("country", areaCode)
            .appendQueryParameter("email", account)
            .appendQueryParameter("locale", locale)
            .appendQueryParameter("phone", phone)
            .appendQueryParameter("plateFormType", "9")
            .appendQueryParameter("service", service)
            .appendQueryParameter("typeList", "1,2,4,6,7,8,10")
            .build()
            .toString()
        val intent = Intent(context, OneHikIdForgotPasswordActivity::class.java)
        intent.putExtra("extra_url", url)
        // The title extra is set as an explicitly typed null String, so the key is present with a
        // null value.
        intent.putExtra("extra_title", null as String?)
        context.startActivity(intent)
    }

    override fun openHpcMenu(context: FragmentActivity) {
        FlurryReporter.logEvent(FlurryAnalysisEnum.ME_SETTING_CLICK)
        context.startActivity(Intent(context, SettingsActivity::class.java))
    }

    override fun openHpcUser(context: FragmentActivity, phoneNumber: String) {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        val intent = Intent("android.intent.action.DIAL", Uri.parse("tel:" + phoneNumber))
        context.startActivity(intent)
    }

    override fun deleteHpc(siteDate: String?) {
        val activity = AppHelper.getInstance().getCurrentActivity()
        // The error toast shows siteDate on the current activity; if either of them is null,
        // nothing is shown.
        if (activity != null && siteDate != null) {
            ArrayList<Any>()
            CommonUtils2.showErrorToast(activity, siteDate)
        }
    }

    override fun openHpcSync(context: FragmentActivity) {
        // Opens the teaching-centre video list with type 1, then logs three analytics events, the
        // last one with click_event set to all.
        val url = AppHelpers.getVideoListUrl()
        CommonWebViewActivity.startWithType(context, R.string.kOSCVGTeachingCentre, url, 1)
        FlurryReporter.logEvent(FlurryAnalysisEnum.TEACHING_CENTER_CLICK_FUNCTION)
        FlurryReporter.logEvent(FlurryAnalysisEnum.TEACHING_CENTER_ME_CLICK_FUNCTION)
        FlurryReporter.logEventChecked(
            "tutorial_center_operation",
            mapOf(
                "click_event" to "all"
            )
        )
    }

    override fun setHpcVisible(visible: Boolean) {
        // The change is emitted on `_events` only when the flag actually flips. Repeated calls with
        // the same value emit nothing.
        if (AiChatbotConfig.supportAIChatbot != visible) {
            Logger2.d("EnFloatingView", "机器人 灰度发生变化222222222")
            AiChatbotConfig.supportAIChatbot = visible
            AiChatbotConfig._events.tryEmit(true)
        }
        AiChatbotConfig.supportAIChatbot = visible
    }

    override fun openHpcShare(activity: FragmentActivity, map: String?) {
        // A null message shows an empty toast.
        CommonUtils2.showToast(activity, map ?: "")
    }

    override fun openHpcMore(context: FragmentActivity) {
        Bundle().apply {
            putBoolean("isBeforeLogin", true)
        }
        // Opens the fixed policy page of type 21 in CommonWebViewActivity with a null third
        // argument.
        CommonWebViewActivity.startWithUrl(context, "https://sso.example/policy?policyType=21", null)
    }

    override fun fetchHCBTimeZone(result: OnceResult) {
        // result is answered at most once, by success or error. It is never answered when there is
        // no current activity or it is not a FragmentActivity, and the fetch is cancelled along
        // with that activity's lifecycleScope.
        val activity = AppHelper.getInstance().getCurrentActivity() ?: return
        if (activity is FragmentActivity) {
            activity.lifecycleScope.launch {
                try {
                    val timeZone = AccountController.fetchHCBTimeZone()
                    result.success(timeZone)
                } catch (e: Exception) {
                    // An exception without a message reports error code "" with a null message.
                    result.error(e.message ?: "", e.message, null)
                }
            }
        }
    }

    override fun openHpcDownload(activity: FragmentActivity, key: String) {
        // The key goes to MenuActions unchanged. openHpcSettings, openHpcHistory, openHpcDefault
        // and openHpcBind call the same handler with fixed keys.
        MenuActions.handleMenuKey(activity, key)
    }

    override fun dismissHpc() {
        val activity = AppHelper.getInstance().getCurrentActivity() ?: return
        // Shows a loading dialog on the current activity and keeps it in popup, so a later
        // refreshHpc can find it and close it.
        val loadingPop = DialogHelper(activity)
        loadingPop.showLoading()
        popup = loadingPop
    }

    override fun openHpcDefault(context: FragmentActivity) {
        MenuActions.handleMenuKey(context, "USERMANUAL")
    }

    override fun setHpcExtras(map: MutableMap<String, Any?>) {

    }

    override fun updateHpc(map: MutableMap<String, Any?>) {
        // A missing key or a non-list value leaves the store untouched.
        if (map["scanResultList"] is List<*>) {
            val list = map["scanResultList"] as? List<Number> ?: return
            val newList = ArrayList<Barcode>()
            // Each number is taken as a BarcodeFormat ordinal, and numbers with no matching format
            // are skipped. For example, [0, -1] stores one Barcode with empty text for the format
            // with ordinal 0. A list that matches nothing still passes an empty list to the store,
            // and a non-numeric element throws ClassCastException when read.
            for (pos in list) {
                val ordinal = pos.toInt()
                val format = BarcodeFormat.values().firstOrNull { it.ordinal == ordinal }
                if (format != null) {
                    newList.add(Barcode(format, ""))
                }
            }
            ScanResultStore.setRecentlyScanResult(newList)
        }
    }

    override fun openHpcAtIndex(index: Int, context: FragmentActivity) {
        // Index 0 opens the about URL, and any other index opens the statement URL built with 1.
        // Both pages use the legal-terms title.
        val url = if (index == 0) {
            AppHelpers.getAboutUrl()
        } else {
            AppHelpers.buildStatementUrl(1)
        }
        val title = context.getString(R.string.kOSCVGLegalTermsAndPrivacyServices)
        AboutWebActivity.openAboutWeb(context, title, url)
    }

    override fun isHpcShowing(): Boolean {
        // Flutter's "isSupportCompanyAuth": company authentication is offered unless the
        // current country is one the upgrade manager reports as unsupported.
        return !SupportUpgradeManager.isCurrentCountryUnsupported()
    }

}
