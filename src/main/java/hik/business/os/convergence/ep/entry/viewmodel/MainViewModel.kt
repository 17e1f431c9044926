/*
 * Drives the home screen of a logged-in installer account. init starts many independent loaders in
 * one pass: account, company, capability, questionnaire, message, points and upgrade data. Their
 * results go out through the MutableLiveData fields here, and init also sets up a LAN network
 * watcher and the SADP firmware query queue. Most loaders are coroutines in viewModelScope, so
 * they end when the ViewModel is cleared. The RxJava chains are subscribed without keeping their
 * Disposable, so they are not tied to that scope. Shared state lives mainly in the LoginServer
 * installer entity and AccountPrefs, which several methods read and write, so their order matters.
 * onPageInitData, reloadAccountData, refreshAuthAndCompanyInfo and onInstallInfoUpdated rerun
 * subsets of init's loaders, and onCleared clears the network binder and logs out the site and
 * device data managers.
 */
package hik.business.os.convergence.ep.entry.viewmodel

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ezpm.hub.ActionHelper
import ezpm.transport.ForwardingAdapter
import app.torvarex.AppHelper
import app.misc2.AppCallbacks
import ezpm.callback.DispatchFunction
import app.capability.CompanyAbilityCalculator
import app.capability.FunctionCapabilityViewModel
import app.dispatch10.SwitchingCallback
import ezpm.function.FunctionAdapter as FunctionConsumer
import ezpm.consumers.QuestionnaireConsumer
import dynamite.DialogTaskState
import app.timepicker.DispatchHolder
import ezpm.extdev.ActionDispatcher
import app.analytics.EventDatabase
import ezpm.activitylog.FeatureLogGate
import ezpm.devicesetup.FirmwareQueryUtils
import ezpm.devicesetup.DeviceTaskHandler as PackageExpireMapper
import ezpm.extdev.MultiCallback2 as LoginServerFlatMapper
import app.login.server.DeviceEnableCallback as CompanyInfoCallback
import app.login.server.LoginServerCallback
import app.login.server.TinkDispatchAdapter as QuestionnaireResponseMapper
import ezpm.dispatch13.DispatchAdapter
import ezpm.dispatch13.LanNetworkBinder
import ezpm.dispatch13.LanNetworkCallback
import util.PreferenceUtils as PrefsHelper
import app.callback6.AccountPrefs
import app.callback6.ResultHandler2
import app.flutter.bridge.OnceResult
import io.reactivex.Observable
import ezpm.service.ServiceLocator
import ezpm.upgrade4.SupportUpgradeManager
import io.reactivex.schedulers.Schedulers
import ezpm.dialogtask.OneHikIdUpgradeTask
import ezpm.util6.SystemUtils
import ezpm.launcher.ActivityLauncher as QuestionnaireZipper
import hik.business.os.convergence.app.PushInitializer
import hik.business.os.convergence.app.log.FeatureLogManager
import hik.business.os.convergence.entry.IHPCMainPageTaskEntry
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.account.loginauth.model.LoginMode
import hik.business.os.convergence.feature.account.onehikid.OneHikIdUpgradeType
import hik.business.os.convergence.feature.account.onehikid.UpgradeStrategy
import hik.business.os.convergence.model.bean.BenefitPackage
import hik.business.os.convergence.model.bean.CoBrandingHomeShowBean
import hik.business.os.convergence.model.bean.CompanyAbility
import hik.business.os.convergence.model.bean.QuestionnaireEnum
import hik.business.os.convergence.model.bean.param.CheckImportantMsgParam
import hik.business.os.convergence.model.bean.userupgrade.UserParallerAccount
import hik.business.os.convergence.model.repository.DeviceDataManager
import hik.business.os.convergence.model.repository.SiteDataManager
import hik.business.os.ep2.activity.MainFlutterActivity
import hik.common.b_os_hpcaccountcapability.manager.CapabilitiesManager
import hik.common.b_os_hpcaccountcapability.model.business.UserUpgradeStrategyBean
import hik.common.os.devicecompatibilitylist.manager.DeviceCompatibilityManager
import hik.common.os.isapiclient.request.ISAPIRequestFactory
import hik.pm.business.hppfoundation.rx.awaitFirstObservable
import hik.pm.business.sadp.sdk.SadpServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.capability.CompanyTypeViewModel
import app.log.Logger2
import app.navigation.EntryProvider
import dialog.manager.DialogTaskManager
import ezpm.dialogtask.AdminUpgradeNoticeDialogTask
import ezpm.dialogtask.CompositeDialogTask
import hik.business.os.convergence.manager.dialogtask.tasks.questionnaire.QuestionnaireViewManager
import ezpm.dialogtask.ConfirmPersonalInfoTask
import app.callback6.AccountPrefs as AppPrefs
import ezpm.dialog3.ThirdPartyLauncher as ThirdPartyInfo
import hik.business.os.convergence.component.utils.rx.awaitFirstData
import hik.business.os.convergence.feature.account.upgrade.server.UserUpgradeServer
import hik.business.os.convergence.model.bean.CheckInRuleParam
import hik.business.os.convergence.model.bean.account.AccountAuthQueryParam
import hik.business.os.convergence.model.bean.param.LogType
import hik.common.b_os_hpcaccountcapability.model.business.CompanyAbility2Bean
import hik.pm.business.hppfoundation.rx.await
import hik.pm.business.hppfoundation.rx.awaitFirst
import kotlinx.coroutines.withContext

/**
 * The constructor takes no arguments. The activity is passed to init, which stores
 * activity-derived state in this instance: the result launcher, and the connectivity manager and
 * callback inside lanNetworkBinder.
 */
class MainViewModel : ViewModel() {
    /**
     * The members here read no instance state. shouldShowParallelAccount takes a MainViewModel
     * argument but does not use it.
     */
    companion object {
        private const val TAG = "MainViewModel"

        /**
         * Returns true if the parallel-account list should be presented to the caller.
         */
        fun shouldShowParallelAccount(item: MainViewModel, list: List<UserParallerAccount>): Boolean =
            when {
                // With two or more parallel accounts the list always shows, whatever their
                // sub-company lists hold. An empty list falls to the final else and hides.
                list.size > 1 -> true
                list.size == 1 -> {
                    val first = list[0]
                    val subs = first.subCompanyList
                    // A single account without sub companies (null or empty list) never shows the
                    // list, even if parentCompanyDisplay is true or null.
                    if (subs.isNullOrEmpty()) {
                        false
                    } else {
                        val parentDisplay = first.parentCompanyDisplay
                        when {
                            // parentCompanyDisplay is a nullable Boolean. Both true and null count
                            // as "show" here, so only an explicit false reaches the next branch.
                            parentDisplay != false -> true
                            // Worked example: one account with parentCompanyDisplay false and 2
                            // sub companies returns true. The same account with 1 sub company
                            // returns false.
                            first.parentCompanyDisplay == false -> {
                                // subs > 1 means show; subs == 1 means hide
                                first.subCompanyList!!.size > 1
                            }
                            else -> false
                        }
                    }
                }
                else -> false
            }

        /**
         * Assumes a logged-in installer entity, because the !! throws NullPointerException when
         * there is none. Nothing happens when the entity has no strategy, or when the strategy is
         * neither suggested nor forced upgrade.
         */
        fun checkUserUpgradeStrategy() {
            LoginServer.getInstance().installerEntity!!.userUpgradeStrategy?.let { userUpgradeStrategy ->
                if (userUpgradeStrategy.upgradeStrategy == OneHikIdUpgradeType.SuggestUpgrade.value
                    || userUpgradeStrategy.upgradeStrategy == OneHikIdUpgradeType.ForcedUpgrade.value) {
                    //需要升级弹窗
                    if (AccountPrefs.getInstance().getAccountUpgradeRedDotState() == 0 && AccountPrefs.getInstance()
                            .getLoginMode() != LoginMode.OneHikIdLogin) {
                        // The red-dot state changes only from 0 to 1, and only outside One Hik-ID
                        // login. A value already moved past 0 is kept, so calling this after every
                        // strategy query is harmless to it.
                        AccountPrefs.getInstance().setAccountUpgradeRedDotState(1)
                    }
                }
            }
        }

        /**
         * Does nothing when no installer entity is loaded. Otherwise it chains the company package
         * request through two flatMaps that get the login server and this company id. The chain
         * runs on the io scheduler, and its success and error go to the FunctionConsumer and
         * DispatchAdapter handlers. The returned Disposable is dropped, so clearing a ViewModel
         * does not stop this chain.
         */
        fun loadInstallerCompany() {
            val installerEntity = LoginServer.getInstance().installerEntity
            if (installerEntity != null) {
                val loginServer = LoginServer.getInstance()
                val companyId = installerEntity.companyId
                CapabilitiesManager.companyPackage
                    .requestData(
                        CompanyInfoCallback(loginServer, 0) as (Any) -> Unit,
                        false
                    )
                    .flatMap(
                        SwitchingCallback(
                            6,
                            loginServer,
                            companyId
                        ) as io.reactivex.functions.Function<Any, io.reactivex.ObservableSource<Any>>
                    )
                    .flatMap(
                        LoginServerCallback(
                            loginServer,
                            8
                        ) as io.reactivex.functions.Function<Any, io.reactivex.ObservableSource<Any>>
                    )
                    .subscribeOn(Schedulers.io())
                    .subscribe(FunctionConsumer(
                        DispatchFunction(21),29),
                        DispatchAdapter(
                            DispatchFunction(22),0
                        )
                    )
            }
        }
    }


    /**
     * Shared by init, which fills in its context, manager and callback and registers that
     * callback, and onCleared, which hands the stored manager back to clear.
     */
    val lanNetworkBinder = LanNetworkBinder()

    var dispatchHolder: DispatchHolder? = null
    /**
     * Handle of the initBody coroutine. Because it runs in viewModelScope, it is cancelled when
     * the ViewModel is cleared even if nobody cancels it through this field.
     */
    var initJob: Job? = null
    // The pending push-registration job that a switch-account login cancels (UserUpgradeActivity);
    // no current step sets it (PushInitializer registers in its own scope), so it stays null.
    var pendingPushJob: Job? = null
    /**
     * Set by init and registered against the activity passed there. Results of launches through it
     * go to a ForwardingAdapter bound to that activity.
     */
    var activityResultLauncher: ActivityResultLauncher<Intent>? = null
    internal var questionnaireController: QuestionnaireViewManager? = null

    /** The home state that HPCMainPageTaskEntry observes (EntryObserverFunctions kind 18); no current step posts to it. */
    val stateLiveData: MutableLiveData<Any?> = MutableLiveData()

    val messageLiveData: MutableLiveData<Any?> = MutableLiveData()

    /** 应用市场 */
    val appMarketLiveData: MutableLiveData<Any?> = MutableLiveData()

    /**隐患检测返回权限的通知*/
    @JvmField
    val capabilityLiveData: MutableLiveData<FunctionCapabilityViewModel> = MutableLiveData()

    /**积分*/
    val pointsLiveData: MutableLiveData<Any?> = MutableLiveData()

    /**鉴权通知:认证状态发生变化，通知更新*/
    val authStatusLiveData: MutableLiveData<Any?> = MutableLiveData()

    /** 鉴权成功是否收起卡片*/
    val authCardCollapseLiveData: MutableLiveData<Any?> = MutableLiveData()
    var isFirstLoad = true

    /**问卷弹窗显示触发*/
    val questionnaireShowLiveData: MutableLiveData<Any?> = MutableLiveData()

    val coBrandingShowLiveData: MutableLiveData<CoBrandingHomeShowBean> = MutableLiveData()
    /**安装商信息变更*/
    val installInfoUpdateFlag: MutableLiveData<Any?> = MutableLiveData()

    /**权益开通成功*/
    val benefitOpenedLiveData: MutableLiveData<Any?> = MutableLiveData()

    /** Loading state of the e-partner unbind on the way to the home page. */
    val loadingToHome: MutableLiveData<Boolean> = MutableLiveData()

    /** The account upgrade strategy last queried. */
    val userUpgradeStrategyLiveData: MutableLiveData<UserUpgradeStrategyBean> = MutableLiveData()

    /** The parallel accounts of the user. */
    val userParallerInfoLiveData: MutableLiveData<Any?> = MutableLiveData()

    /** Value of company ability type 82. */
    val abilityValueLiveData: MutableLiveData<Any?> = MutableLiveData()

    /** Reason of a failed company authentication (authFlag 4). */
    val authenticateStatusFailReasonLiveData: MutableLiveData<String?> = MutableLiveData()

    /** The company type, for the purchase entries. */
    val companyTypePurchaseLiveData: MutableLiveData<CompanyTypeViewModel> = MutableLiveData()

    /** Read by AddDeviceSuccessFragment ("1" hides the first-install cloud-box message); no file sets it, so it stays empty (the entry shows). */
    val liveData5: MutableLiveData<String?> = MutableLiveData()

    /**
     * Expects to run on the main thread early in the activity's life. It sets LiveData values
     * directly, and it registers for activity results, which AndroidX only allows before the
     * activity reaches STARTED. Otherwise registerForActivityResult throws IllegalStateException.
     */
    fun init(context: MainFlutterActivity) {
        val loginServer = LoginServer.getInstance()
        // The log carries the hex form of the installer id's hashCode rather than the id itself.
        // For example, a hashCode of 255 logs "ff". It is an empty string when there is no entity
        // or no id.
        val cloudAccountHash = loginServer.installerEntity?.installerId?.hashCode()
            ?.let { Integer.toHexString(it) }
            ?: ""
        FeatureLogGate.log(
            FeatureLogManager.LogFeature.ACCOUNT_LOGIN_SWITCH_TWO_FACTOR,
            TAG,
            buildString {
                append("MainViewModel.init进入 vm=")
                // identityHashCode values for the ViewModel and the activity let separate log
                // entries show whether init ran again on the same instances or on new ones.
                append(System.identityHashCode(this@MainViewModel))
                append(" activity=MainFlutterActivity@")
                append(System.identityHashCode(context))
                append(" taskId=")
                append(context.taskId)
                append(" isLogin=")
                append(loginServer.isLoggedIn)
                append(" accountHash=")
                append(cloudAccountHash)
                append(" stack=")
                // A new Throwable is built only to capture the current call stack as text. It is
                // never thrown.
                append(
                    Log.getStackTraceString(
                        Throwable("MainViewModel.init调用栈")
                    )
                )
            }
        )
        Logger2.debug(TAG, "init start")

        loadInstallerCompany()
        initJob = viewModelScope.launch { initBody(context) }
        PushInitializer.checkTokenAndUpdate(context)
        LoginServer.getInstance()
        // Asks the cloud API whether the package has expired and maps the response to a Boolean on
        // the io scheduler. The outcome is handled on the main thread by ResultHandler2, and
        // errors by EventDatabase.
        CloudRetrofitClient.getInstance().api
            .checkPackageExpire()
            .flatMapSingle(PackageExpireMapper(18) as io.reactivex.functions.Function<Any?, io.reactivex.SingleSource<Boolean>>)
            .subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                ResultHandler2(18),
                EventDatabase(18)
            )
        // Must come before the activity is started, see above. A second init on a new activity
        // registers a new launcher and replaces this field.
        activityResultLauncher = context.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ForwardingAdapter(context, 17) as androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>
        )
        // viewModelScope dispatches on Dispatchers.Main.immediate. Each launched body therefore
        // starts on the main thread right away and runs until its first suspension. The loaders
        // launched below finish in no fixed order relative to each other.
        viewModelScope.launch { fetchAccountAuthInfoBody() }
        // 获取个人信息
        queryUserInfo()
        //获取wss地址
        viewModelScope.launch { fetchWssHostBody() }
        // 升级弹窗
        queryHikIdUpgradeStrategy()
        // Paired with the onLogout calls in onCleared, so site and device data are loaded for as
        // long as this ViewModel lives.
        SiteDataManager.onLogin()
        DeviceDataManager.onLogin()
        getImportantMessage()
        viewModelScope.launch{ loadCapabilityBody() }
        loadCompanyAuthenticateInfo()
        viewModelScope.launch{ loadFuncDocsBody() }
        // 公司完善完，请求问卷调查
        LoginServer.getInstance().installerEntity?.let {
            if (it.isCompanyInfoImproved) {
                // zip emits only after both sources emit. The second branch turns its own errors
                // into a fallback item through onErrorReturn, so only a failure of the
                // questionnaire request itself, or of the zip function, reaches the ActionHelper
                // error handler.
                Observable.zip(
                    CloudRetrofitClient.getInstance()
                        .api
                        .requestQuestionnaire()
                        .map(QuestionnaireResponseMapper(9)),
                    Observable.just(QuestionnaireEnum.NORMAL)
                        .flatMap(ActionDispatcher(LoginServer.getInstance(), 19) as io.reactivex.functions.Function<Any, io.reactivex.ObservableSource<Any>>)
                        .flatMap<Any>(
                            ActionDispatcher(
                                QuestionnaireEnum.NORMAL,15
                            ) as io.reactivex.functions.Function<Any, io.reactivex.ObservableSource<Any>>
                        )
                        .onErrorReturn(AppCallbacks(18)),
                    QuestionnaireZipper(19))
                    .subscribeOn(Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                        QuestionnaireConsumer(18),
                        ActionHelper(18)
                    )
            }
        }

        viewModelScope.launch { loadPointsStatusBody() }
        // A pending HC account bind runs only when DialogTaskState is open and holds a non-empty
        // account. It runs on Dispatchers.Default instead of the main thread.
        if (DialogTaskState.isOpen) {
            val hcAccount = DialogTaskState.pendingHcAccount
            if (!hcAccount.isNullOrEmpty()) {
                viewModelScope.launch(Dispatchers.Default) {
                    initBindHCAccountBody(hcAccount)
                }
            }
        }
        // Must stay on the main thread, because it sets LiveData values with setValue, which
        // throws when called from another thread.
        checkCoBrandingShow()
        refreshScanSceneList()
        viewModelScope.launch(Dispatchers.Default) { initScanTypeScaleBody() }
        //扫描缓存sadp设备
        val riskSearchQueue = FirmwareQueryUtils.configServer
        // Only the devices SADP has cached at this moment are queued. Devices found later are not
        // added by this step.
        val deviceList = SadpServer.getInstance().getDevices()
        // Cached SADP devices are added and hasPending is set under the queue's own lock, so a
        // thread holding the same lock never sees the flag true with only part of the list
        // added. startRequest() below runs only after the flag is set.
        synchronized(riskSearchQueue) {
            for (model in deviceList) {
                riskSearchQueue.addQueue(model)
            }
            riskSearchQueue.hasPending = true
        }
        FirmwareQueryUtils.configServer.startRequest()
        viewModelScope.launch { initUserSubmitLogBody(context) }
        DeviceCompatibilityManager.requestDeviceCompatibilityList()
        // Each init replaces the ISAPI request factory's global callback with a new
        // ResultHandler2.
        ISAPIRequestFactory.getInstance().globalCallback = ResultHandler2(6)
        // Watches Wi-Fi and Ethernet networks for LAN device access
        val binder = lanNetworkBinder
        // The binder keeps the application context rather than the activity, so holding it does
        // not keep the finished activity alive.
        val applicationContext = context.applicationContext
        binder.context = applicationContext.applicationContext
        val manager = applicationContext.applicationContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // getSystemService can return null, and the as? cast also yields null for an unexpected
        // type. In that case the binder keeps no manager, and onCleared takes its null branch.
        if (manager == null) {
            Logger2.debug(TAG, "LanNetworkBinder.start failed: connectivityManager is null")
        } else {
            binder.connectivityManager = manager
            // clear runs before the new callback is created and registered. Any state the binder
            // holds from an earlier start is therefore handed to clear first.
            binder.clear(manager)
            val callback = LanNetworkCallback(0, binder, manager)
            binder.callback = callback
            // registerNetworkCallback can throw, for example a SecurityException without the
            // network-state permission. The failure is only logged, and init goes on to record the
            // active network and rebind.
            runCatching {
                manager.registerNetworkCallback(
                    NetworkRequest.Builder()
                        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                        .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
                        .build(),
                    callback
                )
                Logger2.debug(TAG, "LanNetworkBinder registerNetworkCallback success")
            }.onFailure {
                Logger2.debug(TAG, "LanNetworkBinder registerNetworkCallback failed: $it")
            }
            // Records the current default network's transports at once instead of waiting for the
            // callback. If the network has no capabilities any more, its entry is removed under
            // the map's own lock, as the binder's other writers expect.
            val activeNetwork = manager.activeNetwork
            if (activeNetwork != null) {
                val networkCapabilities = manager.getNetworkCapabilities(activeNetwork)
                if (networkCapabilities == null) {
                    synchronized(binder.transportByNetwork) {
                        binder.transportByNetwork.remove(activeNetwork)
                    }
                } else {
                    binder.recordTransport(activeNetwork, networkCapabilities)
                }
            }
            // Passes "start" as the reason, with null and 0 for the remaining arguments.
            LanNetworkBinder.rebindNetwork(binder, manager, "start", null, null, 0)
        }
        viewModelScope.launch { userActiveLogSaveBody() }
        Logger2.debug(TAG, "init finish")
    }

    // Run once the home page has rendered (CommonServiceImpl.onHomeRenderingFinish, Flutter's
    // "homeRenderingFinish"). From call-site context: it starts the home page's loaders that no other
    // step starts (co-branding entry, One Hik ID upgrade strategy, user info); it runs on the main
    // thread, as checkCoBrandingShow needs.
    fun onPageInitData() {
        checkCoBrandingShow()
        // queryHikIdUpgradeStrategy first resets the entity's strategy to NOT_UPGRADE. Calling it
        // here again after init leaves that reset value in place until the new query stores its
        // result.
        queryHikIdUpgradeStrategy()
        queryUserInfo()
    }

    /**
     * true calls modifyNormalQuestionnaire and false calls modifyQuestionnaire. The call runs on
     * Dispatchers.Default, and failures are only logged.
     */
    fun closeQuestionnaire(isClose: Boolean) {
        viewModelScope.launch(Dispatchers.Default) { closeQuestionnaireBody(isClose) }
    }

    /**
     * Syscom accounts never show co-branding. For everyone else, the decision is foundEnable from
     * a freshly computed capability value. Computing it also sets capabilityLiveData and notifies
     * its observers.
     */
    fun checkCoBrandingShow(){
        var isShow =  false
        val installerEntity = LoginServer.getInstance().installerEntity
        if (installerEntity == null || !installerEntity.isSyscomAccount){
            // getCapabilityLiveData assigns a value before returning, so the !! reads the value
            // just computed. It is not a stale or empty one.
            isShow = getCapabilityLiveData().value!!.foundEnable
        }
        if (!isShow){
            // The hidden state is posted synchronously. The Flutter side is told separately
            // whether to draw co-branding, using SupportUpgradeManager.needsCoBrandingShow() and
            // not isShow.
            coBrandingShowLiveData.value = CoBrandingHomeShowBean(false, 2)
            EntryProvider.getNativeToFlutterEntry().enableDrawCoBrandingStatus(SupportUpgradeManager.needsCoBrandingShow())
        }else{
            viewModelScope.launch(Dispatchers.Default) { loadCoBrandingShowInfoBody() }
        }
    }

    fun refreshScanSceneList(){
        viewModelScope.launch { refreshScanSceneListBody() }
    }
    fun loadCompanyAuthenticateInfo() {
        viewModelScope.launch { loadCompanyAuthenticateInfoBody() }
    }
    /**
     * Returns without changing anything when there is no current fragment activity. Otherwise the
     * upgrade dialog task is built here, on the caller's thread, with that activity. If its
     * constructor throws, the task stays null and the body queues no dialog.
     */
    fun queryHikIdUpgradeStrategy() {
        val activity = AppHelper.getInstance().fragmentActivity ?: return
        var task: OneHikIdUpgradeTask? = null
        try {
            task = OneHikIdUpgradeTask(activity)
        } catch (e: Exception) {
            // task stays null when it cannot be created
        }
        LoginServer.getInstance().installerEntity?.apply {
            // Reset before the query starts. If the body returns early, because of the investigate
            // flag or a failed query, the entity keeps NOT_UPGRADE.
            userUpgradeStrategy = UserUpgradeStrategyBean(UpgradeStrategy.NOT_UPGRADE.value, null)
        }
        viewModelScope.launch { queryHikIdUpgradeStrategyBody(task) }
    }

    fun getImportantMessage() {
        // Falls back to the stored area id as text when the entity has no country. The installer
        // id falls back to an empty string. Build values and app version are read at call time.
        val country =
            LoginServer.getInstance().installerEntity?.country ?: AccountPrefs.getInstance().getAreaId2().toString()
        val param = CheckImportantMsgParam(
            country,
            SystemUtils.getServerLanguage(),
            Build.MODEL,
            SystemUtils.getAppVersionName(),
            "Android",
            Build.VERSION.RELEASE,
            LoginServer.getInstance().installerEntity?.installerId
                ?: ""
        )
        viewModelScope.launch { getImportantMessageBody(param) }
    }

    fun importantMessageReaded(id: String) {
        viewModelScope.launch(Dispatchers.Default) { importantMessageReadedBody(id) }
    }



    fun queryUserInfo() {
        val installerEntity = LoginServer.getInstance().installerEntity
        // Truth table: a null entity always launches. An entity launches only when isUpgradeFlag
        // is true and isUserMergeFlag is false. Every other combination starts no query.
        if (installerEntity == null || installerEntity.isUpgradeFlag) {
            val entity = LoginServer.getInstance().installerEntity
            if (entity == null || !entity.isUserMergeFlag) {
                viewModelScope.launch { queryUserInfoBody() }
            }
        }
    }

    /**
     * result is answered through the success paths in ePartnerUnbindBody, with true after the
     * unbind and false on failure.
     */
    fun ePartnerUnbind(result: OnceResult) {
        viewModelScope.launch { ePartnerUnbindBody(result) }
    }

    /**
     * 刷新鉴权信息和更新公司信息
     */
    fun refreshAuthAndCompanyInfo() {
        requestMessageCount()
        viewModelScope.launch { loadAuthSuccessStatusBody() }
        viewModelScope.launch { loadCompanyInfoBody() }
    }

    override fun onCleared() {
        super.onCleared()
        val binder = lanNetworkBinder
        val manager = binder.connectivityManager
        if (manager == null) {
            Logger2.debug(TAG, "LanNetworkBinder.clear skip: connectivityManager is null")
            binder.callback = null
            binder.boundNetwork = null
        } else {
            binder.clear(manager)
        }
        SiteDataManager.onLogout()
        DeviceDataManager.onLogout()
    }

    fun reloadAccountData() {
        viewModelScope.launch { loadPointsStatusBody() }
        loadCompanyAuthenticateInfo()
        viewModelScope.launch { loadAuthSuccessStatusBody() }
        viewModelScope.launch { queryParallelAccountBody() }
        requestMessageCount()
        viewModelScope.launch { requestInstallerInfoBody() }
    }

    fun requestMessageCount() {
        viewModelScope.launch { requestMessageCountBody() }
    }

    fun setCompanyAsUserType() {
        viewModelScope.launch(Dispatchers.Default) { setCompanyAsUserTypeBody() }
    }

    /**
     * Copies the value held by the given LiveData. Only a Boolean true triggers the reload; false,
     * null or any other value is just stored.
     */
    fun onInstallInfoUpdated(value: MutableLiveData<Any?>) {
        installInfoUpdateFlag.value = value.value
        if (installInfoUpdateFlag.value == true) {
            Logger2.debug("installInfoUpdate", "update start")
            try {
                loadInstallerCompany()
                queryUserInfo()
                queryHikIdUpgradeStrategy()
                getImportantMessage()
                viewModelScope.launch{ loadCapabilityBody() }
                loadCompanyAuthenticateInfo()
                checkCoBrandingShow()
                refreshScanSceneList()
                viewModelScope.launch(Dispatchers.Default) { initScanTypeScaleBody() }
                Logger2.debug("installInfoUpdate", "update finish")
            } catch (e: Exception) {
                Logger2.debug("installInfoUpdate", "update e:$e")
            }
        }
    }

    fun getCapabilityLiveData(): MutableLiveData<FunctionCapabilityViewModel> {
        val ability =
            CompanyAbilityCalculator.computeAbilities(
                LoginServer.getInstance().questionnaires!! as List<CompanyAbility>,
                LoginServer.getInstance().installerEntity?.companyAbilityList
                    ?: emptyList()
            )
        capabilityLiveData.value = ability
        return capabilityLiveData
    }


    /**
     * 领取权益包，并返回数据
     * @return 权益包数据，返回null时不弹权益包弹窗
     */
    suspend fun showNewUserBenefit(): BenefitPackage? {
        return try {
            val loginServer = LoginServer.getInstance()
            val benefitPackage: BenefitPackage =
                CloudRetrofitClient.getInstance()
                    .api
                    .givePackage
                    .subscribeOn(Schedulers.io())
                    .flatMap(LoginServerFlatMapper(loginServer, 15) as io.reactivex.functions.Function<Any?, io.reactivex.ObservableSource<BenefitPackage>>)
                    .awaitFirst()
            // 标记已经请求过领取接口了
            if (benefitPackage.isShowV2 == 1){
                val accountPrefs = AccountPrefs.getInstance()
                // Key example: installer id "abc" writes true under "abc_has_new_benefit". The !!
                // assumes an installer entity; without one, the exception is caught and null is
                // returned.
                PrefsHelper.putBoolean(
                    accountPrefs.preferences,
                    LoginServer.getInstance().installerEntity!!.installerId + "_has_new_benefit",
                    true
                )
                benefitPackage
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }


    /**
     * The body runs on Dispatchers.Main, so show is invoked on the main thread.
     */
    fun showQuestionnaireJudge(show: (hik.business.os.convergence.model.bean.QuestionnaireBean) -> Unit) {
        viewModelScope.launch(Dispatchers.Main) { showQuestionnaireJudgeBody(show) }
    }

    /**
     * The cached ability list is used only when the fresh request throws or returns null. A fresh
     * but empty list is used as it is and yields false. Example: fresh [273="1", 274="0"] gives
     * false; a failed fetch with both types "1" in the cache gives true.
     */
    private suspend fun fetchAccountAuthInfoBody() {
        //1？从capability获取灰度信息时负责刷新，如果刷新报错，就直接走缓存
        val capability2BeanList = try {
            val temCapability2BeanList =
                CapabilitiesManager.companyAbility2.requestData(null, true)
                    .awaitFirst() as List<CompanyAbility2Bean>?
            temCapability2BeanList
        } catch (e: Exception) {
            null
        }

        try {
            //2、从存储中拿其他信息
            val companion = LoginServer.getInstance()
            val installerEntity = companion.getInstallerEntity()
            val entity = companion.getInstallerEntity()
            val capability2BeanListCache = entity?.companyAbilityList ?: listOf()
            val isOneHikId =
                AccountPrefs.getInstance().getLoginMode() == LoginMode.OneHikIdLogin
            // 273 and 274 are the two ability types that must both be enabled
            val isGrayDoubleAuth = capability2BeanList?.let {
                it.any { it.type == 273 && it.value == "1" } &&
                        it.any { it.type == 274 && it.value == "1" }
            } ?: capability2BeanListCache.let {
                Logger2.debug("双重认证", "灰度信息 用了缓存")
                it.any { it.type == 273 && it.value == "1" } &&
                        it.any { it.type == 274 && it.value == "1" }
            }
            val isShouldShowed = AccountPrefs.getInstance().isAccountAuthGuideShown()
            val juridicalPersonFlag =
                installerEntity!!.isJuridicalPersonFlag
            Logger2.debug(
                "双重认证",
                "灰度信息 $isOneHikId $isGrayDoubleAuth $isShouldShowed $juridicalPersonFlag"
            )
            if (juridicalPersonFlag &&
                //3、判断灰度信息
                isOneHikId && isGrayDoubleAuth && !isShouldShowed
            ) {
                // The server's towFactor sets the guide preference, whether it is 1 or not. The
                // composite dialog task is then queued in both cases.
                val accountAuthModel =
                    CloudRetrofitClient.getInstance().api.getAccountAuthInfo(AccountAuthQueryParam(1)).awaitFirstData()
                //是否需要引导
                AccountPrefs.getInstance()
                    .setAccountAuthGuide(accountAuthModel.towFactor == 1)
                //4、起任务并派发类型
                DialogTaskManager.addTask(CompositeDialogTask(0))
            }
        } catch (e: Exception) {
            Logger2.error("ignoreException", e)
        }
    }

    private suspend fun closeQuestionnaireBody(newQuestionnaire: Boolean) {
        try {
            // The if-else is an expression, so whichever Observable it selects is the one awaited.
            if (newQuestionnaire) {
                LoginServer.getInstance().modifyNormalQuestionnaire()
            } else {
                LoginServer.getInstance().modifyQuestionnaire()
            }.awaitFirstObservable()
        } catch (e: Exception) {
            Logger2.error("ignoreException", e)
        }
    }

    private suspend fun ePartnerUnbindBody(result: OnceResult) {
        // Runs on the main thread, from viewModelScope's default dispatcher, so setValue is
        // allowed here before the unbind is awaited on io.
        loadingToHome.value = true
        kotlin.runCatching {
            LoginServer.getInstance().unbindThirdPartyAccount(
                ThirdPartyInfo.getInstance().flags
            ).subscribeOn(Schedulers.io()).awaitFirstObservable()
        }.mapCatching {
            withContext(Dispatchers.Main) {
                loadingToHome.value = false
                (EntryProvider.mainPageTaskEntry.value as IHPCMainPageTaskEntry).startMainTask()
                result.success(true)
            }
        }.onFailure {
            withContext(Dispatchers.Main) {
                loadingToHome.value = false
                (EntryProvider.mainPageTaskEntry.value as IHPCMainPageTaskEntry).handleTaskError(it)
                result.success(false)
            }
        }
    }

    private suspend fun loadPointsStatusBody() {
        val param = CheckInRuleParam.all
        try {
            val loginServer = LoginServer.getInstance()
            // setValue runs after the await resumes on the main thread. The value is the response
            // after loginServer.handleResponse has processed it.
            pointsLiveData.value = CloudRetrofitClient.getInstance().api.getPointsRule(param)
                .flatMap(loginServer::handleResponse)
                .subscribeOn(Schedulers.io()).await()
        } catch (e: Exception) {
            // On failure the points live data keeps its previous value.
            Logger2.error("ignoreException", e)
        }
    }

    /**
     * The task is read only once the strategy arrives; a null task means no upgrade dialog is
     * queued.
     */
    private suspend fun queryHikIdUpgradeStrategyBody(oneHikIdUpgradeTask: OneHikIdUpgradeTask?) {
        try {
            // Installers flagged for investigation skip the upgrade strategy query
            LoginServer.getInstance().getInstallerEntity()?.let {
                if (it.isInvestigateFlag == true) {
                    return
                }
            }

            var userUpgradeStrategy : UserUpgradeStrategyBean? = null
            try {
                // A failed strategy query logs a failed USER_STRATEGY_QUERY entry and returns. The
                // entity then keeps NOT_UPGRADE, and userUpgradeStrategyLiveData is not updated.
                userUpgradeStrategy = CapabilitiesManager.userUpgradeStrategy.requestData(null, true).await() as UserUpgradeStrategyBean
            } catch (e: Exception) {
                LoginServer.getInstance().saveLogEntry(LogType.USER_STRATEGY_QUERY.type, false)
                return
            }
            LoginServer.getInstance().saveLogEntry(LogType.USER_STRATEGY_QUERY.type, true)

            // Outside One Hik-ID login, a higher local strategy replaces the queried one
            if (AccountPrefs.getInstance().getLoginMode() != LoginMode.OneHikIdLogin) {
                val userUpgradeStrategy1 = LoginServer.getInstance().getUpgradeStrategy().first
                // Compares the numeric strategy values. For example, a local value of 2 against a
                // queried 1 yields a new bean with 2 that keeps the queried deadline.
                if (userUpgradeStrategy1.value > userUpgradeStrategy.upgradeStrategy) {
                    userUpgradeStrategy = UserUpgradeStrategyBean(
                        userUpgradeStrategy1.value,
                        userUpgradeStrategy.deadline
                    )
                }
            }
            when (userUpgradeStrategy.upgradeStrategy) {
                OneHikIdUpgradeType.SuggestUpgrade.value,
                OneHikIdUpgradeType.ForcedUpgrade.value -> {
                    // The dialog is queued only if an activity is current when the strategy
                    // arrives. Without one, no dialog is shown, but the strategy is still stored
                    // and posted below.
                    if (AppHelper.getInstance().getFragmentActivity() != null) {
                        oneHikIdUpgradeTask?.let {
                            // A suggested upgrade queues a task that is not dismissable. A forced
                            // upgrade overrides this with dismissable true and priority 0.4.
                            it.dismissable = false
                            if (userUpgradeStrategy.upgradeStrategy == OneHikIdUpgradeType.ForcedUpgrade.value) {
                                it.dismissable = true
                                it.priority = 0.4f
                            }
                            DialogTaskManager.addTask(it)
                        }
                    }
                }
                // Any strategy value other than the three handled here queues no dialog. It is
                // stored and posted unchanged.
                OneHikIdUpgradeType.ForcedCorpUpgrade.value -> {
                    val activity = AppHelper.getInstance().getFragmentActivity()
                    if (activity != null) {
                        if (AccountPrefs.getInstance().getLoginMode() == LoginMode.OneHikIdLogin) {
                            DialogTaskManager.addTask(AdminUpgradeNoticeDialogTask(activity))
                        } else {
                            // Outside One Hik-ID login a corporate upgrade is handled as a forced upgrade
                            userUpgradeStrategy = UserUpgradeStrategyBean(
                                UpgradeStrategy.FORCE_UPGRADE.value,
                                null
                            )
                            // The FORCE_UPGRADE bean replaces the queried one, so that is what
                            // gets stored on the entity and posted below.
                            oneHikIdUpgradeTask?.let {
                                it.dismissable = true
                                it.priority = 0.4f
                                DialogTaskManager.addTask(it)
                            }
                        }
                    }
                }
            }
            // Stored on the entity before checkUserUpgradeStrategy runs, because that method reads
            // the strategy back from the entity. postValue is used, so observers get it on the
            // main thread, and rapid posts may merge into one.
            LoginServer.getInstance().getInstallerEntity()?.setUserUpgradeStrategy(userUpgradeStrategy)
            userUpgradeStrategyLiveData.postValue(userUpgradeStrategy)
            checkUserUpgradeStrategy()
        } catch (e: Exception) {
            Logger2.error("ignoreException", e)
        }
    }

    private suspend fun queryParallelAccountBody() {
        try {
            val userParallerInfoBean = UserUpgradeServer.queryParallelAccount()
            if (!userParallerInfoBean.userParallerInfoVos.isNullOrEmpty()) {
                // A null or empty list leaves both this LiveData and the parallel-account flag
                // unchanged. For example, one account with parentCompanyDisplay false and a single
                // sub company stores the flag false.
                userParallerInfoLiveData.value = userParallerInfoBean
                AppPrefs.getInstance().setParallelAccountFlag(shouldShowParallelAccount(this, userParallerInfoBean.userParallerInfoVos))
            }
        } catch (e: Exception) {
            Logger2.error("ignoreException", e)
        }
    }

    private suspend fun queryUserInfoBody() {
        try {
            val queryInfo = try {
                UserUpgradeServer.queryEmployeeInfo()
            } catch (e: Exception) {
                LoginServer.getInstance().saveLogEntry(LogType.EP_USER_QUERY.type, false)
                // This return leaves the whole method, so a failed query logs only the failed
                // EP_USER_QUERY entry and never reaches the outer catch.
                return
            }
            LoginServer.getInstance().saveLogEntry(LogType.EP_USER_QUERY.type, true)
            // Ask for confirmation only when both EP and HPC info are present
            if (queryInfo.epInfo != null && queryInfo.hpcInfo != null) {
                DialogTaskManager.addTask(ConfirmPersonalInfoTask(queryInfo.epInfo, queryInfo.hpcInfo))
            }
        } catch (e: Exception) {
            Logger2.error("ignoreException", e)
        }
    }
}
